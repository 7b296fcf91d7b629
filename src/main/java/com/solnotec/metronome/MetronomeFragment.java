/*
 * Runs a metronome screen: the user sets tempo, volume and a time signature, and a
 * self-rescheduling tick plays a sound and lights one step indicator per beat. Tempo lives in
 * mBeatPerMinute, which is kept in 1..200 and mirrored into a seek bar, an edit box and a tempo
 * name, while volume lives in mVolume. The time signature is split across three controls whose
 * listeners set one another: the note spinner (4 or 8), the numerator spinner that
 * loadNotePerMeasure rebuilds as 1..note, and a radio group of presets. loop() plays bass on step
 * 0 and snare otherwise, then schedules its own next call through CommonUtils.doWithDelay and
 * keeps the timer in mTick so stopping can cancel it. initGUI must fill the view fields before
 * addEventListener and loadData use them, and loadData builds the SoundPool that onDestroyView
 * releases.
 */
package com.solnotec.metronome;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnotec.BaseFragment;
import com.solnotec.R;
import com.solnotec.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MetronomeFragment extends BaseFragment {
    /**
     * Tempo bounds shared by adjustBmp, the bpm seek bar's maximum and that seek bar's listener,
     * which floors its progress at MIN_BMP.
     */
    final int MAX_BMP = 200, MIN_BMP = 1;
    /**
     * Dividing this by the tempo gives the tick interval, e.g. 60000 / 80 = 750 ms per quarter
     * note.
     */
    final int MILLIS_PER_MINUTE = 60000;
    /**
     * Maximum of the volume seek bar; loop() divides mVolume by it to get SoundPool's 0..1 gain,
     * so 90 gives 0.9.
     */
    private final int MAX_VOLUME = 100;
    SeekBar mSeekBar, mSeekBarBmp;
    /**
     * True while the tick chain should keep going; loop() checks it before playing and
     * rescheduling, and the play button and onStop change it.
     */
    boolean mPlay = false;
    int mVolume = 90;
    int mBeatPerMinute = 80;
    EditText mEdtBmp;
    Button mBtnPlayBack;
    Spinner mSpinnerNote, mSpinnerNotePerMeasure;
    TextView mTextViewTempo;
    RadioGroup mRadioGroupTime;
    // Upper bpm bound of each tempo name in R.array.array_tempo
    int[] tempoMilestone = new int[]{24, 45, 60, 66, 76, 80, 108, 112, 120, 168, 176, 200};
    /**
     * Index of the beat about to play within the measure, from 0 to the selected numerator minus
     * one; 0 is the downbeat and plays the bass sound. Stopping does not reset it, so a restart
     * continues from where the measure left off.
     */
    int step = 0;

    public static MetronomeFragment newInstance() {
        MetronomeFragment fragment = new MetronomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.sendAnalysis(getActivity(), "Metronome");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * @return layout according to its own controls.
     */
    @Override
    public int setLayout() {
        return R.layout.fragment_metronome;
    }

    /**
     * @param root getting the initial view to initialize controls .
     */
    @Override
    public void initGUI(View root) {
        // Only looks up views here; listeners and adapters are attached later in addEventListener
        // and loadData, which rely on these fields being set.
        mSeekBar = root.findViewById(R.id.seekBarVolume);
        mSeekBarBmp = root.findViewById(R.id.seekBarBmp);
        mEdtBmp = root.findViewById(R.id.edt_bmp_progress);
        mBtnPlayBack = root.findViewById(R.id.btn_play_back);
        mTextViewTempo = root.findViewById(R.id.tempo);
        mSpinnerNotePerMeasure = root.findViewById(R.id.spnNotePerMeasure);
        mSpinnerNote = root.findViewById(R.id.spnNote);
        mRadioGroupTime = root.findViewById(R.id.timeGroup);
    }

    /**
     * @param root getting the initial view to initialize listeners .
     */
    @Override
    public void addEventListener(View root) {
        // Plus and minus move the tempo by one bpm through adjustBmp, which clamps it, so pressing
        // plus at 200 leaves it at 200.
        root.findViewById(R.id.fi_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustBmp(1);
            }
        });
        root.findViewById(R.id.fi_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustBmp(-1);
            }
        });
        mBtnPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting calls loop() once to begin the chain; stopping clears the flag and
                // cancels the pending tick, so a quick restart runs one chain only.
                mPlay = !mPlay;
                if (mPlay) {
                    loop();
                    mBtnPlayBack.setSelected(true);
                } else {
                    mTick.cancel();
                    mBtnPlayBack.setSelected(false);
                }
            }
        });
        mSpinnerNotePerMeasure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The numerator spinner lists 1..note, so a position is the beat count minus one;
                // considerCommonTime maps it to a preset button.
                considerCommonTime(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpinnerNote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A preset that set this note value has already loaded its numerators; only a
                // note value the user picks makes the time custom.
                if (mSpinnerNotePerMeasure.getCount() == (Integer) mSpinnerNote.getItemAtPosition(position))
                    return;
                mRadioGroupTime.check(R.id.timeCustom);
                loadNotePerMeasure((Integer) mSpinnerNote.getItemAtPosition(position));
                mRadioGroupTime.check(R.id.timeCustom);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mRadioGroupTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // check() reports the old button being unchecked first; only the checked one counts.
                if (!((RadioButton) group.findViewById(checkedId)).isChecked()) return;
                // Each preset selects the note value, rebuilds the numerators for it and picks the
                // position whose value is the beat count: positions 1, 2 and 3 give 2, 3 and 4
                // beats with quarter notes, and position 5 gives 6 with eighths. Custom has no
                // case, so the spinners keep what the user chose.
                switch (checkedId) {
                    case R.id.time24:
                        mSpinnerNote.setSelection(0);
                        loadNotePerMeasure(4);
                        mSpinnerNotePerMeasure.setSelection(1);
                        break;
                    case R.id.time34:
                        mSpinnerNote.setSelection(0);
                        loadNotePerMeasure(4);
                        mSpinnerNotePerMeasure.setSelection(2);
                        break;
                    case R.id.time44:
                        mSpinnerNote.setSelection(0);
                        loadNotePerMeasure(4);
                        mSpinnerNotePerMeasure.setSelection(3);
                        break;
                    case R.id.time68:
                        mSpinnerNote.setSelection(1);
                        loadNotePerMeasure(8);
                        mSpinnerNotePerMeasure.setSelection(5);
                        break;
                }
            }
        });
    }

    /**
     * Checks the radio button that matches the spinners after the numerator changes. With a note
     * value of 4, position 2 means 3 beats and checks 3/4; with 8, only position 5 (6 beats)
     * matches 6/8.
     */
    void considerCommonTime(int position) {
        // Any other position is a custom time.
        if ((int) mSpinnerNote.getSelectedItem() == 4)
            switch (position) {
                case 1:
                    mRadioGroupTime.check(R.id.time24);
                    break;
                case 2:
                    mRadioGroupTime.check(R.id.time34);
                    break;
                case 3:
                    mRadioGroupTime.check(R.id.time44);
                    break;
                default:
                    mRadioGroupTime.check(R.id.timeCustom);
                    break;
            }
        else if ((int) mSpinnerNote.getSelectedItem() == 8) {
            switch (position) {
                case 5:
                    mRadioGroupTime.check(R.id.time68);
                    break;
                default:
                    mRadioGroupTime.check(R.id.timeCustom);
                    break;
            }
        } else {
            mRadioGroupTime.check(R.id.timeCustom);
        }
    }

    /**
     * Shifts the tempo by adjust and pushes the result to the seek bar, the edit box and the tempo
     * label; an adjust of 0 only syncs those views, as initControls does.
     */
    void adjustBmp(int adjust) {
        // Keep the tempo within range; zero would divide by zero in loop()
        mBeatPerMinute = Math.max(MIN_BMP, Math.min(MAX_BMP, mBeatPerMinute + adjust));
        mSeekBarBmp.setProgress(mBeatPerMinute);
        mEdtBmp.setText(mBeatPerMinute + "");
        showTempo();
    }

    /**
     * Takes the first milestone that is at least the tempo and shows the name at the same index:
     * 80 stops at index 5 (80), while 81 passes it and stops at index 6 (108). Presto stays only
     * if the tempo is above 200.
     */
    void showTempo() {
        mTextViewTempo.setText("Presto");
        for (int i = 0; i < tempoMilestone.length; i++) {
            if (mBeatPerMinute <= tempoMilestone[i]) {
                mTextViewTempo.setText(getResources().getStringArray(R.array.array_tempo)[i]);
                break;
            }
        }
    }

    /**
     * @body Working on execute all thing related DATA.
     */
    @Override
    public void loadData() {
        // initControls sets up the listeners, the spinners and the 4/4 preset, and the sound pool
        // has to exist before any tick plays; loop() here sounds only if mPlay is already set.
        initControls();
        initializeSoundPool();
        loop();
    }

    private void initControls() {
        // Set the maximum volume
        mSeekBar.setMax(MAX_VOLUME);
        // Set the progress to the initial volume
        mSeekBar.setProgress(mVolume);
        // Only mVolume changes here; a running chain picks up the new value on its next beat,
        // because loop() reads it on every tick.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // -- set new value --
                mVolume = progress;
            }
        });
        // The bpm seek bar runs from 0 to 200; its listener floors progress at MIN_BMP, so
        // dragging to 0 still gives 1 bpm.
        mSeekBarBmp.setMax(MAX_BMP);
        mSeekBarBmp.setProgress(mBeatPerMinute);
        mSeekBarBmp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // -- set new value --
                mBeatPerMinute = Math.max(MIN_BMP, progress);
                mEdtBmp.setText(mBeatPerMinute + "");
                showTempo();
            }
        });
        // Runs after the bpm listener is attached and shows 80 bpm in all three views. Checking
        // 4/4 then makes the radio listener select note 4 and numerator 4.
        adjustBmp(0);
        loadNote();
        loadNotePerMeasure(4);
        mRadioGroupTime.check(R.id.time44);
    }

    /**
     * Rebuilds the numerator spinner with the values 1 through note, so note 8 gives eight entries
     * and position p holds p + 1. A new adapter resets the selection, so callers that want a given
     * numerator set it afterwards. The note listener compares getCount() with the note value to
     * see that this rebuild was already done.
     */
    void loadNotePerMeasure(int note) {
        // Spinner Drop down elements
        List<Integer> categories = new ArrayList<Integer>();
        for (int i = 1; i <= note; i++)
            categories.add(i);
        // Creating adapter for spinner
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerNotePerMeasure.setAdapter(dataAdapter);
    }

    /**
     * The note spinner holds only 4 and 8; loop(), considerCommonTime and the note listener read
     * the selected item back as those integers.
     */
    void loadNote() {
        List<Integer> categories = new ArrayList<Integer>();
        categories.add(4);
        categories.add(8);
        // Creating adapter for spinner
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerNote.setAdapter(dataAdapter);
    }

    /**
     * One tick: play a sound, light the step for the current beat, schedule the next tick and
     * advance the step. With note 4 each tick waits 60000 / bpm ms, so 80 bpm gives 750 ms; with
     * note 8 it waits half that, 375 ms. The integer division truncates, e.g. 60000 / 7 = 8571 ms.
     * While mPlay is false nothing runs, and that ends the chain.
     */
    void loop() {
        if (mPlay) {
            float actualVolume = mVolume / (float) MAX_VOLUME;
            // Priority 1, loop 0 and rate 1.0 play the sample once at normal speed.
            if (step == 0)
                ourSounds.play(soundBass, actualVolume, actualVolume, 1, 0, (float) 1.0);
            else
                ourSounds.play(soundSnare, actualVolume, actualVolume, 1, 0, (float) 1.0);
            // Resets all eight step views to unselected and visible before the current one is lit,
            // so no step stays lit or hidden from the previous tick or note value.
            clearStep();
            if ((int) mSpinnerNote.getSelectedItem() == 4) {
                // Quarter notes use the odd step views 1, 3, 5 and 7 for beats 0 to 3 and hide the
                // even ones.
                getView().findViewById(R.id.step2).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.step4).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.step6).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.step8).setVisibility(View.INVISIBLE);
                switch (step) {
                    case 0:
                        getView().findViewById(R.id.step1).setSelected(true);
                        break;
                    case 1:
                        getView().findViewById(R.id.step3).setSelected(true);
                        break;
                    case 2:
                        getView().findViewById(R.id.step5).setSelected(true);
                        break;
                    case 3:
                        getView().findViewById(R.id.step7).setSelected(true);
                        break;
                }
                // The returned timer is kept in mTick so that stopping can cancel the pending
                // call.
                mTick = CommonUtils.doWithDelay(MILLIS_PER_MINUTE / mBeatPerMinute, data -> {
                    loop();
                });
            } else if ((int) mSpinnerNote.getSelectedItem() == 8) {
                // Eighth notes light step view step + 1, so beat 5 lights step6.
                switch (step) {
                    case 0:
                        getView().findViewById(R.id.step1).setSelected(true);
                        break;
                    case 1:
                        getView().findViewById(R.id.step2).setSelected(true);
                        break;
                    case 2:
                        getView().findViewById(R.id.step3).setSelected(true);
                        break;
                    case 3:
                        getView().findViewById(R.id.step4).setSelected(true);
                        break;
                    case 4:
                        getView().findViewById(R.id.step5).setSelected(true);
                        break;
                    case 5:
                        getView().findViewById(R.id.step6).setSelected(true);
                        break;
                    case 6:
                        getView().findViewById(R.id.step7).setSelected(true);
                        break;
                    case 7:
                        getView().findViewById(R.id.step8).setSelected(true);
                        break;
                }
                mTick = CommonUtils.doWithDelay(MILLIS_PER_MINUTE / mBeatPerMinute / 2, data -> {
                    loop();
                });
            }
            // Wraps after the last beat: in 3/4 the step goes 0, 1, 2, 0, so every third tick is
            // the bass. If the numerator is lowered mid-measure, the next comparison brings the
            // step back to 0.
            step++;
            if (step >= (int) mSpinnerNotePerMeasure.getSelectedItem())
                step = 0;
        }
    }

    /**
     * Called on every tick; it undoes both the highlight and the hiding that loop() applies.
     */
    void clearStep() {
        getView().findViewById(R.id.step1).setSelected(false);
        getView().findViewById(R.id.step2).setSelected(false);
        getView().findViewById(R.id.step3).setSelected(false);
        getView().findViewById(R.id.step4).setSelected(false);
        getView().findViewById(R.id.step5).setSelected(false);
        getView().findViewById(R.id.step6).setSelected(false);
        getView().findViewById(R.id.step7).setSelected(false);
        getView().findViewById(R.id.step8).setSelected(false);
        getView().findViewById(R.id.step1).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step2).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step3).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step4).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step5).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step6).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step7).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.step8).setVisibility(View.VISIBLE);
    }

    /**
     * Created in loadData and released in onDestroyView; soundBass and soundSnare hold the sample
     * IDs that loop() plays.
     */
    SoundPool ourSounds;
    int soundBass, soundSnare;
    // The pending tick of the chain while playing.
    CountDownTimer mTick;
    private AudioManager audioManager;

    /**
     * Both branches allow two streams, so a bass and a snare can overlap, and both load the same
     * two samples. API 21 and up set the attributes through the builder, while older versions name
     * the music stream directly.
     */
    private void initializeSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME).build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(2).setAudioAttributes(audioAttrib);
            ourSounds = builder.build();
            soundBass = ourSounds.load(getActivity(), R.raw.bass, 1);
            soundSnare = ourSounds.load(getActivity(), R.raw.snare, 1);
        } else {
            ourSounds = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
            soundBass = ourSounds.load(getActivity(), R.raw.bass, 1);
            soundSnare = ourSounds.load(getActivity(), R.raw.snare, 1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag and cancelling the pending tick end the chain when the fragment is
        // stopped, so no tick touches the view after it is gone.
        mPlay = false;
        if (mTick != null) {
            mTick.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData makes a new pool for each new view.
        ourSounds.release();
    }

}
