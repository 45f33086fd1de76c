/*
 * Records each catalog screen call as a Moxy command and forwards it to the attached views, so a
 * view that attaches later, or attaches again, gets the screen rebuilt by replay. Each CatalogView
 * method builds its own inner ViewCommand and hands it to viewCommands.beforeApply. Only if at
 * least one view is attached does it then call the same method on every view in views and finish
 * with afterApply. The strategy given to each command decides what stays queued:
 * AddToEndSingleStrategy keeps just the latest command per tag, and OneExecutionStateStrategy
 * keeps a command only until it has been delivered once.
 */
package catalog;

import androidx.fragment.app.DialogFragment;

import org.threeten.bp.ZonedDateTime;

import com.dratero.shop.core.model.remote.RibbonData;

import java.util.Iterator;
import java.util.List;

import app.home2.CollectionData;
import app.home2.FilterLabelData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.dispatch3.SortOption;

public final class CatalogViewState extends MvpViewState<CatalogView> implements CatalogView {

    /**
     * Queued under the tag showCollection with AddToEndSingleStrategy, so a newer collection
     * replaces the older one in the queue instead of piling up, and replay shows only the last
     * collection.
     */
    public final class ShowCollectionCommand extends ViewCommand<CatalogView> {
        public final CollectionData collection;

        public ShowCollectionCommand(CollectionData collectionData) {
            super("showCollection", AddToEndSingleStrategy.class);
            this.collection = collectionData;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showCollection(this.collection);
        }
    }

    /**
     * Unlike most commands here, the tag and strategy come from the caller; showProgress passes
     * "showProgress" and AddToEndSingleStrategy.
     */
    public final class ShowProgressCommand extends ViewCommand<CatalogView> {
        public ShowProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(CatalogView view) {
            view.showProgress();
        }
    }

    /**
     * Uses a different tag from ShowProgressCommand, so both can sit in the queue at once.
     * Example: showProgress then hideProgress while detached leaves them queued in that order, and
     * replay ends hidden. A later showProgress is moved to the end, so replay then ends with
     * progress shown.
     */
    public final class HideProgressCommand extends ViewCommand<CatalogView> {
        public HideProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(CatalogView view) {
            view.hideProgress();
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so replay delivers only the most recent list; the list
     * reference itself is held by the queue.
     */
    public final class ShowItemsCommand extends ViewCommand<CatalogView> {
        public final List<?> items;

        public ShowItemsCommand(List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showItems(this.items);
        }
    }

    /**
     * The labels and the selected label are stored together, so replay restores both as they were
     * in the last call.
     */
    public final class ShowCatalogLabelsCommand extends ViewCommand<CatalogView> {
        public final List<FilterLabelData> labels;
        public final FilterLabelData selectedLabel;

        public ShowCatalogLabelsCommand(List labels, FilterLabelData selectedLabel) {
            super("showCatalogLabels", AddToEndSingleStrategy.class);
            this.labels = labels;
            this.selectedLabel = selectedLabel;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showCatalogLabels(this.labels, this.selectedLabel);
        }
    }

    /**
     * Its tag differs from showCatalogLabels, so replay order between the two decides whether
     * labels end up shown or hidden.
     */
    public final class HideCatalogLabelsCommand extends ViewCommand<CatalogView> {
        public HideCatalogLabelsCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(CatalogView view) {
            view.hideCatalogLabels();
        }
    }

    /**
     * Only the latest count survives in the queue.
     */
    public final class ShowSelectedFiltersCountCommand extends ViewCommand<CatalogView> {
        public final int count;

        public ShowSelectedFiltersCountCommand(int count) {
            super("showSelectedFiltersCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showSelectedFiltersCount(this.count);
        }
    }

    /**
     * All interface methods below follow this sequence. beforeApply puts the command in the queue
     * per its strategy before any view is touched, so nothing is lost if no view is attached. With
     * no view, the method returns early and the command waits for replay. Otherwise each attached
     * view is called directly, and afterApply lets the strategy drop commands that must not be
     * replayed.
     */
    @Override
    public void hideCatalogLabels() {
        HideCatalogLabelsCommand hideCatalogLabelsCommand = new HideCatalogLabelsCommand("hideCatalogLabels", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideCatalogLabelsCommand);
        // The early return also skips afterApply, which is what keeps one-execution commands
        // queued until a view is there to receive them.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).hideCatalogLabels();
        }
        // For AddToEndSingleStrategy commands this leaves the command queued; for
        // OneExecutionStateStrategy ones it removes it, so re-attaching views do not see it again.
        this.viewCommands.afterApply(hideCatalogLabelsCommand);
    }

    /**
     * Goes through the same queue as showProgress, so whichever of the two was called last wins on
     * replay.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * The hidden flag is passed through unchanged; replay keeps only the last value under the tag
     * hideRibbon.
     */
    @Override
    public void hideRibbon(boolean hidden) {
        HideRibbonCommand hideRibbonCommand = new HideRibbonCommand(hidden);
        this.viewCommands.beforeApply(hideRibbonCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).hideRibbon(hidden);
        }
        this.viewCommands.afterApply(hideRibbonCommand);
    }

