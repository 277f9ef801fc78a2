/*
 * Robolectric tests for the unlock popup the tuner opens while locked: typed codes, the buy
 * button, the purchase and billing-error callbacks, and the close button. Each test gets a fresh
 * popup through the tuner. unlocked() reads the same "wikicode" flag in the "array" preferences
 * that the tuner checks. confirm() types a code, clicks confirm and returns the explanation
 * label's text so the shown message can be compared.
 */
package com.syrovan.smartukulele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputCodePopupTest {

    /** The popup, as the locked tuner's chord-book button opens it. */
    private static Input_CodePopup popup() {
        MainActivity tuner = Screens.tuner();
        tuner.btn_code_book.performClick();
        return Screens.startedBy(tuner, Input_CodePopup.class);
    }

    private static String confirm(Input_CodePopup popup, String code) {
        ((EditText) popup.findViewById(R.id.editText_inputcode)).setText(code);
        popup.btn_confirm.performClick();
        return ((TextView) popup.findViewById(R.id.text_Explanation2)).getText().toString();
    }

    private static boolean unlocked(Input_CodePopup popup) {
        return popup.getSharedPreferences("array", 0).getBoolean("wikicode", false);
    }

    @Test
    public void emptyOrWrongCodesUnlockNothing() {
        Input_CodePopup popup = popup();
        // An empty code gets its own message, and wrong codes of two different lengths get the
        // other; none of them sets the flag or closes the popup.
        assertEquals("코드를 입력해 주세요", confirm(popup, ""));
        assertEquals("올바르지 않은 코드입니다", confirm(popup, "xy12345"));
        assertEquals("올바르지 않은 코드입니다", confirm(popup, "xy1"));
        assertFalse(unlocked(popup));
        assertFalse(popup.isFinishing());
    }

    @Test
    public void buyingWithoutAStoreLeavesTheAppLocked() {
        Input_CodePopup popup = popup();
        // Under Robolectric no store is reachable, so the click must neither unlock nor close
        // anything.
        popup.btn_buycode.performClick();
        assertFalse(unlocked(popup));
        assertFalse(popup.isFinishing());
    }

    @Test
    public void purchaseUnlocksAndOpensPlayMode() {
        Input_CodePopup popup = popup();
        // Calls the purchase callback directly with the product id; the details argument is null,
        // and the unlock and the start of play mode still happen.
        popup.onProductPurchased("buychordbook", null);
        assertTrue(unlocked(popup));
        assertTrue(popup.isFinishing());
        Screens.startedBy(popup, play_mode.class);
    }

    @Test
    public void billingErrorsShowAToastUnlessTheUserClosedTheStore() {
        Input_CodePopup popup = popup();
        int shown = ShadowToast.shownToastCount();
        // Error code 1, per the test's name the user closing the store, adds no toast; code 3
        // shows one that includes the code number.
        popup.onBillingError(1, null);
        assertEquals(shown, ShadowToast.shownToastCount());
        popup.onBillingError(3, null);
        assertEquals("구매 에러 발생  (Code 3)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonFinishesThePopup() {
        Input_CodePopup popup = popup();
        popup.btn_close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(popup.isFinishing());
    }
}
