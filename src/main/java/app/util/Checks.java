package app.util;

import dagger.internal.Preconditions;

/**
 * The null checks of the dependency components: a provider that gives null throws
 * NullPointerException("Cannot return null from a non-@Nullable @Provides method").
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