    /**
     * The ribbons list is held in the queue until replaced by the next measureRibbonsTextHeight
     * call.
     */
    @Override
    public void measureRibbonsTextHeight(List<String> ribbons) {
        MeasureRibbonsTextHeightCommand measureRibbonsTextHeightCommand = new MeasureRibbonsTextHeightCommand(ribbons);
        this.viewCommands.beforeApply(measureRibbonsTextHeightCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).measureRibbonsTextHeight(ribbons);
        }
        this.viewCommands.afterApply(measureRibbonsTextHeightCommand);
    }

    /**
     * Uses a one-execution command: if no view is attached the scroll waits for the first attach,
     * and once delivered it is removed, so a later re-attach does not scroll again.
     */
    @Override
    public void scrollToPosition(int position) {
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        this.viewCommands.beforeApply(scrollToPositionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).scrollToPosition(position);
        }
        this.viewCommands.afterApply(scrollToPositionCommand);
    }

    /**
     * The labels list and selected label are passed to views exactly as received.
     */
    @Override
    public void showCatalogLabels(List<FilterLabelData> labels, FilterLabelData filterLabelData) {
        ShowCatalogLabelsCommand showCatalogLabelsCommand = new ShowCatalogLabelsCommand(labels, filterLabelData);
        this.viewCommands.beforeApply(showCatalogLabelsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showCatalogLabels(labels, filterLabelData);
        }
        this.viewCommands.afterApply(showCatalogLabelsCommand);
    }

    /**
     * The same collection object goes into the command and to each view.
     */
    @Override
    public void showCollection(CollectionData collection) {
        ShowCollectionCommand showCollectionCommand = new ShowCollectionCommand(collection);
        this.viewCommands.beforeApply(showCollectionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showCollection(collection);
        }
        this.viewCommands.afterApply(showCollectionCommand);
    }

    /**
     * Delivered through ShowErrorCommand under the tag showError; being one-execution, a message
     * sent while detached is shown once on the next attach.
     */
    @Override
    public void showToast(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showToast(message);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Delivered through ShowErrorCodeCommand, which reuses the tag showError but is queued
     * separately from text messages.
     */
    @Override
    public void showToastRes(int errorCode) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(errorCode);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showToastRes(errorCode);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }

    /**
     * The ZonedDateTime is passed as given; only the last one is replayed.
     */
    @Override
    public void showFlashSaleBanner(ZonedDateTime banner) {
        ShowFlashSaleBannerCommand showFlashSaleBannerCommand = new ShowFlashSaleBannerCommand(banner);
        this.viewCommands.beforeApply(showFlashSaleBannerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showFlashSaleBanner(banner);
        }
        this.viewCommands.afterApply(showFlashSaleBannerCommand);
    }

    /**
     * Only the last list given is replayed.
     */
    @Override
    public void showItems(List<? extends Object> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        this.viewCommands.beforeApply(showItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showItems(items);
        }
        this.viewCommands.afterApply(showItemsCommand);
    }

    /**
     * All six arguments are captured in one command, so replay redraws the banner with the exact
     * last title, subtitle, time, color, size and style.
     */
    @Override
    public void showLightningDealBanner(String title, String subtitle, ZonedDateTime banner, int textColor, int size, int typefaceStyle) {
        ShowLightningDealBannerCommand showLightningDealBannerCommand = new ShowLightningDealBannerCommand(title, subtitle, banner, textColor, size, typefaceStyle);
        this.viewCommands.beforeApply(showLightningDealBannerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showLightningDealBanner(title, subtitle, banner, textColor, size, typefaceStyle);
        }
        this.viewCommands.afterApply(showLightningDealBannerCommand);
    }

    /**
     * One-execution: the DialogFragment instance stays referenced by the queue until a view
     * receives it, and is then dropped so the pop-up is not shown again on re-attach.
     */
    @Override
    public void showOptInPopUp(DialogFragment fragment) {
        ShowOptInPopUpCommand showOptInPopUpCommand = new ShowOptInPopUpCommand(fragment);
        this.viewCommands.beforeApply(showOptInPopUpCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showOptInPopUp(fragment);
        }
        this.viewCommands.afterApply(showOptInPopUpCommand);
    }

    /**
     * Tag and strategy are passed in here rather than fixed inside ShowProgressCommand.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Queued under its own tag, so this banner kind is replaced only by another call of the same
     * method, not by the other promotion banners.
     */
    @Override
    public void showPromotionCodeTextBanner(int textColor, int size, int typefaceStyle, String code, String text) {
        ShowPromotionCodeTextBannerCommand showPromotionCodeTextBannerCommand = new ShowPromotionCodeTextBannerCommand(textColor, size, typefaceStyle, code, text);
        this.viewCommands.beforeApply(showPromotionCodeTextBannerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showPromotionCodeTextBanner(textColor, size, typefaceStyle, code, text);
        }
        this.viewCommands.afterApply(showPromotionCodeTextBannerCommand);
    }

    /**
     * Same pattern as the code banner, with a message and url instead of code and text.
     */
    @Override
    public void showPromotionMessageUrlTextBanner(int textColor, int size, int typefaceStyle, String message, String url) {
        ShowPromotionMessageUrlTextBannerCommand showPromotionMessageUrlTextBannerCommand = new ShowPromotionMessageUrlTextBannerCommand(textColor, size, typefaceStyle, message, url);
        this.viewCommands.beforeApply(showPromotionMessageUrlTextBannerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showPromotionMessageUrlTextBanner(textColor, size, typefaceStyle, message, url);
        }
        this.viewCommands.afterApply(showPromotionMessageUrlTextBannerCommand);
    }

    /**
     * Argument order here puts the text first, unlike the other two promotion banner methods.
     */
    @Override
    public void showPromotionTextBanner(String bannerText, int textColor, int size, int typefaceStyle) {
        ShowPromotionTextBannerCommand showPromotionTextBannerCommand = new ShowPromotionTextBannerCommand(bannerText, textColor, size, typefaceStyle);
        this.viewCommands.beforeApply(showPromotionTextBannerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showPromotionTextBanner(bannerText, textColor, size, typefaceStyle);
        }
        this.viewCommands.afterApply(showPromotionTextBannerCommand);
    }

    /**
     * Only the last RibbonData is replayed under the tag showRibbon.
     */
    @Override
    public void showRibbon(RibbonData ribbon) {
        ShowRibbonCommand showRibbonCommand = new ShowRibbonCommand(ribbon);
        this.viewCommands.beforeApply(showRibbonCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showRibbon(ribbon);
        }
        this.viewCommands.afterApply(showRibbonCommand);
    }

    /**
     * Last count wins on replay.
     */
    @Override
    public void showSelectedFiltersCount(int count) {
        ShowSelectedFiltersCountCommand showSelectedFiltersCountCommand = new ShowSelectedFiltersCountCommand(count);
        this.viewCommands.beforeApply(showSelectedFiltersCountCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showSelectedFiltersCount(count);
        }
        this.viewCommands.afterApply(showSelectedFiltersCountCommand);
    }

    /**
     * One-execution: the sort options are shown once on delivery and are not replayed afterwards.
     */
    @Override
    public void showSortByOptions(SortOption sortOptions) {
        ShowSortByOptionsCommand showSortByOptionsCommand = new ShowSortByOptionsCommand(sortOptions);
        this.viewCommands.beforeApply(showSortByOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CatalogView) it.next()).showSortByOptions(sortOptions);
        }
        this.viewCommands.afterApply(showSortByOptionsCommand);
    }

    /**
     * OneExecutionStateStrategy makes the scroll a one-off event rather than lasting state.
     */
    public final class ScrollToPositionCommand extends ViewCommand<CatalogView> {
        public final int position;

        public ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(CatalogView view) {
            view.scrollToPosition(this.position);
        }
    }

    /**
     * Removed from the queue after delivery, so the options are not reopened on re-attach.
     */
    public final class ShowSortByOptionsCommand extends ViewCommand<CatalogView> {
        public final SortOption sortOptions;

        public ShowSortByOptionsCommand(SortOption sortOption) {
            super("showSortByOptions", OneExecutionStateStrategy.class);
            this.sortOptions = sortOption;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showSortByOptions(this.sortOptions);
        }
    }

    /**
     * Holds the fragment only until it is delivered once.
     */
    public final class ShowOptInPopUpCommand extends ViewCommand<CatalogView> {
        public final DialogFragment fragment;

        public ShowOptInPopUpCommand(DialogFragment fragment) {
            super("showOptInPopUp", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showOptInPopUp(this.fragment);
        }
    }

    /**
     * Carries text for showToast; its tag is showError.
     */
    public final class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Shares the tag showError with ShowErrorCommand, but under OneExecutionStateStrategy the tag
     * does not merge them: a text toast and a resource toast queued while detached are both
     * replayed in call order.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<CatalogView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showToastRes(this.errorCode);
        }
    }

    /**
     * The field named banner holds the ZonedDateTime passed to showFlashSaleBanner.
     */
    public final class ShowFlashSaleBannerCommand extends ViewCommand<CatalogView> {
        public final ZonedDateTime banner;

        public ShowFlashSaleBannerCommand(ZonedDateTime bannerData) {
            super("showFlashSaleBanner", AddToEndSingleStrategy.class);
            this.banner = bannerData;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showFlashSaleBanner(this.banner);
        }
    }

    /**
     * The constructor takes the ints first and then message and url; apply passes them back in
     * that same order.
     */
    public final class ShowPromotionMessageUrlTextBannerCommand extends ViewCommand<CatalogView> {
        public final String message;
        public final int size;
        public final int textColor;
        public final int typefaceStyle;
        public final String url;

        public ShowPromotionMessageUrlTextBannerCommand(int textColor, int size, int typefaceStyle, String message, String url) {
            super("showPromotionMessageUrlTextBanner", AddToEndSingleStrategy.class);
            this.message = message;
            this.url = url;
            this.textColor = textColor;
            this.size = size;
            this.typefaceStyle = typefaceStyle;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showPromotionMessageUrlTextBanner(this.textColor, this.size, this.typefaceStyle, this.message, this.url);
        }
    }

    /**
     * Argument order in the constructor and in apply matches showPromotionCodeTextBanner: color,
     * size, style, code, text.
     */
    public final class ShowPromotionCodeTextBannerCommand extends ViewCommand<CatalogView> {
        public final String code;
        public final int size;
        public final String text;
        public final int textColor;
        public final int typefaceStyle;

        public ShowPromotionCodeTextBannerCommand(int textColor, int size, int typefaceStyle, String code, String text) {
            super("showPromotionCodeTextBanner", AddToEndSingleStrategy.class);
            this.code = code;
            this.text = text;
            this.textColor = textColor;
            this.size = size;
            this.typefaceStyle = typefaceStyle;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showPromotionCodeTextBanner(this.textColor, this.size, this.typefaceStyle, this.code, this.text);
        }
    }

    /**
     * The constructor takes bannerText first, then color, size and style, mirroring
     * showPromotionTextBanner rather than the other banner commands.
     */
    public final class ShowPromotionTextBannerCommand extends ViewCommand<CatalogView> {
        public final String bannerText;
        public final int size;
        public final int textColor;
        public final int typefaceStyle;

        public ShowPromotionTextBannerCommand(String bannerText, int textColor, int size, int typefaceStyle) {
            super("showPromotionTextBanner", AddToEndSingleStrategy.class);
            this.bannerText = bannerText;
            this.textColor = textColor;
            this.size = size;
            this.typefaceStyle = typefaceStyle;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showPromotionTextBanner(this.bannerText, this.textColor, this.size, this.typefaceStyle);
        }
    }

    /**
     * Title, subtitle and time come first, then the three style ints, as in
     * showLightningDealBanner.
     */
    public final class ShowLightningDealBannerCommand extends ViewCommand<CatalogView> {
        public final ZonedDateTime banner;
        public final int size;
        public final String subtitle;
        public final int textColor;
        public final String title;
        public final int typefaceStyle;

        public ShowLightningDealBannerCommand(String title, String subtitle, ZonedDateTime banner, int textColor, int size, int typefaceStyle) {
            super("showLightningDealBanner", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.banner = banner;
            this.textColor = textColor;
            this.size = size;
            this.typefaceStyle = typefaceStyle;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showLightningDealBanner(this.title, this.subtitle, this.banner, this.textColor, this.size, this.typefaceStyle);
        }
    }

    /**
     * The list is stored as given, not copied here.
     */
    public final class MeasureRibbonsTextHeightCommand extends ViewCommand<CatalogView> {
        public final List<String> ribbons;

        public MeasureRibbonsTextHeightCommand(List ribbons) {
            super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
            this.ribbons = ribbons;
        }

        @Override
        public final void apply(CatalogView view) {
            view.measureRibbonsTextHeight(this.ribbons);
        }
    }

    /**
     * Replaced in the queue by any later showRibbon.
     */
    public final class ShowRibbonCommand extends ViewCommand<CatalogView> {
        public final RibbonData ribbon;

        public ShowRibbonCommand(RibbonData ribbonData) {
            super("showRibbon", AddToEndSingleStrategy.class);
            this.ribbon = ribbonData;
        }

        @Override
        public final void apply(CatalogView view) {
            view.showRibbon(this.ribbon);
        }
    }

    /**
     * A single command type carries both values of the flag, so replay applies whichever was set
     * last.
     */
    public final class HideRibbonCommand extends ViewCommand<CatalogView> {
        public final boolean hidden;

        public HideRibbonCommand(boolean hidden) {
            super("hideRibbon", AddToEndSingleStrategy.class);
            this.hidden = hidden;
        }

        @Override
        public final void apply(CatalogView view) {
            view.hideRibbon(this.hidden);
        }
    }
}
