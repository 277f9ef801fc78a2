/*
 * Robolectric tests for the tuner screen: pitch readings from a fake microphone, ROTATE's banding,
 * the string buttons, the menu, the lock on chord book and play mode, outside pages and back, and
 * the recording across recreation and a permission grant. The recording runs on a background task,
 * so tests that wait for a reading sleep on the test thread and idle the main looper in rounds.
 * Every test starts from a silent microphone, and tearDown clears started on the last launched
 * activity.
 */
package com.syrovan.smartukulele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity under test, kept so tearDown can reach it; launch() and the recreate test set
     * it.
     */
    private MainActivity activity;

    /** A microphone that hands on one block every 10 ms: a tone of hz, or silence for 0. */
    static ShadowAudioRecord.AudioRecordSource microphone(final double hz) {
        return new ShadowAudioRecord.AudioRecordSource() {
            // Running sample count shared by every read of this source, so consecutive blocks
            // continue the same wave without a phase jump.
            long sample;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 samples and leaves the buffer untouched.
                    return 0;
                }
                for (int i = 0; i < size; i++, sample++) {
                    // Treats 4400 samples as one second; amplitude 10000 fits a short, and with hz
                    // 0 every sample is 0.
                    data[offset + i] = (short) (10000 * Math.sin(2 * Math.PI * hz * sample / 4400));
                }
                return size;
            }
        };
    }

    @Before
    public void setUp() {
        // Each test starts silent unless it sets its own source before launching.
        ShadowAudioRecord.setSource(microphone(0));
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.started = false;
        }
    }

    private MainActivity launch() {
        // setup() runs create, start and resume; idling then runs whatever they posted to the main
        // looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int imageOf(ImageView view) {
        // Returns the resource id the drawable was made from, so images compare against R.drawable
        // values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Idles the main looper until the tuner image changes from before, for up to rounds * 20 ms. */
    private boolean waitForReading(int before, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Both must change: a new image while fromrange is still 0 keeps the loop waiting.
            if (imageOf(activity.image_tuner) != before && activity.fromrange != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void toneOf220HzShowsA3AndMovesThePointer() throws InterruptedException {
        ShadowAudioRecord.setSource(microphone(220));
        launch();
        int before = imageOf(activity.image_tuner);

        // Up to 250 rounds of 20 ms, about five seconds, for the 220 Hz tone to be read.
        assertTrue(waitForReading(before, 250));
        int shown = imageOf(activity.image_tuner);
        // 220 Hz sits at the split between an3 and an3_ seen in the ROTATE test, so either image
        // passes; the pointer value must be below 0.
        assertTrue(shown == R.drawable.an3 || shown == R.drawable.an3_);
        assertTrue(activity.fromrange < 0);
    }

    @Test
    public void silenceLeavesImageAndPointer() throws InterruptedException {
        launch();
        int before = imageOf(activity.image_tuner);

        // Fifty rounds, about one second, of silence must change neither the image nor fromrange,
        // and no pointer animation is set.
        assertFalse(waitForReading(before, 50));
        assertEquals(before, imageOf(activity.image_tuner));
        assertEquals(0, activity.fromrange, 0);
        assertNull(activity.image_pointer.getAnimation());
    }

    @Test
    public void rotateHalvesHighReadingsOnceAndKeepsBandsAndWindows() {
        launch();
        // Per the test's name, 880 is halved once and shows an4_; 507 and 506 fall on either side
        // of the cn4/bn4 split, and 219.5 and 219.4 on either side of the an3_/an3 split.
        activity.ROTATE(880);
        assertEquals(R.drawable.an4_, imageOf(activity.image_tuner));
        activity.ROTATE(507);
        assertEquals(R.drawable.cn4, imageOf(activity.image_tuner));
        activity.ROTATE(506);
        assertEquals(R.drawable.bn4, imageOf(activity.image_tuner));
        activity.ROTATE(219.5f);
        assertEquals(R.drawable.an3_, imageOf(activity.image_tuner));
        activity.ROTATE(219.4f);
        assertEquals(R.drawable.an3, imageOf(activity.image_tuner));

        float pointer = activity.fromrange;
        // Readings of 2000 and 100 leave the image and fromrange at what 219.4 set.
        activity.ROTATE(2000);
        activity.ROTATE(100);
        assertEquals(R.drawable.an3, imageOf(activity.image_tuner));
        assertEquals(pointer, activity.fromrange, 0);
    }

    @Test
    public void stringLinePlaysItsOpenNoteAndLightsForOneSecond() {
        launch();
        View line = activity.btn_ukulele2_line;
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));

        assertTrue(shadowOf(ScaleSrc.sp).wasResourcePlayed(R.raw.l2_0));
        assertFalse(shadowOf(ScaleSrc.sp).wasResourcePlayed(R.raw.l1_0));
        assertEquals(R.drawable.image_2_on, imageOf(activity.btn_ukulele2));
        assertEquals(R.drawable.image_bu_on, imageOf(activity.btn_ukulele2_button));
        assertEquals(R.drawable.image_2_line_on, imageOf(activity.btn_ukulele2_line));

        // After one second of main-looper time the three images go back to their off drawables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.drawable.image_2_off, imageOf(activity.btn_ukulele2));
        assertEquals(R.drawable.image_bu_off, imageOf(activity.btn_ukulele2_button));
        assertEquals(R.drawable.image_2_line_off, imageOf(activity.btn_ukulele2_line));
    }

    @Test
    public void menuButtonShowsAndHidesTheFiveMenuButtons() {
        launch();
        View[] menu = {activity.btn_code_book, activity.btn_play_mode, activity.btn_full_score,
                activity.btn_smart_store, activity.btn_help};
        // The first click shows all five menu buttons and the second hides them again, as
        // INVISIBLE rather than GONE.
        activity.btn_menu.performClick();
        for (View button : menu) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        activity.btn_menu.performClick();
        for (View button : menu) {
            assertEquals(View.INVISIBLE, button.getVisibility());
        }
    }

    @Test
    public void chordBookAndPlayModeAskForACodeUntilUnlocked() {
        launch();
        // While wikicode is unset both buttons start Input_CodePopup; once it is true in the
        // "array" preferences they start code_book and play_mode.
        activity.btn_code_book.performClick();
        assertEquals(Input_CodePopup.class.getName(), nextStarted().getComponent().getClassName());
        activity.btn_play_mode.performClick();
        assertEquals(Input_CodePopup.class.getName(), nextStarted().getComponent().getClassName());

        activity.getSharedPreferences("array", 0).edit().putBoolean("wikicode", true).commit();
        activity.btn_code_book.performClick();
        assertEquals(code_book.class.getName(), nextStarted().getComponent().getClassName());
        activity.btn_play_mode.performClick();
        assertEquals(play_mode.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pagesAndBack() {
        launch();
        // The full-score and store buttons each start an ACTION_VIEW intent; only the full-score
        // address is checked exactly.
        activity.btn_full_score.performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.fullscore.co.kr/m/", page.getDataString());
        activity.btn_smart_store.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // One back press shows the confirmation toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals("종료하시려면 뒤로가기 버튼을 한 번 더 눌러주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Hands each recorder that the tuner opens the given source and keeps it in recorders. */
    private static List<AudioRecord> recordingFrom(final ShadowAudioRecord.AudioRecordSource source) {
        // Each distinct AudioRecord is kept on its first source request, so recorders.get(0) is
        // the first recorder the tuner opened.
        final List<AudioRecord> recorders = new ArrayList<>();
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord audioRecord) {
                if (!recorders.contains(audioRecord)) {
                    recorders.add(audioRecord);
                }
                return source;
            }
        });
        return recorders;
    }

    @Test
    public void rotatingStopsAndReleasesTheOldRecordingAndTheNewTunerReads() throws InterruptedException {
        List<AudioRecord> recorders = recordingFrom(microphone(220));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = controller.get();
        // recreate() destroys the first activity and builds a new one; the old task must have
        // finished, its recorder must be released to uninitialized, and the new activity must
        // still read the tone.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(old, activity);
        assertTrue(waitForReading(imageOf(activity.image_tuner), 250));
        assertEquals(AsyncTask.Status.FINISHED, old.recordTask.getStatus());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorders.get(0).getState());
    }

    @Test
    public void grantingTheMicrophoneStartsRecordingAgain() throws InterruptedException {
        List<AudioRecord> recorders = recordingFrom(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every read throws SecurityException, as a read without the microphone permission
                // would.
                throw new SecurityException("RECORD_AUDIO not granted");
            }
        });
        launch();
        // Launching without the permission makes the tuner request RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Waits up to about five seconds for the failing task to end, stopping as soon as it is
        // FINISHED.
        for (int i = 0; i < 250 && activity.recordTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(20);
        }
        assertEquals(AsyncTask.Status.FINISHED, activity.recordTask.getStatus());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorders.get(0).getState());
        int before = imageOf(activity.image_tuner);
        // The source is switched to a 220 Hz tone before the grant, so any recording started
        // afterwards has a tone to read.
        ShadowAudioRecord.setSource(microphone(220));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Grants in the shadow and then delivers the result by hand; the tuner must start a new
        // recording whose reading changes the image.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(waitForReading(before, 250));
        assertNotEquals(before, imageOf(activity.image_tuner));
    }

    private Intent nextStarted() {
        // Removes and returns the next intent the activity started, so successive calls see them
        // in order.
        return shadowOf(activity).getNextStartedActivity();
    }
}
