/*
 * Runs the play screen. Ten saved chord names are loaded from the preferences file "array" into
 * slot buttons. Tapping a slot makes its text the current chord in full, and touching any of four
 * line buttons plays the SoundPool sound that this chord name selects for that line. A menu button
 * shows or hides five navigation buttons, which finish this screen, open other activities or open
 * web pages. All listeners are wired in onCreate and share the activity's fields, and a second
 * back press within three seconds closes the app.
 */
package com.syrovan.smartukulele;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Activity behind the play_mode layout; every touch handler is an anonymous listener created in
 * onCreate that reads and writes the fields below, so state lives on the activity instance rather
 * than in the listeners.
 */
public class play_mode extends AppCompatActivity {
    ConstraintF pm;
    /**
     * The btn_save fields point at the same ten views as the buttons array; the fields are used to
     * attach listeners, while the array is used for loops and for indexing by cur_count.
     */
    Button btn_menu, btn_tuner_mode, btn_code_book, btn_help, btn_full_score, btn_smart_store, btn_save1, btn_save2, btn_save3, btn_save4, btn_save5, btn_save6, btn_save7, btn_save8, btn_save9, btn_save10, btn_line1, btn_line2, btn_line3, btn_line4;
    ImageView btn_lineview;
    /**
     * button_view holds the menu toggle state, false meaning the five menu buttons are hidden;
     * each btn_played flag is set to true once its line listener has played a sound.
     */
    boolean button_view = false, btn_played1 = false, btn_played2 = false, btn_played3 = false, btn_played4 = false;
    /**
     * cur_count is the zero-based index of the slot last tapped (0 to 9) and also picks which
     * button gets the highlighted background; count and cur_count are first read from preferences
     * in onCreate.
     */
    int count, cur_count, x, y, buttonId;
    lineview lineview;
    /**
     * Handle to the private preferences file named "array", from which the ten slot texts and two
     * counters are read.
     */
    private SharedPreferences arraypref;
    /**
     * One entry per slot button: save[i] comes from key "array" + i, and an empty string marks an
     * empty slot.
     */
    String[] save = new String[10];
    /**
     * buttons[i] is the view of btn_save(i+1), so index 0 is btn_save1 and index 9 is btn_save10.
     */
    Button[] buttons = new Button[10];
    /**
     * Each lineN array receives two ints from getLocationOnScreen: index 0 is the x and index 1
     * the y screen coordinate of the matching line button at the moment of the call.
     */
    int[] line1 = new int[2];
    int[] line2 = new int[2];
    int[] line3 = new int[2];
    int[] line4 = new int[2];
    /**
     * first_time and second_time hold System.currentTimeMillis() values for the previous and
     * current back press; first_time starts at 0, so the very first press is always far outside
     * the waiting window.
     */
    long first_time;
    long second_time;
    /**
     * Chord name that all four line listeners compare against with exact, case-sensitive
     * String.equals; it starts as "AM7", so the lines sound before any slot is tapped, and a slot
     * tap replaces it with that slot's text.
     */
    String full = "AM7";

    /**
     * Only delegates to the activity's own finish; the tuner and chord-book handlers and the
     * double-back exit go through it.
     */
    public void finish() {
        super.finish();
    } //앱 종료 함수


