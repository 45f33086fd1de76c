package inject;

import dagger.internal.DoubleCheck;

/**
 * Helpers for the component graph's providers, handing the caching on to Dagger's DoubleCheck.
 */
public final class ProviderUtil {
    private ProviderUtil() {
    }

    /**
     * Wraps the provider so that its get() runs once and every later call returns that instance.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Provider<T> memoize(dagger.internal.Provider delegate) {
        dagger.internal.Provider<T> checked = DoubleCheck.provider((dagger.internal.Provider<T>) delegate);
        return checked::get;
    }

    /** Same as {@link #memoize}, for the call sites that name it wrap. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> InstanceProvider<T> wrap(dagger.internal.Provider<? extends T> delegate) {
        dagger.internal.Provider<T> checked = DoubleCheck.provider((dagger.internal.Provider<T>) delegate);
        return checked::get;
    }

    /**
     * Resolves the provider once, for the side effects of building its value, and returns that
     * value.
     */
    public static <T> T resolve(javax.inject.Provider<T> provider) {
        return provider.get();
    }
}
