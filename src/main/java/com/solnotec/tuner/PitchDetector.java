package com.solnotec.tuner;

/**
 * Estimates the fundamental frequency of mono 16-bit PCM samples with the YIN method: the
 * cumulative mean normalised difference of the signal against itself shifted by each lag, taking
 * the first lag whose dip falls under THRESHOLD, refined by a parabola through its neighbours.
 */
final class PitchDetector {

    /**
     * Below this root mean square (about -47 dB of full scale) the buffer counts as silence.
     */
    static final double SILENCE_RMS = 150;
    /**
     * A dip under this normalised difference counts as a period; a lower value asks for a cleaner
     * signal and returns -1 more often.
     */
    static final double THRESHOLD = 0.15;
    /**
     * Range searched, wide enough for a bass's low E (41 Hz) and a singer's high notes.
     */
    static final int MIN_FREQUENCY = 40;
    static final int MAX_FREQUENCY = 2000;

    private PitchDetector() {
    }

    /**
     * @return the frequency in Hz of the first count samples, or -1 for silence or no clear pitch.
     */
    static double estimate(short[] samples, int count, int sampleRate) {
        if (rms(samples, count) < SILENCE_RMS) {
            return -1;
        }
        // At 44100 Hz the lags run from 44100 / 2000 = 22 up to 44100 / 40 = 1102 samples.
        int tauMin = Math.max(2, sampleRate / MAX_FREQUENCY);
        // count / 2 leaves at least half the buffer for the window; with 4096 samples tauMax stays
        // 1102.
        int tauMax = Math.min(count / 2, sampleRate / MIN_FREQUENCY);
        if (tauMax <= tauMin) {
            return -1;
        }
        // Every lag compares the same window, so the differences stay comparable.
        int window = count - tauMax;
        double[] diff = new double[tauMax + 1];
        for (int tau = 1; tau <= tauMax; tau++) {
            double sum = 0;
            for (int i = 0; i < window; i++) {
                double delta = samples[i] - samples[i + tau];
                sum += delta * delta;
            }
            diff[tau] = sum;
        }

        // Cumulative mean normalisation: d'(tau) = d(tau) * tau / (d(1) + ... + d(tau)).
        diff[0] = 1;
        double runningSum = 0;
        for (int tau = 1; tau <= tauMax; tau++) {
            runningSum += diff[tau];
            // A zero running sum (identical samples) gives 1, which avoids dividing by zero and
            // never falls under THRESHOLD.
            diff[tau] = runningSum == 0 ? 1 : diff[tau] * tau / runningSum;
        }

        // The search stops before tauMax, so interpolate can always read tau + 1.
        for (int tau = tauMin; tau < tauMax; tau++) {
            if (diff[tau] < THRESHOLD) {
                // Walk down to the bottom of this dip.
                while (tau + 1 < tauMax && diff[tau + 1] < diff[tau]) {
                    tau++;
                }
                // Example: a refined lag of 100.25 samples at 44100 Hz gives about 439.9 Hz.
                return sampleRate / interpolate(diff, tau);
            }
        }
        return -1;
    }

    static double rms(short[] samples, int count) {
        if (count <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            // The cast makes the product and the sum double, so the total cannot overflow an int.
            sum += (double) samples[i] * samples[i];
        }
        return Math.sqrt(sum / count);
    }

    /**
     * Vertex of the parabola through the points at tau - 1, tau and tau + 1, for a lag finer than
     * one sample.
     */
    private static double interpolate(double[] diff, int tau) {
        double before = diff[tau - 1];
        double at = diff[tau];
        double after = diff[tau + 1];
        double denominator = before - 2 * at + after;
        if (denominator == 0) {
            return tau;
        }
        return tau + (before - after) / (2 * denominator);
    }
}
