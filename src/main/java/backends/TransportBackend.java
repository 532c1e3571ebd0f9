package backends;

import runtime.EventPayload;

/**
 * Sends events of one backend; decorate adds what the backend needs before the event is stored.
 */
public interface TransportBackend {
    EventPayload decorate(EventPayload payload);
}
