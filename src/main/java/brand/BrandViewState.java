/*
 * Sits between the brand presenter and its BrandView instances as a Moxy view state, so that UI
 * calls are not lost while no view is attached. Each BrandView method wraps its arguments in a
 * ViewCommand and registers it in viewCommands through beforeApply. It then forwards the call to
 * every attached view and calls afterApply. Each command's strategy decides what stays queued.
 * AddToEndSingleStrategy keeps only the latest command of a class for replay to views that attach
 * later. OneExecutionStateStrategy keeps a command only until it has been delivered once.
 */
package brand;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.dispatch3.BrandIconProductsItem;

import app.dispatch3.SortOption;

import app.home2.FilterLabelData;

import org.threeten.bp.ZonedDateTime;

import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.local.Brand;
import com.dratero.shop.core.model.remote.CatalogPromotionData;
import com.dratero.shop.core.model.remote.RibbonData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * The views set and the viewCommands queue are inherited from MvpViewState. Every method here
 * follows the same four steps in the same order: build the command, beforeApply, deliver to views,
 * afterApply. Changing that order changes what a re-attached view is shown.
 */
public final class BrandViewState extends MvpViewState<BrandView> implements BrandView {

	@Override
	public void showToast(String error) {
		ShowErrorCommand command = new ShowErrorCommand(error);
		// Registering the command before delivery means it is in the queue even when no view is
		// attached. That lets the base class replay it once a view attaches.
		viewCommands.beforeApply(command);

		// The early return skips afterApply on purpose. A one-execution error toast therefore
		// stays queued, and is shown once to the first view that attaches, instead of being
		// dropped.
		if (hasNotView()) {
			return;
		}

		// Every attached view gets the same message. With no views the loop would not run, but the
		// check above has already returned in that case.
		for (BrandView v : views) {
			v.showToast(error);
		}

		// For this OneExecutionStateStrategy command, afterApply takes it out of the queue, so a
		// view that attaches later does not show the toast a second time.
		viewCommands.afterApply(command);
	}

