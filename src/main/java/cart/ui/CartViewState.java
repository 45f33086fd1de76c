/*
 * Records every CartView call made by the presenter and replays it to views, using Moxy's
 * view-state queue. Each override wraps its arguments in one of the nested ViewCommand classes and
 * passes it to viewCommands.beforeApply, where the command's strategy updates the queue. It then
 * forwards the call to every attached view and finishes with viewCommands.afterApply. Each
 * command's apply replays exactly one CartView method with the stored arguments, so a view that
 * attaches later is brought up to date from the queue. The tag and strategy class on each command
 * decide what survives: AddToEndSingleTagStrategy commands sharing a tag replace one another,
 * AddToEndSingleStrategy keeps only the newest command of a class, and OneExecutionStateStrategy
 * commands leave the queue once delivered.
 */
package cart.ui;

import android.net.Uri;

import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.local.Cart;
import com.dratero.shop.core.model.remote.CurrencyData;
import com.dratero.shop.core.model.remote.ProductShortData;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

import app.home2.ProductVariantData;

/**
 * Every override repeats the steps explained on showCouponInputError; they differ only in the
 * command class, tag and strategy they queue.
 */
public final class CartViewState extends MvpViewState<CartView> implements CartView {

    @Override
    public final void showCouponInputError() {
        // HideCouponProgressCommand's apply replays showCouponInputError; the tag and
        // AddToEndSingleStrategy are chosen here, not inside the command class.
        HideCouponProgressCommand command = new HideCouponProgressCommand("hideCouponProgress", AddToEndSingleStrategy.class);
        // beforeApply runs before the view check so the queue is updated even with no view
        // attached; here it drops any earlier HideCouponProgressCommand and appends this one.
        viewCommands.beforeApply(command);

        // With no view attached the method ends here and skips afterApply; the queued command is
        // applied once a view attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly, not through command.apply; the command object is
        // kept only for replay to later views.
        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showCouponInputError();
        }

