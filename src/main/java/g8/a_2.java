package g8;

/**
 * Obfuscated name for javax.inject.Provider, kept for the presenter factories that use it.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