    /**
     * Builds the whole screen in one pass: inflates the layout, looks up every view, restores the
     * slots from preferences, creates the sound source, and attaches every listener before handing
     * the buttons to lineview. The listeners capture sp and Scale from this call, so every sound
     * played later uses this one SoundPool.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, because the lookups below search the view tree
        // this inflates and would return null without it.
        setContentView(R.layout.play_mode);
        pm = findViewById(R.id.pm);
        btn_menu = findViewById(R.id.btn_menu);
        btn_tuner_mode = findViewById(R.id.btn_tuner_mode);
        btn_code_book = findViewById(R.id.btn_code_book);
        btn_help = findViewById(R.id.btn_help);
        btn_full_score = findViewById(R.id.btn_full_score);
        btn_smart_store = findViewById(R.id.btn_smart_store);
        // Each slot view is stored twice, in the array and in a named field; both must point at
        // the same view, or the restore loop and the listeners would act on different buttons.
        buttons[0] = findViewById(R.id.btn_save1);
        btn_save1 = findViewById(R.id.btn_save1);
        buttons[1] = findViewById(R.id.btn_save2);
        btn_save2 = findViewById(R.id.btn_save2);
        buttons[2] = findViewById(R.id.btn_save3);
        btn_save3 = findViewById(R.id.btn_save3);
        buttons[3] = findViewById(R.id.btn_save4);
        btn_save4 = findViewById(R.id.btn_save4);
        buttons[4] = findViewById(R.id.btn_save5);
        btn_save5 = findViewById(R.id.btn_save5);
        buttons[5] = findViewById(R.id.btn_save6);
        btn_save6 = findViewById(R.id.btn_save6);
        buttons[6] = findViewById(R.id.btn_save7);
        btn_save7 = findViewById(R.id.btn_save7);
        buttons[7] = findViewById(R.id.btn_save8);
        btn_save8 = findViewById(R.id.btn_save8);
        buttons[8] = findViewById(R.id.btn_save9);
        btn_save9 = findViewById(R.id.btn_save9);
        buttons[9] = findViewById(R.id.btn_save10);
        btn_save10 = findViewById(R.id.btn_save10);
        btn_line1 = findViewById(R.id.btn_line1);
        // Called as soon as each line button is found, so each lineN array holds the location that
        // view reports at this point in onCreate.
        btn_line1.getLocationOnScreen(line1);
        btn_line2 = findViewById(R.id.btn_line2);
        btn_line2.getLocationOnScreen(line2);
        btn_line3 = findViewById(R.id.btn_line3);
        btn_line3.getLocationOnScreen(line3);
        btn_line4 = findViewById(R.id.btn_line4);
        btn_line4.getLocationOnScreen(line4);
        btn_lineview = findViewById(R.id.image_lineview);
        // MODE_PRIVATE keeps the file readable only by this app; the keys read below must match
        // the ones used wherever the slots are saved.
        arraypref = getSharedPreferences("array", MODE_PRIVATE);
        // ScaleSrc is built with this activity as its context, and its SoundPool is copied into
        // the local sp; Scale also supplies the sound ids passed to sp.play, so both locals are
        // captured by the line listeners.
        ScaleSrc Scale = new ScaleSrc(play_mode.this);
        SoundPool sp = Scale.sp;
        arraypref.edit();
        // A missing key yields the default "", so slots never saved read as empty and stay hidden
        // in the loop below.
        save[0] = arraypref.getString("array0", "");
        save[1] = arraypref.getString("array1", "");
        save[2] = arraypref.getString("array2", "");
        save[3] = arraypref.getString("array3", "");
        save[4] = arraypref.getString("array4", "");
        save[5] = arraypref.getString("array5", "");
        save[6] = arraypref.getString("array6", "");
        save[7] = arraypref.getString("array7", "");
        save[8] = arraypref.getString("array8", "");
        save[9] = arraypref.getString("array9", "");
        // Both counters default to 0 when absent; the restored cur_count does not change full or
        // the highlight, which stay at "AM7" and the layout's look until a slot is tapped.
        count = arraypref.getInt("count", 0);
        cur_count = arraypref.getInt("cur_count", 0);
        // Shows each non-empty saved slot with its text and hides every button whose text is still
        // empty. Example: save[3] = "G7" makes btn_save4 read "G7" and visible, while save[5] = ""
        // leaves btn_save6 with its layout text and hides it only if that text is empty.
        for (int i = 0; i < 10; i++) {
            if (!save[i].equals("")) {
                buttons[i].setText(save[i]);
                buttons[i].setVisibility(View.VISIBLE);
            }
            // Checked on the button's current text rather than on save[i], so a slot with no saved
            // value but with text from the layout stays as the layout set it.
            if (buttons[i].getText().length() == 0) {
                buttons[i].setVisibility(View.INVISIBLE);
            }
        }
        // Sets the line image first; the four bringToFront calls that follow lift the line buttons
        // above their siblings in drawing and touch order, so touches on a line reach its button.
        btn_lineview.setImageResource(R.drawable.image_lineview);
        btn_line1.bringToFront();
        btn_line2.bringToFront();
        btn_line3.bringToFront();
        btn_line4.bringToFront();
        // Plays the first line's sound for the current chord: the chord name is tested against
        // seven lists in order, and the index of the first list containing it picks Scale.l1_0
        // through Scale.l1_6.
        btn_line1.setOnTouchListener(new View.OnTouchListener() { //줄라인 별 터치 나는 소리
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial finger-down sounds, so one touch plays at most one note however
                // long the finger stays or moves.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Branches are tested top to bottom and only the first match plays, so a chord
                    // listed in two lists uses the earlier one. Example: "C" is absent from the
                    // first three lists and found in the fourth, so Scale.l1_3 plays; a name in no
                    // list, or with different letter case, plays nothing and leaves btn_played1
                    // unchanged.
                    if (full.equals("A#M7") || full.equals("AmM7") || full.equals("Am7") || full.equals("Am") || full.equals("Aaug") || full.equals("A7sus4") || full.equals("A7+5") || full.equals("AM7(13)") || full.equals("A7(13)") || full.equals("AM7") || full.equals("A7") || full.equals("A") || full.equals("F#m") || full.equals("Faug") || full.equals("FM7(9)") || full.equals("Fadd9") || full.equals("FM7") || full.equals("F") || full.equals("Em7(11)") || full.equals("Dm6(9)") || full.equals("Dm") || full.equals("D7") || full.equals("D") || full.equals("C#aug") || full.equals("C6") || full.equals("C6(9)")) {
                        // SoundPool.play arguments are sound id, left and right volume at full
                        // (1), priority 1, loop 0 (play once) and rate 1f (normal speed); every
                        // branch below uses the same settings and differs only in the sound id.
                        sp.play(Scale.l1_0, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    } else if (full.equals("BM7(13)") || full.equals("BM7") || full.equals("A#m7-5") || full.equals("A#mM7") || full.equals("A#m7") || full.equals("A#m6") || full.equals("A#m") || full.equals("A#dim") || full.equals("A#aug") || full.equals("A#7sus4") || full.equals("A#7+5") || full.equals("A#7-5") || full.equals("A#M7(13)") || full.equals("A#7(13)") || full.equals("A#7") || full.equals("A#6") || full.equals("A#") || full.equals("Gm7") || full.equals("Gm6") || full.equals("Gm") || full.equals("Gdim") || full.equals("F#aug") || full.equals("F#M7(9)") || full.equals("F#add9") || full.equals("F#") || full.equals("Fm7(11)") || full.equals("Em7-5") || full.equals("Edim") || full.equals("E7-5") || full.equals("D#m") || full.equals("D#M7(9)") || full.equals("D#7(9)") || full.equals("D#add9") || full.equals("D#") || full.equals("Daug") || full.equals("C#m6") || full.equals("C#dim") || full.equals("C#6(9)") || full.equals("C#6") || full.equals("C7") || full.equals("C7(9)") || full.equals("C7(13)") || full.equals("C7+5") || full.equals("C7sus4")) {
                        // Second list, sound l1_1; for example "A#" and "C7" land here.
                        sp.play(Scale.l1_1, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    } else if (full.equals("Bm7-5") || full.equals("Bm7(11)") || full.equals("BmM7") || full.equals("Bm7") || full.equals("Bm6") || full.equals("Bm") || full.equals("Bdim") || full.equals("Baug") || full.equals("B7sus4") || full.equals("B7+5") || full.equals("B7-5") || full.equals("B7(13)") || full.equals("B7") || full.equals("B6") || full.equals("B") || full.equals("AmM7(9)") || full.equals("Am7(9)") || full.equals("Am6(9)") || full.equals("AM7(9)") || full.equals("A7(9)") || full.equals("A6(9)") || full.equals("Aadd9") || full.equals("G#m7-5") || full.equals("G#m7(11)") || full.equals("G#mM7(9)") || full.equals("G#m7(9)") || full.equals("G#m7") || full.equals("G#m6") || full.equals("G#m") || full.equals("G#dim") || full.equals("Gaug") || full.equals("G7+5") || full.equals("G7-5") || full.equals("GM7(13)") || full.equals("G7(13)") || full.equals("GM7(9)") || full.equals("G7(9)") || full.equals("G6(9)") || full.equals("Gadd9") || full.equals("GM7") || full.equals("G7") || full.equals("G6") || full.equals("G") || full.equals("F#m7(11)") || full.equals("Fm7-5") || full.equals("Fdim") || full.equals("F7-5") || full.equals("EmM7(9)") || full.equals("Em7(9)") || full.equals("EmM7") || full.equals("Em7") || full.equals("Em6") || full.equals("Em") || full.equals("E7sus4") || full.equals("EM7(9)") || full.equals("E7(9)") || full.equals("E6(9)") || full.equals("Eadd9") || full.equals("EM7") || full.equals("E7") || full.equals("E6") || full.equals("E") || full.equals("D#aug") || full.equals("Dm6") || full.equals("Ddim") || full.equals("D7(13)") || full.equals("D6") || full.equals("C#m7-5") || full.equals("C#m7(9)") || full.equals("C#m7") || full.equals("C#7sus4") || full.equals("C#7+5") || full.equals("C#7-5") || full.equals("C#7(13)") || full.equals("C#7(9)") || full.equals("C#7") || full.equals("CM7") || full.equals("CM7(9)") || full.equals("CM7(13)")) {
                        // Third list, sound l1_2; for example "G" and "E" land here.
                        sp.play(Scale.l1_2, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    } else if (full.equals("A#mM7(9)") || full.equals("A#m7(9)") || full.equals("A#m6(9)") || full.equals("A#M7(9)") || full.equals("A#7(9)") || full.equals("A#6(9)") || full.equals("A#add9") || full.equals("Am7-5") || full.equals("Am7(11)") || full.equals("Am6") || full.equals("Adim") || full.equals("G#aug") || full.equals("G#7+5") || full.equals("G#7-5") || full.equals("G#M7(13)") || full.equals("G#7(13)") || full.equals("G#M7(9)") || full.equals("G#7(9)") || full.equals("G#6(9)") || full.equals("G#add9") || full.equals("G#M7") || full.equals("G#7") || full.equals("G#6") || full.equals("G#") || full.equals("G7sus4") || full.equals("F#m7-5") || full.equals("F#dim") || full.equals("F#7-5") || full.equals("FmM7(9)") || full.equals("Fm7(9)") || full.equals("Fm6(9)") || full.equals("FmM7") || full.equals("Fm7") || full.equals("Fm6") || full.equals("Fm") || full.equals("F7sus4") || full.equals("F7(9)") || full.equals("F6(9)") || full.equals("F7") || full.equals("F6") || full.equals("Eaug") || full.equals("E7+5") || full.equals("D#m6(9)") || full.equals("D#m6") || full.equals("D#dim") || full.equals("D#7(13)") || full.equals("D#6(9)") || full.equals("D#6") || full.equals("Dm7-5") || full.equals("Dm7(11)") || full.equals("Dm7(9)") || full.equals("Dm7") || full.equals("D7sus4") || full.equals("D7+5") || full.equals("D7-5") || full.equals("D7(9)") || full.equals("C#mM7(9)") || full.equals("C#mM7") || full.equals("C#M7(13)") || full.equals("C#M7(9)") || full.equals("C#M7") || full.equals("C") || full.equals("Cadd9") || full.equals("C7-5") || full.equals("Caug") || full.equals("Cdim") || full.equals("Cm") || full.equals("Cm6") || full.equals("Cm7") || full.equals("CmM7") || full.equals("Cm7(11)") || full.equals("Cm7-5")) {
                        // Fourth list, sound l1_3, which also catches "C", "Cm" and "Cdim".
                        sp.play(Scale.l1_3, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    } else if (full.equals("BmM7(9)") || full.equals("Bm7(9)") || full.equals("Bm6(9)") || full.equals("BM7(9)") || full.equals("B7(9)") || full.equals("B6(9)") || full.equals("Badd9") || full.equals("A#m7(11)") || full.equals("A7-5") || full.equals("A6") || full.equals("G#m6(9)") || full.equals("G#7sus4") || full.equals("Gm7-5") || full.equals("F#mM7(9)") || full.equals("F#m7(9)") || full.equals("F#m6(9)") || full.equals("F#mM7") || full.equals("F#m7") || full.equals("F#m6") || full.equals("F#7sus4") || full.equals("F#7(9)") || full.equals("F#6(9)") || full.equals("F#M7") || full.equals("F#7") || full.equals("F#6") || full.equals("F7+5") || full.equals("Em6(9)") || full.equals("EM7(13)") || full.equals("E7(13)") || full.equals("D#m7-5") || full.equals("D#m7(11)") || full.equals("D#m7(9)") || full.equals("D#m7") || full.equals("D#7sus4") || full.equals("D#7+5") || full.equals("D#7-5") || full.equals("D#7") || full.equals("DmM7(9)") || full.equals("DmM7") || full.equals("DM7(13)") || full.equals("DM7(9)") || full.equals("DM7") || full.equals("C#m7(11)") || full.equals("C#m") || full.equals("C#add9") || full.equals("C#") || full.equals("Cadd9")) {
                        // Fifth list, sound l1_4; "Cadd9" also appears in the fourth list, so it
                        // never reaches this branch.
                        sp.play(Scale.l1_4, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    } else if (full.equals("Gm7(11)") || full.equals("Gm7(9)") || full.equals("Gm6(9)") || full.equals("GmM7") || full.equals("F#7+5") || full.equals("FM7(13)") || full.equals("F7(13)") || full.equals("D#mM7(9)") || full.equals("D#mM7") || full.equals("D#M7(13)") || full.equals("D#M7") || full.equals("D6(9)") || full.equals("Dadd9") || full.equals("Cm6(9)") || full.equals("Cm7(9)") || full.equals("CmM7(9)")) {
                        // Sixth list, sound l1_5, holding sixteen names.
                        sp.play(Scale.l1_5, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    } else if (full.equals("G#mM7") || full.equals("F#M7(13)") || full.equals("F#7(13)") || full.equals("C#m6(9)")) {
                        // Last list for this line, sound l1_6, reached only by the four names
                        // tested here.
                        sp.play(Scale.l1_6, 1, 1, 1, 0, 1f);
                        btn_played1 = true;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the sound is started.
                return false;
            }
        });
        // Same scheme for the second line: seven ordered lists pick Scale.l2_0 through Scale.l2_6.
        // Example: the default "AM7" is in the first list, so a touch right after the screen opens
        // plays l2_0.
        btn_line2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (full.equals("Bm7(11)") || full.equals("A#m7-5") || full.equals("A#dim") || full.equals("A#7-5") || full.equals("AmM7") || full.equals("Am7") || full.equals("Am") || full.equals("A7sus4") || full.equals("Aadd9") || full.equals("AM7") || full.equals("A7") || full.equals("A") || full.equals("G#aug") || full.equals("Gm6") || full.equals("Gdim") || full.equals("G6(9)") || full.equals("G6") || full.equals("FM7(9)") || full.equals("FM7") || full.equals("Em7-5") || full.equals("Em7(11)") || full.equals("EmM7") || full.equals("Em7") || full.equals("Em6") || full.equals("Edim") || full.equals("Eaug") || full.equals("E7sus4") || full.equals("E7+5") || full.equals("E7-5") || full.equals("EM7(13)") || full.equals("E7(13)") || full.equals("EM7") || full.equals("E7") || full.equals("E6") || full.equals("E") || full.equals("C#m7-5") || full.equals("C#mM7(9)") || full.equals("C#m7(9)") || full.equals("C#mM7") || full.equals("C#m7") || full.equals("C#m6") || full.equals("C#m") || full.equals("C#dim") || full.equals("Caug") || full.equals("C7+5") || full.equals("CM7(13)") || full.equals("C7(13)") || full.equals("CM7(9)") || full.equals("C7(9)") || full.equals("C6(9)") || full.equals("C") || full.equals("C6") || full.equals("C7") || full.equals("CM7") || full.equals("Cadd9")) {
                        // First list for line two; "C", "E" and "A" all resolve here.
                        sp.play(Scale.l2_0, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    } else if (full.equals("Bdim") || full.equals("B7-5") || full.equals("A#mM7") || full.equals("A#m7") || full.equals("A#m6") || full.equals("A#m") || full.equals("A#7sus4") || full.equals("A#add9") || full.equals("A#M7") || full.equals("A#7") || full.equals("A#6") || full.equals("A#") || full.equals("Aaug") || full.equals("A7+5") || full.equals("G#m6") || full.equals("G#dim") || full.equals("G#6(9)") || full.equals("G#6") || full.equals("Gm7") || full.equals("G7sus4") || full.equals("G7+5") || full.equals("G7-5") || full.equals("G7(13)") || full.equals("G7(9)") || full.equals("G7") || full.equals("F#M7(9)") || full.equals("Fm7-5") || full.equals("Fm7(11)") || full.equals("FmM7") || full.equals("Fm7") || full.equals("Fm6") || full.equals("Fm") || full.equals("Fdim") || full.equals("Faug") || full.equals("F7sus4") || full.equals("F7+5") || full.equals("F7-5") || full.equals("FM7(13)") || full.equals("F7(13)") || full.equals("Fadd9") || full.equals("F7") || full.equals("F6") || full.equals("F") || full.equals("D#M7(9)") || full.equals("D#7(9)") || full.equals("D#6(9)") || full.equals("D#add9") || full.equals("Dm7-5") || full.equals("Dm7(11)") || full.equals("DmM7(9)") || full.equals("Dm7(9)") || full.equals("Dm6(9)") || full.equals("DmM7") || full.equals("Dm7") || full.equals("Dm6") || full.equals("Dm") || full.equals("Ddim") || full.equals("C#aug") || full.equals("C#7+5") || full.equals("C#7-5") || full.equals("C#M7(13)") || full.equals("C#7(13)") || full.equals("C#M7(9)") || full.equals("C#7(9)") || full.equals("C#6(9)") || full.equals("C#add9") || full.equals("C#M7") || full.equals("C#7") || full.equals("C#6") || full.equals("C#") || full.equals("Cm7(11)") || full.equals("C7sus4")) {
                        // Second list, sound l2_1; "F", "Dm" and "C#" resolve here.
                        sp.play(Scale.l2_1, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    } else if (full.equals("Bm7-5") || full.equals("BmM7(9)") || full.equals("Bm7(9)") || full.equals("BmM7") || full.equals("Bm7") || full.equals("Bm6") || full.equals("Bm") || full.equals("B7sus4") || full.equals("BM7(9)") || full.equals("B7(9)") || full.equals("B6(9)") || full.equals("Badd9") || full.equals("BM7") || full.equals("B7") || full.equals("B6") || full.equals("B") || full.equals("A#aug") || full.equals("A#7+5") || full.equals("Am6(9)") || full.equals("Am6") || full.equals("Adim") || full.equals("AM7(13)") || full.equals("A7(13)") || full.equals("A6(9)") || full.equals("A6") || full.equals("G#m7-5") || full.equals("G#m7(11)") || full.equals("G#m7(9)") || full.equals("G#m7") || full.equals("G#7sus4") || full.equals("G#7+5") || full.equals("G#7-5") || full.equals("G#7(13)") || full.equals("G#7(9)") || full.equals("G#7") || full.equals("GM7(13)") || full.equals("GM7(9)") || full.equals("GM7") || full.equals("F#m7-5") || full.equals("F#m7(11)") || full.equals("F#mM7") || full.equals("F#m7") || full.equals("F#m6") || full.equals("F#m") || full.equals("F#dim") || full.equals("F#aug") || full.equals("F#7sus4") || full.equals("F#7+5") || full.equals("F#7-5") || full.equals("F#M7(13)") || full.equals("F#7(13)") || full.equals("F#add9") || full.equals("F#M7") || full.equals("F#7") || full.equals("F#6") || full.equals("F#") || full.equals("EmM7(9)") || full.equals("Em7(9)") || full.equals("Em6(9)") || full.equals("EM7(9)") || full.equals("E7(9)") || full.equals("E6(9)") || full.equals("Eadd9") || full.equals("D#m7-5") || full.equals("D#m7(11)") || full.equals("D#mM7(9)") || full.equals("D#m7(9)") || full.equals("D#m6(9)") || full.equals("D#mM7") || full.equals("D#m7") || full.equals("D#m6") || full.equals("D#m") || full.equals("D#dim") || full.equals("Daug") || full.equals("D7+5") || full.equals("D7-5") || full.equals("DM7(13)") || full.equals("D7(13)") || full.equals("DM7(9)") || full.equals("D7(9)") || full.equals("D6(9)") || full.equals("Dadd9") || full.equals("DM7") || full.equals("D7") || full.equals("D6") || full.equals("D") || full.equals("C#m7(11)") || full.equals("C#7sus4") || full.equals("Cm7-5") || full.equals("Cdim") || full.equals("C7-5")) {
                        // Third list, sound l2_2; "D", "B" and "F#" resolve here.
                        sp.play(Scale.l2_2, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    } else if (full.equals("Cm7(9)") || full.equals("Baug") || full.equals("B7+5") || full.equals("A#m6(9)") || full.equals("A#M7(13)") || full.equals("A#7(13)") || full.equals("A#6(9)") || full.equals("Am7-5") || full.equals("Am7(11)") || full.equals("Am7(9)") || full.equals("A7-5") || full.equals("A7(9)") || full.equals("G#mM7(9)") || full.equals("G#M7(13)") || full.equals("G#M7(9)") || full.equals("G#M7") || full.equals("Gm7-5") || full.equals("Gm7(11)") || full.equals("GmM7") || full.equals("Gm") || full.equals("Gaug") || full.equals("Gadd9") || full.equals("G") || full.equals("FmM7(9)") | full.equals("Fm7(9)") || full.equals("Fm6(9)") || full.equals("F7(9)") || full.equals("F6(9)") || full.equals("Em") || full.equals("D#aug") || full.equals("D#7+5") || full.equals("D#7-5") || full.equals("D#M7(13)") || full.equals("D#7(13)") || full.equals("D#M7") || full.equals("D#7") || full.equals("D#6") || full.equals("D#") || full.equals("D7sus4") || full.equals("CmM7(9)") || full.equals("Cm6(9)") || full.equals("CmM7") || full.equals("Cm7") || full.equals("Cm6") || full.equals("Cm")) {
                        // Fourth list, sound l2_3; "G", "Em" and "Cm" resolve here.
                        sp.play(Scale.l2_3, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    } else if (full.equals("Bm6(9)") || full.equals("BM7(13)") || full.equals("B7(13)") || full.equals("A#m7(11)") || full.equals("A#m7(9)") || full.equals("A#7(9)") || full.equals("AmM7(9)") || full.equals("AM7(9)") || full.equals("G#mM7") || full.equals("G#m") || full.equals("G#add9") || full.equals("G#") || full.equals("F#mM7(9)") || full.equals("F#m7(9)") || full.equals("F#m6(9)") || full.equals("F#7(9)") || full.equals("F#6(9)") || full.equals("D#7sus4") || full.equals("C#m6(9)")) {
                        // Fifth list, sound l2_4, for nineteen names such as "G#" and "G#m".
                        sp.play(Scale.l2_4, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    } else if (full.equals("A#mM7(9)") || full.equals("A#M7(9)") || full.equals("Gm7(9)") || full.equals("Gm6(9)")) {
                        // Sixth list, sound l2_5, holding four names.
                        sp.play(Scale.l2_5, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    } else if (full.equals("G#m6(9)")) {
                        // Only "G#m6(9)" reaches l2_6.
                        sp.play(Scale.l2_6, 1, 1, 1, 0, 1f);
                        btn_played2 = true;
                    }
                }
                // Not consuming the event keeps the button's normal pressed handling, as in the
                // other line listeners.
                return false;
            }
        });
        // Third line uses eight ordered lists, one more than lines one and two, mapping to
        // Scale.l3_0 through Scale.l3_7. Example: "AM7" is absent from the first list and found in
        // the second, so it plays l3_1.
        btn_line3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (full.equals("AmM7(9)") || full.equals("Am7(9)") || full.equals("Am6(9)") || full.equals("AmM7") || full.equals("Am7") || full.equals("Am") || full.equals("G#aug") || full.equals("Fm") || full.equals("FM7(9)") || full.equals("Fadd9") || full.equals("F") || full.equals("Eaug") || full.equals("D7(13)") || full.equals("D7") || full.equals("Caug") || full.equals("C7sus4") || full.equals("C7+5") || full.equals("CM7(13)") || full.equals("C7(13)") || full.equals("C") || full.equals("C6") || full.equals("C7") || full.equals("CM7")) {
                        // First list, sound l3_0; "C", "F" and "Am" resolve here.
                        sp.play(Scale.l3_0, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("Bm7-5") || full.equals("A#m7-5") || full.equals("A#mM7(9)") || full.equals("A#m7(9)") || full.equals("A#m6(9)") || full.equals("A#mM7") || full.equals("A#m7") || full.equals("A#m6") || full.equals("A#m") || full.equals("A#dim") || full.equals("Aaug") || full.equals("A7+5") || full.equals("AM7(13)") || full.equals("A7(13)") || full.equals("AM7(9)") || full.equals("A7(9)") || full.equals("A6(9)") || full.equals("Aadd9") || full.equals("AM7") || full.equals("A7") || full.equals("A") || full.equals("G#m7(11)") || full.equals("Gdim") || full.equals("G7-5") || full.equals("F#m") || full.equals("F#M7(9)") || full.equals("F#add9") || full.equals("F#") || full.equals("Faug") || full.equals("Em6") || full.equals("Edim") || full.equals("E6(9)") || full.equals("E6") || full.equals("D#7(13)") || full.equals("D#7(9)") || full.equals("C#m7-5") || full.equals("C#mM7") || full.equals("C#m7") || full.equals("C#m6") || full.equals("C#m") || full.equals("C#dim") || full.equals("C#aug") || full.equals("C#7sus4") || full.equals("C#7+5") || full.equals("C#7-5") || full.equals("C#M7(13)") || full.equals("C#M7") || full.equals("C#7") || full.equals("C#6") || full.equals("C#")) {
                        // Second list, sound l3_1; "A", "C#" and "F#" resolve here.
                        sp.play(Scale.l3_1, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("Bm7(11)") || full.equals("BmM7(9)") || full.equals("Bm7(9)") || full.equals("Bm6(9)") || full.equals("BmM7") || full.equals("Bm7") || full.equals("Bm6") || full.equals("Bm") || full.equals("Bdim") || full.equals("A#aug") || full.equals("A#7+5") || full.equals("A#7-5") || full.equals("A#M7(13)") || full.equals("A#7(13)") || full.equals("A#M7(9)") || full.equals("A#7(9)") || full.equals("A#6(9)") || full.equals("A#add9") || full.equals("A#M7") || full.equals("A#7") || full.equals("A#6") || full.equals("A#") || full.equals("Am7(11)") || full.equals("A7sus4") || full.equals("G#m7-5") || full.equals("G#dim") || full.equals("G#7-5") || full.equals("Gm7") || full.equals("Gm6") || full.equals("Gm") || full.equals("G7sus4") || full.equals("GM7(9)") || full.equals("G7(9)") || full.equals("G6(9)") || full.equals("Gadd9") || full.equals("GM7") || full.equals("G7") || full.equals("G6") || full.equals("G") || full.equals("F#aug") || full.equals("Fm6(9)") || full.equals("Fm6") || full.equals("Fdim") || full.equals("F6(9)") || full.equals("F6") || full.equals("Em7-5") || full.equals("Em7(11)") || full.equals("Em7(9)") || full.equals("Em7") || full.equals("E7sus4") || full.equals("E7+5") || full.equals("E7-5") || full.equals("E7(13)") || full.equals("E7(9)") || full.equals("E7") || full.equals("D#M7(9)") || full.equals("Dm7-5") || full.equals("Dm7(11)") || full.equals("DmM7") || full.equals("Dm7") || full.equals("Dm6") || full.equals("Dm") || full.equals("Ddim") || full.equals("Daug") || full.equals("D7sus4") || full.equals("D7+5") || full.equals("D7-5") || full.equals("DM7(13)") || full.equals("DM7") || full.equals("D6") || full.equals("D") || full.equals("CM7(9)") || full.equals("C7(9)") || full.equals("C6(9)") || full.equals("Cadd9")) {
                        // Third list, sound l3_2; "G", "D" and "Dm" resolve here.
                        sp.play(Scale.l3_2, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("Cm7(9)") || full.equals("Baug") || full.equals("B7+5") || full.equals("B7-5") || full.equals("BM7(13)") || full.equals("B7(13)") || full.equals("BM7(9)") || full.equals("B7(9)") || full.equals("B6(9)") || full.equals("Badd9") || full.equals("BM7") || full.equals("B7") || full.equals("B6") || full.equals("B") || full.equals("A#m7(11)") || full.equals("A#7sus4") || full.equals("Am7-5") || full.equals("Adim") || full.equals("A7-5") || full.equals("G#mM7(9)") || full.equals("G#m7(9)") || full.equals("G#m7") || full.equals("G#m6") || full.equals("G#m") || full.equals("G#M7(9)") || full.equals("G#7(9)") || full.equals("G#6(9)") || full.equals("G#add9") || full.equals("G#M7") || full.equals("G#7") || full.equals("G#6") || full.equals("G#") || full.equals("Gaug") || full.equals("G7+5") || full.equals("F#m6(9)") || full.equals("F#m6") || full.equals("F#dim") || full.equals("F#6(9)") || full.equals("F#6") || full.equals("Fm7-5") || full.equals("Fm7(11)") || full.equals("Fm7(9)") || full.equals("Fm7") || full.equals("F7sus4") || full.equals("F7+5") || full.equals("F7-5") || full.equals("F7(13)") || full.equals("F7(9)") || full.equals("F7") || full.equals("EmM7(9)") || full.equals("EmM7") || full.equals("EM7(13)") || full.equals("EM7(9)") || full.equals("EM7") || full.equals("D#m7-5") || full.equals("D#m7(11)") || full.equals("D#mM7") || full.equals("D#m7") || full.equals("D#m6") || full.equals("D#m") || full.equals("D#dim") || full.equals("D#aug") || full.equals("D#7sus4") || full.equals("D#7+5") || full.equals("D#7-5") || full.equals("D#M7(13)") || full.equals("D#6(9)") || full.equals("D#add9") || full.equals("D#M7") || full.equals("D#7") || full.equals("D#6") || full.equals("D#") || full.equals("C#mM7(9)") || full.equals("C#m7(9)") || full.equals("C#M7(13)") || full.equals("C#7(13)") || full.equals("C#M7(9)") || full.equals("C#7(9)") || full.equals("C#6(9)") || full.equals("C#add9") || full.equals("Cm7-5") || full.equals("Cm7(11)") || full.equals("CmM7(9)") || full.equals("Cm6(9)") || full.equals("CmM7") || full.equals("Cm7") || full.equals("Cm6") || full.equals("Cm") || full.equals("Cdim")) {
                        // Fourth list, sound l3_3; "B", "D#" and "Cm" resolve here.
                        sp.play(Scale.l3_3, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("B7sus4") || full.equals("Am6") || full.equals("A6") || full.equals("G#7sus4") || full.equals("G#7+5") || full.equals("Gm6(9)") || full.equals("GM7(13)") || full.equals("G7(13)") || full.equals("F#m7-5") || full.equals("F#m7(11)") || full.equals("F#m7(9)") || full.equals("F#m7") || full.equals("F#7sus4") || full.equals("F#7+5") || full.equals("F#7-5") || full.equals("F#7(13)") || full.equals("F#7(9)") || full.equals("F#7") || full.equals("FmM7(9)") | full.equals("FmM7") || full.equals("FM7(13)") || full.equals("Em6(9)") || full.equals("Em") || full.equals("Eadd9") || full.equals("E") || full.equals("DmM7(9)") || full.equals("Dm7(9)") || full.equals("Dm6(9)") || full.equals("DM7(9)") || full.equals("D7(9)") || full.equals("D6(9)") || full.equals("Dadd9") || full.equals("C#m7(11)") || full.equals("C#m6(9)") || full.equals("C7-5")) {
                        // Fifth list, sound l3_4; "E" and "Em" resolve here.
                        sp.play(Scale.l3_4, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("G#M7(13)") || full.equals("G#7(13)") || full.equals("Gm7-5") || full.equals("Gm7(11)") || full.equals("Gm7(9)") || full.equals("F#mM7(9)") || full.equals("F#mM7") || full.equals("F#M7(13)") || full.equals("F#M7") || full.equals("FM7") || full.equals("D#mM7(9)") || full.equals("D#m7(9)") || full.equals("D#m6(9)")) {
                        // Sixth list, sound l3_5, for thirteen names including "FM7".
                        sp.play(Scale.l3_5, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("GmM7")) {
                        // Only "GmM7" reaches l3_6.
                        sp.play(Scale.l3_6, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    } else if (full.equals("G#m6(9)") || full.equals("G#mM7")) {
                        // Two names reach the last sound, l3_7.
                        sp.play(Scale.l3_7, 1, 1, 1, 0, 1f);
                        btn_played3 = true;
                    }
                }
                // Event left unconsumed, matching the other line buttons.
                return false;
            }
        });
        // Fourth line uses six ordered lists mapping to Scale.l4_0 through Scale.l4_5. Example:
        // "AM7" first appears in the second list, so it plays l4_1, while "C" is in the first list
        // and plays l4_0.
        btn_line4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (full.equals("A#m6") || full.equals("A#dim") || full.equals("A#6") || full.equals("Am7") || full.equals("A7sus4") || full.equals("A7+5") || full.equals("A7(13)") || full.equals("A7") || full.equals("Gm7") || full.equals("Gm6") || full.equals("Gm") || full.equals("Gdim") || full.equals("Gaug") || full.equals("G7sus4") || full.equals("G7+5") || full.equals("G7-5") || full.equals("GM7(13)") || full.equals("G7(13)") || full.equals("GM7") || full.equals("G7") || full.equals("G6") || full.equals("G") || full.equals("FM7(9)") || full.equals("Fadd9") || full.equals("Em7-5") || full.equals("Em7(11)") || full.equals("EmM7(9)") || full.equals("Em7(9)") || full.equals("Em6(9)") || full.equals("EmM7") || full.equals("Em7") || full.equals("Em6") || full.equals("Em") || full.equals("Edim") || full.equals("D#m7(11)") || full.equals("D#aug") || full.equals("D#M7(9)") || full.equals("D#7(9)") || full.equals("D#6(9)") || full.equals("D#add9") || full.equals("D#") || full.equals("Dm7(11)") || full.equals("C#m7-5") || full.equals("C#dim") || full.equals("C#7-5") || full.equals("Cm") || full.equals("C7sus4") || full.equals("CM7(9)") || full.equals("C7(9)") || full.equals("C6(9)") || full.equals("C") || full.equals("C6") || full.equals("C7") || full.equals("CM7") || full.equals("Cadd9")) {
                        // First list, sound l4_0; "C", "G" and "Em" resolve here.
                        sp.play(Scale.l4_0, 1, 1, 1, 0, 1f);
                        btn_played4 = true;
                    } else if (full.equals("Bm6") || full.equals("Bdim") || full.equals("B6(9)") || full.equals("B6") || full.equals("A#m7-5") || full.equals("A#m7") || full.equals("A#7sus4") || full.equals("A#7+5") || full.equals("A#7-5") || full.equals("A#7(13)") || full.equals("A#7") || full.equals("AmM7") || full.equals("AM7(13)") || full.equals("AM7") || full.equals("G#m7-5") || full.equals("G#m7(11)") || full.equals("G#m7") || full.equals("G#m6") || full.equals("G#m") || full.equals("G#dim") || full.equals("G#aug") || full.equals("G#7sus4") || full.equals("G#7+5") || full.equals("G#7-5") || full.equals("G#M7(13)") || full.equals("G#7(13)") || full.equals("G#M7") || full.equals("G#7") || full.equals("G#6") || full.equals("F#M7(9)") || full.equals("F#add9") || full.equals("Fm7-5") || full.equals("Fm7(11)") || full.equals("FmM7(9)") | full.equals("Fm7(9)") || full.equals("Fm6(9)") || full.equals("FmM7") || full.equals("Fm7") || full.equals("Fm6") || full.equals("Fm") || full.equals("Fdim") || full.equals("Eaug") || full.equals("E7+5") || full.equals("E7-5") || full.equals("EM7(13)") || full.equals("E7(13)") || full.equals("EM7(9)") || full.equals("E7(9)") || full.equals("E6(9)") || full.equals("Eadd9") || full.equals("EM7") || full.equals("E7") || full.equals("E6") || full.equals("E") || full.equals("Dm7-5") || full.equals("Ddim") || full.equals("D7-5") || full.equals("C#mM7(9)") || full.equals("C#m7(9)") || full.equals("C#mM7") || full.equals("C#m7") || full.equals("C#m6") || full.equals("C#m") || full.equals("C#7sus4") || full.equals("C#M7(9)") || full.equals("C#7(9)") || full.equals("C#6(9)") || full.equals("C#add9") || full.equals("C#M7") || full.equals("C#7") || full.equals("C#6") || full.equals("C#") || full.equals("Caug") || full.equals("C7+5")) {
                        // Second list, sound l4_1; "E", "C#" and "AM7" resolve here.
                        sp.play(Scale.l4_1, 1, 1, 1, 0, 1f);
                        btn_played4 = true;
                    } else if (full.equals("Bm7-5") || full.equals("Bm7(11)") || full.equals("Bm7(9)") || full.equals("Bm7") || full.equals("B7sus4") || full.equals("B7+5") || full.equals("B7-5") || full.equals("B7(13)") || full.equals("B7(9)") || full.equals("B7") || full.equals("A#mM7") || full.equals("A#M7(13)") || full.equals("Am7-5") || full.equals("Am7(11)") || full.equals("AmM7(9)") || full.equals("Am7(9)") || full.equals("Am6(9)") || full.equals("Am6") || full.equals("Am") || full.equals("Adim") || full.equals("Aaug") || full.equals("A7-5") || full.equals("AM7(9)") || full.equals("A7(9)") || full.equals("A6(9)") || full.equals("Aadd9") || full.equals("A6") || full.equals("A") || full.equals("GM7(9)") || full.equals("G7(9)") || full.equals("G6(9)") || full.equals("Gadd9") || full.equals("F#m7-5") || full.equals("F#m7(11)") || full.equals("F#mM7(9)") || full.equals("F#m7(9)") || full.equals("F#m6(9)") || full.equals("F#mM7") || full.equals("F#m7") || full.equals("F#m6") || full.equals("F#m") || full.equals("F#dim") || full.equals("Faug") || full.equals("F7+5") || full.equals("F7-5") || full.equals("FM7(13)") || full.equals("F7(13)") || full.equals("F7(9)") || full.equals("F6(9)") || full.equals("F7") || full.equals("F6") || full.equals("F") || full.equals("E7sus4") || full.equals("D#m7-5") || full.equals("D#dim") || full.equals("D#7-5") || full.equals("DmM7(9)") || full.equals("Dm7(9)") || full.equals("DmM7") || full.equals("Dm7") || full.equals("Dm6") || full.equals("Dm") || full.equals("D7sus4") || full.equals("D7(13)") || full.equals("DM7(9)") || full.equals("D7(9)") || full.equals("Dadd9") || full.equals("DM7") || full.equals("D7") || full.equals("D6") || full.equals("D") || full.equals("C#aug") || full.equals("C#7+5") || full.equals("Cm6(9)") || full.equals("Cm6") || full.equals("Cdim") || full.equals("CM7(13)") || full.equals("C7(13)")) {
                        // Third list, sound l4_2; "A", "D", "F" and "Am" resolve here.
                        sp.play(Scale.l4_2, 1, 1, 1, 0, 1f);
                        btn_played4 = true;
                    } else if (full.equals("Cm7(9)") || full.equals("BmM7(9)") || full.equals("BmM7") || full.equals("BM7(9)") || full.equals("A#m7(11)") || full.equals("A#mM7(9)") || full.equals("A#m7(9)") || full.equals("A#m6(9)") || full.equals("A#m") || full.equals("A#aug") || full.equals("A#M7(9)") || full.equals("A#7(9)") || full.equals("A#6(9)") || full.equals("A#add9") || full.equals("A#M7") || full.equals("A#") || full.equals("G#mM7(9)") || full.equals("G#m7(9)") || full.equals("G#M7(9)") || full.equals("G#7(9)") || full.equals("G#6(9)") || full.equals("G#add9") || full.equals("Gm7-5") || full.equals("Gm7(11)") || full.equals("Gm7(9)") || full.equals("Gm6(9)") || full.equals("GmM7") || full.equals("F#aug") || full.equals("F#7+5") || full.equals("F#7-5") || full.equals("F#M7(13)") || full.equals("F#7(13)") || full.equals("F#7(9)") || full.equals("F#6(9)") || full.equals("F#M7") || full.equals("F#7") || full.equals("F#6") || full.equals("F#") || full.equals("F7sus4") || full.equals("D#mM7(9)") || full.equals("D#m7(9)") || full.equals("D#m6(9)") || full.equals("D#mM7") || full.equals("D#m7") || full.equals("D#m6") || full.equals("D#m") || full.equals("D#7sus4") || full.equals("D#7(13)") || full.equals("D#M7") || full.equals("D#7") || full.equals("D#6") || full.equals("Daug") || full.equals("D7+5") || full.equals("C#m6(9)") || full.equals("C#7(13)") || full.equals("Cm7-5") || full.equals("Cm7(11)") || full.equals("Cm7") || full.equals("C7-5")) {
                        // Fourth list, sound l4_3; "F#", "A#" and "D#m" resolve here.
                        sp.play(Scale.l4_3, 1, 1, 1, 0, 1f);
                        btn_played4 = true;
                    } else if (full.equals("Bm6(9)") || full.equals("Bm") || full.equals("Baug") || full.equals("BM7(13)") || full.equals("Badd9") || full.equals("BM7") || full.equals("B") || full.equals("G#mM7") || full.equals("F#7sus4") || full.equals("D#7+5") || full.equals("Dm6(9)") || full.equals("DM7(13)") || full.equals("D6(9)") || full.equals("C#m7(11)") || full.equals("CmM7(9)") || full.equals("CmM7")) {
                        // Fifth list, sound l4_4; "B" and "Bm" resolve here.
                        sp.play(Scale.l4_4, 1, 1, 1, 0, 1f);
                        btn_played4 = true;
                    } else if (full.equals("G#m6(9)") || full.equals("G#") || full.equals("FM7") || full.equals("D#M7(13)")) {
                        // Sixth and last list, sound l4_5, for four names including "G#".
                        sp.play(Scale.l4_5, 1, 1, 1, 0, 1f);
                        btn_played4 = true;
                    }
                }
                // Unconsumed, like the other three line listeners.
                return false;
            }
        });
        // Each finger-down flips the menu between open and closed; the five target buttons change
        // together, so their visibility always matches button_view after a press.
        btn_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!button_view) { //button_view가 false이면 메뉴 버튼이 보이고 true면 안 보임-> 토글 기능
                        // Opening swaps the menu button to its "on" artwork and makes the five
                        // navigation buttons appear; button_view is flipped last so the next press
                        // takes the other branch.
                        btn_menu.setBackgroundResource(R.drawable.button_menu_on);
                        btn_tuner_mode.setVisibility(View.VISIBLE);
                        btn_code_book.setVisibility(View.VISIBLE);
                        btn_help.setVisibility(View.VISIBLE);
                        btn_full_score.setVisibility(View.VISIBLE);
                        btn_smart_store.setVisibility(View.VISIBLE);
                        button_view = true;
                    } else {
                        // Closing restores the "off" artwork and hides the same five buttons with
                        // INVISIBLE, so they keep their space in the layout.
                        btn_menu.setBackgroundResource(R.drawable.button_menu_off);
                        btn_tuner_mode.setVisibility(View.INVISIBLE);
                        btn_code_book.setVisibility(View.INVISIBLE);
                        btn_help.setVisibility(View.INVISIBLE);
                        btn_full_score.setVisibility(View.INVISIBLE);
                        btn_smart_store.setVisibility(View.INVISIBLE);
                        button_view = false;
                    }
                }
                return false;
            }
        });
        // Leaves play mode for the tuner by finishing this activity with a slide animation; it
        // starts no new activity, so the screen shown next is whichever one lies below in the back
        // stack.
        btn_tuner_mode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Toast.makeText(play_mode.this, "튜너 실행", Toast.LENGTH_SHORT).show();
                    // overridePendingTransition must follow finish directly, because it replaces
                    // the animation of the transition finish has just requested.
                    finish();
                    overridePendingTransition(R.anim.anim_slide_down, R.anim.anim_slide_up);
                }
                return false;
            }
        });
        // Finishes play mode and then starts the code_book activity, so going back from the chord
        // book does not return here.
        btn_code_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Toast.makeText(play_mode.this, "코드북 실행", Toast.LENGTH_SHORT).show();
                    finish();
                    // Built from the application context; the new activity is started right after
                    // finish, and the slide animation applies to that switch.
                    Intent intent = new Intent(getApplicationContext(), code_book.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_down, R.anim.anim_slide_up);
                }
                return false;
            }
        });
        // Opens the help_popup3 activity without finishing, so this screen stays underneath and
        // returns when the help screen closes.
        btn_help.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent( getApplicationContext(), help_popup3.class);
                    startActivity(intent);
                }
                return false;
            }
        });
        // Opens a fixed web address through an ACTION_VIEW intent, which the system hands to an
        // app able to show it; if none is installed, startActivity throws
        // ActivityNotFoundException.
        btn_full_score.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fullscore.co.kr/m/"));
                    startActivity(intent1);
                }
                return false;
            }
        });
        // Works like the previous button, opening a second fixed web address through ACTION_VIEW.
        btn_smart_store.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/category?cp=1"));
                    startActivity(intent2);
                }
                return false;
            }
        });
        //저장 버튼 누르면 해당 코드로 코드 설정됨
        btn_save1.setOnTouchListener(new View.OnTouchListener() {
            // Selects slot 1: cur_count becomes 0 and full becomes that button's text, so the next
            // line touch is looked up under this chord name. The background reset runs before the
            // highlight, so exactly one slot shows btn_code_design2 afterwards; in the reverse
            // order the reset would wipe out the new highlight.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 0;
                    // Copies the current text rather than save[0], so it picks up whatever the
                    // button shows at the moment of the touch.
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Same selection steps for slot 2, with cur_count 1.
        btn_save2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 1;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 3 selection, cur_count 2.
        btn_save3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 2;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 4 selection, cur_count 3.
        btn_save4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 3;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 5 selection, cur_count 4.
        btn_save5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 4;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 6 selection, cur_count 5.
        btn_save6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 5;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 7 selection, cur_count 6.
        btn_save7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 6;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 8 selection, cur_count 7.
        btn_save8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 7;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 9 selection, cur_count 8.
        btn_save9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 8;
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        // Slot 10 selection, cur_count 9, the last valid index of buttons.
        btn_save10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cur_count = 9;
                    // cur_count 9 indexes the last element of the ten-element array; a larger
                    // value would throw ArrayIndexOutOfBoundsException.
                    full = buttons[cur_count].getText().toString();
                    for (int i = 0; i<10; i++) {
                        buttons[i].setBackgroundResource(R.drawable.btn_code_design);
                    }
                    buttons[cur_count].setBackgroundResource(R.drawable.btn_code_design2);
                }
                return false;
            }

        });
        //btn을 배열로 지정하고
        ArrayList<Button> list = new ArrayList<Button>();
        // The four line buttons go into one list, which is passed to lineview.setKeys with true.
        Button[] btnlist = {btn_line1, btn_line2, btn_line3, btn_line4};
        // The bound 4 matches btnlist's length; adding a line button means changing both.
        for (int i = 0; i<4; i++) {
            list.add(btnlist[i]);
        }
        ArrayList<Button> list1 = new ArrayList<Button>();
        // The sixteen remaining buttons (menu, five navigation buttons, ten slots) are gathered
        // for a second setKeys call with false.
        Button[] btnlist1 = {btn_menu, btn_tuner_mode, btn_code_book, btn_help, btn_full_score, btn_smart_store, btn_save1, btn_save2, btn_save3, btn_save4, btn_save5, btn_save6, btn_save7, btn_save8, btn_save9, btn_save10};
        // The bound 16 equals btnlist1's length; changing the array without the bound would skip
        // buttons or throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i<16; i++) {
            list1.add(btnlist1[i]);
        }
        //리니어 뷰 발동
        lineview = new lineview(pm, this);
        // lineview gets the line buttons with true and, on the next line, all other buttons with
        // false, in that order, on the object just built from pm and this activity.
        lineview.setKeys(list, true);
        lineview.setKeys(list1, false);
    }

    /**
     * Treats a back press as an exit only if it comes within WAITING_TIME of the previous one;
     * otherwise it shows a notice and starts a new window. Example: a press at 10,000 ms with
     * first_time 0 gives a gap of 10,000, so the toast shows and first_time becomes 10,000; a
     * press at 11,500 gives 1,500, below 3,000, so the app exits.
     */
    @Override
    public void onBackPressed() { //종료하기 위해 뒤로가기 버튼을 누르면 '한번 더 눌러주시면'이라는 메시지를 WAITING_TIME 내에 한번 더 누르면 앱이 종료되도록 하는 코드
        // Window length in milliseconds; presses 3,000 ms or more apart never count as a double
        // press.
        final int WAITING_TIME = 3000;

        // The toast is created on every press so that the exit branch can cancel it and the other
        // branch can show it.
        Toast toast = Toast.makeText(play_mode.this,"종료하시려면 뒤로가기 버튼을 한 번 더 눌러주세요.",Toast.LENGTH_SHORT);

        // Timestamp of this press, compared against the one stored by the previous call.
        second_time = System.currentTimeMillis();

        // Strict less-than: a gap of exactly 3,000 ms still counts as a single press and shows the
        // toast.
        if ( second_time - first_time < WAITING_TIME ) {
            // The exit runs the default back handling, sends the task to the background, finishes
            // this activity and every activity below it with the same affinity, cancels the
            // notice, and finally ends this app's process by its own pid.
            super.onBackPressed();
            moveTaskToBack(true);
            finish();
            finishAffinity();
            toast.cancel();
            // killProcess ends the process at once, so nothing after it in this branch runs,
            // including the first_time update below.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else {
            // First press of a possible pair: only the notice appears and the activity stays open.
            toast.show();
        }
        // Stamped after the check so that the next press is measured from this one, which makes
        // every press open a new three-second window.
        first_time = System.currentTimeMillis();
    }
}
