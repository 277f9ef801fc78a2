/*
 * Robolectric tests for the chord book and the two help screens, reaching each screen as a user
 * would through the Screens helpers. save() selects both spinners and idles the main looper so the
 * selection listener has updated the chord label before the save click. The slot tests read the
 * "array" preferences directly and through a fresh play mode; the help test opens each popup from
 * its own screen and presses its close button.
 */
package com.syrovan.smartukulele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeBookAndHelpTest {

    /**
     * Unlocks first so the tuner's chord-book button opens code_book rather than the code popup.
     */
    private static code_book codeBook() {
        Screens.unlock();
        MainActivity tuner = Screens.tuner();
        tuner.btn_code_book.performClick();
        return Screens.startedBy(tuner, code_book.class);
    }

    private static void save(code_book book, int root, int type) {
        book.spinner_root.setSelection(root);
        book.spinner_type.setSelection(type);
        // Idling delivers the posted onItemSelected callbacks, so text_chord shows this selection
        // before it is saved.
        shadowOf(Looper.getMainLooper()).idle();
        book.btn_save.performClick();
    }

    @Test
    public void savedChordsFillPlayModesSlots() {
        code_book book = codeBook();
        // Slots fill in order: Dm goes to array0 and G to array1, which play mode then shows on
        // its first two slot buttons.
        save(book, 2, 1);
        assertEquals("Dm", book.text_chord.getText().toString());
        save(book, 7, 0);
        assertEquals("G", book.text_chord.getText().toString());

        play_mode play = Screens.playMode();
        assertEquals("Dm", play.btn_save1.getText().toString());
        assertEquals("G", play.btn_save2.getText().toString());
        PlayModeTest.tap(play, play.btn_save2);
        PlayModeTest.tap(play, play.btn_line2);
        assertEquals(1, PlayModeTest.played(R.raw.l2_3));
    }

    @Test
    public void eleventhSaveReplacesTheOldestSlot() {
        code_book book = codeBook();
        for (int i = 0; i < 10; i++) {
            save(book, i, 0);
        }
        // Ten saves with roots 0 to 9 fill array0 to array9 and bring count back to 0; the
        // eleventh, root 11 with type 4, overwrites array0, leaving array1 from the second save,
        // count 1 and cur_count 0.
        save(book, 11, 4);
        SharedPreferences array = book.getSharedPreferences("array", 0);
        assertEquals("BM7", array.getString("array0", ""));
        assertEquals("C#", array.getString("array1", ""));
        assertEquals(1, array.getInt("count", -1));
        assertEquals(0, array.getInt("cur_count", -1));
    }

    @Test
    public void helpPopupsOpenFromTheirScreensAndClose() {
        MainActivity tuner = Screens.tuner();
        tuner.btn_help.performClick();
        help_popup1 tunerHelp = Screens.startedBy(tuner, help_popup1.class);

        play_mode play = Screens.playMode();
        PlayModeTest.tap(play, play.btn_menu);
        PlayModeTest.tap(play, play.btn_help);
        help_popup3 playHelp = Screens.startedBy(play, help_popup3.class);

        for (help_popup1 help : new help_popup1[]{tunerHelp, playHelp}) {
            assertFalse(help.isFinishing());
            // A lone ACTION_DOWN is enough, since the close listener finishes on the press.
            help.btn_close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertTrue(help.isFinishing());
        }
    }
}
