/*
 * Turns each CatalogView call from a presenter into a queued command object and, when views are
 * attached, passes the call straight on to each of them. Each public method builds the matching
 * nested command and hands it to the inherited viewCommands queue through beforeApply, so the
 * command's strategy can drop or keep earlier entries. It then loops over the inherited views set
 * and finally calls afterApply. When no view is attached, the loop and afterApply are skipped, so
 * the command waits in the queue until Moxy replays it on the next attach by calling its apply.
 * Commands using AddToEndSingleStrategy keep only the newest instance per tag, while
 * OneExecutionStateStrategy commands are removed once delivered.
 */
package app.catalog;

import androidx.fragment.app.DialogFragment;

import com.dratero.shop.core.model.remote.RibbonData;

import java.util.List;

import app.dispatch3.SortOption;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.home2.FilterLabelData;
import org.threeten.bp.ZonedDateTime;

/**
 * Moxy view state for {@link CatalogView}: records each call as a command and forwards it to attached views.
 */
public final class CatalogViewState extends MvpViewState<CatalogView> implements CatalogView {
    /**
     * Replays the category shown in the catalog. Under AddToEndSingleStrategy a second
     * showCategory call removes the earlier command tagged "showCategory", so a newly attached
     * view receives only the latest category.
     */
    public final class ShowCategoryCommand extends ViewCommand<CatalogView> {
        public final String category;

        public ShowCategoryCommand(String str) {
            super("showCategory", AddToEndSingleStrategy.class);
            this.category = str;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showCategory(this.category);
        }
    }

