package com.alredex.vocalremover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alredex.vocalremover.ui.main.MainActivity;
import com.alredex.vocalremover.ui.splash.SplashActivity;
import com.alredex.vocalremover.ui.video.VideoListActivity;
import com.alredex.vocalremover.ui.widget.waveform.WaveformView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.media.MediaRepository;
import config.AppConfig;

import stubs.Backend;
import stubs.StandIns;
import ui.home.HomeFragment;

/**
 * The start command (README): not part of the normal test run (no *Test name); run it with
 * {@code mvn -B test -Dtest=StartApp}. Starts the backend stand-in, launches the manifest's launcher
 * (SplashActivity) under Robolectric as a user would, lets the splash run out, follows its start
 * intent to MainActivity and opens the drawer; then puts two songs and a video (ffmpeg) into the media
 * store and taps on: remove vocals tile -> song list -> first song -> AI screen; video extract tile ->
 * video list; My Work tab. Each screen reached is written to target/start/ as a
 * PNG (real pixels through native graphics) and a text dump of its visible views (ids and texts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final File OUT = new File(System.getProperty("start.out", "target/start"));
    @ClassRule
    public static final Backend BACKEND = new Backend();
    private int shot;


    @Test
    public void start() throws IOException {
        OUT.mkdirs();
        StorageAccess.grant();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        capture("splash", splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            capture("splash-dialog", dialog.getWindow().getDecorView());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        log("splash finishing=" + splash.isFinishing() + ", next=" + next);
        if (next == null) {
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        capture("main", main);
        DrawerLayout drawer = main.findViewById(R.id.drawer_view);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        capture("main-drawer", main);
        drawer.closeDrawer(GravityCompat.START, false);

        // Songs and a video on the phone, put into the media store through the app's repository.
        StandIns.installMediaStore();
        StandIns.installMediaPlayerInfo();
        File music = new File(AppConfig.ROOT_PATH, "Music");
        File movies = new File(AppConfig.ROOT_PATH, "Movies");
        music.mkdirs();
        movies.mkdirs();
        MediaRepository media = new MediaRepository(main);
        // Stereo tones (a different one in each channel) that swell and fade, so the waveform has a shape.
        media.addAudio(ffmpeg(new File(music, "Tones 440+660 Hz.wav"), "-f", "lavfi", "-i",
                "aevalsrc='0.8*sin(2*PI*440*t)*abs(sin(PI*t/3))|0.8*sin(2*PI*660*t)*abs(cos(PI*t/3))':d=12:s=44100"));
        media.addAudio(ffmpeg(new File(music, "Tones 330+550 Hz.wav"), "-f", "lavfi", "-i",
                "aevalsrc='0.8*sin(2*PI*330*t)*abs(sin(PI*t/5))|0.8*sin(2*PI*550*t)*abs(sin(PI*t/4))':d=20:s=44100"));
        media.addVideo(ffmpeg(new File(movies, "Test pattern.mp4"), "-f", "lavfi", "-i", "sine=duration=5",
                "-f", "lavfi", "-i", "testsrc=size=320x240:duration=5", "-shortest"));

        // Home tile "remove vocals" -> song list -> a song's pick control -> AI screen.
        HomeFragment home = ((MainActivity) main).homeFragment;
        home.getBinding().aiOopsItem.performClick();
        Activity songs = follow(main, "tap on the AI oops tile");
        if (songs != null) {
            RecyclerView list = songs.findViewById(R.id.L0);
            await("songs listed", () -> list.getChildCount() > 0, 30);
            capture("music-list", songs);
            View pick = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.y) : null;
            if (pick == null) {
                log("no song row to tap");
            } else {
                pick.performClick();
                Activity ai = follow(songs, "tap on the first song");
                if (ai != null) {
                    WaveformView waveform = ai.findViewById(R.id.p2);
                    TextView intro = ai.findViewById(R.id.b1);
                    await("waveform and intro", () -> waveform.getEnd() > 0 && intro.getText().length() > 0, 60);
                    capture("ai-audio", ai);
                }
            }
        }

        // Back on main: the video extract tile -> video list; then the My Work tab.
        home.getBinding().videoExtractAudioItem.performClick();
        Activity videos = follow(main, "tap on the video extract tile");
        if (videos != null) {
            await("video listed", () -> !((VideoListActivity) videos).videoListFragment.items.isEmpty(), 30);
            capture("video-list", videos);
        }
        main.findViewById(R.id.rl_tab_my_work).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        capture("my-work", main);
    }

    /** Launches the activity the last tap on {@code from} started; logs and returns null when there is none. */
    private static Activity follow(Activity from, String what) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        log(what + " -> " + next);
        if (next == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper while workers run, until done or the time is up (then logs it). */
    private static void await(String what, BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        log(what + (done.getAsBoolean() ? "" : ": not reached in " + seconds + " s"));
    }

    /** Writes a media file with ffmpeg from the given input options; returns its path. */
    private static String ffmpeg(File out, String... input) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(input));
        cmd.add(out.getPath());
        try {
            if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
                throw new IOException("ffmpeg failed for " + out);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out.getPath();
    }

    private void capture(String name, Activity activity) throws IOException {
        capture(name, activity.getWindow().getDecorView());
    }

    private void capture(String name, View root) throws IOException {
        String file = String.format("%02d-%s", ++shot, name);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(OUT, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(OUT, file + ".txt"), "UTF-8")) {
            dump(root, "", txt);
        }
        log("wrote " + new File(OUT, file + ".png"));
    }

    /** Visible views only, one a line: class, id name, text. */
    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void log(String message) {
        System.out.println("[start] " + message);
    }
}
