/*
 * Builds the DataManager graph twice from CoreComponentFactory. It writes each value through the
 * first instance and reads it back through a differently named getter on the second. The values
 * must outlive the first instance, and each setter and getter pair must reach the same stored
 * value. For example, setUsageQueried(true) is read back as isQuotaExhausted() true, and
 * setCurServerTime(42) as getExpireTime() 42.
 */
package data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.CoreComponentFactory;
import module.AppModule;

@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    private static DataManager build() {
        Application app = RuntimeEnvironment.getApplication();
        return CoreComponentFactory.builder().appModule(new AppModule(app)).build().provideCore();
    }

    @Test
    public void valuesSavedUnderOneNameAreReadUnderItsTwinAfterTheGraphIsRebuilt() {
        DataManager first = build();
        first.saveAuthId("auth");
        first.saveMemberStartDate("start");
        first.setEncryptedExpireTime("end");
        first.setCurServerTime(42L);
        first.saveUserName("name");
        first.setUserPortrait("portrait");
        first.setMaxLimitTimeSc("max");
        first.setUsageQueried(true);
        first.setUploadTime(7L);

        DataManager second = build();
        assertEquals("auth", second.getAccessToken());
        assertEquals("auth", second.readAuthIdSc());
        assertEquals("start", second.getEncryptedStartTime());
        assertEquals("end", second.getEncryptedEndDate());
        assertEquals(42L, second.getExpireTime());
        assertEquals("name", second.getUserName());
        assertEquals("portrait", second.getUserPortrait());
        assertEquals("max", second.getEncryptedMaxFreeCount());
        assertEquals(true, second.isQuotaExhausted());
        assertEquals(7L, second.getLastAiTime());
    }
}
