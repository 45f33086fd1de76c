/*
 * Each time it is invoked, builds the menu component from the menu fragment's app component
 * through ComponentHolder.create and returns it untyped.
 */
package app.menu;

import app.menu.di.MenuComponent;

import com.dratero.shop.menu.presentation.MenuFragment;

public final class SessionProviderAction implements kotlin.jvm.functions.Function0<Object> {
    public final MenuFragment fragment;

    public SessionProviderAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return MenuComponent.ComponentHolder.create(fragment.getAppComponent());
    }
}
