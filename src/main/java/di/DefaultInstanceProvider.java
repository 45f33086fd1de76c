/*
 * Dagger provider that returns a new BottomNavigationInteractor on every get; Holder keeps one
 * shared provider instance.
 */
package di;

public final class DefaultInstanceProvider implements dagger.internal.Provider {
    public static final class Holder {
        public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
    }

    @Override
    public final Object get() {
        return new BottomNavigationInteractor();
    }
}
