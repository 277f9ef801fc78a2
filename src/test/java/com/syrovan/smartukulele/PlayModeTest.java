/*
 * Robolectric tests for play mode's touch handling, sending every touch through the pm container
 * as lineview receives it: line sounds on finger entry, multi-finger presses, stored chord slots,
 * the menu and back. touch() builds one multi-pointer MotionEvent with pointer ids 0, 1, ... in
 * order, and tap() is a down then an up at a view's centre. played() counts the sound pool's
 * playbacks of a raw resource, and the chord book test reuses these helpers.
 */
package com.syrovan.smartukulele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayModeTest {
    private play_mode activity;

    /** Sends one event to pm, with a pointer at each (x, y) pair of xy. */
    static void touch(play_mode activity, int action, float... xy) {
        // xy holds x,y pairs, so a trailing odd value is ignored; four values make two pointers
        // with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the pointer arrays come meta and button state 0, x and y precision 1, and device
        // id, edge flags, source and flags all 0.
        activity.pm.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger put down on the view's centre and lifted. */
    static void tap(play_mode activity, View view) {
        touch(activity, MotionEvent.ACTION_DOWN, x(view), y(view));
        touch(activity, MotionEvent.ACTION_UP, x(view), y(view));
    }

    static float x(View view) {
        // getLeft and getRight are relative to the view's parent, so the centre is in pm's
        // coordinates when pm is that parent.
        return (view.getLeft() + view.getRight()) / 2f;
    }

    static float y(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }

    static int played(int raw) {
        return shadowOf(ScaleSrc.sp).getResourcePlaybacks(raw).size();
    }

    @Test
    public void fingersAcrossTheLinesPlayEachLineOnceAsTheyEnterIt() {
        activity = Screens.playMode();
        float y = y(activity.btn_line1);
        touch(activity, MotionEvent.ACTION_DOWN, x(activity.btn_line1), y);
        touch(activity, MotionEvent.ACTION_MOVE, x(activity.btn_line1) + 1, y);
        touch(activity, MotionEvent.ACTION_MOVE, x(activity.btn_line2), y);
        touch(activity, MotionEvent.ACTION_MOVE, x(activity.btn_line3), y);
        touch(activity, MotionEvent.ACTION_MOVE, x(activity.btn_line4), y);
        touch(activity, MotionEvent.ACTION_MOVE, x(activity.btn_line4), y + 5);
        // AM7, the starting chord: line 1 and 2 open, line 3 and 4 at the first fret.
        assertEquals(1, played(R.raw.l1_0));
        assertEquals(1, played(R.raw.l2_0));
        assertEquals(1, played(R.raw.l3_1));
        assertEquals(1, played(R.raw.l4_1));

        // Lifted, the finger leaves line 4; two fingers then sound two lines at once.
        touch(activity, MotionEvent.ACTION_UP, x(activity.btn_line4), y);
        touch(activity, MotionEvent.ACTION_DOWN, x(activity.btn_line4), y);
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x(activity.btn_line4), y, x(activity.btn_line2), y);
        assertEquals(2, played(R.raw.l4_1));
        assertEquals(2, played(R.raw.l2_0));
        assertEquals(1, played(R.raw.l1_0));
    }

    @Test
    public void storedChordFillsItsSlotAndATouchChoosesIt() {
        // array0 and array2 are filled before the screen opens; array1 stays empty, so slot 2 is
        // hidden.
        RuntimeEnvironment.getApplication().getSharedPreferences("array", Context.MODE_PRIVATE)
                .edit().putString("array0", "C").putString("array2", "Dm7").commit();
        activity = Screens.playMode();
        assertEquals("C", activity.btn_save1.getText().toString());
        // The name as the slot shows it, after its transformation (all caps would read "DM7").
        TransformationMethod shown = activity.btn_save3.getTransformationMethod();
        assertEquals("Dm7", (shown == null ? activity.btn_save3.getText()
                : shown.getTransformation(activity.btn_save3.getText(), activity.btn_save3)).toString());
        assertEquals(View.VISIBLE, activity.btn_save1.getVisibility());
        assertEquals(View.INVISIBLE, activity.btn_save2.getVisibility());

        // A tapped slot gets the design2 background; tapping the hidden slot 2 presses nothing, so
        // slot 1 stays selected and slot 2 keeps the plain background.
        tap(activity, activity.btn_save1);
        assertEquals(R.drawable.btn_code_design2, background(activity.btn_save1));
        tap(activity, activity.btn_save2);
        assertEquals(R.drawable.btn_code_design2, background(activity.btn_save1));
        assertEquals(R.drawable.btn_code_design, background(activity.btn_save2));

        for (View line : new View[]{activity.btn_line1, activity.btn_line2, activity.btn_line3, activity.btn_line4}) {
            tap(activity, line);
        }
        assertEquals(1, played(R.raw.l1_3));
        assertEquals(1, played(R.raw.l2_0));
        assertEquals(1, played(R.raw.l3_0));
        assertEquals(1, played(R.raw.l4_0));
        assertEquals(0, played(R.raw.l1_0));
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void menuOpensTheOtherScreens() {
        activity = Screens.playMode();
        tap(activity, activity.btn_help);
        assertNull(shadowOf(activity).getNextStartedActivity());
        touch(activity, MotionEvent.ACTION_DOWN, x(activity.btn_line1), y(activity.btn_line1));
        touch(activity, MotionEvent.ACTION_MOVE, x(activity.btn_menu), y(activity.btn_menu));
        touch(activity, MotionEvent.ACTION_UP, x(activity.btn_menu), y(activity.btn_menu));
        assertEquals(View.INVISIBLE, activity.btn_help.getVisibility());

        // Once the menu opens, full score and store start ACTION_VIEW intents and keep play mode
        // open, while chord book finishes it and starts code_book.
        tap(activity, activity.btn_menu);
        for (View button : new View[]{activity.btn_tuner_mode, activity.btn_code_book, activity.btn_help,
                activity.btn_full_score, activity.btn_smart_store}) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        tap(activity, activity.btn_full_score);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        tap(activity, activity.btn_smart_store);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        tap(activity, activity.btn_code_book);
        assertTrue(activity.isFinishing());
        assertEquals(code_book.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // On a fresh play mode the tuner-mode button finishes the screen without starting any
        // activity.
        play_mode tuner = Screens.playMode();
        tap(tuner, tuner.btn_menu);
        tap(tuner, tuner.btn_tuner_mode);
        assertTrue(tuner.isFinishing());
        assertNull(shadowOf(tuner).getNextStartedActivity());
    }

    @Test
    public void backPressedOnceShowsTheToastAndStays() {
        activity = Screens.playMode();
        // One back press shows the confirmation toast and keeps play mode open.
        activity.onBackPressed();
        assertEquals("종료하시려면 뒤로가기 버튼을 한 번 더 눌러주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
