/*
 * Feeds a generated sine wave to the AudioRecord shadow and opens HomeActivity on the tuner
 * screen, checking the note it shows for each tone. mTone is written by the test thread and read
 * by the recording thread, which also counts its reads in mReads. The last check pauses the
 * activity and confirms no further reads happen.
 */
package com.solnotec.tuner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.solnotec.Constants;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TunerFragmentTest {

    /** The tone the microphone hears; 0 is silence. */
    private volatile double mTone;
    /**
     * Counts reads so the test can tell whether the recorder is still being polled after the
     * pause.
     */
    private final AtomicInteger mReads = new AtomicInteger();

    @After
    public void tearDown() {
        // Removes the fake microphone so later tests do not read this one's source.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void showsTheNoteOfTheToneHeardAndStopsListeningWhenPaused() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample index kept across reads, so the wave continues without a phase jump from one
            // buffer to the next.
            private long mSample;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, mSample++) {
                    // Sample n is 8000·sin(2π·f·n/SAMPLE_RATE), well inside the short range; with
                    // f = 0 every sample is 0, which is silence.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * mTone * mSample / TunerFragment.SAMPLE_RATE));
                }
                mReads.incrementAndGet();
                try {
                    // The 5 ms pause paces the reading loop like a blocking read; the interrupt
                    // flag is restored so the reading thread can still see it.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
        TestHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra(Constants.INTENT_KEY_SCREEN, R.id.item_tuner)).setup();
        HomeActivity activity = controller.get();
        TextView note = activity.findViewById(R.id.tv_tuner_note);
        TextView direction = activity.findViewById(R.id.tv_tuner_direction);

        mTone = 440;
        // Reading runs on another thread, so the looper is idled until the shown note catches up.
        TestHost.idleUntil(() -> "A4".contentEquals(note.getText()));
        // 440 Hz is exactly A4, so the direction reads in tune.
        assertEquals(activity.getString(R.string.tuner_in_tune), direction.getText().toString());
        // 261.6 Hz lies within a hundredth of a hertz of middle C, shown as C4.
        mTone = 261.6;
        TestHost.idleUntil(() -> "C4".contentEquals(note.getText()));
        mTone = 0;
        TestHost.idleUntil(() -> activity.getString(R.string.tuner_no_note).contentEquals(note.getText()));

        controller.pause();
        int reads = mReads.get();
        Thread.sleep(100);
        // 100 ms spans about twenty 5 ms reads, so a count that has not changed means reading
        // stopped at the pause.
        assertEquals(reads, mReads.get());
    }
}
