/*
 * A Function0 that does nothing and returns Unit when invoked.
 */
package app.util;

public final class NoopAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
