/*
 * Tests the metronome screen, opened inside HomeActivity through the screen extra. The tests cover
 * the tempo buttons, the seek bar and tempo names, the time-signature radio group with its
 * spinners, a custom time, and playback. For playback they check lit steps and sound counts on the
 * SoundPool shadow as the looper clock moves forward.
 */
package com.solnotec.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnotec.Constants;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

/**
 * Robolectric's AbsSpinner shadow calls onItemSelected inside every setSelection, even when the
 * position stays, and never for a change that a new adapter or a layout makes; a device reports
 * each change of the selected position once, posted after layout. The fragment's radio group and
 * spinners call each other, so the tests turn the shadow's call off and run the real selection, as
 * a device does; the real CountDownTimer posts its ticks to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class MetronomeFragmentTest {

    private HomeActivity mActivity;

    @Before
    public void openMetronome() {
        // Both properties are set before the activity is built. tearDown clears them so they do
        // not carry into other tests in the same JVM.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        TestHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The screen extra opens home directly on the metronome, without using the drawer.
        mActivity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra(Constants.INTENT_KEY_SCREEN, R.id.item_metronome)).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    @Test
    public void buttonsAndSeekBarKeepTheTempoInRangeAndNameIt() {
        SeekBar seekBar = mActivity.findViewById(R.id.seekBarBmp);
        EditText bpm = mActivity.findViewById(R.id.edt_bmp_progress);
        TextView tempo = mActivity.findViewById(R.id.tempo);
        // The tempo starts at 80 and is named Adagietto; one step up to 81 names it Andante.
        assertEquals("80", bpm.getText().toString());
        assertEquals("Adagietto", tempo.getText().toString());

        click(R.id.fi_plus);
        assertEquals("81", bpm.getText().toString());
        assertEquals(81, seekBar.getProgress());
        assertEquals("Andante", tempo.getText().toString());

        // At 200, plus leaves the tempo at 200, the top of the range.
        seekBar.setProgress(200);
        click(R.id.fi_plus);
        assertEquals("200", bpm.getText().toString());
        assertEquals("Presto", tempo.getText().toString());

        // Progress 0 shows a tempo of 1, and minus does not go below it.
        seekBar.setProgress(0);
        assertEquals("1", bpm.getText().toString());
        click(R.id.fi_minus);
        assertEquals("1", bpm.getText().toString());
        assertEquals("Larghissimo", tempo.getText().toString());
    }

    @Test
    public void timeSignaturesSetTheTwoSpinners() {
        RadioGroup time = mActivity.findViewById(R.id.timeGroup);
        Spinner perMeasure = mActivity.findViewById(R.id.spnNotePerMeasure);
        Spinner note = mActivity.findViewById(R.id.spnNote);
        assertEquals(R.id.time44, time.getCheckedRadioButtonId());
        assertEquals("4/4", perMeasure.getSelectedItem() + "/" + note.getSelectedItem());

        // time68 comes twice and the run ends on time44. Each click changes the spinners, and the
        // last one brings back the starting 4/4.
        int[] choices = {R.id.time68, R.id.time24, R.id.time34, R.id.time68, R.id.time44};
        String[] expected = {"6/8", "2/4", "3/4", "6/8", "4/4"};
        for (int i = 0; i < choices.length; i++) {
            click(choices[i]);
            assertEquals(expected[i], perMeasure.getSelectedItem() + "/" + note.getSelectedItem());
            assertEquals(choices[i], time.getCheckedRadioButtonId());
        }
    }

    @Test
    public void aNoteAndANumeratorPickedByHandMakeACustomTime() {
        RadioGroup time = mActivity.findViewById(R.id.timeGroup);
        Spinner perMeasure = mActivity.findViewById(R.id.spnNotePerMeasure);
        Spinner note = mActivity.findViewById(R.id.spnNote);
        // idle after each setSelection runs the posted selection callbacks before the next step.
        // Index 1 of the note spinner and index 4 of the measure spinner give 5/8, which checks
        // the custom radio button.
        note.setSelection(1);
        idle();
        perMeasure.setSelection(4);
        idle();
        assertEquals("5/8", perMeasure.getSelectedItem() + "/" + note.getSelectedItem());
        assertEquals(R.id.timeCustom, time.getCheckedRadioButtonId());

        // In 5/8 steps 1 to 5 light in turn and then step 1 again, with step2 visible.
        click(R.id.btn_play_back);
        int[] steps = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step1};
        for (int step : steps) {
            assertLit(step, View.VISIBLE);
            // 80 beats a minute in eighths: a tick every 375 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(375));
        }
    }

    @Test
    public void playAccentsTheFirstBeatAndLightsEachStepUntilStopped() {
        // The time is set to 3/4 and playback starts. The first beat plays bass and no snare and
        // lights step1.
        click(R.id.time34);
        MetronomeFragment fragment = (MetronomeFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.content);
        ShadowSoundPool sounds = shadowOf(fragment.ourSounds);

        click(R.id.btn_play_back);
        assertTrue(mActivity.findViewById(R.id.btn_play_back).isSelected());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.bass).size());
        assertEquals(0, sounds.getResourcePlaybacks(R.raw.snare).size());
        assertLit(R.id.step1);

        // 80 beats a minute: a beat every 750 ms, the accent again on the fourth.
        int[] steps = {R.id.step3, R.id.step5, R.id.step1};
        // Each 750 ms tick lights the next step: 3, then 5, then 1 again.
        for (int step : steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
            assertLit(step);
        }
        // After four beats the count is two bass and two snare.
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.bass).size());
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.snare).size());

        click(R.id.btn_play_back);
        assertFalse(mActivity.findViewById(R.id.btn_play_back).isSelected());
        // After the stop, five more seconds add no sounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.bass).size());
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.snare).size());
    }

    /** Stopped and played again within a beat, it keeps one beat, not two. */
    @Test
    public void aQuickRestartKeepsOneBeat() {
        // The sounds are counted on the SoundPool shadow of the fragment's ourSounds.
        MetronomeFragment fragment = (MetronomeFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.content);
        ShadowSoundPool sounds = shadowOf(fragment.ourSounds);
        click(R.id.btn_play_back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(R.id.btn_play_back);
        click(R.id.btn_play_back);
        // Ticks at 0 and 300 ms, then every 750 ms from the restart: one more by 1700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // Bass and snare are added together because only the number of ticks matters here.
        assertEquals(3, sounds.getResourcePlaybacks(R.raw.bass).size()
                + sounds.getResourcePlaybacks(R.raw.snare).size());
    }

    /**
     * By default step2 must be hidden, as it is in 3/4.
     */
    private void assertLit(int stepId) {
        assertLit(stepId, View.INVISIBLE);
    }

    private void assertLit(int stepId, int step2Visibility) {
        int[] all = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step6, R.id.step7, R.id.step8};
        // Exactly the step with stepId is selected among the eight, and the resource entry name
        // labels any failure.
        for (int id : all) {
            assertEquals(mActivity.getResources().getResourceEntryName(id), id == stepId,
                    mActivity.findViewById(id).isSelected());
        }
        assertEquals(step2Visibility, mActivity.findViewById(R.id.step2).getVisibility());
    }

    /**
     * The click is followed by idle so the posted callbacks run before the test reads the views.
     */
    private void click(int id) {
        mActivity.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs the tasks already due without moving the clock forward, so no metronome tick fires.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
