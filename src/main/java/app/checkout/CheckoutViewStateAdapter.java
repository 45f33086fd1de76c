/*
 * Moxy view state for CheckoutView. Each view method wraps its arguments in a ViewCommand, passes
 * it to viewCommands.beforeApply so the command's strategy records it, forwards the call to every
 * attached view, and then calls afterApply. With no view attached the method returns right after
 * beforeApply, so the recorded command is what a view receives later when it attaches. The inner
 * command classes hold the arguments and replay the same view method in apply. Their tag and
 * strategy decide which earlier queued commands a new one replaces.
 */
package app.checkout;

import com.dratero.shop.core.model.remote.ProductShortData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CheckoutViewStateAdapter extends MvpViewState<CheckoutView> implements CheckoutView {
    /**
     * Recorded under the tag TAG_RECYCLERVIEW_ITEMS with AddToEndSingleTagStrategy, which removes
     * earlier queued commands carrying that tag. showTotalText, showRetry and showEmptyState use
     * the same tag, so only the latest of the four is replayed. Example: showPriceText followed by
     * showEmptyState leaves only the empty-state command queued.
     */
    @Override
    public final void showPriceText(String text) {
        ShowRecyclerViewItemsCommand showRecyclerViewItemsCommand = new ShowRecyclerViewItemsCommand(text);
        viewCommands.beforeApply(showRecyclerViewItemsCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showPriceText(text);
        }
        viewCommands.afterApply(showRecyclerViewItemsCommand);
    }

    /**
     * ShowLightningDealCouponCodeCommand uses AddToEndSingleStrategy, so a newer message replaces
     * an older queued one of that command type.
     */
    @Override
    public final void showMessage(String message) {
        ShowLightningDealCouponCodeCommand showLightningDealCouponCodeCommand = new ShowLightningDealCouponCodeCommand(message);
        viewCommands.beforeApply(showLightningDealCouponCodeCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(showLightningDealCouponCodeCommand);
    }

    /**
     * ShowErrorCommand uses OneExecutionStateStrategy. The toast is delivered once, either now or
     * to the next view that attaches, and is then dropped from the queue.
     */
    @Override
    public final void showToast(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Here the tag and strategy are passed in by the caller rather than fixed inside the command
     * class. They match the shared list tag, so this call pushes out a queued price, total or
     * empty-state command.
     */
    @Override
    public final void showRetry() {
        ClearRecyclerViewItemsTagCommand clearRecyclerViewItemsTagCommand = new ClearRecyclerViewItemsTagCommand("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
        viewCommands.beforeApply(clearRecyclerViewItemsTagCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showRetry();
        }
        viewCommands.afterApply(clearRecyclerViewItemsTagCommand);
    }

    /**
     * Only the latest UpdateProductsCarouselCommand stays queued, and it holds the same list
     * reference that was passed in.
     */
    @Override
    public final void showProducts(List<ProductShortData> products) {
        UpdateProductsCarouselCommand updateProductsCarouselCommand = new UpdateProductsCarouselCommand(products);
        viewCommands.beforeApply(updateProductsCarouselCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showProducts(products);
        }
        viewCommands.afterApply(updateProductsCarouselCommand);
    }

    /**
     * Recorded under the tag hideLightningDealCouponCode with AddToEndSingleStrategy, so repeated
     * calls keep a single queued entry.
     */
    @Override
    public final void hideProgress() {
        HideLightningDealCouponCodeCommand hideLightningDealCouponCodeCommand = new HideLightningDealCouponCodeCommand("hideLightningDealCouponCode", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(hideLightningDealCouponCodeCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(hideLightningDealCouponCodeCommand);
    }

    /**
     * Title and products travel in one command, so a view that attaches later receives both in a
     * single showTitledProducts call.
     */
    @Override
    public final void showTitledProducts(String title, List<ProductShortData> products) {
        ShowProductsCarouselCommand showProductsCarouselCommand = new ShowProductsCarouselCommand(title, products);
        viewCommands.beforeApply(showProductsCarouselCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showTitledProducts(title, products);
        }
        viewCommands.afterApply(showProductsCarouselCommand);
    }

    /**
     * UpdateMinimumOrderMessageCommand stores the title, and its replay calls showTitle.
     */
    @Override
    public final void showTitle(String title) {
        UpdateMinimumOrderMessageCommand updateMinimumOrderMessageCommand = new UpdateMinimumOrderMessageCommand(title);
        viewCommands.beforeApply(updateMinimumOrderMessageCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showTitle(title);
        }
        viewCommands.afterApply(updateMinimumOrderMessageCommand);
    }

    /**
     * Uses the shared TAG_RECYCLERVIEW_ITEMS tag, so it replaces any queued price, retry or
     * empty-state command.
     */
    @Override
    public final void showTotalText(String text) {
        ShowRecyclerViewItemsTagCommand showRecyclerViewItemsTagCommand = new ShowRecyclerViewItemsTagCommand(text);
        viewCommands.beforeApply(showRecyclerViewItemsTagCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showTotalText(text);
        }
        viewCommands.afterApply(showRecyclerViewItemsTagCommand);
    }

    /**
     * Also uses the shared list tag, so the empty state replaces any queued price, total or retry
     * command.
     */
    @Override
    public final void showEmptyState() {
        ClearRecyclerViewItemsCommand clearRecyclerViewItemsCommand = new ClearRecyclerViewItemsCommand("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
        viewCommands.beforeApply(clearRecyclerViewItemsCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(clearRecyclerViewItemsCommand);
    }

    /**
     * Shares the showError tag and the one-shot strategy with showToast, so it is likewise
     * delivered only once.
     */
    @Override
    public final void showToastRes(int code) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(code);
        viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showToastRes(code);
        }
        viewCommands.afterApply(showErrorCodeCommand);
    }

    /**
     * Replays showEmptyState. It is an inner class, so each instance keeps a reference to the
     * enclosing view state.
     */
    public final class ClearRecyclerViewItemsCommand extends ViewCommand<CheckoutView> {
        public ClearRecyclerViewItemsCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showEmptyState();
        }
    }

    /**
     * Replays showRetry using whatever tag and strategy its creator supplies.
     */
    public final class ClearRecyclerViewItemsTagCommand extends ViewCommand<CheckoutView> {
        public ClearRecyclerViewItemsTagCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showRetry();
        }
    }

    public final class HideLightningDealCouponCodeCommand extends ViewCommand<CheckoutView> {
        public HideLightningDealCouponCodeCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(CheckoutView view) {
            view.hideProgress();
        }
    }

    /**
     * Uses the fixed tag showError with one-shot delivery and replays showToastRes with the stored
     * int.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<CheckoutView> {
        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showToastRes(code);
        }
    }

    /**
     * Uses the same showError tag as ShowErrorCodeCommand and replays showToast with the stored
     * message.
     */
    public final class ShowErrorCommand extends ViewCommand<CheckoutView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showToast(message);
        }
    }

    public final class ShowLightningDealCouponCodeCommand extends ViewCommand<CheckoutView> {
        public final String message;

        public ShowLightningDealCouponCodeCommand(String message) {
            super("showLightningDealCouponCode", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showMessage(message);
        }
    }

    public final class ShowProductsCarouselCommand extends ViewCommand<CheckoutView> {
        public final String title;
        public final List<ProductShortData> products;

        public ShowProductsCarouselCommand(String title, List products) {
            super("showProductsCarousel", AddToEndSingleStrategy.class);
            this.title = title;
            this.products = products;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showTitledProducts(title, products);
        }
    }

    /**
     * Replays showPriceText with the stored text under the shared list tag.
     */
    public final class ShowRecyclerViewItemsCommand extends ViewCommand<CheckoutView> {
        public final String text;

        public ShowRecyclerViewItemsCommand(String text) {
            super("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
            this.text = text;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showPriceText(text);
        }
    }

    /**
     * Replays showTotalText. It carries the same tag as ShowRecyclerViewItemsCommand, so each of
     * the two replaces the other.
     */
    public final class ShowRecyclerViewItemsTagCommand extends ViewCommand<CheckoutView> {
        public final String text;

        public ShowRecyclerViewItemsTagCommand(String text) {
            super("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
            this.text = text;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showTotalText(text);
        }
    }

    /**
     * Replays showTitle with the stored text.
     */
    public final class UpdateMinimumOrderMessageCommand extends ViewCommand<CheckoutView> {
        public final String text;

        public UpdateMinimumOrderMessageCommand(String text) {
            super("updateMinimumOrderMessage", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showTitle(text);
        }
    }

    /**
     * Replays showProducts. The constructor takes a raw List and stores that reference without
     * copying it.
     */
    public final class UpdateProductsCarouselCommand extends ViewCommand<CheckoutView> {
        public final List<ProductShortData> products;

        public UpdateProductsCarouselCommand(List products) {
            super("updateProductsCarousel", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public final void apply(CheckoutView view) {
            view.showProducts(products);
        }
    }
}
