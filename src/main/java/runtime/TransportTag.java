package runtime;

/**
 * Names the transport runtime's logger.
 */
public final class TransportTag {
    private TransportTag() {
    }
}
