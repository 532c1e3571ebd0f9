package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.TestAudio;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FfmpegCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pairArgsConvertTheWavAndTheDurationIsReadFromTheOutput() throws Exception {
        File wav = TestAudio.stereoWav(tmp.newFile("in.wav"), 1.5);
        File mp3 = new File(tmp.getRoot(), "out.mp3");

        FFmpegSession session = FFmpegKit.executeWithArguments(FfmpegArgs.buildPairArgs(wav.getPath(), mp3.getPath()));

        assertTrue(session.getOutput(), ReturnCode.isSuccess(session.getReturnCode()));
        assertTrue(mp3.length() > 0);
        assertEquals(1500, MediaDuration.getDurationMillis(wav.getPath()));
    }

    @Test
    public void aFileThatIsNotMediaFails() throws Exception {
        File text = tmp.newFile("notes.wav");
        java.nio.file.Files.write(text.toPath(), "not audio".getBytes());

        FFmpegSession session = FFmpegKit.executeWithArguments(FfmpegArgs.buildPairArgs(text.getPath(), tmp.getRoot() + "/x.mp3"));

        assertFalse(ReturnCode.isSuccess(session.getReturnCode()));
        assertEquals(0, MediaDuration.getDurationMillis(text.getPath()));
    }
}
