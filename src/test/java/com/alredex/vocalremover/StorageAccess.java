package com.alredex.vocalremover;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host side of all-files access (Environment.isExternalStorageManager): Robolectric has no shared
 * storage volume until one is added; access is then allowed unless denied here.
 */
public final class StorageAccess {
    private StorageAccess() {
    }

    public static void grant() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    public static void deny() {
        grant();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }
}