	@Override
	public void showToastRes(int errorCode) {
		// ShowErrorCodeCommand uses the same "showError" tag as ShowErrorCommand, but the two are
		// separate classes carrying a string message or an int code.
		ShowErrorCodeCommand command = new ShowErrorCodeCommand(errorCode);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showToastRes(errorCode);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showOptInPopUp(DialogFragment fragmentManager) {
		// The DialogFragment argument is kept in the command until delivery. Because its strategy
		// is one-execution, a pop-up requested while detached appears once, on the next attached
		// view.
		ShowOptInPopUpCommand command = new ShowOptInPopUpCommand(fragmentManager);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showOptInPopUp(fragmentManager);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideLoading() {
		// The tag and strategy are given here rather than inside HideProgressCommand. Progress
		// commands use AddToEndSingleStrategy, so only the latest show and the latest hide stay
		// queued, in call order.
		HideProgressCommand command = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.hideLoading();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		// Example: showLoading, hideLoading, showLoading leaves the queue as [HideProgress,
		// ShowProgress], since the first ShowProgress is removed when the second arrives. A view
		// attaching afterwards therefore ends in the loading state.
		ShowProgressCommand command = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showLoading();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideCatalogLabels() {
		HideCatalogLabelsCommand command = new HideCatalogLabelsCommand("hideCatalogLabels", AddToEndSingleStrategy.class);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.hideCatalogLabels();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showCatalogLabels(List<FilterLabelData> labels, FilterLabelData tag) {
		// Only the most recent labels list and selected tag are kept for replay. A later
		// hideCatalogLabels is a different command class, so it does not remove this one.
		ShowCatalogLabelsCommand command = new ShowCatalogLabelsCommand(labels, tag);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showCatalogLabels(labels, tag);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showBrand(Brand brand, GenderType gender) {
		// The brand and gender are replayed together to any view that attaches later. A new
		// showBrand call replaces the earlier pair in the queue.
		ShowBrandCommand command = new ShowBrandCommand(brand, gender);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showBrand(brand, gender);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showErrorMessage(String logo) {
		// This method queues a ShowBrandLogoCommand under the "showBrandLogo" tag. On replay that
		// command calls showErrorMessage with the same string.
		ShowBrandLogoCommand command = new ShowBrandLogoCommand(logo);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showErrorMessage(logo);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setWishlisted(boolean wishlisted) {
		// Only the latest wishlisted flag survives in the queue. A view that re-attaches after
		// several toggles sees just the final state.
		ShowFavouriteButtonStateCommand command = new ShowFavouriteButtonStateCommand(wishlisted);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.setWishlisted(wishlisted);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showRetry() {
		// This method queues a HideFollowAndBrandInfoButtonsCommand under the tag given here. Its
		// apply calls showRetry, so a re-attached view gets showRetry again.
		HideFollowAndBrandInfoButtonsCommand command = new HideFollowAndBrandInfoButtonsCommand("hideFollowAndBrandInfoButtons", AddToEndSingleStrategy.class);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showRetry();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showTitle(String title) {
		// This method queues a ShowBrandIconProductsHeaderCommand whose apply calls showTitle.
		// Only the newest title is kept.
		ShowBrandIconProductsHeaderCommand command = new ShowBrandIconProductsHeaderCommand(title);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showTitle(title);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showMessage(BrandIconProductsItem carousel) {
		// The carousel item is wrapped in ShowBrandIconProductsCarouselCommand. Replay calls
		// showMessage with it, and only the latest item is kept.
		ShowBrandIconProductsCarouselCommand command = new ShowBrandIconProductsCarouselCommand(carousel);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showMessage(carousel);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showSizeGuide() {
		// This method queues a HideBrandIconProductsCarouselCommand whose apply calls
		// showSizeGuide. Its AddToEndSingleStrategy is passed in from here.
		HideBrandIconProductsCarouselCommand command = new HideBrandIconProductsCarouselCommand("hideBrandIconProductsCarousel", AddToEndSingleStrategy.class);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showSizeGuide();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showEmptyState() {
		// This method queues a HidePromotionCommand whose apply calls showEmptyState. It is a
		// different class from ExpandPromotionCommand, so both can sit in the queue together.
		HidePromotionCommand command = new HidePromotionCommand("hidePromotion", AddToEndSingleStrategy.class);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showEmptyState();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showFlashSaleBanner(ZonedDateTime banner) {
		// The ZonedDateTime is kept as given and replayed to later views. A newer flash-sale call
		// replaces it.
		ShowFlashSaleBannerCommand command = new ShowFlashSaleBannerCommand(banner);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showFlashSaleBanner(banner);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideRibbon(boolean button) {
		// Only the last isButton value is kept for replay.
		HideRibbonCommand command = new HideRibbonCommand(button);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.hideRibbon(button);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void measureRibbonsTextHeight(List<String> ribbonTexts) {
		// The list of ribbon texts is held by reference in the command. A later view that attaches
		// is passed that same list object.
		MeasureRibbonsTextHeightCommand command = new MeasureRibbonsTextHeightCommand(ribbonTexts);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.measureRibbonsTextHeight(ribbonTexts);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showSortByOptions(SortOption sortOptions) {
		// Sort options are one-execution, so a re-attached view does not reopen them once they
		// have been delivered. If no view was attached, they are delivered once to the next one.
		ShowSortByOptionsCommand command = new ShowSortByOptionsCommand(sortOptions);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showSortByOptions(sortOptions);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showItems(List<?> items) {
		// The list is stored as given and replayed to any view that attaches later. Only the most
		// recent list is kept.
		ShowItemsCommand command = new ShowItemsCommand(items);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showItems(items);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showRibbon(RibbonData ribbon) {
		ShowRibbonCommand command = new ShowRibbonCommand(ribbon);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showRibbon(ribbon);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showPromotionMessageUrlTextBanner(int backgroundColor, int textColor, int textGravity, String url, String title) {
		// The url and title are stored in the command's description and categoryName fields. Apply
		// passes them back in the same positions, so the view receives exactly the arguments given
		// here.
		ShowPromotionMessageUrlTextBannerCommand command = new ShowPromotionMessageUrlTextBannerCommand(backgroundColor, textColor, textGravity, url, title);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showPromotionMessageUrlTextBanner(backgroundColor, textColor, textGravity, url, title);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showPromotionTextBanner(String description, int backgroundColor, int textColor, int textGravity) {
		// Unlike the two other promotion banners, description comes first here. The command
		// constructor takes its arguments in this same order.
		ShowPromotionTextBannerCommand command = new ShowPromotionTextBannerCommand(description, backgroundColor, textColor, textGravity);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showPromotionTextBanner(description, backgroundColor, textColor, textGravity);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showPromotionCodeTextBanner(int backgroundColor, int textColor, int textGravity, String code, String description) {
		ShowPromotionCodeTextBannerCommand command = new ShowPromotionCodeTextBannerCommand(backgroundColor, textColor, textGravity, code, description);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showPromotionCodeTextBanner(backgroundColor, textColor, textGravity, code, description);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showLightningDealBanner(String dealInfo, String holidayName, ZonedDateTime banner, int backgroundColor, int textColor, int textGravity) {
		// dealInfo is stored in the command's title field. Apply passes it back first, so the view
		// receives the arguments in their original order.
		ShowLightningDealBannerCommand command = new ShowLightningDealBannerCommand(dealInfo, holidayName, banner, backgroundColor, textColor, textGravity);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showLightningDealBanner(dealInfo, holidayName, banner, backgroundColor, textColor, textGravity);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showSelectedFiltersCount(int filtersCount) {
		// Only the latest count is kept, so the view shows the current number of filters after it
		// re-attaches.
		ShowSelectedFiltersCountCommand command = new ShowSelectedFiltersCountCommand(filtersCount);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showSelectedFiltersCount(filtersCount);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void scrollToPosition(int position) {
		// Scrolling is one-execution, so a view that re-attaches is not scrolled again. If no view
		// is attached, the scroll runs once on the next one.
		ScrollToPositionCommand command = new ScrollToPositionCommand(position);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.scrollToPosition(position);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showPromoBanner(boolean show, CatalogPromotionData.PromoType promoType) {
		// This method queues an ExpandPromotionCommand under the "expandPromotion" tag. Only the
		// last show flag and promo type are kept for replay.
		ExpandPromotionCommand command = new ExpandPromotionCommand(show, promoType);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BrandView v : views) {
			v.showPromoBanner(show, promoType);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Carries the string for one toast. OneExecutionStateStrategy removes it after its first
	 * delivery.
	 */
	public class ShowErrorCommand extends ViewCommand<BrandView> {

		public final String message;

		public ShowErrorCommand(String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showToast(message);
		}
	}

	/**
	 * The constructor parameter is named message but holds the int passed to showToastRes.
	 */
	public class ShowErrorCodeCommand extends ViewCommand<BrandView> {

		public final int errorCode;

		public ShowErrorCodeCommand(int message) {
			super("showError", OneExecutionStateStrategy.class);
			this.errorCode = message;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showToastRes(errorCode);
		}
	}

	public class ShowOptInPopUpCommand extends ViewCommand<BrandView> {

		public final DialogFragment fragmentManager;

		public ShowOptInPopUpCommand(DialogFragment fragmentManager) {
			super("showOptInPopUp", OneExecutionStateStrategy.class);
			this.fragmentManager = fragmentManager;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showOptInPopUp(fragmentManager);
		}
	}

	/**
	 * Carries no data. The tag and strategy come from the caller, which passes "hideProgress" and
	 * AddToEndSingleStrategy.
	 */
	public class HideProgressCommand extends ViewCommand<BrandView> {

		public HideProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
			super(tag, strategy);
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class ShowProgressCommand extends ViewCommand<BrandView> {

		public ShowProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
			super(tag, strategy);
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showLoading();
		}
	}

	public class HideCatalogLabelsCommand extends ViewCommand<BrandView> {

		public HideCatalogLabelsCommand(String tag, Class<? extends StateStrategy> strategy) {
			super(tag, strategy);
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.hideCatalogLabels();
		}
	}

	/**
	 * The labels list and the single label are replayed together, so the view always receives a
	 * matching pair.
	 */
	public class ShowCatalogLabelsCommand extends ViewCommand<BrandView> {

		public final List<FilterLabelData> labels;
		public final FilterLabelData label;

		public ShowCatalogLabelsCommand(List<FilterLabelData> labels, FilterLabelData label) {
			super("showCatalogLabels", AddToEndSingleStrategy.class);
			this.labels = labels;
			this.label = label;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showCatalogLabels(labels, label);
		}
	}

	public class ShowBrandCommand extends ViewCommand<BrandView> {

		public final Brand brand;
		public final GenderType genderType;

		public ShowBrandCommand(Brand brand, GenderType genderType) {
			super("showBrand", AddToEndSingleStrategy.class);
			this.brand = brand;
			this.genderType = genderType;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showBrand(brand, genderType);
		}
	}

	/**
	 * The field is named logoUrl, and apply hands it to showErrorMessage.
	 */
	public class ShowBrandLogoCommand extends ViewCommand<BrandView> {

		public final String logoUrl;

		public ShowBrandLogoCommand(String logoUrl) {
			super("showBrandLogo", AddToEndSingleStrategy.class);
			this.logoUrl = logoUrl;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showErrorMessage(logoUrl);
		}
	}

	public class ShowFavouriteButtonStateCommand extends ViewCommand<BrandView> {

		public final boolean wishlisted;

		public ShowFavouriteButtonStateCommand(boolean wishlisted) {
			super("showFavouriteButtonState", AddToEndSingleStrategy.class);
			this.wishlisted = wishlisted;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.setWishlisted(wishlisted);
		}
	}

	/**
	 * Apply calls showRetry. The caller supplies the tag and strategy.
	 */
	public class HideFollowAndBrandInfoButtonsCommand extends ViewCommand<BrandView> {

		public HideFollowAndBrandInfoButtonsCommand(String tag, Class<? extends StateStrategy> strategy) {
			super(tag, strategy);
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showRetry();
		}
	}

	public class ShowBrandIconProductsHeaderCommand extends ViewCommand<BrandView> {

		public final String title;

		public ShowBrandIconProductsHeaderCommand(String title) {
			super("showBrandIconProductsHeader", AddToEndSingleStrategy.class);
			this.title = title;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showTitle(title);
		}
	}

	public class ShowBrandIconProductsCarouselCommand extends ViewCommand<BrandView> {

		public final BrandIconProductsItem carousel;

		public ShowBrandIconProductsCarouselCommand(BrandIconProductsItem product) {
			super("showBrandIconProductsCarousel", AddToEndSingleStrategy.class);
			this.carousel = product;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showMessage(carousel);
		}
	}

	/**
	 * Apply calls showSizeGuide. The caller supplies the tag and strategy.
	 */
	public class HideBrandIconProductsCarouselCommand extends ViewCommand<BrandView> {

		public HideBrandIconProductsCarouselCommand(String tag, Class<? extends StateStrategy> strategy) {
			super(tag, strategy);
		}

		@Override
		public void apply(BrandView mvpView) {
		    mvpView.showSizeGuide();
		}
	}

	/**
	 * Apply calls showEmptyState. The caller supplies the tag and strategy.
	 */
	public class HidePromotionCommand extends ViewCommand<BrandView> {

		public HidePromotionCommand(String tag, Class<? extends StateStrategy> strategy) {
			super(tag, strategy);
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showEmptyState();
		}
	}

	/**
	 * The constructor parameter promo is stored in banner, which is passed to showFlashSaleBanner.
	 */
	public class ShowFlashSaleBannerCommand extends ViewCommand<BrandView> {

		public final ZonedDateTime banner;

		public ShowFlashSaleBannerCommand(ZonedDateTime promo) {
			super("showFlashSaleBanner", AddToEndSingleStrategy.class);
			banner = promo;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showFlashSaleBanner(banner);
		}
	}

	public class HideRibbonCommand extends ViewCommand<BrandView> {

		public final boolean isButton;

		public HideRibbonCommand(boolean isButton) {
			super("hideRibbon", AddToEndSingleStrategy.class);
			this.isButton = isButton;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.hideRibbon(isButton);
		}
	}

	/**
	 * Holds the texts whose heights the view will measure. The same list is replayed if a view
	 * attaches later.
	 */
	public class MeasureRibbonsTextHeightCommand extends ViewCommand<BrandView> {

		public final List<String> ribbonTexts;

		public MeasureRibbonsTextHeightCommand(List<String> ribbonTexts) {
			super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
			this.ribbonTexts = ribbonTexts;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.measureRibbonsTextHeight(ribbonTexts);
		}
	}

	/**
	 * This is the only one-execution command whose payload is a SortOption.
	 */
	public class ShowSortByOptionsCommand extends ViewCommand<BrandView> {

		public final SortOption sortOptions;

		public ShowSortByOptionsCommand(SortOption sortOptions) {
			super("showSortByOptions", OneExecutionStateStrategy.class);
			this.sortOptions = sortOptions;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showSortByOptions(sortOptions);
		}
	}

	/**
	 * The fields are declared in a different order from the constructor parameters. Apply rebuilds
	 * the call order title, holidayName, promo, colours, gravity, which matches the
	 * showLightningDealBanner signature.
	 */
	public class ShowLightningDealBannerCommand extends ViewCommand<BrandView> {

		public final String title;
		public final ZonedDateTime promo;
		public final String holidayName;
		public final int backgroundColor;
		public final int textColor;
		public final int gravity;

		public ShowLightningDealBannerCommand(String dealInfo, String holidayName, ZonedDateTime promo, int backgroundColor, int textColor, int gravity) {
			super("showLightningDealBanner", AddToEndSingleStrategy.class);
			this.title = dealInfo;
			this.promo = promo;
			this.holidayName = holidayName;
			this.backgroundColor = backgroundColor;
			this.textColor = textColor;
			this.gravity = gravity;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showLightningDealBanner(title, holidayName, promo, backgroundColor, textColor, gravity);
		}
	}

	/**
	 * Carries one RibbonData. Only the newest one stays queued.
	 */
	public class ShowRibbonCommand extends ViewCommand<BrandView> {

		public final RibbonData ribbon;

		public ShowRibbonCommand(RibbonData ribbon) {
			super("showRibbon", AddToEndSingleStrategy.class);
			this.ribbon = ribbon;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showRibbon(ribbon);
		}
	}

	public class ShowItemsCommand extends ViewCommand<BrandView> {

		public final List<?> items;

		public ShowItemsCommand(List<?> items) {
			super("showItems", AddToEndSingleStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showItems(items);
		}
	}

	/**
	 * Apply forwards to showPromoBanner, and the flag decides whether the banner is shown.
	 */
	public class ExpandPromotionCommand extends ViewCommand<BrandView> {

		public final boolean show;
		public final CatalogPromotionData.PromoType promoType;

		public ExpandPromotionCommand(boolean show, CatalogPromotionData.PromoType promoType) {
			super("expandPromotion", AddToEndSingleStrategy.class);
			this.show = show;
			this.promoType = promoType;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showPromoBanner(show, promoType);
		}
	}

	/**
	 * Carries the target position for a single scroll.
	 */
	public class ScrollToPositionCommand extends ViewCommand<BrandView> {

		public final int position;

		public ScrollToPositionCommand(int position) {
			super("scrollToPosition", OneExecutionStateStrategy.class);
			this.position = position;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.scrollToPosition(position);
		}
	}

	public class ShowSelectedFiltersCountCommand extends ViewCommand<BrandView> {

		public final int filtersCount;

		public ShowSelectedFiltersCountCommand(int filtersCount) {
			super("showSelectedFiltersCount", AddToEndSingleStrategy.class);
			this.filtersCount = filtersCount;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showSelectedFiltersCount(filtersCount);
		}
	}

	/**
	 * bgColor is the second constructor argument, but it is declared last. Apply puts it back
	 * second.
	 */
	public class ShowPromotionTextBannerCommand extends ViewCommand<BrandView> {

		public final String description;
		public final int textColor;
		public final int gravity;
		public final int bgColor;

		public ShowPromotionTextBannerCommand(String description, int bgColor, int textColor, int textGravity) {
			super("showPromotionTextBanner", AddToEndSingleStrategy.class);
			this.description = description;
			this.textColor = textColor;
			this.gravity = textGravity;
			this.bgColor = bgColor;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showPromotionTextBanner(description, bgColor, textColor, gravity);
		}
	}

	/**
	 * Apply passes colours and gravity first, then code and description, the same order as the
	 * constructor.
	 */
	public class ShowPromotionCodeTextBannerCommand extends ViewCommand<BrandView> {

		public final String code;
		public final String description;
		public final int bgColor;
		public final int textColor;
		public final int gravity;

		public ShowPromotionCodeTextBannerCommand(int bgColor, int textColor, int textGravity, String code, String description) {
			super("showPromotionCodeTextBanner", AddToEndSingleStrategy.class);
			this.code = code;
			this.description = description;
			this.bgColor = bgColor;
			this.textColor = textColor;
			this.gravity = textGravity;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showPromotionCodeTextBanner(bgColor, textColor, gravity, code, description);
		}
	}

	/**
	 * The description and categoryName fields hold the url and title that the presenter passed in.
	 * They are returned in those same positions when the command is applied.
	 */
	public class ShowPromotionMessageUrlTextBannerCommand extends ViewCommand<BrandView> {

		public final String description;
		public final String categoryName;
		public final int textColor;
		public final int gravity;
		public final int bgColor;

		public ShowPromotionMessageUrlTextBannerCommand(int bgColor, int textColor, int textGravity, String description, String categoryName) {
			super("showPromotionMessageUrlTextBanner", AddToEndSingleStrategy.class);
			this.description = description;
			this.categoryName = categoryName;
			this.textColor = textColor;
			this.gravity = textGravity;
			this.bgColor = bgColor;
		}

		@Override
		public void apply(BrandView mvpView) {
			mvpView.showPromotionMessageUrlTextBanner(bgColor, textColor, gravity, description, categoryName);
		}
	}
}
