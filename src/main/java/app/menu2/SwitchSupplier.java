package app.menu2;

import app.dispatch2.ShopCallbackDispatch1;
import app.dispatch3.FilterAndFavouriteDispatcher;
import app.diff2.ItemDiffCallback;
import app.ui.catalog.ItemListAdapter;
import cart.ui.CartDiffCallback;
import lorvolin.SelectableSchemaDiffCallback;
import lorvolin.LorvoLinSelectorDialog;

import com.dratero.shop.cart.presentation.cart.CartFragment;
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    public final Object target;
    public final int kind;

    public SwitchSupplier(Object obj, int i) {
        // kind picks which branch invoke builds; any value other than 0 or 1 is treated as the
        // CartFragment case.
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // target must match kind: 0 needs a MenuMyAccountPresenter, 1 a LorvoLinSelectorDialog,
        // anything else a CartFragment, or the cast throws ClassCastException.
        switch (this.kind) {
            case 1:
                LorvoLinSelectorDialog lorvoLinSelectorDialog = (LorvoLinSelectorDialog) this.target;
                // The companion read has no effect on the result.
                LorvoLinSelectorDialog.Companion companion = LorvoLinSelectorDialog.Companion;
                return new ItemListAdapter<>(new ItemDiffCallback(new SelectableSchemaDiffCallback(), null, 6), new FilterAndFavouriteDispatcher(lorvoLinSelectorDialog, 2));
            case 0:
                return ((MenuMyAccountPresenter) this.target).resourceProvider.create();
            default:
                CartFragment cartFragment = (CartFragment) this.target;
                CartFragment.Companion cartFragmentCompanion = CartFragment.Companion;
                // A new adapter is built on each invoke; nothing is cached.
                return new ItemListAdapter<>(new CartDiffCallback(), new ShopCallbackDispatch1(cartFragment, 5));
        }
    }
}
