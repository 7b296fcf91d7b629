package com.solnotec.tuner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.solnotec.BaseFragment;
import com.solnotec.R;
import com.solnotec.util.PermissionHandler;

import java.util.Locale;

/**
 * Listens to the microphone while shown and displays the nearest note with its octave, the
 * frequency heard and how many cents it is off. A background thread reads and analyses the
 * samples; only the latest estimate is posted to the UI.
 */
public class TunerFragment extends BaseFragment {

    /**
     * 44100 Hz is the rate that Android guarantees every device can record.
     */
    static final int SAMPLE_RATE = 44100;
    /**
     * Samples per analysis, about 93 ms at 44100 Hz: enough for two periods of 40 Hz.
     */
    static final int BUFFER_SIZE = 4096;
    static final double A4_FREQUENCY = 440;
    static final int A4_NOTE = 69;
    /**
     * A note within this many cents reads as in tune.
     */
    static final int IN_TUNE_CENTS = 5;
    /**
     * The sharp spellings of ChordUtils' scale, indexed from C.
     */
    static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    /**
     * A fixed locale formats the numbers the same way whatever the device language.
     */
    private static final Locale LOCALE_PT_BR = new Locale("pt", "BR");

    private TextView mTvNote;
    private TextView mTvFrequency;
    private TextView mTvCents;
    private TextView mTvDirection;
    private PermissionHandler mPermissionHandler;
    /**
     * Asked once per fragment, so a denial does not bring the request back on every resume.
     */
    private boolean isPermissionRequested;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioRecord mAudioRecord;
    private Thread mRecordThread;
    private volatile boolean isRecording;
    /**
     * Written by the record thread and read on the main thread, hence volatile.
     */
    private volatile double mFrequency = -1;
    /**
     * Reads mFrequency when it runs, not when posted; the single instance lets removeCallbacks
     * find it.
     */
    private final Runnable mShowPitch = new Runnable() {
        @Override
        public void run() {
            showPitch(mFrequency);
        }
    };

    public static TunerFragment newInstance() {
        TunerFragment fragment = new TunerFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_tuner;
    }

    @Override
    public void initGUI(View root) {
        mTvNote = root.findViewById(R.id.tv_tuner_note);
        mTvFrequency = root.findViewById(R.id.tv_tuner_frequency);
        mTvCents = root.findViewById(R.id.tv_tuner_cents);
        mTvDirection = root.findViewById(R.id.tv_tuner_direction);
        mPermissionHandler = new PermissionHandler(this);
    }

    @Override
    public void addEventListener(View root) {
    }

    @Override
    public void loadData() {
        showPitch(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted later in the system settings is picked
        // up.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startTuner();
        } else if (!isPermissionRequested) {
            isPermissionRequested = true;
            mPermissionHandler.requestPermission(Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onPause() {
        stopTuner();
        super.onPause();
    }

    /**
     * A grant that arrives while paused is picked up by onResume, which finds the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHandler.handlePermissionResult(requestCode, permissions, grantResults,
                permission -> {
                    if (Manifest.permission.RECORD_AUDIO.equals(permission) && isResumed()) {
                        startTuner();
                    }
                },
                isNeverAskAgain -> showAlert(R.string.tuner_permission_denied));
    }

    void startTuner() {
        // Both onResume and the permission result can call this; a second start is ignored.
        if (isRecording) {
            return;
        }
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Two bytes a sample; a negative (error) minimum leaves our own size.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBufferSize, BUFFER_SIZE * 2));
        // The microphone can be held by another app; startRecording would then throw.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            showAlert(R.string.tuner_error_microphone);
            return;
        }
        mAudioRecord = audioRecord;
        mAudioRecord.startRecording();
        // Set before the thread starts, or its loop would end at once.
        isRecording = true;
        // The thread gets the local record, so it never reads the field that stopTuner clears.
        mRecordThread = new Thread(() -> readMicrophone(audioRecord), "tuner");
        mRecordThread.start();
    }

    /**
     * stop() wakes a read that is waiting for samples; the record is released only after the
     * thread has ended, so no read touches a released record.
     */
    void stopTuner() {
        if (!isRecording) {
            return;
        }
        // Cleared before stop so the woken read leaves the loop instead of reading again.
        isRecording = false;
        mAudioRecord.stop();
        try {
            mRecordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mRecordThread = null;
        mAudioRecord.release();
        mAudioRecord = null;
        // Drops an update the thread posted before it ended, so no stale note is shown.
        mHandler.removeCallbacks(mShowPitch);
    }

    /**
     * Runs on the record thread until stopTuner; a pending UI update is replaced by the newest
     * one, so the main thread never falls behind.
     */
    private void readMicrophone(AudioRecord audioRecord) {
        short[] buffer = new short[BUFFER_SIZE];
        while (isRecording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A negative count is an error code, for example after the record is stopped, and ends
            // the thread.
            if (read < 0) {
                break;
            }
            if (read > 0) {
                mFrequency = PitchDetector.estimate(buffer, read, SAMPLE_RATE);
                mHandler.removeCallbacks(mShowPitch);
                mHandler.post(mShowPitch);
            }
        }
    }

    /**
     * A frequency of -1 (silence or no clear pitch) clears the note.
     */
    void showPitch(double frequency) {
        // Also catches any zero or negative estimate, so log2 never gets one.
        if (frequency <= 0) {
            mTvNote.setText(R.string.tuner_no_note);
            mTvFrequency.setText("");
            mTvCents.setText("");
            mTvDirection.setText(R.string.tuner_hint);
            return;
        }
        int note = nearestNote(frequency);
        int cents = cents(frequency, note);
        mTvNote.setText(noteName(note));
        mTvFrequency.setText(String.format(LOCALE_PT_BR, getString(R.string.tuner_frequency), frequency));
        mTvCents.setText(String.format(LOCALE_PT_BR, getString(R.string.tuner_cents), cents));
        // Example: 445 Hz is nearest A4 and 1200 * log2(445 / 440), about 19.6, rounds to 20 cents
        // sharp.
        if (Math.abs(cents) <= IN_TUNE_CENTS) {
            mTvDirection.setText(R.string.tuner_in_tune);
        } else if (cents < 0) {
            mTvDirection.setText(R.string.tuner_flat);
        } else {
            mTvDirection.setText(R.string.tuner_sharp);
        }
    }

    /**
     * MIDI numbering: A4 (440 Hz) is 69 and each semitone adds one, so 261.6 Hz gives 60 (C4).
     */
    static int nearestNote(double frequency) {
        return (int) Math.round(12 * log2(frequency / A4_FREQUENCY)) + A4_NOTE;
    }

    /**
     * Name and octave of a MIDI note, e.g. 69 gives "A4" and 60 gives "C4".
     */
    static String noteName(int note) {
        // For PitchDetector's 40 to 2000 Hz range the note is about 27 to 95, so % and / see no
        // negative value. The octave changes at C: 59 is "B3" and 60 is "C4".
        return NOTE_NAMES[note % 12] + (note / 12 - 1);
    }

    /**
     * Cents from the note's exact pitch: negative when flat, positive when sharp.
     */
    static int cents(double frequency, int note) {
        // Example: note 60 gives 440 * 2^(-9 / 12), about 261.63 Hz.
        double noteFrequency = A4_FREQUENCY * Math.pow(2, (note - A4_NOTE) / 12.0);
        return (int) Math.round(1200 * log2(frequency / noteFrequency));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
