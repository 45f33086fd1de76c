/*
 * Records calls made on a SearchCatalogView so that views attaching later still receive them,
 * using Moxy's view-state mechanism. Each interface method wraps its arguments in a nested
 * ViewCommand, passes it to the command queue with beforeApply, forwards the call to each attached
 * view, then calls afterApply. The strategy named in each command's constructor decides how long
 * it stays queued: AddToEndSingleStrategy keeps only the newest command of its class, so the queue
 * describes the current screen, while OneExecutionStateStrategy drops a command once a view has
 * received it. When a view attaches, the queued commands are replayed on it through their apply
 * methods, in queue order.
 */
package catalog.search;

import androidx.fragment.app.DialogFragment;

import app.dispatch3.SortOption;
import app.home2.FilterLabelData;
import org.threeten.bp.ZonedDateTime;

import com.dratero.shop.core.model.remote.RibbonData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CatalogViewState extends MvpViewState<SearchCatalogView> implements SearchCatalogView {

    /**
     * Labels and the selected label travel in one command, so a replay restores both together; a
     * newer showCatalogLabels call replaces this one in the queue.
     */
    public final class ShowCatalogLabelsCommand extends ViewCommand<SearchCatalogView> {
        public final List<FilterLabelData> labels;
        public final FilterLabelData selectedLabel;

        public ShowCatalogLabelsCommand(List<FilterLabelData> labels, FilterLabelData selectedLabel) {
            super("showCatalogLabels", AddToEndSingleStrategy.class);
            this.labels = labels;
            this.selectedLabel = selectedLabel;
        }

        public void apply(SearchCatalogView view) {
            view.showCatalogLabels(this.labels, this.selectedLabel);
        }
    }

    /**
     * A separate class from ShowCatalogLabelsCommand, so both can sit in the queue at once and
     * replay order decides the outcome. Example: show, hide, show leaves the queue as [hide,
     * show], because the second show removes the first and goes to the end, and a replay ends with
     * the labels visible.
     */
    public final class HideCatalogLabelsCommand extends ViewCommand<SearchCatalogView> {
        public HideCatalogLabelsCommand() {
            super("hideCatalogLabels", AddToEndSingleStrategy.class);
        }

        public void apply(SearchCatalogView view) {
            view.hideCatalogLabels();
        }
    }

    /**
     * Only the latest count is kept: after counts 2 and then 5, a newly attached view receives
     * just 5.
     */
    public final class ShowSelectedFiltersCountCommand extends ViewCommand<SearchCatalogView> {
        public final int count;

        public ShowSelectedFiltersCountCommand(int count) {
            super("showSelectedFiltersCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        public void apply(SearchCatalogView view) {
            view.showSelectedFiltersCount(this.count);
        }
    }

    /**
     * Progress on and off are separate classes, each keeping its latest copy. Example:
     * showProgress, hideProgress, showProgress leaves [hide, show] and a replay ends with progress
     * shown.
     */
    public final class ShowProgressCommand extends ViewCommand<SearchCatalogView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        public void apply(SearchCatalogView view) {
            view.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<SearchCatalogView> {
        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        public void apply(SearchCatalogView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the list reference as given; a replay passes that same list object to the view again.
     */
    public final class ShowItemsCommand extends ViewCommand<SearchCatalogView> {
        public final List<?> items;

        public ShowItemsCommand(List<?> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void apply(SearchCatalogView view) {
            view.showItems(this.items);
        }
    }

    public final class ShowRibbonCommand extends ViewCommand<SearchCatalogView> {
        public final RibbonData ribbonData;

        public ShowRibbonCommand(RibbonData ribbonData) {
            super("showRibbon", AddToEndSingleStrategy.class);
            this.ribbonData = ribbonData;
        }

        public void apply(SearchCatalogView view) {
            view.showRibbon(this.ribbonData);
        }
    }

    /**
     * Carries the isShow flag through unchanged; being its own class, it is queued independently
     * of ShowRibbonCommand.
     */
    public final class HideRibbonCommand extends ViewCommand<SearchCatalogView> {
        public final boolean isShow;

        public HideRibbonCommand(boolean isShow) {
            super("hideRibbon", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        public void apply(SearchCatalogView view) {
            view.hideRibbon(this.isShow);
        }
    }

    /**
     * One-shot: a scroll made while a view is attached is delivered once and then dropped, so
     * reattaching does not jump the list again; a scroll made with no view waits for the next
     * attach.
     */
    public final class ScrollToPositionCommand extends ViewCommand<SearchCatalogView> {
        public final int position;

        public ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        public void apply(SearchCatalogView view) {
            view.scrollToPosition(this.position);
        }
    }

    /**
     * Carries five values that are passed to the view in the same order they arrive in the
     * constructor.
     */
    public final class ShowPromotionMessageUrlTextBannerCommand extends ViewCommand<SearchCatalogView> {
        public final int backgroundColor;
        public final String code;
        public final int position;
        public final int textColorId;
        public final String title;

        public ShowPromotionMessageUrlTextBannerCommand(int textColorId, int backgroundColor, int position, String title, String code) {
            super("showPromotionMessageUrlTextBanner", AddToEndSingleStrategy.class);
            this.title = title;
            this.code = code;
            this.textColorId = textColorId;
            this.backgroundColor = backgroundColor;
            this.position = position;
        }

        public void apply(SearchCatalogView view) {
            view.showPromotionMessageUrlTextBanner(this.textColorId, this.backgroundColor, this.position, this.title, this.code);
        }
    }

    /**
     * The constructor arguments are stored positionally as message, bannerId, startMargin and
     * endMargin, and replayed in that order.
     */
    public final class ShowPromotionTextBannerCommand extends ViewCommand<SearchCatalogView> {
        public final int bannerId;
        public final int endMargin;
        public final String message;
        public final int startMargin;

        public ShowPromotionTextBannerCommand(String message, int bannerId, int startMargin, int endMargin) {
            super("showPromotionTextBanner", AddToEndSingleStrategy.class);
            this.message = message;
            this.bannerId = bannerId;
            this.startMargin = startMargin;
            this.endMargin = endMargin;
        }

        public void apply(SearchCatalogView view) {
            view.showPromotionTextBanner(this.message, this.bannerId, this.startMargin, this.endMargin);
        }
    }

    /**
     * Delivers an int message to showToastRes once, then it is removed. It uses the "showError"
     * tag, as ShowErrorCommand does.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<SearchCatalogView> {
        public final int message;

        public ShowErrorCodeCommand(int message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(SearchCatalogView view) {
            view.showToastRes(this.message);
        }
    }

    /**
     * Same delivery as ShowErrorCodeCommand, but with a string passed to showToast.
     */
    public final class ShowErrorCommand extends ViewCommand<SearchCatalogView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(SearchCatalogView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Kept for replay, so a view that attaches later is still asked to measure the latest list of
     * names.
     */
    public final class MeasureRibbonsTextHeightCommand extends ViewCommand<SearchCatalogView> {
        public final List<String> names;

        public MeasureRibbonsTextHeightCommand(List<String> names) {
            super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
            this.names = names;
        }

        public void apply(SearchCatalogView view) {
            view.measureRibbonsTextHeight(this.names);
        }
    }

    /**
     * Holds the DialogFragment instance itself; as a one-shot command, the popup is not shown
     * again when a view reattaches after it was delivered.
     */
    public final class ShowOptInPopUpCommand extends ViewCommand<SearchCatalogView> {
        public final DialogFragment fragment;

        public ShowOptInPopUpCommand(DialogFragment fragment) {
            super("showOptInPopUp", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        public void apply(SearchCatalogView view) {
            view.showOptInPopUp(this.fragment);
        }
    }

    public final class ShowPromotionCodeTextBannerCommand extends ViewCommand<SearchCatalogView> {
        public final int backgroundColor;
        public final String code;
        public final int position;
        public final int textColorId;
        public final String title;

        public ShowPromotionCodeTextBannerCommand(int textColorId, int backgroundColor, int position, String title, String code) {
            super("showPromotionCodeTextBanner", AddToEndSingleStrategy.class);
            this.title = title;
            this.code = code;
            this.textColorId = textColorId;
            this.backgroundColor = backgroundColor;
            this.position = position;
        }

        public void apply(SearchCatalogView view) {
            view.showPromotionCodeTextBanner(this.textColorId, this.backgroundColor, this.position, this.title, this.code);
        }
    }

    /**
     * Shown once per call; the sort options are not restored when a view reattaches.
     */
    public final class ShowSortByOptionsCommand extends ViewCommand<SearchCatalogView> {
        public final SortOption sortByOptions;

        public ShowSortByOptionsCommand(SortOption sortByOptions) {
            super("showSortByOptions", OneExecutionStateStrategy.class);
            this.sortByOptions = sortByOptions;
        }

        public void apply(SearchCatalogView view) {
            view.showSortByOptions(this.sortByOptions);
        }
    }

    public final class ShowFlashSaleBannerCommand extends ViewCommand<SearchCatalogView> {
        public final ZonedDateTime data;

        public ShowFlashSaleBannerCommand(ZonedDateTime data) {
            super("showFlashSaleBanner", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(SearchCatalogView view) {
            view.showFlashSaleBanner(this.data);
        }
    }

    /**
     * Carries six values; replay passes them to showLightningDealBanner in the same order as the
     * constructor.
     */
    public final class ShowLightningDealBannerCommand extends ViewCommand<SearchCatalogView> {
        public final String assetId;
        public final String backgroundImg;
        public final ZonedDateTime data;
        public final int endedDate;
        public final int endsInCode;
        public final int isEndingSoonCode;

        public ShowLightningDealBannerCommand(String assetId, String backgroundImg, ZonedDateTime data, int endsInCode, int isEndingSoonCode, int endedDate) {
            super("showLightningDealBanner", AddToEndSingleStrategy.class);
            this.assetId = assetId;
            this.backgroundImg = backgroundImg;
            this.data = data;
            this.endsInCode = endsInCode;
            this.isEndingSoonCode = isEndingSoonCode;
            this.endedDate = endedDate;
        }

        public void apply(SearchCatalogView view) {
            view.showLightningDealBanner(this.assetId, this.backgroundImg, this.data, this.endsInCode, this.isEndingSoonCode, this.endedDate);
        }
    }

    /**
     * Every override below follows these steps; only the command class and the strategy it names
     * differ.
     */
    @Override
    public void showPromotionCodeTextBanner(int textColorId, int backgroundColor, int position, String title, String code) {
        ViewCommand<SearchCatalogView> command = new ShowPromotionCodeTextBannerCommand(textColorId, backgroundColor, position, title, code);
        // Queued before checking for views, so a call made while no view is attached is still kept
        // and reaches the next view to attach.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; the loop and afterApply are then both
        // skipped, which leaves a one-shot command waiting in the queue.
        if (!hasNotView()) {
            // Calls each view directly with the same arguments instead of going through the
            // command's apply, with the same effect on the view.
            for (SearchCatalogView view : this.views) {
                view.showPromotionCodeTextBanner(textColorId, backgroundColor, position, title, code);
            }
            // afterApply lets the strategy act once the command has been delivered: a
            // OneExecutionStateStrategy command is removed here, and an AddToEndSingleStrategy
            // command stays for replay.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPromotionMessageUrlTextBanner(int textColorId, int backgroundColor, int position, String title, String code) {
        ViewCommand<SearchCatalogView> command = new ShowPromotionMessageUrlTextBannerCommand(textColorId, backgroundColor, position, title, code);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showPromotionMessageUrlTextBanner(textColorId, backgroundColor, position, title, code);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastRes(int resId) {
        // A resource-id toast is wrapped in ShowErrorCodeCommand, so it is delivered once, like
        // the string toast.
        ViewCommand<SearchCatalogView> command = new ShowErrorCodeCommand(resId);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showToastRes(resId);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPromotionTextBanner(String message, int colorRes, int horizontalMargin, int textSize) {
        // The arguments map by position to the command's message, bannerId, startMargin and
        // endMargin, and the view receives them in the same order.
        ViewCommand<SearchCatalogView> command = new ShowPromotionTextBannerCommand(message, colorRes, horizontalMargin, textSize);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showPromotionTextBanner(message, colorRes, horizontalMargin, textSize);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSelectedFiltersCount(int count) {
        // An AddToEndSingleStrategy command, so a later count replaces this one in the queue.
        ViewCommand<SearchCatalogView> command = new ShowSelectedFiltersCountCommand(count);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showSelectedFiltersCount(count);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void measureRibbonsTextHeight(List<String> names) {
        ViewCommand<SearchCatalogView> command = new MeasureRibbonsTextHeightCommand(names);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.measureRibbonsTextHeight(names);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // Queued under its own class, so it does not remove a pending HideProgressCommand; the
        // later of the two wins on replay because it sits at the end.
        ViewCommand<SearchCatalogView> command = new ShowProgressCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(String message) {
        // A string toast is delivered once; if no view is attached, it waits for the next attach
        // and is then dropped.
        ViewCommand<SearchCatalogView> command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showToast(message);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideCatalogLabels() {
        ViewCommand<SearchCatalogView> command = new HideCatalogLabelsCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.hideCatalogLabels();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCatalogLabels(List<FilterLabelData> labels, FilterLabelData selectedLabel) {
        ViewCommand<SearchCatalogView> command = new ShowCatalogLabelsCommand(labels, selectedLabel);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showCatalogLabels(labels, selectedLabel);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLightningDealBanner(String title, String type, ZonedDateTime data, int endsInCode, int isEndingSoonCode, int endsInDate) {
        // Arguments map by position: title to assetId, type to backgroundImg, and endsInDate to
        // endedDate, in the command and in the view call alike.
        ViewCommand<SearchCatalogView> command = new ShowLightningDealBannerCommand(title, type, data, endsInCode, isEndingSoonCode, endsInDate);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showLightningDealBanner(title, type, data, endsInCode, isEndingSoonCode, endsInDate);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showFlashSaleBanner(ZonedDateTime data) {
        ViewCommand<SearchCatalogView> command = new ShowFlashSaleBannerCommand(data);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showFlashSaleBanner(data);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showOptInPopUp(DialogFragment fragment) {
        // The same DialogFragment instance reaches each attached view; with no view attached, it
        // is held until one attaches.
        ViewCommand<SearchCatalogView> command = new ShowOptInPopUpCommand(fragment);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showOptInPopUp(fragment);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItems(List<?> items) {
        // Replaces any earlier queued item list, so a reattached view gets only the latest list.
        ViewCommand<SearchCatalogView> command = new ShowItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showItems(items);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideRibbon(boolean isShow) {
        // Does not remove a queued ShowRibbonCommand; both stay, and their order in the queue
        // decides the ribbon state after a replay.
        ViewCommand<SearchCatalogView> command = new HideRibbonCommand(isShow);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.hideRibbon(isShow);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // One-shot, so the scroll is not repeated on later attaches once it has been delivered.
        ViewCommand<SearchCatalogView> command = new ScrollToPositionCommand(position);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.scrollToPosition(position);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSortByOptions(SortOption sortByOptions) {
        // Delivered once; this call is not kept as lasting screen state.
        ViewCommand<SearchCatalogView> command = new ShowSortByOptionsCommand(sortByOptions);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showSortByOptions(sortByOptions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // Pairs with showProgress: whichever of the two was called last ends up last in the queue
        // and decides the state after a replay.
        ViewCommand<SearchCatalogView> command = new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showRibbon(RibbonData ribbonData) {
        // Replaces any earlier queued ribbon, so a newly attached view shows only the latest
        // RibbonData.
        ViewCommand<SearchCatalogView> command = new ShowRibbonCommand(ribbonData);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchCatalogView view : this.views) {
                view.showRibbon(ribbonData);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
