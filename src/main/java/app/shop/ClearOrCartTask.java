/*
 * Does one of two jobs chosen by kind. Kind 0 deletes every cart row through cartDao.clear() and
 * returns Unit. Any other kind returns whatever the ConfigHolder's storage.read() yields.
 */
package app.shop;

import config.ConfigHolder;

import java.util.concurrent.Callable;

public final class ClearOrCartTask implements Callable {
    public final int kind;
    public final Object source;

    /**
     * The source must match the kind, or the cast in call() throws.
     */
    public ClearOrCartTask(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                CartStorage cartStorage = (CartStorage) source;
                cartStorage.cartDao.clear();
                return kotlin.Unit.INSTANCE;
            default:
                return ((ConfigHolder) source).storage.read();
        }
    }
}
