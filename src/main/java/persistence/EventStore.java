package persistence;

import runtime.EventContext;
import runtime.EventPayload;

/**
 * Stores events until their upload job runs.
 */
public interface EventStore {
    void persist(EventContext context, EventPayload payload);
}
