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

import com.alredex.vocalremover.ui.main.MainActivity;
import com.alredex.vocalremover.ui.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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

import module.AppModule;
import stubs.BackendServer;

/**
 * The start command (README): not part of the normal test run (no *Test name); run it with
 * {@code mvn -B test -Dtest=StartApp}. Starts the backend stand-in, launches the manifest's launcher
 * (SplashActivity) under Robolectric as a user would, lets the splash run out, follows its start
 * intent to MainActivity and opens the drawer. Each screen reached is written to target/start/ as a
 * PNG (real pixels through native graphics) and a text dump of its visible views (ids and texts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final File OUT = new File(System.getProperty("start.out", "target/start"));
    private static BackendServer backend;
    private int shot;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendServer.start(0);
        System.setProperty(AppModule.BASE_URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(AppModule.BASE_URL_PROPERTY);
    }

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
