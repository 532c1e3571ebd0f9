package backends;

/**
 * Finds a backend by name; null when none is registered under it.
 */
public interface BackendRegistry {
    TransportBackend get(String name);
}
