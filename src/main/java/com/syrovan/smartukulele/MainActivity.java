/*
 * Runs a ukulele tuner screen. A background RecordAudio task reads microphone blocks, passes each
 * through RealDoubleFFT and publishes a copy to the main thread. There, onProgressUpdate reduces
 * the block to one value with FFTfunc.MaxInFFTArray and scales it into a frequency, and ROTATE
 * picks a note band, swaps the tuner image and moves the pointer through anim_trans. fromrange
 * carries the pointer's last offset from one animation to the next, and the volatile started flag
 * is the loop's stop signal. The same screen plays a sound for each of four strings on touch and
 * toggles a menu whose buttons open activities or web pages, two of them gated by a stored flag.
 */
package com.syrovan.smartukulele;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.syrovan.smartukulele.fftpack.RealDoubleFFT;

public class MainActivity extends AppCompatActivity {
    /**
     * Public and static so code outside this class can reach the running instance; onCreate stores
     * each new instance here.
     */
    public static Activity MainActivity_2;

    static double CuHz = 260.0;
    /**
     * Assigned in onCreate, so it is null until the first instance has been created.
     */
    static String[] ScaleArray;

    /**
     * Menu state for btn_menu: true while the five menu buttons are visible. The click handler
     * flips it.
     */
    boolean button_view;

    RecordAudio recordTask;
    /**
     * Current vertical offset of the pointer, as returned by the last anim_trans call. It is zero
     * or negative, because offsets are stored as -torange.
     */
    float fromrange;

    /**
     * Static flag read in onProgressUpdate; while it is false, readings are dropped and the
     * pointer and tuner image stay as they are.
     */
    static boolean focus = true;

    //튜너 이미지뷰
    ImageView image_pointer, image_tuner;
    //포인터 움직이는 길이
    float pointsize, tunersize;
    //메뉴버튼
    ImageButton btn_menu;
    //버튼 이미지
    ImageButton btn_ukulele1, btn_ukulele1_button, btn_ukulele1_line, btn_ukulele2, btn_ukulele2_button, btn_ukulele2_line,
            btn_ukulele3, btn_ukulele3_button, btn_ukulele3_line, btn_ukulele4, btn_ukulele4_button, btn_ukulele4_line;

    ImageButton btn_code_book,btn_play_mode,btn_full_score,btn_smart_store,btn_help;

    /**
     * Holds the id of the view last touched by any of the twelve string listeners.
     */
    int buttonId;
    static ImageButton[] buttonArray = new ImageButton[17];
    /**
     * Preferences file "array"; its boolean "wikicode" decides whether the code book and play mode
     * buttons open their screens or the popup.
     */
    private SharedPreferences arraypref;

