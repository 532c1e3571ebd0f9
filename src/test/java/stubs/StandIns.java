// Test and start-command side of the stand-ins: registers the media database stand-in with
// Robolectric and gives Robolectric's MediaPlayer each data source's real duration (ffprobe).
package stubs;

import android.database.Cursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public final class StandIns {
    private StandIns() {
    }

    /** The "media" authority (MediaStore) served by MediaStoreProvider; call once per test. */
    public static MediaStoreProvider installMediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Robolectric's MediaPlayer learns each source's duration from the file; unreadable sources get none. */
    public static void installMediaPlayerInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            long ms = durationMillis(path(source));
            return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
        });
    }

    /** The file path behind a data source: a path, a file: URI or a media content URI. */
    private static String path(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String s = (String) f.get(source);
            if (s.startsWith("content:")) {
                try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                        .query(Uri.parse(s), new String[]{"_data"}, null, null, null)) {
                    return c != null && c.moveToFirst() ? c.getString(0) : s;
                }
            }
            return s.startsWith("file:") ? Uri.parse(s).getPath() : s;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The duration ffprobe reads from the file, in ms; -1 when it is not a readable media file. */
    public static long durationMillis(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            return p.waitFor() == 0 && line != null ? Math.round(Double.parseDouble(line.trim()) * 1000) : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
