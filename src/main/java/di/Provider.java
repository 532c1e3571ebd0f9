package di;

/**
 * The tree's name for javax.inject.Provider; its factories are usable wherever a Provider is.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
