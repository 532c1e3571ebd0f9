/*
 * Single entry point that fills a SyncService's DataManager field.
 */
package app.di;

import com.alredex.vocalremover.service.SyncService;

public interface SyncInjector {
    void injectSyncService(SyncService syncService);
}
