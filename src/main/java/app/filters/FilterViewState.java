/*
 * Records each BrandFilterView call as a Moxy command, so that a view attaching later, or
 * attaching again, is brought back to the latest filter screen. Each interface method wraps its
 * arguments in one of the nested ViewCommand classes and hands it to the inherited viewCommands
 * queue through beforeApply. It then forwards the call to every attached view and finishes with
 * afterApply. With no view attached, the method returns right after beforeApply, leaving the
 * command queued; on replay its apply method makes the same call on the view. All commands except
 * the two toast commands use AddToEndSingleStrategy, which keeps only the newest of each kind; the
 * toast commands use OneExecutionStateStrategy and run once.
 */
package app.filters;

import app.dispatch3.CategoryTree.CategoryTreeNode;
import app.home2.FilterBrandData;
import app.home2.FilterColor;
import app.home2.FilterDiscountBucketData;
import app.home2.FilterGoodOnYouScoreData;
import app.home2.FilterPatternData;
import app.home2.FilterSizeData;
import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.remote.CurrencyData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements BrandFilterView itself, so a presenter calls it as if it were the view; the views
 * collection and the viewCommands queue are inherited from MvpViewState.
 */
public final class FilterViewState extends MvpViewState<BrandFilterView> implements BrandFilterView {

