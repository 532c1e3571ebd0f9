package transport.scheduling;

import android.content.Context;

import config.AppConfig;

import jobs.ClockConfig;
import jobs.JobScheduler;

import persistence.EventStore;

/**
 * Provides the job scheduler. No upload job exists in this app, so scheduled events stay in the store.
 */
final class StoreModule {
    private StoreModule() {
    }

    static JobScheduler createJobScheduler(Context context, EventStore store, ClockConfig clock, AppConfig config) {
        return (eventContext, attemptNumber) -> { };
    }
}
