/*
 * Moxy view state that sits between a presenter and the FavouriteProductsView instances attached
 * to it. Each interface method wraps its arguments in a ViewCommand and passes it to
 * viewCommands.beforeApply so the command's strategy records it. The method then forwards the call
 * to every attached view and calls afterApply. When no view is attached, the method returns right
 * after beforeApply, leaving the command queued for Moxy to replay to a view that attaches later.
 * The nested command classes carry the arguments, and their apply calls the matching view method
 * during such a replay.
 */
package app.favourites3;

import com.dratero.shop.core.model.GenderType;

import favourites.FavouriteProductItem;

import app.home2.ProductVariantData;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FavouriteProductsViewState extends MvpViewState<FavouriteProductsView> implements FavouriteProductsView {


    /**
     * Tag and strategy come from the caller; clearItems passes the tag clearItems and
     * OneExecutionStateStrategy, so a queued clear runs once on the next attached view and is then
     * dropped.
     */
    public final class ClearItemsCommand extends ViewCommand<FavouriteProductsView> {

        public ClearItemsCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.clearItems();
        }
    }

    /**
     * apply replays showEmpty; the showEmpty method creates this command with tag
     * hideProgressOverlay and AddToEndSingleStrategy, so at most one instance of this class stays
     * queued.
     */
    public final class HideProgressOverlayCommand extends ViewCommand<FavouriteProductsView> {

        public HideProgressOverlayCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showEmpty();
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is removed once it has been applied, so a scroll
     * is delivered at most once and is not repeated on later attaches.
     */
    public final class ScrollToPositionCommand extends ViewCommand<FavouriteProductsView> {

        public final int position;

        public ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.scrollToPosition(this.position);
        }
    }

    /**
     * Kept with AddToEndSingleStrategy, so a view that attaches or is recreated gets only the most
     * recent empty-message state; earlier ones are discarded.
     */
    public final class ShowEmptyViewCommand extends ViewCommand<FavouriteProductsView> {

        public final int state;

        public ShowEmptyViewCommand(int state) {
            super("showEmptyView", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showEmptyMessage(this.state);
        }
    }

    /**
     * Shares the tag showError with ShowErrorCommand; both are one-shot, so a toast queued while
     * no view is attached is shown once when a view attaches.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<FavouriteProductsView> {

        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showToastRes(this.code);
        }
    }

    /**
     * Carries the message string for showToast; after one replay, OneExecutionStateStrategy
     * removes it.
     */
    public final class ShowErrorCommand extends ViewCommand<FavouriteProductsView> {

        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showToast(this.message);
        }
    }

    /**
     * apply replays showItemUpdated with the stored product; because it is one-shot, an update
     * made while detached is shown once after a view attaches.
     */
    public final class ShowFavouriteAnimationCommand extends ViewCommand<FavouriteProductsView> {

        public final FavouriteProductItem product;

        public ShowFavouriteAnimationCommand(FavouriteProductItem product) {
            super("showFavouriteProductItemAnimation", OneExecutionStateStrategy.class);
            this.product = product;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showItemUpdated(this.product);
        }
    }

    /**
     * The list reference is stored as given, with no copy made here, and AddToEndSingleStrategy
     * keeps only the newest ShowItemsCommand, so an attaching view receives just the latest list.
     */
    public final class ShowItemsCommand extends ViewCommand<FavouriteProductsView> {

        public final List<?> items;

        public ShowItemsCommand(List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showItems(this.items);
        }
    }

    /**
     * Stores the four arguments of showFavouriteItems and replays them in the same order; because
     * it is one-shot, it is not shown again after the first delivery.
     */
    public final class ShowProductSizesCommand extends ViewCommand<FavouriteProductsView> {

        public final GenderType gender;
        public final FavouriteProductItem product;
        public final List<ProductVariantData> sizes;
        public final boolean withNotificationOption;

        public ShowProductSizesCommand(
                FavouriteProductItem product,
                List sizes,
                GenderType gender,
                boolean withNotificationOption) {
            super("showProductSizes", OneExecutionStateStrategy.class);
            this.product = product;
            this.sizes = sizes;
            this.gender = gender;
            this.withNotificationOption = withNotificationOption;
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.showFavouriteItems(
                    this.product,
                    this.sizes,
                    this.gender,
                    this.withNotificationOption);
        }
    }

    /**
     * apply replays hideLoading; the hideLoading method creates this command with tag
     * showProgressOverlay and AddToEndSingleStrategy, so at most one instance stays queued.
     */
    public final class ShowProgressOverlayCommand extends ViewCommand<FavouriteProductsView> {

        public ShowProgressOverlayCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(FavouriteProductsView view) {
            view.hideLoading();
        }
    }

    @Override
    public final void clearItems() {
        ClearItemsCommand command = new ClearItemsCommand("clearItems", OneExecutionStateStrategy.class);

        // beforeApply runs before the hasNotView check so the command is queued even when nothing
        // is attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) {
            return;
        }
        // this.views is Moxy's collection of attached views; each view receives the call directly
        // rather than through command.apply.
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).clearItems();
        }
        // afterApply lets OneExecutionStateStrategy drop the command now that the attached views
        // have it, so it is not replayed later.
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideLoading() {
        // Queues a ShowProgressOverlayCommand tagged showProgressOverlay while calling hideLoading
        // on the views; a replay also calls hideLoading.
        ShowProgressOverlayCommand command = new ShowProgressOverlayCommand(
                "showProgressOverlay",
                AddToEndSingleStrategy.class);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).hideLoading();
        }
        // AddToEndSingleStrategy leaves the command queued after afterApply, so views that attach
        // later receive hideLoading again.
        viewCommands.afterApply(command);
    }

    @Override
    public final void scrollToPosition(int position) {
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).scrollToPosition(position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmpty() {
        // Queued as a HideProgressOverlayCommand tagged hideProgressOverlay; it stays queued after
        // delivery, so views that attach later also get showEmpty.
        HideProgressOverlayCommand command = new HideProgressOverlayCommand(
                "hideProgressOverlay",
                AddToEndSingleStrategy.class);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showEmpty();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyMessage(int state) {
        // Replaces any queued ShowEmptyViewCommand; for example, showEmptyMessage(1) followed by
        // showEmptyMessage(2) leaves only the command with state 2 for later views.
        ShowEmptyViewCommand command = new ShowEmptyViewCommand(state);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showEmptyMessage(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFavouriteItems(
            FavouriteProductItem product,
            List<ProductVariantData> sizes,
            GenderType gender,
            boolean withNotificationOption) {
        ShowProductSizesCommand command = new ShowProductSizesCommand(
                product,
                sizes,
                gender,
                withNotificationOption);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showFavouriteItems(
                    product,
                    sizes,
                    gender,
                    withNotificationOption);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showItemUpdated(FavouriteProductItem product) {
        ShowFavouriteAnimationCommand command = new ShowFavouriteAnimationCommand(product);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showItemUpdated(product);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(List<?> list) {
        // Held as a raw ViewCommand, but it goes through the same queue, forward and afterApply
        // sequence as the other methods.
        ViewCommand viewCommand = new ShowItemsCommand(list);

        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showItems(list);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showToast(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showToast(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int code) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            ((FavouriteProductsView) it.next()).showToastRes(code);
        }
        viewCommands.afterApply(command);
    }
}