    /**
     * Replayed form of showEmptyState. Its tag and strategy come from the caller; showEmptyState
     * passes clearAllSelectedItems and AddToEndSingleStrategy.
     */
    public final class ClearAllSelectedItemsCommand extends ViewCommand<BrandFilterView> {
        public ClearAllSelectedItemsCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showEmptyState();
        }
    }

    /**
     * Replayed form of showLoading, which builds it with the tag hideClearButton and
     * AddToEndSingleStrategy.
     */
    public final class HideClearButtonCommand extends ViewCommand<BrandFilterView> {
        public HideClearButtonCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showLoading();
        }
    }

    /**
     * Replayed form of clearSelection, which builds it with the tag hideResultsProgress.
     */
    public final class HideResultsProgressCommand extends ViewCommand<BrandFilterView> {
        public HideResultsProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.clearSelection();
        }
    }

    /**
     * Replayed form of hideLoading, which builds it with the tag resetPriceRange.
     */
    public final class ResetPriceRangeCommand extends ViewCommand<BrandFilterView> {
        public ResetPriceRangeCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.hideLoading();
        }
    }

    /**
     * Replays setGender with the captured GenderType under the fixed tag resetShopType, so only
     * the last gender set before a view attaches is restored.
     */
    public final class ResetShopTypeCommand extends ViewCommand<BrandFilterView> {
        public final GenderType shopType;

        public ResetShopTypeCommand(GenderType gender) {
            super("resetShopType", AddToEndSingleStrategy.class);
            this.shopType = gender;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.setGender(this.shopType);
        }
    }

    /**
     * Carries both brand lists for showBrandsList. They are the caller's list objects, not copies,
     * so changes made to those lists after the call show up when the command is replayed.
     */
    public final class SelectBrandsCommand extends ViewCommand<BrandFilterView> {
        public final List<FilterBrandData> brands;
        public final List<FilterBrandData> selectedBrands;

        public SelectBrandsCommand(List<FilterBrandData> list, List<FilterBrandData> list2) {
            super("selectBrands", AddToEndSingleStrategy.class);
            this.brands = list;
            this.selectedBrands = list2;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showBrandsList(this.brands, this.selectedBrands);
        }
    }

    /**
     * Replays showBrands under the tag showBrandsOptions. Because it is a different class with a
     * different tag from SelectBrandsCommand, a queued showBrands and a queued showBrandsList can
     * both be restored, each with its own latest values.
     */
    public final class ShowBrandsOptionsCommand extends ViewCommand<BrandFilterView> {
        public final List<FilterBrandData> brands;
        public final List<FilterBrandData> selectedBrands;

        public ShowBrandsOptionsCommand(List<FilterBrandData> list, List<FilterBrandData> list2) {
            super("showBrandsOptions", AddToEndSingleStrategy.class);
            this.brands = list;
            this.selectedBrands = list2;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showBrands(this.brands, this.selectedBrands);
        }
    }

    /**
     * Replays showSortOptions with one CategoryTreeNode and a list of nodes, under the tag
     * showCategoriesOptions.
     */
    public final class ShowCategoriesOptionsCommand extends ViewCommand<BrandFilterView> {
        public final CategoryTreeNode category;
        public final List<CategoryTreeNode> categories;

        public ShowCategoriesOptionsCommand(CategoryTreeNode categoryTreeNode, List<CategoryTreeNode> list) {
            super("showCategoriesOptions", AddToEndSingleStrategy.class);
            this.category = categoryTreeNode;
            this.categories = list;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showSortOptions(this.category, this.categories);
        }
    }

    /**
     * Holds wildcard lists of FilterColor, so callers can pass lists of any FilterColor subtype;
     * apply hands both lists to showCategories.
     */
    public final class ShowColorsOptionsCommand extends ViewCommand<BrandFilterView> {
        public final List<? extends FilterColor> colors;
        public final List<? extends FilterColor> selectedColors;

        public ShowColorsOptionsCommand(List<? extends FilterColor> list, List<? extends FilterColor> list2) {
            super("showColorsOptions", AddToEndSingleStrategy.class);
            this.colors = list;
            this.selectedColors = list2;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showCategories(this.colors, this.selectedColors);
        }
    }

    /**
     * Replays showSelectedItem with the list of discount buckets and one selected bucket, under
     * the tag showDiscountOptions.
     */
    public final class ShowDiscountOptionsCommand extends ViewCommand<BrandFilterView> {
        public final List<FilterDiscountBucketData> discounts;
        public final FilterDiscountBucketData selectedDiscount;

        public ShowDiscountOptionsCommand(List<FilterDiscountBucketData> list, FilterDiscountBucketData filterDiscountBucketData) {
            super("showDiscountOptions", AddToEndSingleStrategy.class);
            this.discounts = list;
            this.selectedDiscount = filterDiscountBucketData;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showSelectedItem(this.discounts, this.selectedDiscount);
        }
    }

    /**
     * Replays showToastRes with an int resource id. OneExecutionStateStrategy keeps it queued only
     * until it has run once, so a message raised while no view is attached reaches the next view
     * and is not repeated on later reattaches.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<BrandFilterView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = i;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showToastRes(this.errorCode);
        }
    }

    /**
     * Text form of the error toast, replayed through showToast. It shares the tag showError with
     * ShowErrorCodeCommand; under OneExecutionStateStrategy each is appended rather than replacing
     * the other, so both can wait in the queue until each has run once.
     */
    public final class ShowErrorCommand extends ViewCommand<BrandFilterView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showToast(this.message);
        }
    }

    /**
     * Replays showFilterBrands with the score options and the selected scores, under the tag
     * showGoodOnYouScoresOptions.
     */
    public final class ShowGoodOnYouScoresOptionsCommand extends ViewCommand<BrandFilterView> {
        public final List<FilterGoodOnYouScoreData> scores;
        public final List<FilterGoodOnYouScoreData> selectedScores;

        public ShowGoodOnYouScoresOptionsCommand(List<FilterGoodOnYouScoreData> list, List<FilterGoodOnYouScoreData> list2) {
            super("showGoodOnYouScoresOptions", AddToEndSingleStrategy.class);
            this.scores = list;
            this.selectedScores = list2;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showFilterBrands(this.scores, this.selectedScores);
        }
    }

    /**
     * Replays showBrandItems with the pattern options and the selected patterns, under the tag
     * showPatternsOptions.
     */
    public final class ShowPatternsOptionsCommand extends ViewCommand<BrandFilterView> {
        public final List<FilterPatternData> patterns;
        public final List<FilterPatternData> selectedPatterns;

        public ShowPatternsOptionsCommand(List<FilterPatternData> list, List<FilterPatternData> list2) {
            super("showPatternsOptions", AddToEndSingleStrategy.class);
            this.patterns = list;
            this.selectedPatterns = list2;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showBrandItems(this.patterns, this.selectedPatterns);
        }
    }

    /**
     * Captures the price bounds and the selection for showPriceRange. The bounds are primitive
     * ints and the selected values are boxed Integers, so a null selection is stored and passed to
     * the view unchanged.
     */
    public final class ShowPriceOptionsCommand extends ViewCommand<BrandFilterView> {
        public final CurrencyData currencyData;
        public final int maxPrice;
        public final int minPrice;
        public final Integer selectedMaxPrice;
        public final Integer selectedMinPrice;

        /**
         * Arguments arrive in the order min, max, selected min, selected max, currency, matching
         * showPriceRange; swapping i and i2 here would swap the bounds on replay.
         */
        public ShowPriceOptionsCommand(int i, int i2, Integer num, Integer num2, CurrencyData currencyData) {
            super("showPriceOptions", AddToEndSingleStrategy.class);
            this.minPrice = i;
            this.maxPrice = i2;
            this.selectedMinPrice = num;
            this.selectedMaxPrice = num2;
            this.currencyData = currencyData;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showPriceRange(this.minPrice, this.maxPrice, this.selectedMinPrice, this.selectedMaxPrice, this.currencyData);
        }
    }

    /**
     * Replays showCount under the tag showResultsCount. Example: showCount(3) then showCount(5)
     * with no view attached leaves only the second command queued, so the view that attaches
     * receives showCount(5) once and never sees 3.
     */
    public final class ShowCount extends ViewCommand<BrandFilterView> {
        public final int count;

        public ShowCount(int i) {
            super("showResultsCount", AddToEndSingleStrategy.class);
            this.count = i;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showCount(this.count);
        }
    }

    /**
     * Replays showPosition with two int resource ids under the tag showTitle; the constructor
     * takes the title id first, then the subtitle id.
     */
    public final class ShowPosition extends ViewCommand<BrandFilterView> {
        public final int subtitleRes;
        public final int titleRes;

        public ShowPosition(int i, int i2) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.titleRes = i;
            this.subtitleRes = i2;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showPosition(this.titleRes, this.subtitleRes);
        }
    }

    /**
     * Replayed form of showError, which builds it with the tag showResultsProgress and
     * AddToEndSingleStrategy. Unlike the toast commands it stays in the queue after running, so
     * every reattaching view gets it again until a newer one replaces it.
     */
    public final class ShowResultsProgressCommand extends ViewCommand<BrandFilterView> {
        public ShowResultsProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showError();
        }
    }

    /**
     * Replays showGenders with the shop type options and the selected GenderType, under the tag
     * showShopTypeOptions.
     */
    public final class ShowShopTypeOptionsCommand extends ViewCommand<BrandFilterView> {
        public final GenderType selectedShopType;
        public final List<? extends GenderType> shopTypes;

        public ShowShopTypeOptionsCommand(List<? extends GenderType> list, GenderType gender) {
            super("showShopTypeOptions", AddToEndSingleStrategy.class);
            this.shopTypes = list;
            this.selectedShopType = gender;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showGenders(this.shopTypes, this.selectedShopType);
        }
    }

    /**
     * Replayed form of hideContent, which builds it with the tag showClearButton.
     */
    public final class ShowClearButtonCommand extends ViewCommand<BrandFilterView> {
        public ShowClearButtonCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.hideContent();
        }
    }

    /**
     * Captures the size options, the selected sizes, the labels and a flag for showFilters. The
     * constructor takes the flag last but stores it before the labels; apply passes them back in
     * the view's order of sizes, selections, labels, flag.
     */
    public final class ShowSizesOptionsCommand extends ViewCommand<BrandFilterView> {
        public final List<FilterSizeData> selectedSizes;
        public final boolean showUnavailable;
        public final List<FilterSizeData> sizes;
        public final List<String> sizeLabels;

        public ShowSizesOptionsCommand(List<FilterSizeData> list, List<FilterSizeData> list2, List<String> list3, boolean z) {
            super("showSizesOptions", AddToEndSingleStrategy.class);
            this.sizes = list;
            this.selectedSizes = list2;
            this.showUnavailable = z;
            this.sizeLabels = list3;
        }

        @Override
        public final void apply(BrandFilterView brandFilterView) {
            brandFilterView.showFilters(this.sizes, this.selectedSizes, this.sizeLabels, this.showUnavailable);
        }
    }

    /**
     * Every method below follows this sequence: register the command with the queue, stop if no
     * view is attached so the command waits for replay, otherwise call each attached view and let
     * the strategy finish in afterApply. The early return skips afterApply, which is what keeps a
     * one-shot command pending.
     */
    @Override
    public final void clearSelection() {
        // The tag hideResultsProgress and the strategy are chosen here, not inside the command
        // class.
        HideResultsProgressCommand hideResultsProgressCommand = new HideResultsProgressCommand("hideResultsProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideResultsProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        // Attached views are called directly with the live arguments rather than through the
        // command's apply method.
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.clearSelection();
        }
        this.viewCommands.afterApply(hideResultsProgressCommand);
    }

    @Override
    public final void hideContent() {
        // hideContent is recorded as ShowClearButtonCommand under the tag showClearButton.
        ShowClearButtonCommand showClearButtonCommand = new ShowClearButtonCommand("showClearButton", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showClearButtonCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.hideContent();
        }
        this.viewCommands.afterApply(showClearButtonCommand);
    }

    @Override
    public final void hideLoading() {
        // hideLoading is recorded as ResetPriceRangeCommand under the tag resetPriceRange.
        ResetPriceRangeCommand resetPriceRangeCommand = new ResetPriceRangeCommand("resetPriceRange", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(resetPriceRangeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.hideLoading();
        }
        this.viewCommands.afterApply(resetPriceRangeCommand);
    }

    @Override
    public final void setGender(GenderType gender) {
        // A later setGender replaces this one in the queue: with gender A then B and no view
        // attached, the view that attaches receives only setGender(B).
        ResetShopTypeCommand resetShopTypeCommand = new ResetShopTypeCommand(gender);
        this.viewCommands.beforeApply(resetShopTypeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.setGender(gender);
        }
        this.viewCommands.afterApply(resetShopTypeCommand);
    }

    @Override
    public final void showBrandItems(List<FilterPatternData> patterns, List<FilterPatternData> selectedPatterns) {
        // showBrandItems takes pattern lists and is recorded as ShowPatternsOptionsCommand.
        ShowPatternsOptionsCommand showPatternsOptionsCommand = new ShowPatternsOptionsCommand(patterns, selectedPatterns);
        this.viewCommands.beforeApply(showPatternsOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showBrandItems(patterns, selectedPatterns);
        }
        this.viewCommands.afterApply(showPatternsOptionsCommand);
    }

    @Override
    public final void showBrands(List<FilterBrandData> brands, List<FilterBrandData> selectedBrands) {
        // Recorded as ShowBrandsOptionsCommand, so the queue key is showBrandsOptions.
        ShowBrandsOptionsCommand showBrandsOptionsCommand = new ShowBrandsOptionsCommand(brands, selectedBrands);
        this.viewCommands.beforeApply(showBrandsOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showBrands(brands, selectedBrands);
        }
        this.viewCommands.afterApply(showBrandsOptionsCommand);
    }

    @Override
    public final void showBrandsList(List<FilterBrandData> brands, List<FilterBrandData> selectedBrands) {
        // showBrandsList is recorded as SelectBrandsCommand, so the queue key is selectBrands.
        SelectBrandsCommand selectBrandsCommand = new SelectBrandsCommand(brands, selectedBrands);
        this.viewCommands.beforeApply(selectBrandsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showBrandsList(brands, selectedBrands);
        }
        this.viewCommands.afterApply(selectBrandsCommand);
    }

    @Override
    public final void showCategories(List<? extends FilterColor> colors, List<? extends FilterColor> selectedColors) {
        // The colour lists go into ShowColorsOptionsCommand; the same list objects reach both the
        // attached views and the queued command.
        ShowColorsOptionsCommand showColorsOptionsCommand = new ShowColorsOptionsCommand(colors, selectedColors);
        this.viewCommands.beforeApply(showColorsOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showCategories(colors, selectedColors);
        }
        this.viewCommands.afterApply(showColorsOptionsCommand);
    }

    @Override
    public final void showCount(int i) {
        ShowCount showCount = new ShowCount(i);
        this.viewCommands.beforeApply(showCount);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showCount(i);
        }
        this.viewCommands.afterApply(showCount);
    }

    @Override
    public final void showEmptyState() {
        // showEmptyState is recorded as ClearAllSelectedItemsCommand under the tag
        // clearAllSelectedItems.
        ClearAllSelectedItemsCommand clearAllSelectedItemsCommand = new ClearAllSelectedItemsCommand("clearAllSelectedItems", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(clearAllSelectedItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showEmptyState();
        }
        this.viewCommands.afterApply(clearAllSelectedItemsCommand);
    }

    @Override
    public final void showError() {
        // showError is recorded as ShowResultsProgressCommand, so this argument-free error state
        // is kept for views that reattach.
        ShowResultsProgressCommand showResultsProgressCommand = new ShowResultsProgressCommand("showResultsProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showResultsProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showError();
        }
        this.viewCommands.afterApply(showResultsProgressCommand);
    }

    @Override
    public final void showFilterBrands(List<FilterGoodOnYouScoreData> scores, List<FilterGoodOnYouScoreData> selectedScores) {
        // The score lists are wrapped in ShowGoodOnYouScoresOptionsCommand.
        ShowGoodOnYouScoresOptionsCommand showGoodOnYouScoresOptionsCommand = new ShowGoodOnYouScoresOptionsCommand(scores, selectedScores);
        this.viewCommands.beforeApply(showGoodOnYouScoresOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showFilterBrands(scores, selectedScores);
        }
        this.viewCommands.afterApply(showGoodOnYouScoresOptionsCommand);
    }

    @Override
    public final void showFilters(List<FilterSizeData> list, List<FilterSizeData> selectedSizes, List<String> list2, boolean z) {
        // Arguments pass to the command in the caller's order; the command maps them back to
        // showFilters on replay.
        ShowSizesOptionsCommand showSizesOptionsCommand = new ShowSizesOptionsCommand(list, selectedSizes, list2, z);
        this.viewCommands.beforeApply(showSizesOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showFilters(list, selectedSizes, list2, z);
        }
        this.viewCommands.afterApply(showSizesOptionsCommand);
    }

    @Override
    public final void showGenders(List<? extends GenderType> shopTypes, GenderType selectedShopType) {
        // shopTypes and the selected GenderType are wrapped in ShowShopTypeOptionsCommand.
        ShowShopTypeOptionsCommand showShopTypeOptionsCommand = new ShowShopTypeOptionsCommand(shopTypes, selectedShopType);
        this.viewCommands.beforeApply(showShopTypeOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showGenders(shopTypes, selectedShopType);
        }
        this.viewCommands.afterApply(showShopTypeOptionsCommand);
    }

    @Override
    public final void showLoading() {
        // showLoading is recorded as HideClearButtonCommand under the tag hideClearButton.
        HideClearButtonCommand hideClearButtonCommand = new HideClearButtonCommand("hideClearButton", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideClearButtonCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showLoading();
        }
        this.viewCommands.afterApply(hideClearButtonCommand);
    }

    @Override
    public final void showPosition(int titleRes, int subtitleRes) {
        // The title and subtitle ids are kept in that order, and a second call replaces the first
        // in the queue.
        ShowPosition showPosition = new ShowPosition(titleRes, subtitleRes);
        this.viewCommands.beforeApply(showPosition);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showPosition(titleRes, subtitleRes);
        }
        this.viewCommands.afterApply(showPosition);
    }

    @Override
    public final void showPriceRange(int minPrice, int maxPrice, Integer selectedMinPrice, Integer selectedMaxPrice, CurrencyData currencyData) {
        // Both selected values may be null; nothing here checks or defaults them, and min is not
        // compared with max.
        ShowPriceOptionsCommand showPriceOptionsCommand = new ShowPriceOptionsCommand(minPrice, maxPrice, selectedMinPrice, selectedMaxPrice, currencyData);
        this.viewCommands.beforeApply(showPriceOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showPriceRange(minPrice, maxPrice, selectedMinPrice, selectedMaxPrice, currencyData);
        }
        this.viewCommands.afterApply(showPriceOptionsCommand);
    }

    @Override
    public final void showSelectedItem(List<FilterDiscountBucketData> discounts, FilterDiscountBucketData selectedDiscount) {
        // The single selected bucket is stored as given in ShowDiscountOptionsCommand, with no
        // null check.
        ShowDiscountOptionsCommand showDiscountOptionsCommand = new ShowDiscountOptionsCommand(discounts, selectedDiscount);
        this.viewCommands.beforeApply(showDiscountOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showSelectedItem(discounts, selectedDiscount);
        }
        this.viewCommands.afterApply(showDiscountOptionsCommand);
    }

    @Override
    public final void showSortOptions(CategoryTreeNode category, List<CategoryTreeNode> categories) {
        // category and categories are recorded as ShowCategoriesOptionsCommand.
        ShowCategoriesOptionsCommand showCategoriesOptionsCommand = new ShowCategoriesOptionsCommand(category, categories);
        this.viewCommands.beforeApply(showCategoriesOptionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showSortOptions(category, categories);
        }
        this.viewCommands.afterApply(showCategoriesOptionsCommand);
    }

    @Override
    public final void showToast(String message) {
        // With no view attached the toast command stays queued, because the early return skips
        // afterApply; the next view to attach shows the message once.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showToast(message);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showToastRes(int messageRes) {
        // Follows the same one-shot path as showToast, but with a resource id. Two calls made
        // before a view attaches leave two queued commands, which are replayed in call order.
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(messageRes);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (BrandFilterView brandFilterView : views) {
            brandFilterView.showToastRes(messageRes);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }
}
