/*
 * Robolectric test that plays a registered one-second video to its end and checks that the player
 * stops. It then plays the same path again and checks that playback restarts from a stopped
 * player.
 */
package app.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerTest {
    @Test
    public void aVideoPlayedToItsEndStopsAndPlaysAgainFromTheStart() throws Exception {
        // Registers a clip of 1000 ms with no preparation delay with ShadowMediaPlayer, so the
        // shadow player can prepare it without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/movies/clip.mp4"), new ShadowMediaPlayer.MediaInfo(1_000, 0));
        AudioPlayer player = new AudioPlayer();
        // The player's MediaPlayer appears only after a while, so the test polls until getPlayer
        // returns one before it plays anything.
        while (player.getPlayer() == null) {
            Thread.sleep(10);
        }
        AudioPlayer.PlaybackListener listener = new AudioPlayer.PlaybackListener() {
            public void onStart() {
            }

            public void onProgress(int position) {
            }

            public void onStop() {
            }

            public void onCompletion() {
            }
        };

        player.playVideo("/movies/clip.mp4", listener, null);
        assertTrue(player.isPlaying());
        // Idling the main looper for two seconds runs past the 1000 ms clip, so completion fires
        // and isPlaying turns false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.isPlaying());

        player.playVideo("/movies/clip.mp4", listener, null);
        assertTrue(player.isPlaying());
        player.release();
    }
}
