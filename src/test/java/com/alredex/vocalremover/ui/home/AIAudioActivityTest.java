/*
 * Drives the AI separation screen in Robolectric with a class-wide Backend rule and a per-test
 * temporary folder for audio. One test waits for the source waveform to be drawn, fires the quota
 * callback and waits for both result waveforms. The other feeds ready result paths, ticks result
 * checkboxes and saves them into the work folder. Background work is pumped by polling with the
 * main looper idled between checks.
 */
package com.alredex.vocalremover.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.widget.waveform.WaveformView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import model.AudioItem;
import stubs.Backend;
import stubs.TestAudio;

@RunWith(RobolectricTestRunner.class)
public class AIAudioActivityTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();


    /**
     * Launches the screen with the extras it reads: the song as an AudioItem under
     * "file_audio_model_key" and type 1 under "file_ai_audio_type_key".
     */
    private AIAudioActivity open(File song) {
        AudioItem item = new AudioItem();
        item.path = song.getPath();
        item.name = "song";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIAudioActivity.class)
                .putExtra("file_audio_model_key", item)
                .putExtra("file_ai_audio_type_key", 1);
        return Robolectric.buildActivity(AIAudioActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to 60 seconds. Each pass idles the main looper so posted callbacks run, then
     * sleeps 20 ms so background threads can progress. A condition still false at the deadline
     * fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theUploadAfterTheLicenceCheckDownloadsBothResultsAndDrawsTheirWaveforms() throws Exception {
        AIAudioActivity activity = open(TestAudio.stereoWav(tmp.newFile("song.wav"), 2));
        WaveformView original = activity.findViewById(R.id.p2);
        WaveformView acc = activity.findViewById(R.id.n2);
        WaveformView vocal = activity.findViewById(R.id.o2);
        // A positive end on the original waveform shows it has been drawn, and only then is the
        // upload started.
        await(() -> original.getEnd() > 0);

        // Calling onQuotaAvailable directly acts as the passed licence check, which leads to the
        // upload and both downloads.
        activity.onQuotaAvailable();

        await(() -> acc.getEnd() > 0 && vocal.getEnd() > 0);
        // Once both results are drawn, r0 must be visible and s0 gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.r0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.s0).getVisibility());
    }

    @Test
    public void saveMovesTheCheckedResultsIntoTheWorkFolder() throws Exception {
        File song = TestAudio.stereoWav(tmp.newFile("song.wav"), 1);
        String accLabel = activityString(R.string.ai_accompaniment_title);
        String vocalLabel = activityString(R.string.ai_vocal_title);
        // The three cases are accompaniment only, vocals only, and both. choice[0] drives checkbox
        // s and choice[1] drives checkbox t.
        boolean[][] choices = {{true, false}, {false, true}, {true, true}};
        for (boolean[] choice : choices) {
            File work = new File(AppConfig.audioDir);
            // The work folder is emptied each round so only that round's saves are listed.
            deleteAll(work);
            work.mkdirs();
            File cache = new File(AppConfig.cacheDir);
            cache.mkdirs();
            // Each round gets fresh copies in the cache folder because a saved result leaves the
            // cache, as the exists check below shows.
            File accFile = copy(song, new File(cache, "song_accompaniment.mp3"));
            File vocalFile = copy(song, new File(cache, "song_vocals.mp3"));
            AIAudioActivity activity = open(song);
            // The result paths are handed in directly, so no download is needed here.
            activity.onAccPathReady(accFile.getPath());
            activity.onVocalPathReady(vocalFile.getPath());
            ((CheckBox) activity.findViewById(R.id.s)).setChecked(choice[0]);
            ((CheckBox) activity.findViewById(R.id.t)).setChecked(choice[1]);

            activity.findViewById(R.id.b).performClick();

            List<String> expected = new ArrayList<>();
            if (choice[0]) expected.add(accLabel + "-song.mp3");
            if (choice[1]) expected.add(vocalLabel + "-song.mp3");
            List<String> saved = new ArrayList<>(Arrays.asList(work.list()));
            // File.list gives no fixed order, so both lists are sorted before comparing.
            saved.sort(null);
            expected.sort(null);
            assertEquals(expected, saved);
            // The accompaniment cache file remains only when it was not checked, which shows that
            // saving moves the file rather than copying it.
            assertEquals(!choice[0], accFile.exists());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }

    private static String activityString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static File copy(File from, File to) throws Exception {
        Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return to;
    }

    /**
     * Deletes only direct children; File.delete fails on a non-empty subfolder. A missing folder
     * makes listFiles return null, and that case is skipped.
     */
    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
