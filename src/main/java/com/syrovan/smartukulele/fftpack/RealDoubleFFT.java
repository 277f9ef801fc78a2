/*
 * Turns a JTransforms real forward transform into FFTPACK's packed layout, so callers written for
 * that layout read the spectrum unchanged; the plan for length n is built once and reused by every
 * call to ft.
 */
package com.syrovan.smartukulele.fftpack;

import org.jtransforms.fft.DoubleFFT_1D;

/**
 * In-place forward transform of real data, in FFTPACK's packed order: x[0] is the zero-frequency
 * term, x[2k-1] and x[2k] are the real and imaginary parts of bin k, and for an even length x[n-1]
 * is bin n/2. JTransforms does the transform; only its output order is changed here.
 */
public class RealDoubleFFT {
    private final int n;
    private final DoubleFFT_1D fft;

    public RealDoubleFFT(int n) {
        this.n = n;
        fft = new DoubleFFT_1D(n);
    }

    public void ft(double[] x) {
        fft.realForward(x);
        // JTransforms keeps the last real (even n) or imaginary (odd n) part at x[1] and starts
        // bin 1 at x[2]; FFTPACK starts bin 1 at x[1] and keeps that last part at x[n-1].
        double last = x[1];
        // For n=8, bins 1 to 3 move from x[2..7] down to x[1..6], and the saved bin 4 real part
        // goes to x[7]; x must hold at least n values.
        System.arraycopy(x, 2, x, 1, n - 2);
        x[n - 1] = last;
    }
}
