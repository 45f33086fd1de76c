package inject;

/**
 * A source of instances of T for the hand-written component graph; it is Dagger's provider type, so
 * Dagger's DoubleCheck can memoize it.
 */
public interface Provider<T> extends dagger.internal.Provider<T> {
}
