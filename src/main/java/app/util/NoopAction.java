package app.util;

/**
 * Action that does nothing and returns the shared unit value.
 */
public final class NoopAction implements dn.a_2 {
    @Override
    public final Object invoke() {
        return pm.o_2.a;
    }
}
