/*
 * Lazily builds a helper object for a fragment, chosen by an integer variant. Variant 0 builds the
 * order-list adapter for MyOrdersFragment with one delegate per order row kind, and every other
 * value builds a bottom-navigation offset for MainFragment. The owner is cast to the fragment type
 * that matches the variant, so pairing a variant with the wrong fragment fails with
 * ClassCastException when invoke runs.
 */
package ui.gallery;

import app.adapters.AsyncDelegationAdapter;
import app.adapters.DelegationManager;
import app.brands.ActionLambda;
import app.presentation.callbacks.ActionDispatchFunction;
import app.presentation.callbacks.DispatchFunction;
import app.dispatch2.SwitchedFunction1;
import app.ui.callbacks2.FavouriteClickListener;
import navigation.BottomNavigationOffset;
import app.order.adapters.HeaderCreateReturnAdapter;
import app.order.adapters.OrderDetailAdapter;
import app.order.adapters.OrderInformationAdapter;
import app.order.adapters.OrderProductAdapterDelegate;
import app.order.adapters.OrderSummaryAdapterDelegate;
import app.order.adapters.OrderTitleAdapterDelegate;
import app.order.adapters.OrderToggleInformationAdapterDelegate;
import app.order.adapters.OrderTrackDeliveryAdapter;
import app.di.providers.BindingFragment2;
import app.di.providers.FragmentProvider;
import app.util.ContextExtensionsKt;

import com.dratero.shop.account.presentation.MyOrdersFragment;
import com.dratero.shop.main.presentation.MainFragment;

import functions.Function0;

import reflect.KProperty;

public final class ViewDelegateFactory implements Function0 {
    /**
     * Selects what invoke builds: 0 for the orders adapter, any other value for the main screen's
     * bottom-navigation offset.
     */
    public final int variant;
    /**
     * Cast inside invoke, so its runtime type must match the variant.
     */
    public final BindingFragment2 owner;

    public ViewDelegateFactory(BindingFragment2 bindingFragment2, int i) {
        this.variant = i;
        this.owner = bindingFragment2;
    }

    /**
     * Builds a new object on every call; nothing is cached here, so callers that want one instance
     * must keep the result.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MyOrdersFragment myOrdersFragment = (MyOrdersFragment) this.owner;
                KProperty<Object>[] orderProperties = MyOrdersFragment.delegatedProperties;
                // The adapter is created with ItemDiffCallback and empty; the row delegates below
                // are registered on its own delegation manager.
                AsyncDelegationAdapter orderAdapter = new MyOrdersFragment.OrderAdapter(new ItemDiffCallback());
                // Several delegates get a callback object wrapping the fragment, so clicks in
                // those rows are handled by MyOrdersFragment.
                OrderTitleAdapterDelegate orderTitleAdapterDelegate = new OrderTitleAdapterDelegate(new FavouriteClickListener(myOrdersFragment, 7));
                // Delegates are added one after another to the same manager, so all eight are
                // registered before the adapter is returned.
                DelegationManager delegationManager = orderAdapter.delegationManager;
                delegationManager.addDelegate(orderTitleAdapterDelegate);
                delegationManager.addDelegate(new OrderDetailAdapter());
                delegationManager.addDelegate(new OrderTrackDeliveryAdapter(new SwitchedFunction1(myOrdersFragment, 2)));
                delegationManager.addDelegate(new HeaderCreateReturnAdapter(new FragmentProvider(myOrdersFragment, 2)));
                delegationManager.addDelegate(new OrderProductAdapterDelegate(new ActionDispatchFunction(myOrdersFragment, 2)));
                delegationManager.addDelegate(new OrderSummaryAdapterDelegate());
                delegationManager.addDelegate(new OrderToggleInformationAdapterDelegate(new ActionLambda(myOrdersFragment, 5)));
                delegationManager.addDelegate(new OrderInformationAdapter());
                return orderAdapter;
            default:
                MainFragment mainFragment = (MainFragment) this.owner;
                KProperty<Object>[] mainProperties = MainFragment.delegatedProperties;
                // The bar height is read from a dimension resource as whole pixels through the
                // fragment's context, which Fragment.getContext returns only while the fragment is
                // attached.
                return new BottomNavigationOffset(ContextExtensionsKt.getDimensionPixelSize2(mainFragment.getContext(), com.dratero.shop.R.dimen.bottom_navigation_height), new DispatchFunction(mainFragment, 3));
        }
    }
}
