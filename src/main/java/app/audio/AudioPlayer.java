/*
 * Plays one audio or video file at a time through a single shared MediaPlayer, reached through
 * getInstance, and reports start, progress, stop and completion to one PlaybackListener. The
 * MediaPlayer is built on a background thread, so play and playVideo do nothing until that thread
 * has assigned it. Both prepare the source synchronously under the object's lock, start playback,
 * then run a ProgressTask thread that posts the current position to the main thread every 200 ms.
 * Pause, the end of playback or release cancels that task. Listener calls made here are posted to
 * the main thread through handler.
 */
package app.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.alredex.vocalremover.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.media2.DebugLog;
import app.media2.ToastUtils;

public class AudioPlayer {

    /**
     * Set back to null by release, so the next getInstance builds a new player. It is volatile so
     * that the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile AudioPlayer instance;

    /**
     * Volatile because it is assigned on the thread started by createPlayerAsync and read on other
     * threads.
     */
    private volatile MediaPlayer mediaPlayer;
    /**
     * True from a successful start until pause or the end of playback; getDuration, seekTo and the
     * toggle check in play read it under the lock.
     */
    private boolean playing = false;
    /**
     * Updated on every play or playVideo call, even when preparing then fails; it is compared
     * against only while playing is true.
     */
    public String path;
    private PlaybackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single live polling task: replaced on each start, and cancelled and nulled wherever
     * playback stops.
     */
    private ProgressTask progressTask = null;

    public AudioPlayer() {
        createPlayerAsync();
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public final void createPlayerAsync() {
        new Thread() {
            @Override
            public void run() {
                mediaPlayer = new MediaPlayer();
            }
        }.start();
    }


    /**
     * Returns 0 while not playing; otherwise it returns the prepared source's duration in
     * milliseconds.
     */
    public synchronized int getDuration() {
        if (playing && mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /**
     * The player keeps its prepared source here, but play and playVideo always reset it before
     * starting again.
     */
    public synchronized void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // clearListener runs later on the main thread, so onStop arrives after this method has
        // returned.
        handler.post(this::clearListener);
        playing = false;

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * A track or video played to its end: clears the playing flag and stops progress polling,
     * under the player's lock, before the listener is told on the main thread.
     */
    private synchronized void onPlaybackEnded() {
        playing = false;
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /**
     * Calls onStop before dropping the reference, so progress updates posted afterwards reach no
     * listener.
     */
    public final void clearListener() {
        if (listener != null) {
            listener.onStop();
        }
        listener = null;
    }

    /**
     * Replaces any current listener without calling its onStop; pause normally clears the old one
     * first.
     */
    public final void attachListener(final PlaybackListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            listener.onStart();
        }
    }

    public final void attachVideoListener(PlaybackListener videoPlayerListener) {
        this.listener = videoPlayerListener;
        if (this.listener != null) {
            listener.onStart();
        }
    }

    public synchronized void play(String newPath, PlaybackListener playerListener) {
        // While playing, the same path (ignoring case) acts as a toggle that pauses and stays
        // paused, and a different path pauses and then starts the new one. Example: with a.mp3
        // playing, play("A.MP3") pauses and play("b.mp3") switches tracks.
        if (playing) {
            pause();
            if (path.equalsIgnoreCase(newPath))
                return;
        }

        path = newPath;

        // If the constructor's thread has not assigned the player yet, the call ends here with
        // path updated and nothing playing.
        if (mediaPlayer == null) return;

        try {
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (Exception e) {
            // One retry with the stream type set before the data source; if that also fails, a
            // toast is shown and playing stays false.
            try {
                mediaPlayer.setDisplay(null);
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ToastUtils.toastCenteredShort(R.string.play_failed);
                return;
            }
        }

        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public final void notifyListenerCompletion() {
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // State is cleared under the lock first, then the listener is told on the main
                    // thread.
                    onPlaybackEnded();
                    handler.post(this::notifyListenerCompletion);
                }
            });

            // Set before start so that isPlaying reports true once playback begins; onStart
            // follows later, because attachListener is posted.
            playing = true;

            handler.post(() -> attachListener(playerListener));

            mediaPlayer.start();
            // Any earlier task was already cancelled, either by the pause above or when the last
            // playback stopped.
            progressTask = new ProgressTask();
            new Thread(progressTask).start();
        } catch (Exception e) {
            ToastUtils.toastCenteredShort(R.string.play_failed);
        }
    }


    /**
     * Same steps as play, plus rendering to surface; the toggle check here compares paths
     * case-sensitively.
     */
    public synchronized void playVideo(String newPath, PlaybackListener videoPlayerListener, Surface surface) {

        if (playing) {
            pause();
            if (path.equals(newPath))
                return;
        }

        path = newPath;

        if (mediaPlayer == null) return;


        try {
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (Exception e) {
            try {
                mediaPlayer.setDisplay(null);
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                mediaPlayer.setSurface(surface);
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ToastUtils.toastCenteredShort(R.string.play_failed);
                return;
            }
        }

        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public final void notifyListenerCompletion() {
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlaybackEnded();
                    handler.post(this::notifyListenerCompletion);
                }
            });

            playing = true;
            handler.post(() -> attachVideoListener(videoPlayerListener));
            mediaPlayer.start();
            progressTask = new ProgressTask();
            new Thread(progressTask).start();

        } catch (Exception e) {
            ToastUtils.toastCenteredShort(R.string.play_failed);
        }
    }

    /**
     * Frees the native player and clears instance, so this object can no longer play and
     * getInstance will create a fresh one with a new player thread.
     */
    public synchronized void release() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        listener = null;
        mediaPlayer = null;

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        instance = null;
    }

    /**
     * Ignored unless playing; offset is in milliseconds, as MediaPlayer.seekTo takes it.
     */
    public synchronized void seekTo(int offset) {
        if (playing && mediaPlayer != null) {
            mediaPlayer.seekTo(offset);
        }
    }

    public interface PlaybackListener {
        void onStart();
        void onProgress(int duration) throws RuntimeException;
        void onStop();
        void onCompletion();
    }

    /**
     * Runs on the main thread and reads the position there; it skips the call when the listener or
     * player was cleared after it was posted.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && mediaPlayer != null)
                listener.onProgress(mediaPlayer.getCurrentPosition());
        }
    };

    /**
     * Loops until cancelled, posting one progress update every 200 ms; an interrupt is only
     * logged, so cancel is the only way to end the loop.
     */
    private class ProgressTask implements Runnable {

        public AtomicBoolean cancelled = new AtomicBoolean(false);

        public void cancel() {
            cancelled.set(true);
        }

        @Override
        public void run() {
            while (!cancelled.get()) {
                handler.post(progressRunnable);
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    DebugLog.logError(e.getMessage());
                }
            }
        }
    }
}
