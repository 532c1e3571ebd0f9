/*
 * Writes the given DataManager into SyncService's field directly; a null argument is stored as is.
 */
package sync;

import com.alredex.vocalremover.service.SyncService;
import data.DataManager;

/**
 * Sets SyncService's injected DataManager.
 */
public final class SyncServiceInjector {
    public static void injectSyncService(SyncService instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
