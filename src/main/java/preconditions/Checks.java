package preconditions;

import dagger.internal.Preconditions;

/**
 * Null checks for values that the component graph hands on; Dagger's Preconditions does the work.
 */
public final class Checks {
    private Checks() {
    }

    /** Returns the value, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    /** Returns the value a component gave, or throws NullPointerException when it is null. */
    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNullFromComponent(value);
    }
}
