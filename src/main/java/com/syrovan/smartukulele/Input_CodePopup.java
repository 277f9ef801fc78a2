/*
 * Popup activity that unlocks play mode either by a typed code or by buying the "buychordbook"
 * in-app item. Both routes end the same way: they write true under "wikicode" in the "array"
 * preferences, start play_mode with a slide animation and close the popup. The code route checks a
 * 7-character string locally; the purchase route relies on BillingProcessor callbacks to this
 * class. A close button ends the popup without unlocking.
 */
package com.syrovan.smartukulele;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class Input_CodePopup extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    TextView txt_codeview;
    /**
     * Built with this activity as handler and the one that gets initialize(), so billing callbacks
     * can arrive from it as well as from mBillingProcessor.
     */
    BillingProcessor bp;
    Context mContext;
    Button btn_confirmcode;
    TextView text_Explanation2;
    Button btn_confirm;
    Button btn_buycode;
    /**
     * Used for the purchase, the listing lookup and activity results.
     */
    BillingProcessor mBillingProcessor;

    Button btn_close;
    /**
     * Set true once the five digits check passes; codeenglishcheck does the same for the
     * two-letter prefix.
     */
    boolean codenumbercheck=false;
    boolean codeenglishcheck=false;
    private SharedPreferences arraypref;
    /**
     * Mirrors the stored "wikicode" flag; it is read in onCreate and set with every write of that
     * flag.
     */
    boolean wikicode=false;


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the billing library take the purchase flow's result before anything else sees it.
        if (mBillingProcessor.handleActivityResult(requestCode, resultCode, data))
            return;
    }

    @Override
    public void onBillingInitialized() {
        // Looks up the listing once billing is ready and shows its id and prices in a toast;
        // nothing shows if the lookup returns null.
        SkuDetails productDetailsInApp = mBillingProcessor.getPurchaseListingDetails("buychordbook");
        if( productDetailsInApp != null )
        {
            // 가격, 통화, 설명 등이 리턴됨.
            Toast.makeText(this, productDetailsInApp.productId + " / "
                    + productDetailsInApp.priceText + " / " +
                    productDetailsInApp.priceValue + " / " +
                    productDetailsInApp.priceLong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        //결제 성공시 처리.

        mBillingProcessor.getPurchaseListingDetails("buychordbook");
        // Mode 0 is private mode; it must be the same "array" file onCreate reads, or the unlock
        // would not be seen.
        arraypref =getSharedPreferences("array", 0);
        SharedPreferences.Editor editor = arraypref.edit();
        wikicode=true;
        editor.putBoolean("wikicode", true);
        // commit() writes synchronously, so the flag is stored before play_mode starts.
        editor.commit();
        Intent intent = new Intent(getApplicationContext(), play_mode.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_down,R.anim.anim_slide_up);

        // Closing the popup keeps Back from returning to it after unlocking.
        finish();

    }
    @Override
    public void onPurchaseHistoryRestored() {

    }
    public void onBillingError(int errorCode, Throwable error) {
        if ( errorCode != 1) // 유저가 구매창을 닫은 경우는 에러메시지 안띄움
        {
            Toast.makeText(this, "구매 에러 발생  (Code " + errorCode + ")",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_code_popup);
        arraypref =getSharedPreferences("array", 0);
        // Defaults to false when the key has never been written.
        wikicode =arraypref.getBoolean("wikicode",false);

        // 인스턴스 생성
        mBillingProcessor = new BillingProcessor(this,
                "YOUR_LICENSE_KEY", this);
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        bp.initialize(); // 결제 모듈 초기화


        btn_confirm= (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are looked up on each click, so the text is read fresh each time.
                EditText inputtext=(EditText) findViewById(R.id.editText_inputcode);
                text_Explanation2=(TextView)findViewById(R.id.text_Explanation2);
                String codecheck=inputtext.getText().toString();

                // Only lengths 0 and 7 are checked in detail; any other length falls to the last
                // branch.
                if (codecheck.length()==0){
                    text_Explanation2.setText("코드를 입력해 주세요");
                    codenumbercheck=false;
                    codeenglishcheck=false;
                }
                else if (codecheck.length()==7){

                    // The first two letters must be one of six pairs, both upper or both lower
                    // case: "SU12345" and "su12345" pass, "Su12345" fails.
                    if (((codecheck.charAt(0)=='s'&&codecheck.charAt(1)=='u')||(codecheck.charAt(0)=='S'&&codecheck.charAt(1)=='U'))||
                            (codecheck.charAt(0)=='W'&&codecheck.charAt(1)=='K')||(codecheck.charAt(0)=='w'&&codecheck.charAt(1)=='k')||
                            (codecheck.charAt(0)=='p'&&codecheck.charAt(1)=='m')||(codecheck.charAt(0)=='P'&&codecheck.charAt(1)=='M')||
                            (codecheck.charAt(0)=='A'&&codecheck.charAt(1)=='C')||(codecheck.charAt(0)=='a'&&codecheck.charAt(1)=='c')||
                            (codecheck.charAt(0)=='C'&&codecheck.charAt(1)=='H')||(codecheck.charAt(0)=='c'&&codecheck.charAt(1)=='h')||
                            (codecheck.charAt(0)=='A'&&codecheck.charAt(1)=='T')||(codecheck.charAt(0)=='a'&&codecheck.charAt(1)=='t')){
                        //문자열 처음 2자리가 정해진 영문 조합인지 체크
                        codeenglishcheck=true;
                    }else{
                        text_Explanation2.setText("올바르지 않은 코드입니다");
                        codeenglishcheck=false;
                    }
                    // Counts digits in positions 2 to 6; it stays 0 when the prefix failed,
                    // because each count also needs codeenglishcheck.
                    int codenumbertrue=0;

                    //문자열 3번쨰 자리부터 7번째 자리가 숫자인지 체크
                    for(int i=2;i<7;i++){
                        if(codecheck.charAt(i)>='0'&&codecheck.charAt(i)<='9'&&codeenglishcheck==true){
                            codenumbertrue++;
                        }
                    }

                    // Only all five digits pass: "WK12345" counts 5, "WK1234x" counts 4 and is
                    // rejected.
                    if (codenumbertrue==5){
                        text_Explanation2.setText("올바른 코드입니다");
                        codenumbercheck=true;
                    }
                    else {
                        text_Explanation2.setText("올바르지 않은 코드입니다");
                    }
                    // On success this stores the flag and opens play mode the same way a purchase
                    // does.
                    if (codeenglishcheck==true&&codenumbercheck==true){
                        //영문, 숫자 체크를 모두 통과한 경우
                        Toast.makeText(Input_CodePopup.this, "연주모드를 사용하실 수 있습니다.", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor = arraypref.edit();
                        editor.putBoolean("wikicode", true);
                        editor.commit();
                        wikicode=true;
                        Toast.makeText(Input_CodePopup.this, "연주 모드", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), play_mode.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_slide_down,R.anim.anim_slide_up);

                        finish();
                    }
                }

                else{
                    text_Explanation2.setText("올바르지 않은 코드입니다");
                    codeenglishcheck=false;
                    codenumbercheck=false;
                }
            }
        });

        btn_buycode=(Button)findViewById(R.id.btn_buycode);
        btn_buycode.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Starts the store's purchase flow; the result comes back through onActivityResult
                // and then onProductPurchased or onBillingError.
                mBillingProcessor.purchase(Input_CodePopup.this, "buychordbook");

            }
        });

        btn_close=(Button)findViewById(R.id.btn_close);
        btn_close.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Closes on the first touch-down rather than on release; returning false leaves
                // the button's normal touch handling in place.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    finish();
                }
                return false;
            }
        });
    }

}
