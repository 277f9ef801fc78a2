/*
 * Checks that RealDoubleFFT.ft transforms an 8-sample real signal in place into FFTPACK's packed
 * order.
 */
package com.syrovan.smartukulele.fftpack;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class RealDoubleFFTTest {

    @Test
    public void outputIsInFftpackPackedOrder() {
        int n = 8;
        double[] x = new double[n];
        for (int t = 0; t < n; t++) {
            // 1 at zero frequency, cos and sin of bin 3, and the alternating bin n/2.
            x[t] = 1 + Math.cos(2 * Math.PI * 3 * t / n) + 2 * Math.sin(2 * Math.PI * 3 * t / n) + (t % 2 == 0 ? 1 : -1);
        }
        new RealDoubleFFT(n).ft(x);
        // The layout is [DC, re1, im1, re2, im2, re3, im3, Nyquist], with DC 8·1, re3 4·1, im3
        // −4·2 and Nyquist 8·1.
        assertArrayEquals(new double[]{8, 0, 0, 0, 0, 4, -8, 8}, x, 1e-9);
    }
}
