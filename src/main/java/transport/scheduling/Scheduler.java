/*
 * Accepts an event and its context, and reports the scheduling outcome through the callback.
 */
package transport.scheduling;

import callback.ResultCallback;

import runtime.EventContext;
import runtime.EventPayload;

public interface Scheduler {
    void schedule(EventContext context, EventPayload payload, ResultCallback callback);
}
