/*
 * Loads the sound samples into one shared SoundPool and keeps the returned sound IDs in static
 * fields for other code to play. The samples form four groups, l1 to l4, of fourteen each, 0 to
 * 13, so 56 sounds in all. The constructor is the only entry point; building a ScaleSrc fills or
 * refills the static pool and IDs, so this must happen before any of them is used.
 */
package com.syrovan.smartukulele;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class ScaleSrc {
    /**
     * Each holds the ID that sp.load returned for the raw resource of the same name, and is
     * meaningful only for the pool in sp.
     */
    static int l1_0, l1_1, l1_2, l1_3, l1_4, l1_5,
            l1_6, l1_7, l1_8, l1_9, l1_10, l1_11, l1_12, l1_13;
    static int l2_0, l2_1, l2_2, l2_3, l2_4, l2_5,
            l2_6, l2_7, l2_8, l2_9, l2_10, l2_11, l2_12, l2_13;
    static int l3_0, l3_1, l3_2, l3_3, l3_4, l3_5,
            l3_6, l3_7, l3_8, l3_9, l3_10, l3_11, l3_12, l3_13;
    static int l4_0, l4_1, l4_2, l4_3, l4_4, l4_5,
            l4_6, l4_7, l4_8, l4_9, l4_10, l4_11, l4_12, l4_13;
    /**
     * Shared by all instances; a new ScaleSrc replaces it, and IDs from an earlier pool don't
     * belong to the new one.
     */
    static SoundPool sp;
    static String[] scaleArrayString;

    static double[] scaleArrayNormal;

    private static void ConstPublisher(Context context) {
        // Allows up to 8*7 = 56 streams at once, one for each loaded sample; the last argument is
        // sample-rate quality, set to 0.
        sp = new SoundPool(8 * 7, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load returns an ID at once and decodes in the background, so a sound may not
        // play until loading completes; priority 1 is the same for every sample.
        l1_0 = sp.load(context, R.raw.l1_0, 1);
        l1_1 = sp.load(context, R.raw.l1_1, 1);
        l1_2 = sp.load(context, R.raw.l1_2, 1);
        l1_3 = sp.load(context, R.raw.l1_3, 1);
        l1_4 = sp.load(context, R.raw.l1_4, 1);
        l1_5 = sp.load(context, R.raw.l1_5, 1);
        l1_6 = sp.load(context, R.raw.l1_6, 1);
        l1_7 = sp.load(context, R.raw.l1_7, 1);
        l1_8 = sp.load(context, R.raw.l1_8, 1);
        l1_9 = sp.load(context, R.raw.l1_9, 1);
        l1_10 = sp.load(context, R.raw.l1_10, 1);
        l1_11 = sp.load(context, R.raw.l1_11, 1);
        l1_12 = sp.load(context, R.raw.l1_12, 1);
        l1_13 = sp.load(context, R.raw.l1_13, 1);

        // Same pattern for group 2; each ID goes into the field whose name matches its resource,
        // so l2_5 plays R.raw.l2_5.
        l2_0 = sp.load(context, R.raw.l2_0, 1);
        l2_1 = sp.load(context, R.raw.l2_1, 1);
        l2_2 = sp.load(context, R.raw.l2_2, 1);
        l2_3 = sp.load(context, R.raw.l2_3, 1);
        l2_4 = sp.load(context, R.raw.l2_4, 1);
        l2_5 = sp.load(context, R.raw.l2_5, 1);
        l2_6 = sp.load(context, R.raw.l2_6, 1);
        l2_7 = sp.load(context, R.raw.l2_7, 1);
        l2_8 = sp.load(context, R.raw.l2_8, 1);
        l2_9 = sp.load(context, R.raw.l2_9, 1);
        l2_10 = sp.load(context, R.raw.l2_10, 1);
        l2_11 = sp.load(context, R.raw.l2_11, 1);
        l2_12 = sp.load(context, R.raw.l2_12, 1);
        l2_13 = sp.load(context, R.raw.l2_13, 1);

        l3_0 = sp.load(context, R.raw.l3_0, 1);
        l3_1 = sp.load(context, R.raw.l3_1, 1);
        l3_2 = sp.load(context, R.raw.l3_2, 1);
        l3_3 = sp.load(context, R.raw.l3_3, 1);
        l3_4 = sp.load(context, R.raw.l3_4, 1);
        l3_5 = sp.load(context, R.raw.l3_5, 1);
        l3_6 = sp.load(context, R.raw.l3_6, 1);
        l3_7 = sp.load(context, R.raw.l3_7, 1);
        l3_8 = sp.load(context, R.raw.l3_8, 1);
        l3_9 = sp.load(context, R.raw.l3_9, 1);
        l3_10 = sp.load(context, R.raw.l3_10, 1);
        l3_11 = sp.load(context, R.raw.l3_11, 1);
        l3_12 = sp.load(context, R.raw.l3_12, 1);
        l3_13 = sp.load(context, R.raw.l3_13, 1);

        l4_0 = sp.load(context, R.raw.l4_0, 1);
        l4_1 = sp.load(context, R.raw.l4_1, 1);
        l4_2 = sp.load(context, R.raw.l4_2, 1);
        l4_3 = sp.load(context, R.raw.l4_3, 1);
        l4_4 = sp.load(context, R.raw.l4_4, 1);
        l4_5 = sp.load(context, R.raw.l4_5, 1);
        l4_6 = sp.load(context, R.raw.l4_6, 1);
        l4_7 = sp.load(context, R.raw.l4_7, 1);
        l4_8 = sp.load(context, R.raw.l4_8, 1);
        l4_9 = sp.load(context, R.raw.l4_9, 1);
        l4_10 = sp.load(context, R.raw.l4_10, 1);
        l4_11 = sp.load(context, R.raw.l4_11, 1);
        l4_12 = sp.load(context, R.raw.l4_12, 1);
        l4_13 = sp.load(context, R.raw.l4_13, 1);
    }

    /**
     * Every instance reloads all 56 samples into a fresh static pool, so creating several
     * instances repeats the work.
     */
    ScaleSrc(Context context) {
        ConstPublisher(context);
    }

}
