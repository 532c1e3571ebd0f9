package jobs;

import runtime.EventContext;

/**
 * Schedules the upload job for a context's stored events.
 */
public interface JobScheduler {
    void schedule(EventContext context, int attemptNumber);
}
