package runtime;

/**
 * An event's encoded content.
 */
public interface EventPayload {
}