    /**
     * Maps one frequency reading onto the tuner: it finds the note band that contains the reading,
     * sets that band's image, and animates the pointer to a position inside the band. The image is
     * the underscore-named drawable when the reading falls in the band's narrow inner window.
     * Readings below 163.2 match no band and leave everything unchanged. It relies on
     * image_pointer and image_tuner being laid out, because it measures them on each call.
     */
    public void ROTATE(float inputhz) {

        pointsize = (image_pointer.getBottom() - image_pointer.getTop()) / 2;
        // The getTop and getBottom values are ints, so this is integer arithmetic that truncates
        // before the result becomes a float. A height of 500 gives 400 + 5 = 405, and a height of
        // 499 gives 399 + 4 = 403. The pointer's travel is therefore just over four fifths of the
        // tuner image's height.
        tunersize = ((image_tuner.getBottom() - image_tuner.getTop()) * 4 / 5 + (image_tuner.getBottom() - image_tuner.getTop()) / 100);

        Log.e("현재 inputhz", inputhz+"");
        // Readings at or above 507 Hz, the top of the highest band, are halved once, not
        // repeatedly. For example, 880 becomes 440 and lands in A4, and 1000 becomes 500 and lands
        // in B4. A reading of 2000 becomes 1000, matches no band, and changes nothing.
        if(inputhz>=507) {
            inputhz /= 2;
        }
        // The bands are half-open [low, high) and each one starts where the previous ends. Every
        // reading from 163.2 up to 507 therefore lands in exactly one branch, tested in ascending
        // order.
        if (inputhz >= 163.2 && inputhz < 170.8) {//E3
            // The band is mapped onto 0..tunersize pixels as (hz - lower bound) * tunersize / band
            // width. For example, 167.0 gives 3.8 * tunersize / 7.6, which is half of tunersize.
            float torange = Math.round((inputhz - 163.2) * (tunersize / (170.8 - 163.2)));
            fromrange = anim_trans(fromrange, torange);
            // The inner window is closed at both ends, unlike the band itself. A reading of 167.0
            // selects en3_, while 166.5 stays in the band but gets en3.
            if (inputhz >= 166.6 && inputhz <= 167.4) {
                image_tuner.setImageResource(R.drawable.en3_);
            } else {
                image_tuner.setImageResource(R.drawable.en3);
            }
        } else if (inputhz >= 170.8 && inputhz < 178.4) {//F3
            float torange = Math.round((inputhz - 170.8) * (tunersize / (178.4 - 170.8)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 174.2 && inputhz <= 175.0) {
                image_tuner.setImageResource(R.drawable.fn3_);
            } else {
                image_tuner.setImageResource(R.drawable.fn3);
            }

        } else if (inputhz >= 178.4 && inputhz < 191.6) {//F#3
            float torange = Math.round((inputhz - 178.4) * (tunersize / (191.6 - 178.4)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 184.3 && inputhz <= 185.7) {
                image_tuner.setImageResource(R.drawable.fs3_);
            } else {
                image_tuner.setImageResource(R.drawable.fs3);
            }

        } else if (inputhz >= 191.6 && inputhz < 200.4) {//G3
            float torange = Math.round((inputhz - 191.6) * (tunersize / (200.4 - 191.6)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 195.6 && inputhz <= 196.4) {
                image_tuner.setImageResource(R.drawable.gn3_);
            } else {
                image_tuner.setImageResource(R.drawable.gn3);
            }

        } else if (inputhz >= 200.4 && inputhz < 214.8) {//G#3
            float torange = Math.round((inputhz - 200.4) * (tunersize / (214.8 - 200.4)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 206.9 && inputhz <= 208.3) {
                image_tuner.setImageResource(R.drawable.gs3_);
            } else {
                image_tuner.setImageResource(R.drawable.gs3);
            }

        } else if (inputhz >= 214.8  && inputhz < 225.2) {//A3
            float torange = Math.round((inputhz - 214.8) * (tunersize / (225.2 - 214.8)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 219.5 && inputhz <= 220.5) {
                image_tuner.setImageResource(R.drawable.an3_);
            } else {
                image_tuner.setImageResource(R.drawable.an3);
            }

        } else if (inputhz >= 225.2 && inputhz < 240.8) {//A#3
            float torange = Math.round((inputhz - 225.2) * (tunersize / (240.8 - 225.2)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 232.2 && inputhz <= 233.8) {
                image_tuner.setImageResource(R.drawable.as3_);
            } else {
                image_tuner.setImageResource(R.drawable.as3);
            }

        } else if (inputhz >= 240.8 && inputhz < 253.2) {//B3
            float torange = Math.round((inputhz - 240.8) * (tunersize / (253.2 - 240.8)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 246.5 && inputhz <= 247.5) {
                image_tuner.setImageResource(R.drawable.bn3_);
            } else {
                image_tuner.setImageResource(R.drawable.bn3);
            }

        } else if (inputhz >= 253.2 && inputhz < 270) {//C4
            float torange = Math.round((inputhz - 253.2) * (tunersize / (270 - 253.2)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 260.5 && inputhz <= 262.2) {
                image_tuner.setImageResource(R.drawable.cn4_);
            } else {
                image_tuner.setImageResource(R.drawable.cn4);
            }

        } else if (inputhz >= 270 && inputhz < 284.2) {//C#4
            float torange = Math.round((inputhz - 270) * (tunersize / (284.2 - 270)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 276.5 && inputhz <= 277.7) {
                image_tuner.setImageResource(R.drawable.cs4_);
            } else {
                image_tuner.setImageResource(R.drawable.cs4);
            }

        } else if (inputhz >= 284.2 && inputhz < 303) {//D4
            float torange = Math.round((inputhz - 284.2) * (tunersize / (303 - 284.2)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 292.8 && inputhz <= 294.4) {
                image_tuner.setImageResource(R.drawable.dn4_);
            } else {
                image_tuner.setImageResource(R.drawable.dn4);
            }

        } else if (inputhz >= 303 && inputhz < 319.2) {//D#4
            float torange = Math.round((inputhz - 303) * (tunersize / (319.2 - 303)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 310.5 && inputhz <= 311.7) {
                image_tuner.setImageResource(R.drawable.ds4_);
            } else {
                image_tuner.setImageResource(R.drawable.ds4);
            }

        } else if (inputhz >= 319.2 && inputhz < 340) {//E4
            float torange = Math.round((inputhz - 319.2) * (tunersize / (340 - 319.2)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 328.8 && inputhz <= 330.4) {
                image_tuner.setImageResource(R.drawable.en4_);
            } else {
                image_tuner.setImageResource(R.drawable.en4);
            }

        } else if (inputhz >= 340 && inputhz < 358.4) {//F4
            float torange = Math.round((inputhz - 340) * (tunersize / (358.4 - 340)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 348.5 && inputhz <= 349.9) {
                image_tuner.setImageResource(R.drawable.fn4_);
            } else {
                image_tuner.setImageResource(R.drawable.fn4);
            }

        } else if (inputhz >= 358.4 && inputhz < 381.6) {//F#4
            float torange = Math.round((inputhz - 358.4) * (tunersize / (381.6 - 358.4)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 369.3 && inputhz <= 370.7) {
                image_tuner.setImageResource(R.drawable.fs4_);
            } else {
                image_tuner.setImageResource(R.drawable.fs4);
            }

        } else if (inputhz >= 381.6 && inputhz < 402.4) {//G4
            float torange = Math.round((inputhz - 381.6) * (tunersize / (402.4 - 381.6)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 391.4 && inputhz <= 392.6) {
                image_tuner.setImageResource(R.drawable.gn4_);
            } else {
                image_tuner.setImageResource(R.drawable.gn4);
            }

        } else if (inputhz >= 402.4 && inputhz < 428.8) {//G#4
            float torange = Math.round((inputhz - 402.4) * (tunersize / (428.8 - 402.4)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 414.8 && inputhz <= 416.4) {
                image_tuner.setImageResource(R.drawable.gs4_);
            } else {
                image_tuner.setImageResource(R.drawable.gs4);
            }

        } else if (inputhz >= 428.8 && inputhz < 451.2) {//A4
            float torange = Math.round((inputhz - 428.8) * (tunersize / (451.2 - 428.8)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 439.3 && inputhz <= 440.7) {
                image_tuner.setImageResource(R.drawable.an4_);
            } else {
                image_tuner.setImageResource(R.drawable.an4);
            }

        } else if (inputhz >= 451.2 && inputhz < 481) {//A#4
            float torange = Math.round((inputhz - 451.2) * (tunersize / (481 - 451.2)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 465.2 && inputhz <= 467.0F) {
                image_tuner.setImageResource(R.drawable.as4_);
            } else {
                image_tuner.setImageResource(R.drawable.as4);
            }

        } else if (inputhz >= 481 && inputhz < 507) {//B4
            float torange = Math.round((inputhz - 481) * (tunersize / (507 - 481)));
            fromrange = anim_trans(fromrange, torange);
            if (inputhz >= 493.2 && inputhz <= 494.8) {
                image_tuner.setImageResource(R.drawable.bn4_);
            } else {
                image_tuner.setImageResource(R.drawable.bn4);
            }

        }
    }


    /**
     * Starts a 300 ms vertical move of image_pointer from fromrange to -torange and returns
     * -torange, the new resting offset. ROTATE stores that value back into the field, so the next
     * move starts where this one ended. For example, torange 200 from 0 moves to -200; a later
     * torange 100 then moves from -200 to -100. Negative Y means up, so larger readings inside a
     * band move the pointer higher.
     */
    public float anim_trans(float fromrange, float torange) {
        TranslateAnimation anim_trans = new TranslateAnimation(0, 0, fromrange, -torange);
        anim_trans.setDuration(300);
        // A TranslateAnimation does not move the view's layout position. Without fill-after, the
        // pointer would jump back to its laid-out place when the 300 ms end, and the next
        // animation's start offset would no longer match what is on screen.
        anim_trans.setFillAfter(true);
        image_pointer.startAnimation(anim_trans);
        // return 값은 이동을 하고 난 후의 포인터bar 값
        return -torange;
    }

    /**
     * first_time holds the time of the previous back press and second_time the current one.
     * LOADING_TIME is set to the time onCreate ran.
     */
    long first_time, second_time,LOADING_TIME;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recordTask = new RecordAudio();
            recordTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the recording loop, so that the recorder is released and a task started by a new
        // instance, queued behind this one, runs.
        started = false;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A back press within 3000 ms of the previous one exits; otherwise it only shows the
        // toast. first_time starts at 0, so the first press always shows the toast. For example,
        // presses at t and t+2000 exit, while presses at t and t+4000 show the toast again, with
        // t+4000 as the new reference.
        Toast toast = Toast.makeText(this, "종료하시려면 뒤로가기 버튼을 한 번 더 눌러주세요.", Toast.LENGTH_SHORT);
        second_time = System.currentTimeMillis();
        if (second_time - first_time < 3000) {
            super.onBackPressed();
            moveTaskToBack(true);
            finish();
            finishAffinity();
            toast.cancel();
            // Killing the process also ends the recording loop.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            toast.show();
        }
        // Updated on every press, whether or not it exited, so the window is always measured from
        // the latest press.
        first_time = System.currentTimeMillis();
    }

    /**
     * frequency is passed to AudioRecord as the sample rate and also scales the result in
     * onProgressUpdate. blockSize is both the number of samples per read and the length given to
     * RealDoubleFFT, so the two must stay equal. sensitivity is passed through to
     * FFTfunc.MaxInFFTArray.
     */
    int frequency = 4400;
    int blockSize = 4048;
    int sensitivity = 1;
    int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Written on the main thread in onDestroy and read by the recording loop on the background
     * thread. volatile makes that write visible to the loop, so it stops.
     */
    volatile boolean started = true;
    /**
     * Created in onCreate before the task is started and then used only inside doInBackground.
     */
    RealDoubleFFT transformer;
    /**
     * Cached copy of the "wikicode" preference; the two gated click handlers read it again before
     * using it.
     */
    boolean wikicode=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //화면 절전금지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every new instance replaces the static reference, so it points to the latest created
        // activity.
        MainActivity_2=MainActivity.this;
        LOADING_TIME=System.currentTimeMillis();
        Window window = getWindow();
        window.setNavigationBarColor(0xFF000000);
        button_view = false;
        // Resetting to 0 matches the pointer's laid-out position, because no animation has run yet
        // in this instance.
        fromrange = 0;
        // transformer must be assigned before execute below. doInBackground uses it on the
        // background thread, and execute makes this earlier write visible there.
        transformer = new RealDoubleFFT(blockSize);
        recordTask = new RecordAudio();
        // AsyncTask.execute uses the shared serial executor. This task does not return while
        // started is true, so any other task started with execute() in the app waits behind it
        // until onDestroy ends it.
        recordTask.execute();
        ScaleArray = new String[]{"C", "D", "E", "F", "G", "A", "B"};

        // Inflating after execute is fine. onProgressUpdate runs on the main thread, which is busy
        // with onCreate until it returns, so ROTATE cannot run before image_pointer and
        // image_tuner are found below.
        setContentView(R.layout.activity_main);

        //변수에 뷰 대응
        btn_menu = findViewById(R.id.btn_menu);
        btn_code_book=findViewById(R.id.btn_code_book);
        btn_play_mode=findViewById(R.id.btn_play_mode);
        btn_full_score=findViewById(R.id.btn_full_score);
        btn_smart_store=findViewById(R.id.btn_smart_store);
        btn_help=findViewById(R.id.btn_help);

        btn_ukulele1 = findViewById(R.id.btn_ukulele1);
        btn_ukulele1_button = findViewById(R.id.btn_ukulele1_button);
        btn_ukulele1_line = findViewById(R.id.btn_ukulele1_line);

        btn_ukulele2 = findViewById(R.id.btn_ukulele2);
        btn_ukulele2_button = findViewById(R.id.btn_ukulele2_button);
        btn_ukulele2_line = findViewById(R.id.btn_ukulele2_line);

        btn_ukulele3 = findViewById(R.id.btn_ukulele3);
        btn_ukulele3_button = findViewById(R.id.btn_ukulele3_button);
        btn_ukulele3_line = findViewById(R.id.btn_ukulele3_line);

        btn_ukulele4 = findViewById(R.id.btn_ukulele4);
        btn_ukulele4_button = findViewById(R.id.btn_ukulele4_button);
        btn_ukulele4_line = findViewById(R.id.btn_ukulele4_line);

        image_pointer = findViewById(R.id.image_pointer);
        image_tuner = findViewById(R.id.image_tuner);
        // CONSTRAINT 에 사용되는 PARAMS
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image_pointer.getLayoutParams();
        arraypref=getSharedPreferences("array",MODE_PRIVATE);
        SharedPreferences.Editor editor = arraypref.edit();
        // Read once here; the code book and play mode handlers read the preference again on each
        // click.
        wikicode=arraypref.getBoolean("wikicode",false);

        //*****리스너**********//

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested after recording has already been started. If recording
            // cannot start, the exception is caught in doInBackground and the task ends.
            // onRequestPermissionsResult starts a new task once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 0);
        }

        // sp is the SoundPool the string listeners play from; the sound ids they pass come from
        // static fields of ScaleSrc.
        ScaleSrc Scale = new ScaleSrc(this);
        final SoundPool sp = Scale.sp;
        // bringToFront moves this view to the top of its parent's drawing order. Where it overlaps
        // its siblings, it is drawn over them and receives the touch first.
        btn_ukulele4_line.bringToFront();
        // String 1 has three touch targets: the string image, its button and its line. Each one
        // plays the same sound and lights all three images, so a touch anywhere on the string
        // looks and sounds the same.
        btn_ukulele1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // getActionMasked() drops the pointer index, so a second finger's ACTION_POINTER_DOWN
                // matches too. The sound plays once per press, not on move or up.
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    // Records which of the twelve string views was touched last.
                    buttonId = view.getId();
                    // Arguments are left and right volume 1, priority 1, loop 0 (play once) and
                    // rate 1 (normal speed).
                    sp.play(ScaleSrc.l1_0, 1, 1, 1, 0, 1);
                    btn_ukulele1.setImageResource(R.drawable.image_1_on);
                    btn_ukulele1_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele1_line.setImageResource(R.drawable.image_1_line_on);

                    // A Handler made with no arguments is bound to the current thread's Looper,
                    // here the main thread, so the runnable can safely change views.
                    Handler delayedTask = new Handler();
                    // Each press posts its own runnable and none are cancelled. With presses at 0
                    // and 600 ms, the images go dark at 1000 ms and are set dark again at 1600 ms,
                    // so a second press does not extend the first press's lit time.
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele1.setImageResource(R.drawable.image_1_off);
                            btn_ukulele1_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele1_line.setImageResource(R.drawable.image_1_line_off);
                        }
                    }, 1000);

                }
                // Returning false passes the event on to the view's own onTouchEvent handling
                // instead of consuming it here.
                return false;
            }
        });
        // Same behaviour as the string 1 image listener, attached to string 1's button so that
        // touching it plays l1_0 and lights the same three images.
        btn_ukulele1_button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l1_0, 1, 1, 1, 0, 1);
                    btn_ukulele1.setImageResource(R.drawable.image_1_on);
                    btn_ukulele1_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele1_line.setImageResource(R.drawable.image_1_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele1.setImageResource(R.drawable.image_1_off);
                            btn_ukulele1_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele1_line.setImageResource(R.drawable.image_1_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // Third target for string 1, the line view; it repeats the same sound, lighting and
        // one-second reset.
        btn_ukulele1_line.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l1_0, 1, 1, 1, 0, 1);
                    btn_ukulele1.setImageResource(R.drawable.image_1_on);
                    btn_ukulele1_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele1_line.setImageResource(R.drawable.image_1_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele1.setImageResource(R.drawable.image_1_off);
                            btn_ukulele1_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele1_line.setImageResource(R.drawable.image_1_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 2's three listeners follow the string 1 pattern with sound l2_0 and the image_2
        // drawables; the button image is the shared image_bu pair.
        btn_ukulele2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l2_0, 1, 1, 1, 0, 1);
                    btn_ukulele2.setImageResource(R.drawable.image_2_on);
                    btn_ukulele2_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele2_line.setImageResource(R.drawable.image_2_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele2.setImageResource(R.drawable.image_2_off);
                            btn_ukulele2_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele2_line.setImageResource(R.drawable.image_2_line_off);
                        }
                    }, 1000);
                }
                return false;
            }
        });
        // String 2 button listener; identical in effect to the string 2 image listener.
        btn_ukulele2_button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l2_0, 1, 1, 1, 0, 1);
                    btn_ukulele2.setImageResource(R.drawable.image_2_on);
                    btn_ukulele2_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele2_line.setImageResource(R.drawable.image_2_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele2.setImageResource(R.drawable.image_2_off);
                            btn_ukulele2_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele2_line.setImageResource(R.drawable.image_2_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 2 line listener; identical in effect to the other two for this string.
        btn_ukulele2_line.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l2_0, 1, 1, 1, 0, 1);
                    btn_ukulele2.setImageResource(R.drawable.image_2_on);
                    btn_ukulele2_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele2_line.setImageResource(R.drawable.image_2_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele2.setImageResource(R.drawable.image_2_off);
                            btn_ukulele2_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele2_line.setImageResource(R.drawable.image_2_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 3's listeners use sound l3_0 and the image_3 drawables, with the same one-second
        // reset per press.
        btn_ukulele3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l3_0, 1, 1, 1, 0, 1);
                    btn_ukulele3.setImageResource(R.drawable.image_3_on);
                    btn_ukulele3_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele3_line.setImageResource(R.drawable.image_3_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele3.setImageResource(R.drawable.image_3_off);
                            btn_ukulele3_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele3_line.setImageResource(R.drawable.image_3_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 3 button listener; same sound and lighting as the string 3 image.
        btn_ukulele3_button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l3_0, 1, 1, 1, 0, 1);
                    btn_ukulele3.setImageResource(R.drawable.image_3_on);
                    btn_ukulele3_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele3_line.setImageResource(R.drawable.image_3_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele3.setImageResource(R.drawable.image_3_off);
                            btn_ukulele3_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele3_line.setImageResource(R.drawable.image_3_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 3 line listener; same sound and lighting as the string 3 image.
        btn_ukulele3_line.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l3_0, 1, 1, 1, 0, 1);
                    btn_ukulele3.setImageResource(R.drawable.image_3_on);
                    btn_ukulele3_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele3_line.setImageResource(R.drawable.image_3_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele3.setImageResource(R.drawable.image_3_off);
                            btn_ukulele3_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele3_line.setImageResource(R.drawable.image_3_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 4's listeners use sound l4_0 and the image_4 drawables. Its line view was raised
        // with bringToFront earlier.
        btn_ukulele4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l4_0, 1, 1, 1, 0, 1);
                    btn_ukulele4.setImageResource(R.drawable.image_4_on);
                    btn_ukulele4_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele4_line.setImageResource(R.drawable.image_4_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele4.setImageResource(R.drawable.image_4_off);
                            btn_ukulele4_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele4_line.setImageResource(R.drawable.image_4_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 4 button listener; same effect as the string 4 image listener.
        btn_ukulele4_button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l4_0, 1, 1, 1, 0, 1);
                    btn_ukulele4.setImageResource(R.drawable.image_4_on);
                    btn_ukulele4_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele4_line.setImageResource(R.drawable.image_4_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele4.setImageResource(R.drawable.image_4_off);
                            btn_ukulele4_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele4_line.setImageResource(R.drawable.image_4_line_off);
                        }
                    }, 1000);

                }
                return false;
            }
        });
        // String 4 line listener; same effect as the other two for string 4.
        btn_ukulele4_line.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    buttonId = view.getId();
                    sp.play(ScaleSrc.l4_0, 1, 1, 1, 0, 1);
                    btn_ukulele4.setImageResource(R.drawable.image_4_on);
                    btn_ukulele4_button.setImageResource(R.drawable.image_bu_on);
                    btn_ukulele4_line.setImageResource(R.drawable.image_4_line_on);

                    Handler delayedTask = new Handler();
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn_ukulele4.setImageResource(R.drawable.image_4_off);
                            btn_ukulele4_button.setImageResource(R.drawable.image_bu_off);
                            btn_ukulele4_line.setImageResource(R.drawable.image_4_line_off);
                        }
                    }, 1000);

                }
                return false;
            }

        });



        // Toggles the five menu buttons together. INVISIBLE hides them but keeps their layout
        // space, so the other views do not shift when the menu opens or closes.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!button_view)
                {
                    btn_menu.setImageResource(R.drawable.button_menu_on);
                    btn_code_book.setVisibility(View.VISIBLE);
                    btn_play_mode.setVisibility(View.VISIBLE);
                    btn_full_score.setVisibility(View.VISIBLE);
                    btn_smart_store.setVisibility(View.VISIBLE);
                    btn_help.setVisibility(View.VISIBLE);
                    button_view=true;
                }
                else
                {
                    btn_menu.setImageResource(R.drawable.button_menu_off);
                    btn_code_book.setVisibility(View.INVISIBLE);
                    btn_play_mode.setVisibility(View.INVISIBLE);
                    btn_full_score.setVisibility(View.INVISIBLE);
                    btn_smart_store.setVisibility(View.INVISIBLE);
                    btn_help.setVisibility(View.INVISIBLE);
                    button_view=false;
                }
            }
        });
        btn_code_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read from preferences on each click instead of using the value cached in
                // onCreate. A value stored after onCreate therefore takes effect without
                // recreating this activity.
                wikicode=arraypref.getBoolean("wikicode",false);
                if(wikicode)
                {
                    Toast.makeText(MainActivity.this,"코드북 실행",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(getApplicationContext(),code_book.class);
                    startActivity(intent);
                    // Called right after startActivity, so these two animations replace the
                    // default transition for this switch.
                    overridePendingTransition(R.anim.anim_slide_down, R.anim.anim_slide_up);
                }
                else
                {
                    // While the flag is false, this opens Input_CodePopup instead, with no custom
                    // transition.
                    Intent intent=new Intent(getApplicationContext(),Input_CodePopup.class);
                    startActivity(intent);
                }
            }
        });
        btn_play_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating as the code book button: the preference is re-read here and selects
                // the play mode screen or the popup.
                wikicode=arraypref.getBoolean("wikicode",false);
                if(wikicode)
                {
                    Toast.makeText(MainActivity.this,"연주모드 실행",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(getApplicationContext(),play_mode.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_down, R.anim.anim_slide_up);
                }
                else
                {
                    Intent intent=new Intent(getApplicationContext(),Input_CodePopup.class);
                    startActivity(intent);
                }
            }

        });
        btn_full_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the web address to whatever app handles ACTION_VIEW for it; this activity
                // stays underneath.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fullscore.co.kr/m/"));
                startActivity(intent);
            }
        });
        btn_smart_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the full score button, with a different address.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/category/products?cp=1"));
                startActivity(intent);
            }
        });
        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens help_popup1 with no gating and no custom transition.
                Intent intent=new Intent(getApplicationContext(),help_popup1.class);
                startActivity(intent);
            }
        });
    }






    /**
     * Inner, non-static class, so it reads the activity's frequency, blockSize, started and
     * transformer fields and can call ROTATE. The background thread records and transforms each
     * block; onProgressUpdate on the main thread turns it into a reading.
     */
    public class RecordAudio extends AsyncTask<Void, double[], Void> {
        @Override
        protected Void doInBackground(Void... params) {
            System.out.println("플래그 2:  백그라운드 쓰레드 실행");
            AudioRecord audioRecord = null;
            try {
                // getMinBufferSize returns a negative error code when the rate, channel and
                // encoding combination is not supported. The AudioRecord constructor then throws,
                // and the catch below ends the task without recording.
                int bufferSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding);
                System.out.println("플래그 3: 버퍼 모듈 초기화");
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channelConfiguration, audioEncoding, bufferSize);
                // Both arrays are allocated once and reused for every block, which is why each
                // published block is copied.
                short[] buffer = new short[blockSize];
                double[] toTransform = new double[blockSize];
                audioRecord.startRecording();      //녹음 시작
                while (started) {
                    // read waits for samples and returns how many it stored, or a negative error
                    // code.
                    int bufferReadResult = audioRecord.read(buffer, 0, blockSize);
                    // Only the samples actually read are copied. A short read of 1000 updates
                    // toTransform[0..999] and leaves the rest from the previous block. A negative
                    // result copies nothing, and the previous block is transformed again.
                    for (int i = 0; i < blockSize && i < bufferReadResult; i++) {
                        // Scales each sample into about -1..1. For example, 16384 gives about 0.5,
                        // and -32768 gives slightly below -1 because the divisor is 32767.
                        toTransform[i] = (double) buffer[i] / Short.MAX_VALUE; // signed 16 bit
                    }
                    // The array handed to ft is the same array published next, so whatever ft
                    // leaves in it is what onProgressUpdate receives.
                    transformer.ft(toTransform);    //Fourier Transform
                    // A copy is passed on every block, so the next block does not overwrite it
                    // while onProgressUpdate reads it from index 0 of the varargs.
                    publishProgress(toTransform.clone());
                }
                // Reached only when started turns false; after an exception the code skips
                // straight to the finally block.
                audioRecord.stop(); //녹음 중지
            } catch (Throwable t) {
                Log.e("오디오레코딩 실패", "PATAL ERROR;");
            } finally {
                // audioRecord is still null if construction threw, so release runs only for a
                // recorder that was created, whether or not recording ever started.
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(double[]... toTransform) {
            if(focus==false)
            {
                return;
            }
            Log.e("여기", "dd");
            // The value from MaxInFFTArray is multiplied by frequency and divided by blockSize *
            // 2, in that order. With 4400 and 4048, each unit adds 4400 / 8096, about 0.54.
            float f = FFTfunc.MaxInFFTArray(toTransform[0],sensitivity) * frequency / (blockSize * 2);
            // ROTATE is called on every accepted block, so each block restarts the 300 ms pointer
            // animation from the last stored offset.
            ROTATE(f);

        }

    }
}
