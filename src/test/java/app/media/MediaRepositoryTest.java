/*
 * Exercises MediaRepository against a stubbed media store. setUp installs that store and builds a
 * fresh repository on the application context before each test. One test inserts two WAV files and
 * a video made with ffmpeg, then checks duplicate rejection, ordering, search, paging, durations,
 * the artist fallback and deletion. The other counts every cursor opened by lookups that find
 * nothing and checks that each one is closed.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.arthenica.ffmpegkit.FFmpegKit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.AudioItem;
import model.VideoModel;
import stubs.MediaStoreProvider;
import stubs.StandIns;
import stubs.TestAudio;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaRepositoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MediaRepository repository;

    @Before
    public void setUp() {
        StandIns.installMediaStore();
        repository = new MediaRepository(RuntimeEnvironment.getApplication());
    }

    @Test
    public void insertedFilesComeBackThroughSearchPagingAndSort() throws Exception {
        // The second argument is the length in seconds: song-b is made with 2 and later reports a
        // duration of 2000 ms.
        File older = TestAudio.stereoWav(tmp.newFile("song-a.wav"), 1);
        File newer = TestAudio.stereoWav(tmp.newFile("song-b.wav"), 2);
        // song-a gets a far earlier modification time than song-b, and the list check below
        // expects song-b first.
        older.setLastModified(1_000_000_000_000L);
        File video = new File(tmp.getRoot(), "clip.mp4");
        // Renders a one-second 64x64 test pattern at 10 frames per second, which is why the clip
        // later reports 1000 ms.
        FFmpegKit.executeWithArguments(new String[]{"-f", "lavfi", "-i", "testsrc=duration=1:size=64x64:rate=10",
                "-c:v", "mpeg4", video.getPath()});

        assertNotNull(repository.addAudio(older.getPath()));
        assertNotNull(repository.addAudio(newer.getPath()));
        assertNotNull(repository.addVideo(video.getPath()));
        // Adding a path that is already stored returns null instead of a second entry.
        assertNull(repository.addAudio(older.getPath()));

        List<AudioItem> all = repository.listAudio("");
        assertEquals(2, all.size());
        assertEquals("song-b", all.get(0).title);
        assertEquals(2000, all.get(0).duration);
        // When no artist is known, the repository reports Unknown artist.
        assertEquals("Unknown artist", all.get(0).artist);
        // Searching for -a keeps only song-a's entry, found by its path.
        List<AudioItem> found = repository.listAudio("-a");
        assertEquals(1, found.size());
        assertEquals(older.getPath(), found.get(0).path);

        // Arguments are the query, the page and the page size. Page 1 of size 1 holds the clip and
        // page 2 is empty, so pages count from 1. A search for song finds no video because the
        // audio files are not listed as videos.
        List<VideoModel> page1 = repository.queryVideos("", 1, 1);
        assertEquals(1, page1.size());
        assertEquals("clip", page1.get(0).title);
        assertEquals(1000, page1.get(0).duration);
        assertTrue(repository.queryVideos("", 2, 1).isEmpty());
        assertTrue(repository.queryVideos("song", 1, 10).isEmpty());

        // Deleting by path removes song-a, leaving song-b only.
        repository.deleteAudio(older.getPath());
        assertEquals(1, repository.listAudio("").size());
    }

    @Test
    public void everyCursorIsClosedAlsoWhenNothingMatches() {
        // Registers the counting store under the media authority so the repository's queries reach
        // it. The list is static, so it is cleared first.
        Robolectric.setupContentProvider(CursorCountingStore.class, "media");
        CursorCountingStore.opened.clear();

        repository.listAudio("nothing");
        repository.getAudioByPath("/none.mp3");
        repository.getVideoByPath("/none.mp4");

        // Three lookups open four cursors, so one lookup queries twice. The loop checks that each
        // cursor was closed even though none of them found a row.
        assertEquals(4, CursorCountingStore.opened.size());
        for (Cursor cursor : CursorCountingStore.opened) {
            assertTrue(cursor.isClosed());
        }
    }

    /** The media store, keeping every cursor that it hands out. */
    public static class CursorCountingStore extends MediaStoreProvider {
        /**
         * Static because Robolectric, not the test, builds the provider, so the test can only
         * reach the cursors through the class.
         */
        static final List<Cursor> opened = new ArrayList<>();

        /**
         * Both query overloads are wrapped, so a cursor is recorded whichever form the repository
         * calls.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            opened.add(cursor);
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
            Cursor cursor = super.query(uri, projection, queryArgs, cancellationSignal);
            opened.add(cursor);
            return cursor;
        }
    }
}