        // afterApply lets the strategy act after delivery; for OneExecutionStateStrategy commands
        // this is where they leave the queue, while AddToEndSingleStrategy ones stay.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showCouponCodeInput() {
        // Shares TAG_IS_COUPON_CODE_INPUT_VISIBLE with hideCouponCodeInput under
        // AddToEndSingleTagStrategy, so only the later of show or hide stays queued; show then
        // hide leaves just the hide for a view that attaches later.
        ShowCouponCodeInputCommand command = new ShowCouponCodeInputCommand("TAG_IS_COUPON_CODE_INPUT_VISIBLE", AddToEndSingleTagStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showCouponCodeInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // ShowRefreshProgressCommand replays showLoading and is kept as the newest instance of its
        // class.
        ShowRefreshProgressCommand command = new ShowRefreshProgressCommand("showRefreshProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showCheckoutError() {
        // ScrollToTopCommand replays showCheckoutError once under OneExecutionStateStrategy; it
        // waits in the queue only while no view is attached.
        ScrollToTopCommand command = new ScrollToTopCommand("scrollToTop", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showCheckoutError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showRecyclerItems(String analyticsName, int position, List products) {
        // ShowProductsCommand sets the tag TAG_RECYCLERVIEW_ITEMS itself, the same tag as
        // showCartItems and showProductsCarousel use, so only the last of these three calls is
        // replayed.
        ShowProductsCommand command = new ShowProductsCommand(analyticsName, position, products);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showRecyclerItems(analyticsName, position, products);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideLoading() {
        // HideCheckoutProgressCommand replays hideLoading and is a different class from the
        // showLoading command, so both stay queued, with the newer one moved to the end:
        // showLoading, hideLoading, showLoading leaves hideLoading then showLoading, and a view
        // that attaches ends up loading.
        HideCheckoutProgressCommand command = new HideCheckoutProgressCommand("hideCheckoutProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideCouponCodeInput() {
        // Through the shared visibility tag this replaces any queued showCouponCodeInput command.
        HideCouponCodeInputCommand command = new HideCouponCodeInputCommand("TAG_IS_COUPON_CODE_INPUT_VISIBLE", AddToEndSingleTagStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.hideCouponCodeInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showTotals(CurrencyData currency, float orderTotal, float minimumTotal) {
        // Currency and both totals travel in a one-shot command, so a view that attaches after
        // delivery does not get them again.
        ShowMinimumOrderDialogCommand command = new ShowMinimumOrderDialogCommand(currency, orderTotal, minimumTotal);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showTotals(currency, orderTotal, minimumTotal);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showWarnings(List<Cart.Warning> warnings) {
        // The warnings list is stored by reference, not copied, in a one-shot command tagged
        // showCouponWarnings.
        ShowCouponWarningsCommand command = new ShowCouponWarningsCommand(warnings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showWarnings(warnings);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyCart() {
        // ShowCheckoutProgressCommand replays showEmptyCart; under AddToEndSingleStrategy it stays
        // queued, so a view that attaches later shows the empty cart again.
        ShowCheckoutProgressCommand command = new ShowCheckoutProgressCommand("showCheckoutProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showEmptyCart();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showToast(String error) {
        // The text goes into a one-shot command tagged showError, the same tag showToastRes uses;
        // OneExecutionStateStrategy only appends, so both messages can wait for a view and neither
        // replaces the other.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showToast(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showCouponError(String error) {
        // Shares TAG_COUPON_VALIDATION_ERROR with clearCouponError, so a later clear replaces this
        // error in the queue and a view that attaches later sees no old error.
        ShowCouponValidationErrorCommand command = new ShowCouponValidationErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showCouponError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void openSizePicker(ProductShortData product, List<ProductVariantData> productSizes, GenderType gender, boolean isShowAllSizes) {
        // Product, sizes, gender and the show-all flag go into a one-shot command, so the picker
        // is not reopened for a view that attaches after delivery.
        ShowProductSizesCommand command = new ShowProductSizesCommand(product, productSizes, gender, isShowAllSizes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.openSizePicker(product, productSizes, gender, isShowAllSizes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // The visible flag is stored as enabled and replayed through setProgressVisible;
        // AddToEndSingleStrategy keeps only the latest value, so true then false replays just
        // false.
        SetContinueToCheckoutEnabledCommand command = new SetContinueToCheckoutEnabledCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showCartItems(List<?> list) {
        // The cart items replace any queued product list or carousel through the shared
        // TAG_RECYCLERVIEW_ITEMS tag.
        SetItemsCommand command = new SetItemsCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showCartItems(list);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showOnboarding() {
        // HideKeyboardCommand replays showOnboarding once, under OneExecutionStateStrategy.
        HideKeyboardCommand command = new HideKeyboardCommand("hideKeyboard", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showOnboarding();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // ShowProgressOverlayCommand replays hideProgress and is kept as the newest instance of
        // its class.
        ShowProgressOverlayCommand command = new ShowProgressOverlayCommand("showProgressOverlay", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showDeliveryInfo() {
        // HideProgressOverlayCommand replays showDeliveryInfo; it is a different class from the
        // hideDeliveryInfo command, so both can be queued, ordered by their latest call.
        HideProgressOverlayCommand command = new HideProgressOverlayCommand("hideProgressOverlay", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showDeliveryInfo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideDeliveryInfo() {
        // HideRefreshProgressCommand replays hideDeliveryInfo and is kept as the newest instance
        // of its class.
        HideRefreshProgressCommand command = new HideRefreshProgressCommand("hideRefreshProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.hideDeliveryInfo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showProductsCarousel(List<?> list, CartProductsCarouselItem diffResult) {
        // The list and its carousel state travel together in one command that shares
        // TAG_RECYCLERVIEW_ITEMS, so they replace any queued cart items or product list as a unit.
        SetItemsWithStateCommand command = new SetItemsWithStateCommand(list, diffResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showProductsCarousel(list, diffResult);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int message) {
        // The string resource id goes into a one-shot command, so the message is shown once and
        // not repeated for views that attach later.
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showToastRes(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showRecommendations() {
        // ClearCouponCodeInputCommand replays showRecommendations and is kept as the newest
        // instance of its class.
        ClearCouponCodeInputCommand command = new ClearCouponCodeInputCommand("clearCouponCodeInput", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showRecommendations();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideRecommendations() {
        // ShowCouponProgressCommand replays hideRecommendations and is kept as the newest instance
        // of its class.
        ShowCouponProgressCommand command = new ShowCouponProgressCommand("showCouponProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.hideRecommendations();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void clearCouponError() {
        // Clearing uses TAG_COUPON_VALIDATION_ERROR, so it takes the place of any queued
        // showCouponError in the queue.
        ClearCouponValidationErrorCommand command = new ClearCouponValidationErrorCommand("TAG_COUPON_VALIDATION_ERROR", AddToEndSingleTagStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.clearCouponError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void openUrl(Uri url) {
        // The URI goes into a one-shot OpenCustomTabsCommand, so a page opened once is not opened
        // again when a view attaches later.
        OpenCustomTabsCommand command = new OpenCustomTabsCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showSignInPrompt() {
        // ScrollToBottomCommand replays showSignInPrompt once, under OneExecutionStateStrategy.
        final ScrollToBottomCommand command = new ScrollToBottomCommand("scrollToBottom", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.showSignInPrompt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void openCheckout() {
        // OpenCheckoutCommand fixes its own tag and OneExecutionStateStrategy; with no view
        // attached, the call waits and runs once on the next attach.
        OpenCheckoutCommand command = new OpenCheckoutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CartView> it = views.iterator();

        while (it.hasNext()) {
            CartView view = it.next();
            view.openCheckout();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag openCheckout and its strategy are fixed in the constructor, so callers pass nothing.
     */
    public final class OpenCheckoutCommand extends ViewCommand<CartView> {
        public OpenCheckoutCommand() {
            super("openCheckout", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(CartView view) {
            view.openCheckout();
        }
    }

    /**
     * Takes its tag and strategy from the caller and replays showSignInPrompt.
     */
    public final class ScrollToBottomCommand extends ViewCommand<CartView> {
        public ScrollToBottomCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showSignInPrompt();
        }
    }

    /**
     * Holds the URI for replay through openUrl; the tag and one-shot strategy are fixed in the
     * constructor.
     */
    public final class OpenCustomTabsCommand extends ViewCommand<CartView> {
        public final Uri url;

        public OpenCustomTabsCommand(Uri url) {
            super("openCustomTabs", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public final void apply(CartView view) {
            view.openUrl(this.url);
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showLoading.
     */
    public final class ShowRefreshProgressCommand extends ViewCommand<CartView> {
        public ShowRefreshProgressCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showLoading();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showCheckoutError.
     */
    public final class ScrollToTopCommand extends ViewCommand<CartView> {
        public ScrollToTopCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showCheckoutError();
        }
    }

    /**
     * Fixes TAG_RECYCLERVIEW_ITEMS and AddToEndSingleTagStrategy itself, so it competes with the
     * other two list commands for one queue slot.
     */
    public final class ShowProductsCommand extends ViewCommand<CartView> {
        public final int position;
        public final String name;
        public final List<ProductShortData> products;

        /**
         * The raw List argument is assigned to List<ProductShortData> without a check; its element
         * type is not verified here.
         */
        public ShowProductsCommand(String name, int position, List products) {
            super("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
            this.position = position;
            this.name = name;
            this.products = products;
        }

        @Override
        public final void apply(CartView view) {
            view.showRecyclerItems(this.name, this.position, this.products);
        }
    }

    /**
     * One-shot command holding currency and both totals, replayed through showTotals in the order
     * currency, order total, minimum.
     */
    public final class ShowMinimumOrderDialogCommand extends ViewCommand<CartView> {
        public final float orderTotal;
        public final float minAmount;
        public final CurrencyData currency;

        public ShowMinimumOrderDialogCommand(CurrencyData currency, float orderTotal, float minAmount) {
            super("showHasntReachedMinimumOrderDialog", OneExecutionStateStrategy.class);
            this.currency = currency;
            this.orderTotal = orderTotal;
            this.minAmount = minAmount;
        }

        @Override
        public final void apply(CartView view) {
            view.showTotals(this.currency, this.orderTotal, this.minAmount);
        }
    }

    /**
     * Holds the warnings list and replays it through showWarnings once.
     */
    public final class ShowCouponWarningsCommand extends ViewCommand<CartView> {
        public final List<Cart.Warning> warnings;

        public ShowCouponWarningsCommand(List warnings) {
            super("showCouponWarnings", OneExecutionStateStrategy.class);
            this.warnings = warnings;
        }

        @Override
        public final void apply(CartView view) {
            view.showWarnings(this.warnings);
        }
    }

    /**
     * Holds the cart item list under the shared TAG_RECYCLERVIEW_ITEMS tag and replays it through
     * showCartItems.
     */
    public final class SetItemsCommand extends ViewCommand<CartView> {
        public final List<?> items;

        public SetItemsCommand(List items) {
            super("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(CartView view) {
            view.showCartItems(this.items);
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showEmptyCart.
     */
    public final class ShowCheckoutProgressCommand extends ViewCommand<CartView> {
        public ShowCheckoutProgressCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showEmptyCart();
        }
    }

    /**
     * Holds the list and its carousel state under the shared list tag; apply passes both to
     * showProductsCarousel.
     */
    public final class SetItemsWithStateCommand extends ViewCommand<CartView> {
        public final List<?> items;
        public final CartProductsCarouselItem state;

        public SetItemsWithStateCommand(List items, CartProductsCarouselItem state) {
            super("TAG_RECYCLERVIEW_ITEMS", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.state = state;
        }

        @Override
        public final void apply(CartView view) {
            view.showProductsCarousel(this.items, this.state);
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls hideLoading.
     */
    public final class HideCheckoutProgressCommand extends ViewCommand<CartView> {
        public HideCheckoutProgressCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.hideLoading();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls hideDeliveryInfo.
     */
    public final class HideRefreshProgressCommand extends ViewCommand<CartView> {
        public HideRefreshProgressCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.hideDeliveryInfo();
        }
    }

    /**
     * One-shot command holding all four size-picker arguments, replayed through openSizePicker in
     * their original order.
     */
    public final class ShowProductSizesCommand extends ViewCommand<CartView> {
        public final boolean showAllSizes;
        public final GenderType gender;
        public final ProductShortData product;
        public final List<ProductVariantData> productSizes;

        public ShowProductSizesCommand(ProductShortData product, List productSizes, GenderType gender, boolean showAllSizes) {
            super("showProductSizes", OneExecutionStateStrategy.class);
            this.product = product;
            this.productSizes = productSizes;
            this.gender = gender;
            this.showAllSizes = showAllSizes;
        }

        @Override
        public final void apply(CartView view) {
            view.openSizePicker(this.product, this.productSizes, this.gender, this.showAllSizes);
        }
    }

    /**
     * Its tag is fixed, and AddToEndSingleStrategy keeps only the newest of its class; apply
     * passes enabled to setProgressVisible.
     */
    public final class SetContinueToCheckoutEnabledCommand extends ViewCommand<CartView> {
        public final boolean enabled;

        public SetContinueToCheckoutEnabledCommand(boolean enabled) {
            super("setContinueToCheckoutEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(CartView view) {
            view.setProgressVisible(this.enabled);
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls hideProgress.
     */
    public final class ShowProgressOverlayCommand extends ViewCommand<CartView> {
        public ShowProgressOverlayCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.hideProgress();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showDeliveryInfo.
     */
    public final class HideProgressOverlayCommand extends ViewCommand<CartView> {
        public HideProgressOverlayCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showDeliveryInfo();
        }
    }

    /**
     * One-shot command under tag showError that replays the stored text through showToast.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<CartView> {
        public final String text;

        public ShowErrorMessageCommand(String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public final void apply(CartView view) {
            view.showToast(this.text);
        }
    }

    /**
     * One-shot command under the same showError tag that replays the resource id through
     * showToastRes.
     */
    public final class ShowErrorResourceCommand extends ViewCommand<CartView> {
        public final int textId;

        public ShowErrorResourceCommand(int textId) {
            super("showError", OneExecutionStateStrategy.class);
            this.textId = textId;
        }

        @Override
        public final void apply(CartView view) {
            view.showToastRes(this.textId);
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showRecommendations.
     */
    public final class ClearCouponCodeInputCommand extends ViewCommand<CartView> {
        public ClearCouponCodeInputCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showRecommendations();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls hideRecommendations.
     */
    public final class ShowCouponProgressCommand extends ViewCommand<CartView> {
        public ShowCouponProgressCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.hideRecommendations();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showCouponInputError.
     */
    public final class HideCouponProgressCommand extends ViewCommand<CartView> {
        public HideCouponProgressCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showCouponInputError();
        }
    }

    /**
     * Fixes TAG_COUPON_VALIDATION_ERROR with AddToEndSingleTagStrategy and replays the error
     * through showCouponError.
     */
    public final class ShowCouponValidationErrorCommand extends ViewCommand<CartView> {
        public final String error;

        public ShowCouponValidationErrorCommand(String error) {
            super("TAG_COUPON_VALIDATION_ERROR", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(CartView view) {
            view.showCouponError(this.error);
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls hideCouponCodeInput.
     */
    public final class HideCouponCodeInputCommand extends ViewCommand<CartView> {
        public HideCouponCodeInputCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.hideCouponCodeInput();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showOnboarding.
     */
    public final class HideKeyboardCommand extends ViewCommand<CartView> {
        public HideKeyboardCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showOnboarding();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls showCouponCodeInput.
     */
    public final class ShowCouponCodeInputCommand extends ViewCommand<CartView> {
        public ShowCouponCodeInputCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.showCouponCodeInput();
        }
    }

    /**
     * Caller-supplied tag and strategy; apply calls clearCouponError, which shares its slot with
     * the coupon error command.
     */
    public final class ClearCouponValidationErrorCommand extends ViewCommand<CartView> {
        public ClearCouponValidationErrorCommand(String tag, Class<? extends StateStrategy> strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(CartView view) {
            view.clearCouponError();
        }
    }
}