    /**
     * Carries no data. The tag and strategy come from the caller, and showProgress passes
     * "showProgress" with AddToEndSingleStrategy, so repeated calls collapse to one queued entry.
     */
    public final class ShowProgressCommand extends ViewCommand<CatalogView> {
        public ShowProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showProgress();
        }
    }

    /**
     * Uses a different tag from the progress-show command, so both can sit in the queue and their
     * order decides the final state. Example: showProgress, hideProgress, showProgress leaves
     * hideProgress then showProgress queued, because the second showProgress removed the first
     * one. Replay therefore ends with progress shown.
     */
    public final class HideProgressCommand extends ViewCommand<CatalogView> {
        public HideProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.hideProgress();
        }
    }

    /**
     * Stores the image banner arguments under the tag "showPromotionImageBanner", not the method
     * name showBanner. Queue replacement goes by this tag, so only the latest image banner is
     * replayed. width and height are boxed Integers, so null can be stored and is forwarded as
     * given.
     */
    public final class ShowPromotionImageBannerCommand extends ViewCommand<CatalogView> {
        public final Integer height;
        public final String imageUrl;
        public final String linkUrl;
        public final Integer width;

        public ShowPromotionImageBannerCommand(String str, String str2, Integer num, Integer num2) {
            super("showPromotionImageBanner", AddToEndSingleStrategy.class);
            this.imageUrl = str;
            this.linkUrl = str2;
            this.width = num;
            this.height = num2;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showBanner(this.imageUrl, this.linkUrl, this.width, this.height);
        }
    }

    /**
     * Records the flag given to setContentVisible under the tag "expandPromotion". One tag covers
     * both true and false, so only the most recent visibility value survives for replay.
     */
    public final class ExpandPromotionCommand extends ViewCommand<CatalogView> {
        public final boolean expanded;

        public ExpandPromotionCommand(boolean z) {
            super("expandPromotion", AddToEndSingleStrategy.class);
            this.expanded = z;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.setContentVisible(this.expanded);
        }
    }

    /**
     * Keeps the same list reference the caller passed, without copying it. A replay therefore
     * shows the list as it is at replay time, including any later changes the caller made to that
     * object.
     */
    public final class ShowItemsCommand extends ViewCommand<CatalogView> {
        public final List<?> items;

        public ShowItemsCommand(List list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showItems(this.items);
        }
    }

    /**
     * Keeps the label list together with the selected label, so one call restores both. A null
     * selectedLabel is stored and forwarded unchanged.
     */
    public final class ShowCatalogLabelsCommand extends ViewCommand<CatalogView> {
        public final List<FilterLabelData> labels;
        public final FilterLabelData selectedLabel;

        public ShowCatalogLabelsCommand(List list, FilterLabelData filterLabelData) {
            super("showCatalogLabels", AddToEndSingleStrategy.class);
            this.labels = list;
            this.selectedLabel = filterLabelData;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showCatalogLabels(this.labels, this.selectedLabel);
        }
    }

    /**
     * Created by hideCatalogLabels under its own tag, so it does not replace a queued
     * showCatalogLabels command. Replay applies the two in the order they were last called.
     */
    public final class HideCatalogLabelsCommand extends ViewCommand<CatalogView> {
        public HideCatalogLabelsCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.hideCatalogLabels();
        }
    }

    /**
     * Only the newest count is retained for replay. For example, calling with 2 and then 0 leaves
     * a single queued command holding 0.
     */
    public final class ShowSelectedFiltersCountCommand extends ViewCommand<CatalogView> {
        public final int selectedFiltersCount;

        public ShowSelectedFiltersCountCommand(int i) {
            super("showSelectedFiltersCount", AddToEndSingleStrategy.class);
            this.selectedFiltersCount = i;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showSelectedFiltersCount(this.selectedFiltersCount);
        }
    }

    /**
     * The margins are plain ints passed through untouched. A later call replaces an earlier text
     * banner because both share the "showPromotionTextBanner" tag.
     */
    public final class ShowPromotionTextBannerCommand extends ViewCommand<CatalogView> {
        public final int marginEnd;
        public final int marginStart;
        public final int marginTop;
        public final String text;

        public ShowPromotionTextBannerCommand(String str, int i, int i2, int i3) {
            super("showPromotionTextBanner", AddToEndSingleStrategy.class);
            this.text = str;
            this.marginStart = i;
            this.marginTop = i2;
            this.marginEnd = i3;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showPromotionTextBanner(this.text, this.marginStart, this.marginTop, this.marginEnd);
        }
    }

    /**
     * The constructor takes the three margins first and the two strings last, matching the view
     * method's parameter order. apply passes them back in that same order, even though the fields
     * are assigned in a different sequence.
     */
    public final class ShowPromotionCodeTextBannerCommand extends ViewCommand<CatalogView> {
        public final int marginEnd;
        public final int marginStart;
        public final int marginTop;
        public final String promoCode;
        public final String promoText;

        public ShowPromotionCodeTextBannerCommand(int i, int i2, int i3, String str, String str2) {
            super("showPromotionCodeTextBanner", AddToEndSingleStrategy.class);
            this.promoCode = str;
            this.promoText = str2;
            this.marginStart = i;
            this.marginTop = i2;
            this.marginEnd = i3;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showPromotionCodeTextBanner(this.marginStart, this.marginTop, this.marginEnd, this.promoCode, this.promoText);
        }
    }

    /**
     * Shaped like the promotion code banner command but holding a message text and URL. Its own
     * tag lets it stay in the queue alongside the other banner commands instead of replacing them.
     */
    public final class ShowPromotionMessageUrlTextBannerCommand extends ViewCommand<CatalogView> {
        public final int marginEnd;
        public final int marginStart;
        public final int marginTop;
        public final String messageText;
        public final String messageUrl;

        public ShowPromotionMessageUrlTextBannerCommand(int i, int i2, int i3, String str, String str2) {
            super("showPromotionMessageUrlTextBanner", AddToEndSingleStrategy.class);
            this.messageText = str;
            this.messageUrl = str2;
            this.marginStart = i;
            this.marginTop = i2;
            this.marginEnd = i3;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showPromotionMessageUrlTextBanner(this.marginStart, this.marginTop, this.marginEnd, this.messageText, this.messageUrl);
        }
    }

    /**
     * Stores the ZonedDateTime given to showFlashSaleBanner. That type is immutable, so replay
     * hands the view the same date-time value the original call carried.
     */
    public final class ShowFlashSaleBannerCommand extends ViewCommand<CatalogView> {
        public final ZonedDateTime flashSale;

        public ShowFlashSaleBannerCommand(ZonedDateTime bannerData) {
            super("showFlashSaleBanner", AddToEndSingleStrategy.class);
            this.flashSale = bannerData;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showFlashSaleBanner(this.flashSale);
        }
    }

    /**
     * Bundles title, subtitle, date-time and three margins. apply forwards them in the
     * constructor's parameter order, which matches the view method.
     */
    public final class ShowLightningDealBannerCommand extends ViewCommand<CatalogView> {
        public final ZonedDateTime deal;
        public final String dealSubtitle;
        public final String dealTitle;
        public final int marginEnd;
        public final int marginStart;
        public final int marginTop;

        public ShowLightningDealBannerCommand(String str, String str2, ZonedDateTime bannerData, int i, int i2, int i3) {
            super("showLightningDealBanner", AddToEndSingleStrategy.class);
            this.dealTitle = str;
            this.dealSubtitle = str2;
            this.deal = bannerData;
            this.marginStart = i;
            this.marginTop = i2;
            this.marginEnd = i3;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showLightningDealBanner(this.dealTitle, this.dealSubtitle, this.deal, this.marginStart, this.marginTop, this.marginEnd);
        }
    }

    /**
     * If no view is attached, the latest list of ribbon texts waits in the queue and is passed for
     * measuring when a view attaches. An earlier list under the same tag is discarded.
     */
    public final class MeasureRibbonsTextHeightCommand extends ViewCommand<CatalogView> {
        public final List<String> ribbonTexts;

        public MeasureRibbonsTextHeightCommand(List list) {
            super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
            this.ribbonTexts = list;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.measureRibbonsTextHeight(this.ribbonTexts);
        }
    }

    /**
     * A newer showRibbon call replaces this one in the queue, so only the most recent ribbon is
     * replayed.
     */
    public final class ShowRibbonCommand extends ViewCommand<CatalogView> {
        public final RibbonData ribbon;

        public ShowRibbonCommand(RibbonData ribbonData) {
            super("showRibbon", AddToEndSingleStrategy.class);
            this.ribbon = ribbonData;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showRibbon(this.ribbon);
        }
    }

    /**
     * The boolean is forwarded as is, so false is delivered too. The "hideRibbon" tag is separate
     * from "showRibbon", so a showRibbon followed by hideRibbon leaves both queued, and they
     * replay in that order.
     */
    public final class HideRibbonCommand extends ViewCommand<CatalogView> {
        public final boolean hidden;

        public HideRibbonCommand(boolean z) {
            super("hideRibbon", AddToEndSingleStrategy.class);
            this.hidden = z;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.hideRibbon(this.hidden);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so the scroll is delivered once. With a view attached,
     * afterApply removes it right after the loop. Without one, it waits and is removed after its
     * first replay, so later reattaches do not scroll again.
     */
    public final class ScrollToPositionCommand extends ViewCommand<CatalogView> {
        public final int position;

        public ScrollToPositionCommand(int i) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = i;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.scrollToPosition(this.position);
        }
    }

    /**
     * One-shot like the scroll command: the sort options are shown once per call and are not
     * replayed to a view that attaches after delivery.
     */
    public final class ShowSortByOptionsCommand extends ViewCommand<CatalogView> {
        public final SortOption sortOptions;

        public ShowSortByOptionsCommand(SortOption sortOption) {
            super("showSortByOptions", OneExecutionStateStrategy.class);
            this.sortOptions = sortOption;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showSortByOptions(this.sortOptions);
        }
    }

    /**
     * Holds the DialogFragment instance itself. Since the command is one-shot, a view attaching
     * later receives it only if no view was attached when it was issued.
     */
    public final class ShowOptInPopUpCommand extends ViewCommand<CatalogView> {
        public final DialogFragment popUp;

        public ShowOptInPopUpCommand(DialogFragment popUp) {
            super("showOptInPopUp", OneExecutionStateStrategy.class);
            this.popUp = popUp;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showOptInPopUp(this.popUp);
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorCodeCommand. OneExecutionStateStrategy does not
     * replace commands by tag, so queued text and resource messages are both delivered, in call
     * order.
     */
    public final class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showToast(this.message);
        }
    }

    /**
     * Passes a resource id to showToastRes exactly once, queued until a view attaches if none is
     * present.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<CatalogView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = i;
        }

        @Override
        public final void apply(CatalogView catalogView) {
            catalogView.showToastRes(this.errorCode);
        }
    }

    /**
     * Every method below follows this order. beforeApply runs first so the strategy updates the
     * queue even when no view exists. The loop then calls each attached view directly with the
     * original arguments rather than through apply. afterApply runs only after delivery, so a
     * one-shot command is removed only once the views have received it.
     */
    @Override
    public final void showBanner(String str, String str2, Integer num, Integer num2) {
        ShowPromotionImageBannerCommand showPromotionImageBannerCommand = new ShowPromotionImageBannerCommand(str, str2, num, num2);
        this.viewCommands.beforeApply(showPromotionImageBannerCommand);
        if (!hasNotView()) {
            for (CatalogView showPromotionImageBanner : this.views) {
                showPromotionImageBanner.showBanner(str, str2, num, num2);
            }
            this.viewCommands.afterApply(showPromotionImageBannerCommand);
        }
    }

    /**
     * The same list and selected label objects go both into the queued command and to each
     * attached view.
     */
    @Override
    public final void showCatalogLabels(List<FilterLabelData> list, FilterLabelData filterLabelData) {
        ShowCatalogLabelsCommand showCatalogLabelsCommand = new ShowCatalogLabelsCommand(list, filterLabelData);
        this.viewCommands.beforeApply(showCatalogLabelsCommand);
        if (!hasNotView()) {
            for (CatalogView showCatalogLabels : this.views) {
                showCatalogLabels.showCatalogLabels(list, filterLabelData);
            }
            this.viewCommands.afterApply(showCatalogLabelsCommand);
        }
    }

    /**
     * The flash sale date-time is queued under AddToEndSingleStrategy, so a later call replaces
     * the one a reattaching view would otherwise receive.
     */
    @Override
    public final void showFlashSaleBanner(ZonedDateTime bannerData) {
        ShowFlashSaleBannerCommand showFlashSaleBannerCommand = new ShowFlashSaleBannerCommand(bannerData);
        this.viewCommands.beforeApply(showFlashSaleBannerCommand);
        if (!hasNotView()) {
            for (CatalogView showFlashSaleBanner : this.views) {
                showFlashSaleBanner.showFlashSaleBanner(bannerData);
            }
            this.viewCommands.afterApply(showFlashSaleBannerCommand);
        }
    }

    /**
     * Builds a ShowErrorCommand. When views are attached, afterApply removes it at once. Otherwise
     * it stays queued until the next attach.
     */
    @Override
    public final void showToast(String str) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (CatalogView showError : this.views) {
                showError.showToast(str);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    /**
     * The command receives its tag and strategy here rather than inside its constructor; changing
     * the tag string would change which queued command a later call replaces.
     */
    @Override
    public final void hideCatalogLabels() {
        HideCatalogLabelsCommand hideCatalogLabelsCommand = new HideCatalogLabelsCommand("hideCatalogLabels", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideCatalogLabelsCommand);
        if (!hasNotView()) {
            for (CatalogView hideCatalogLabels : this.views) {
                hideCatalogLabels.hideCatalogLabels();
            }
            this.viewCommands.afterApply(hideCatalogLabelsCommand);
        }
    }

    /**
     * Passes "showProgress" and AddToEndSingleStrategy explicitly, because ShowProgressCommand
     * takes both as constructor arguments.
     */
    @Override
    public final void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (CatalogView showProgress : this.views) {
                showProgress.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    /**
     * Uses the tag "hideProgress", so it does not remove a queued showProgress; whichever was
     * called last ends up last in the queue.
     */
    @Override
    public final void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            for (CatalogView hideProgress : this.views) {
                hideProgress.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    /**
     * The list is forwarded by reference both to the views and into the command; a null list is
     * stored and passed on without a check here.
     */
    @Override
    public final void showItems(List<?> list) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(list);
        this.viewCommands.beforeApply(showItemsCommand);
        if (!hasNotView()) {
            for (CatalogView showItems : this.views) {
                showItems.showItems(list);
            }
            this.viewCommands.afterApply(showItemsCommand);
        }
    }

    /**
     * Ribbon texts are queued first, so a view attaching later still gets the measurement request
     * for the newest list.
     */
    @Override
    public final void measureRibbonsTextHeight(List<String> list) {
        MeasureRibbonsTextHeightCommand measureRibbonsTextHeightCommand = new MeasureRibbonsTextHeightCommand(list);
        this.viewCommands.beforeApply(measureRibbonsTextHeightCommand);
        if (!hasNotView()) {
            for (CatalogView measureRibbonsTextHeight : this.views) {
                measureRibbonsTextHeight.measureRibbonsTextHeight(list);
            }
            this.viewCommands.afterApply(measureRibbonsTextHeightCommand);
        }
    }

    /**
     * When a view is attached, the popup goes to each one and the command is removed afterwards.
     * With several views attached, each receives the same DialogFragment instance.
     */
    @Override
    public final void showOptInPopUp(DialogFragment popUp) {
        ShowOptInPopUpCommand showOptInPopUpCommand = new ShowOptInPopUpCommand(popUp);
        this.viewCommands.beforeApply(showOptInPopUpCommand);
        if (!hasNotView()) {
            for (CatalogView showOptInPopUp : this.views) {
                showOptInPopUp.showOptInPopUp(popUp);
            }
            this.viewCommands.afterApply(showOptInPopUpCommand);
        }
    }

    /**
     * Queues the visibility flag under the "expandPromotion" tag, the tag a reattaching view's
     * replay goes by.
     */
    @Override
    public final void setContentVisible(boolean z) {
        ExpandPromotionCommand expandPromotionCommand = new ExpandPromotionCommand(z);
        this.viewCommands.beforeApply(expandPromotionCommand);
        if (!hasNotView()) {
            for (CatalogView expandPromotion : this.views) {
                expandPromotion.setContentVisible(z);
            }
            this.viewCommands.afterApply(expandPromotionCommand);
        }
    }

    /**
     * The flag replaces any earlier hideRibbon command but not a queued showRibbon command.
     */
    @Override
    public final void hideRibbon(boolean z) {
        HideRibbonCommand hideRibbonCommand = new HideRibbonCommand(z);
        this.viewCommands.beforeApply(hideRibbonCommand);
        if (!hasNotView()) {
            for (CatalogView hideRibbon : this.views) {
                hideRibbon.hideRibbon(z);
            }
            this.viewCommands.afterApply(hideRibbonCommand);
        }
    }

    /**
     * The position is not range-checked here; any int, including a negative one, is passed on to
     * the views unchanged.
     */
    @Override
    public final void scrollToPosition(int i) {
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(i);
        this.viewCommands.beforeApply(scrollToPositionCommand);
        if (!hasNotView()) {
            for (CatalogView scrollToPosition : this.views) {
                scrollToPosition.scrollToPosition(i);
            }
            this.viewCommands.afterApply(scrollToPositionCommand);
        }
    }

    /**
     * The arguments reach the views in the same order the presenter supplied them: three margins,
     * then message text, then URL.
     */
    @Override
    public final void showPromotionMessageUrlTextBanner(int i, int i2, int i3, String str, String str2) {
        ShowPromotionMessageUrlTextBannerCommand showPromotionMessageUrlTextBannerCommand = new ShowPromotionMessageUrlTextBannerCommand(i, i2, i3, str, str2);
        this.viewCommands.beforeApply(showPromotionMessageUrlTextBannerCommand);
        if (!hasNotView()) {
            for (CatalogView showPromotionMessageUrlTextBanner : this.views) {
                showPromotionMessageUrlTextBanner.showPromotionMessageUrlTextBanner(i, i2, i3, str, str2);
            }
            this.viewCommands.afterApply(showPromotionMessageUrlTextBannerCommand);
        }
    }

    /**
     * Replaces any earlier queued category, so a view attaching later sees only the value from the
     * most recent call.
     */
    @Override
    public final void showCategory(String str) {
        ShowCategoryCommand showCategoryCommand = new ShowCategoryCommand(str);
        this.viewCommands.beforeApply(showCategoryCommand);
        if (!hasNotView()) {
            for (CatalogView showCategory : this.views) {
                showCategory.showCategory(str);
            }
            this.viewCommands.afterApply(showCategoryCommand);
        }
    }

    /**
     * Text first, then start, top and end margins, matching ShowPromotionTextBannerCommand's
     * constructor.
     */
    @Override
    public final void showPromotionTextBanner(String str, int i, int i2, int i3) {
        ShowPromotionTextBannerCommand showPromotionTextBannerCommand = new ShowPromotionTextBannerCommand(str, i, i2, i3);
        this.viewCommands.beforeApply(showPromotionTextBannerCommand);
        if (!hasNotView()) {
            for (CatalogView showPromotionTextBanner : this.views) {
                showPromotionTextBanner.showPromotionTextBanner(str, i, i2, i3);
            }
            this.viewCommands.afterApply(showPromotionTextBannerCommand);
        }
    }

    /**
     * A null ribbon is stored and forwarded like any other value; this method does not inspect the
     * argument.
     */
    @Override
    public final void showRibbon(RibbonData ribbonData) {
        ShowRibbonCommand showRibbonCommand = new ShowRibbonCommand(ribbonData);
        this.viewCommands.beforeApply(showRibbonCommand);
        if (!hasNotView()) {
            for (CatalogView showRibbon : this.views) {
                showRibbon.showRibbon(ribbonData);
            }
            this.viewCommands.afterApply(showRibbonCommand);
        }
    }

    /**
     * Uses the same "showError" tag as showToast, but with a separate command type that calls
     * showToastRes on replay.
     */
    @Override
    public final void showToastRes(int i) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(i);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (!hasNotView()) {
            for (CatalogView showErrorCode : this.views) {
                showErrorCode.showToastRes(i);
            }
            this.viewCommands.afterApply(showErrorCodeCommand);
        }
    }

    /**
     * One-shot: if no view is attached, the sort option waits and is shown once on the next
     * attach, then dropped.
     */
    @Override
    public final void showSortByOptions(SortOption sortOption) {
        ShowSortByOptionsCommand showSortByOptionsCommand = new ShowSortByOptionsCommand(sortOption);
        this.viewCommands.beforeApply(showSortByOptionsCommand);
        if (!hasNotView()) {
            for (CatalogView showSortByOptions : this.views) {
                showSortByOptions.showSortByOptions(sortOption);
            }
            this.viewCommands.afterApply(showSortByOptionsCommand);
        }
    }

    /**
     * Zero is a valid count here and is queued and forwarded like any other value.
     */
    @Override
    public final void showSelectedFiltersCount(int i) {
        ShowSelectedFiltersCountCommand showSelectedFiltersCountCommand = new ShowSelectedFiltersCountCommand(i);
        this.viewCommands.beforeApply(showSelectedFiltersCountCommand);
        if (!hasNotView()) {
            for (CatalogView showSelectedFiltersCount : this.views) {
                showSelectedFiltersCount.showSelectedFiltersCount(i);
            }
            this.viewCommands.afterApply(showSelectedFiltersCountCommand);
        }
    }

    /**
     * Margins come first, then promo code and promo text, in the same order the view method
     * expects.
     */
    @Override
    public final void showPromotionCodeTextBanner(int i, int i2, int i3, String str, String str2) {
        ShowPromotionCodeTextBannerCommand showPromotionCodeTextBannerCommand = new ShowPromotionCodeTextBannerCommand(i, i2, i3, str, str2);
        this.viewCommands.beforeApply(showPromotionCodeTextBannerCommand);
        if (!hasNotView()) {
            for (CatalogView showPromotionCodeTextBanner : this.views) {
                showPromotionCodeTextBanner.showPromotionCodeTextBanner(i, i2, i3, str, str2);
            }
            this.viewCommands.afterApply(showPromotionCodeTextBannerCommand);
        }
    }

    /**
     * The last of the forwarding methods; it follows the same beforeApply, deliver, afterApply
     * sequence under AddToEndSingleStrategy, so only the newest lightning deal banner is kept for
     * replay.
     */
    @Override
    public final void showLightningDealBanner(String str, String str2, ZonedDateTime bannerData, int i, int i2, int i3) {
        ShowLightningDealBannerCommand showLightningDealBannerCommand = new ShowLightningDealBannerCommand(str, str2, bannerData, i, i2, i3);
        this.viewCommands.beforeApply(showLightningDealBannerCommand);
        if (!hasNotView()) {
            for (CatalogView showLightningDealBanner : this.views) {
                showLightningDealBanner.showLightningDealBanner(str, str2, bannerData, i, i2, i3);
            }
            this.viewCommands.afterApply(showLightningDealBannerCommand);
        }
    }
}
