package runtime;

/**
 * Where an event goes: the name of the backend that sends it.
 */
public interface EventContext {
    String getBackendName();
}
