/*
 * Holds one shared static AtomicBoolean that starts out false.
 */
package tzdb;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TzdbLoadState {

    public static final AtomicBoolean loaded = new AtomicBoolean(false);
}
