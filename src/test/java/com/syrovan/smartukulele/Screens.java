/*
 * Test helpers that build the app's activities under Robolectric along the paths a user takes. The
 * tuner is created with audio permission and a fake microphone, and the unlock flag is written to
 * shared preferences. Any later screen is built from the intent its opener last started. playMode
 * chains these steps in order: unlock, tuner, button click, then startedBy.
 */
package com.syrovan.smartukulele;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** Opens the app's screens as the app itself does: from the tuner, through its buttons. */
final class Screens {
    private Screens() {
    }

    /** The tuner, resumed with a silent microphone, once granted, and its recording stopped. */
    static MainActivity tuner() {
        ShadowAudioRecord.setSource(MainActivityTest.microphone(0));
        // The grant must come before setup, which runs the activity's create and resume callbacks
        // that look at the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity tuner = Robolectric.buildActivity(MainActivity.class).setup().get();
        tuner.started = false;
        return tuner;
    }

    /** Sets the flag that a code or a purchase sets, as only a test's own call may. */
    static void unlock() {
        // commit writes synchronously, so the flag is stored before any activity built afterwards
        // reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("array", Context.MODE_PRIVATE)
                .edit().putBoolean("wikicode", true).commit();
    }

    /** The screen that from started last, built from its intent and resumed. */
    static <T extends Activity> T startedBy(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the last started intent targets another class, so a wrong button
        // cannot go unnoticed.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks the new screen posted to the main thread during setup, so they finish before
        // the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Play mode, opened from the unlocked tuner's play-mode button. */
    static play_mode playMode() {
        unlock();
        MainActivity tuner = tuner();
        tuner.btn_play_mode.performClick();
        return startedBy(tuner, play_mode.class);
    }
}
