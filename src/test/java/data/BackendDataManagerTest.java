package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import api.ApiConfig;
import app.media.MediaRepository;
import bean.AiAudioResponse;
import module.AppModule;
import module.NetworkModule;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import remote.RemoteDataSource;
import response.MemberInfoResponse;
import response.OrderResult;
import stubs.Backend;
import stubs.StandIns;
import stubs.TestAudio;

@RunWith(RobolectricTestRunner.class)
public class BackendDataManagerTest {
    /**
     * One server serves the whole class, so any usage it counts persists from one test to the
     * next.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private DataManager dataManager;


    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        String baseUrl = new AppModule(app).provideBaseUrl();
        NetworkModule net = new NetworkModule();
        dataManager = new LocalDataManager(app, new MediaRepository(app), new ApiClient(new ApiConfig(app, baseUrl)),
                new RemoteDataSource(net.provideApiService(net.provideRetrofit(net.provideRetrofitBuilder(),
                        net.provideOkHttpClient(net.provideOkHttpClientBuilder())))));
    }

    @Test
    public void aiUploadSeparatesTheSongAndTheTwoResultsDownload() throws Exception {
        // A two-second stereo WAV with a different tone in each channel over a shared one.
        File song = TestAudio.stereoWav(tmp.newFile("song.wav"), 2);
        byte[] input = Files.readAllBytes(song.toPath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", song.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), song));
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("authIdSc", RequestBody.create(MediaType.parse("text/plain"), "user-1"));
        fields.put("aiTypeString", RequestBody.create(MediaType.parse("text/plain"), "ai_type_common"));

        // blockingFirst waits for the first emission. The message argument on the next line is
        // shown if the code is not 0.
        AiAudioResponse answer = dataManager.uploadAudioFile(part, fields).blockingFirst();

        assertEquals(answer.message, 0, answer.code);
        File acc = download(answer.data.audioFolder, answer.data.accFileName);
        File vocal = download(answer.data.audioFolder, answer.data.vocalFileName);
        // Both results must last about 2000 ms, within 100 ms of the input's length.
        assertEquals(2000, StandIns.durationMillis(acc.getPath()), 100);
        assertEquals(2000, StandIns.durationMillis(vocal.getPath()), 100);
        // The accompaniment must differ from the uploaded bytes, and the vocal must differ from
        // the accompaniment, so neither output is a plain copy.
        assertFalse(Arrays.equals(input, Files.readAllBytes(acc.toPath())));
        assertFalse(Arrays.equals(Files.readAllBytes(vocal.toPath()), Files.readAllBytes(acc.toPath())));
        // Usage is counted per authIdSc: one for user-1 after this upload, and none for user-2.
        assertEquals(1, dataManager.queryUsage("user-1", "").blockingFirst().data.count);
        assertEquals(0, dataManager.queryUsage("user-2", "").blockingFirst().data.count);
        // A name that climbs out of the audio folder with "../../" gets an HTML body instead of a
        // file, and the download helper below uses the same content-type check.
        ResponseBody refused = dataManager.downloadFile(answer.data.audioFolder, "../../" + song.getName()).blockingFirst();
        assertEquals("text/html;charset=utf-8", String.valueOf(refused.contentType()));
    }

    private File download(String folder, String name) throws Exception {
        ResponseBody body = dataManager.downloadFile(folder, name).blockingFirst();
        assertNotEquals("text/html;charset=utf-8", String.valueOf(body.contentType()));
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), body.bytes());
        return file;
    }

    @Test
    public void signInIsRefusedAndAnOrderStaysUnpaid() {
        MemberInfoResponse login = dataManager.login("open-id", 2, "Nick", "").blockingFirst();
        assertNotEquals(0, login.code);
        assertNull(login.data);

        OrderResult order = dataManager.requestOrder("token", "vip_year", "1", "12").blockingFirst();
        assertEquals(0, order.code);
        // Checking the new order by its outTradeNoWx must fail with a message containing "not
        // paid".
        MemberInfoResponse check = dataManager.requestLoginByPassword("token", "1", "12", order.data.outTradeNoWx).blockingFirst();
        assertNotEquals(0, check.code);
        assertTrue(check.message, check.message.contains("not paid"));
    }
}
