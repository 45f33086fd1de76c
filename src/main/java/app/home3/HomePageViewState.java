/*
 * Moxy view state for the home page. Each HomePageView call is wrapped in a ViewCommand, recorded
 * in the command queue and forwarded to every attached view. Each command class captures its
 * arguments and replays them through apply, so a view that attaches later still receives what was
 * queued. The strategy given to each command decides what the queue keeps: AddToEndSingleStrategy
 * for screen state such as items, ribbons and progress, and OneExecutionStateStrategy for one-off
 * events such as toasts, pop-ups and clearing the page. Every public method follows the same
 * order: beforeApply, then forward, then afterApply.
 */
package app.home3;

import androidx.fragment.app.DialogFragment;

import app.home2.HomePageItem;

import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.remote.RibbonData;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class HomePageViewState extends MvpViewState<HomePageView> implements HomePageView {

    /**
     * Captures the shop types and the selected gender together, so a replay restores both in one
     * showShopTypes call. It uses tag showShopTypes with AddToEndSingleStrategy.
     */
    public final class ShowShopTypesCommand extends ViewCommand<HomePageView> {
        public final List<? extends GenderType> shopTypes;
        public final GenderType genderType;

        public ShowShopTypesCommand(List shopTypes, GenderType genderType) {
            super("showShopTypes", AddToEndSingleStrategy.class);
            this.shopTypes = shopTypes;
            this.genderType = genderType;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showShopTypes(shopTypes, genderType);
        }
    }

    /**
     * Keeps the item list reference as given, without copying it, and replays it through
     * showItems.
     */
    public final class ShowItemsCommand extends ViewCommand<HomePageView> {
        public final List<? extends HomePageItem<?>> items;

        public ShowItemsCommand(List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showItems(items);
        }
    }

    /**
     * Tag and strategy come from the creating method; showProgress passes the tag showProgress
     * with AddToEndSingleStrategy.
     */
    public final class ShowProgressCommand extends ViewCommand<HomePageView> {
        public ShowProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showProgress();
        }
    }

    /**
     * Like the other commands without arguments, this one gets its tag and strategy from
     * showHomepage, which uses AddToEndSingleStrategy.
     */
    public final class ShowHomepageCommand extends ViewCommand<HomePageView> {
        public ShowHomepageCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showHomepage();
        }
    }

    /**
     * showEmpty creates this command with the tag showEmpty and AddToEndSingleStrategy, so the
     * empty state is restored on a replay.
     */
    public final class ShowEmptyCommand extends ViewCommand<HomePageView> {
        public ShowEmptyCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showEmpty();
        }
    }

    /**
     * clearHomepage creates this command with OneExecutionStateStrategy, so clearing is delivered
     * once and not repeated when a view attaches again.
     */
    public final class ClearHomepageCommand extends ViewCommand<HomePageView> {
        public ClearHomepageCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.clearHomepage();
        }
    }

    /**
     * Holds the ribbon texts whose height the view should measure, with tag
     * measureRibbonsTextHeight.
     */
    public final class MeasureRibbonsTextHeightCommand extends ViewCommand<HomePageView> {
        public final List<String> ribbonTexts;

        public MeasureRibbonsTextHeightCommand(List list) {
            super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
            this.ribbonTexts = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.measureRibbonsTextHeight(ribbonTexts);
        }
    }

    /**
     * Replays showRibbon with the stored ribbon; with AddToEndSingleStrategy only the latest
     * ribbon command stays queued.
     */
    public final class ShowRibbonCommand extends ViewCommand<HomePageView> {
        public final RibbonData ribbon;

        public ShowRibbonCommand(RibbonData ribbonData) {
            super("showRibbon", AddToEndSingleStrategy.class);
            this.ribbon = ribbonData;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showRibbon(ribbon);
        }
    }

    /**
     * Carries the hidden flag. Because of AddToEndSingleStrategy, calling hideRibbon(true) and
     * then hideRibbon(false) leaves only the false command to replay.
     */
    public final class HideRibbonCommand extends ViewCommand<HomePageView> {
        public final boolean hidden;

        public HideRibbonCommand(boolean hidden) {
            super("hideRibbon", AddToEndSingleStrategy.class);
            this.hidden = hidden;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.hideRibbon(hidden);
        }
    }

    /**
     * The dialog fragment is delivered once through OneExecutionStateStrategy. If no view is
     * attached, it waits in the queue until one attaches.
     */
    public final class ShowOptInPopUpCommand extends ViewCommand<HomePageView> {
        public final DialogFragment dialogFragment;

        public ShowOptInPopUpCommand(DialogFragment dialogFragment) {
            super("showOptInPopUp", OneExecutionStateStrategy.class);
            this.dialogFragment = dialogFragment;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showOptInPopUp(dialogFragment);
        }
    }

    /**
     * showFlashSaleIsOverPopup supplies its tag and OneExecutionStateStrategy, so the pop-up is a
     * one-time event.
     */
    public final class ShowFlashSaleIsOverPopupCommand extends ViewCommand<HomePageView> {
        public ShowFlashSaleIsOverPopupCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showFlashSaleIsOverPopup();
        }
    }

    /**
     * Shares the tag showError with ShowErrorCodeCommand. This one carries a text message for
     * showToast.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<HomePageView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showToast(message);
        }
    }

    /**
     * Carries an int code instead of text and replays it through showToastRes. It uses the same
     * showError tag and one-shot strategy as the message variant.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<HomePageView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(HomePageView view) {
            view.showToastRes(errorCode);
        }
    }

    @Override // app.home3.HomePageView
    public final void showProgress() {
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached.
        ShowProgressCommand viewCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(viewCommand);
        // With no views, the method returns before afterApply; the command stays queued and is
        // replayed when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly with the same arguments instead of through the
        // command's apply.
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showProgress();
        }
        // afterApply lets the strategy drop commands that must run only once, after they have been
        // delivered.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showEmpty() {
        // Same flow as showProgress; the two tags differ, so both commands can sit in the queue at
        // once.
        ShowEmptyCommand viewCommand = new ShowEmptyCommand("showEmpty", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showEmpty();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showFlashSaleIsOverPopup() {
        // One-shot: once delivered to a view, this pop-up is not shown again on a later re-attach.
        ShowFlashSaleIsOverPopupCommand viewCommand = new ShowFlashSaleIsOverPopupCommand("showFlashSaleIsOverPopup", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showFlashSaleIsOverPopup();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void hideRibbon(boolean hidden) {
        // The flag is stored in the command so that a replay passes the same value the live views
        // received.
        HideRibbonCommand viewCommand = new HideRibbonCommand(hidden);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).hideRibbon(hidden);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showOptInPopUp(DialogFragment dialogFragment) {
        // The same dialog fragment instance goes to each attached view and into the queued
        // command.
        ShowOptInPopUpCommand viewCommand = new ShowOptInPopUpCommand(dialogFragment);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showOptInPopUp(dialogFragment);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void measureRibbonsTextHeight(List<String> list) {
        // The text list is forwarded unchanged to each view for measuring.
        MeasureRibbonsTextHeightCommand viewCommand = new MeasureRibbonsTextHeightCommand(list);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).measureRibbonsTextHeight(list);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showHomepage() {
        // Restores the homepage display on replay, unlike clearHomepage, which is one-shot.
        ShowHomepageCommand viewCommand = new ShowHomepageCommand("showHomepage", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showHomepage();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showShopTypes(List<? extends GenderType> shopTypes, GenderType genderType) {
        // Both arguments travel together in one command, so a replay never pairs shop types with a
        // stale gender.
        ShowShopTypesCommand viewCommand = new ShowShopTypesCommand(shopTypes, genderType);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showShopTypes(shopTypes, genderType);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void clearHomepage() {
        // Clearing uses OneExecutionStateStrategy, so a view that re-attaches gets the kept state
        // commands but not the clear.
        ClearHomepageCommand viewCommand = new ClearHomepageCommand("clearHomepage", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).clearHomepage();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showItems(List<? extends HomePageItem<?>> items) {
        // Example: calling showItems(listA) and then showItems(listB) with no view attached leaves
        // only the listB command to replay.
        ShowItemsCommand viewCommand = new ShowItemsCommand(items);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showItems(items);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showRibbon(RibbonData ribbon) {
        // The ribbon data is passed to each view as is and kept for a replay.
        ShowRibbonCommand viewCommand = new ShowRibbonCommand(ribbon);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showRibbon(ribbon);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showToast(String message) {
        // Wraps the message in ShowErrorMessageCommand, so the toast is shown once.
        ShowErrorMessageCommand viewCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showToast(message);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override // app.home3.HomePageView
    public final void showToastRes(int errorCode) {
        // Wraps the code in ShowErrorCodeCommand; like the text toast it is one-shot.
        ShowErrorCodeCommand viewCommand = new ShowErrorCodeCommand(errorCode);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<HomePageView> it = this.views.iterator();
        while (it.hasNext()) {
            ((HomePageView) it.next()).showToastRes(errorCode);
        }
        this.viewCommands.afterApply(viewCommand);
    }
}
