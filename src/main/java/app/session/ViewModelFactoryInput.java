/*
 * Works as a provider in one of two modes fixed at construction. Mode 0 builds a new AboutUsLoader
 * from the RootProvider's MultiCallbackAdapter on every get(). Mode 1 forwards to a delegate that
 * is assigned later through the public field.
 */
package app.session;

import app.dispatch.MultiCallbackAdapter;

import app.menu.di.MenuComponent;

import inject.Provider;

public final class ViewModelFactoryInput implements Provider {
    public dagger.internal.Provider delegate;
    public final int mode;

    public ViewModelFactoryInput() {
        this.mode = 1;
    }

    public ViewModelFactoryInput(MenuComponent.RootProvider rootProvider) {
        this.mode = 0;
        this.delegate = rootProvider;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return new AboutUsLoader((MultiCallbackAdapter) ((MenuComponent.RootProvider) this.delegate).get());
            default:
                dagger.internal.Provider provider = this.delegate;
                if (provider != null) {
                    return provider.get();
                }
                // In mode 1, get() throws until delegate has been assigned.
                throw new IllegalStateException();
        }
    }
}
