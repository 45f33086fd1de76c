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
     * The provider as an injected dagger.Lazy: nothing is built until its get() is first called.
     */
    public static <T> dagger.Lazy<T> resolve(javax.inject.Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
