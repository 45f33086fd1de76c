/*
 * Moxy view state for the brand search screen. Each view method wraps its call in a command and
 * passes it to viewCommands.beforeApply, so the queue records it under the command's strategy. It
 * then forwards the call to every attached view and calls afterApply. With no view attached only
 * the recording happens, and the queued commands are applied when a view attaches.
 * AddToEndSingleStrategy keeps just the newest command of each class, so a returning view sees the
 * last state. OneExecutionStateStrategy drops a command once it has been applied.
 */
package brand.search;

import com.dratero.shop.core.model.remote.BrandData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BrandsSearchViewState extends MvpViewState<BrandSearchView> implements BrandSearchView {

	/**
	 * Queued with AddToEndSingleStrategy, so only the latest brand list stays to be replayed. It
	 * keeps the list reference it was given, so later changes to that list show on replay.
	 */
	public final class ShowBrandsCommand extends ViewCommand<BrandSearchView> {

		public final List<BrandData> brands;

		public ShowBrandsCommand(List brands) {
			super("showBrands", AddToEndSingleStrategy.class);
			this.brands = brands;
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.showBrands(this.brands);
		}
	}

	/**
	 * One-shot: applied once, either to the attached views or to the next view that attaches, then
	 * removed. It shares the tag "showError" with ShowErrorCommand but is a separate class.
	 */
	public final class ShowErrorCodeCommand extends ViewCommand<BrandSearchView> {

		public final int code;

		public ShowErrorCodeCommand(int code) {
			super("showError", OneExecutionStateStrategy.class);
			this.code = code;
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.showToastRes(this.code);
		}
	}

	/**
	 * Same one-shot handling as ShowErrorCodeCommand, but it carries a text message for showToast.
	 */
	public final class ShowErrorCommand extends ViewCommand<BrandSearchView> {

		public final String message;

		public ShowErrorCommand(String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.showToast(this.message);
		}
	}

	/**
	 * Replays hideKeyboard; hideKeyboard records it under tag "hideKeyboard".
	 */
	public final class HideKeyboardCommand extends ViewCommand<BrandSearchView> {

		/**
		 * The strategy comes from the caller, not the class; hideKeyboard passes
		 * AddToEndSingleStrategy.
		 */
		public HideKeyboardCommand(String tag, Class strategyType) {
			super(tag, strategyType);
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.hideKeyboard();
		}
	}

	/**
	 * Replays showLoading; recorded under tag "showProgress".
	 */
	public final class ShowProgressCommand extends ViewCommand<BrandSearchView> {

		public ShowProgressCommand(String tag, Class strategyType) {
			super(tag, strategyType);
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.showLoading();
		}
	}

	/**
	 * Replays showEmptyState; recorded under tag "showEmpty".
	 */
	public final class ShowEmptyCommand extends ViewCommand<BrandSearchView> {

		public ShowEmptyCommand(String tag, Class strategyType) {
			super(tag, strategyType);
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.showEmptyState();
		}
	}

	/**
	 * Replays showContent; recorded under tag "showSearch".
	 */
	public final class ShowSearchCommand extends ViewCommand<BrandSearchView> {

		public ShowSearchCommand(String tag, Class strategyType) {
			super(tag, strategyType);
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.showContent();
		}
	}

	/**
	 * Replays clearSearchText; recorded under tag "clearSearchText".
	 */
	public final class ClearSearchTextCommand extends ViewCommand<BrandSearchView> {

		public ClearSearchTextCommand(String tag, Class strategyType) {
			super(tag, strategyType);
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.clearSearchText();
		}
	}

	/**
	 * Replays scrollToTop; recorded under tag "scrollToTop".
	 */
	public final class ScrollToTopCommand extends ViewCommand<BrandSearchView> {

		public ScrollToTopCommand(String tag, Class strategyType) {
			super(tag, strategyType);
		}

		@Override
		public final void apply(BrandSearchView brandSearchView) {
			brandSearchView.scrollToTop();
		}
	}

	@Override
	public final void scrollToTop() {
		ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand("scrollToTop", OneExecutionStateStrategy.class);
		// Recorded before the view check, so the call is kept even while no view is attached.
		this.viewCommands.beforeApply(scrollToTopCommand);
		// afterApply runs only after delivery; a OneExecutionStateStrategy command left queued
		// here is applied on the next attach instead.
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.scrollToTop();
			}
			this.viewCommands.afterApply(scrollToTopCommand);
		}
	}

	@Override
	public final void clearSearchText() {
		ClearSearchTextCommand clearSearchTextCommand = new ClearSearchTextCommand("clearSearchText", OneExecutionStateStrategy.class);
		this.viewCommands.beforeApply(clearSearchTextCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.clearSearchText();
			}
			this.viewCommands.afterApply(clearSearchTextCommand);
		}
	}

	@Override
	public final void showContent() {
		// ShowSearchCommand, ShowProgressCommand and ShowEmptyCommand are different classes, so
		// each keeps its own latest entry. A reattached view replays them in the order they were
		// last called, ending in the most recent state.
		ShowSearchCommand showSearchCommand = new ShowSearchCommand("showSearch", AddToEndSingleStrategy.class);
		this.viewCommands.beforeApply(showSearchCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.showContent();
			}
			this.viewCommands.afterApply(showSearchCommand);
		}
	}

	@Override
	public final void showToast(String message) {
		// Same record-then-deliver steps as the other methods, written with an early return when
		// no view is attached.
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
		viewCommands.beforeApply(showErrorCommand);
		if (hasNotView()) {
			return;
		}
		for (BrandSearchView v : views) {
			v.showToast(message);
		}
		viewCommands.afterApply(showErrorCommand);
	}

	@Override
	public final void showLoading() {
		ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
		this.viewCommands.beforeApply(showProgressCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.showLoading();
			}
			this.viewCommands.afterApply(showProgressCommand);
		}
	}

	@Override
	public final void hideKeyboard() {
		// AddToEndSingleStrategy keeps this command queued after it runs, so the keyboard is
		// hidden again whenever a view is restored.
		HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand("hideKeyboard", AddToEndSingleStrategy.class);
		this.viewCommands.beforeApply(hideKeyboardCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.hideKeyboard();
			}
			this.viewCommands.afterApply(hideKeyboardCommand);
		}
	}

	@Override
	public final void showEmptyState() {
		ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand("showEmpty", AddToEndSingleStrategy.class);
		this.viewCommands.beforeApply(showEmptyCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.showEmptyState();
			}
			this.viewCommands.afterApply(showEmptyCommand);
		}
	}

	@Override
	public final void showToastRes(int code) {
		ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(code);
		this.viewCommands.beforeApply(showErrorCodeCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.showToastRes(code);
			}
			this.viewCommands.afterApply(showErrorCodeCommand);
		}
	}

	@Override
	public final void showBrands(List<BrandData> brands) {
		// Attached views receive the same list object that the command stores.
		ShowBrandsCommand showBrandsCommand = new ShowBrandsCommand(brands);
		this.viewCommands.beforeApply(showBrandsCommand);
		if (!hasNotView()) {
			for (BrandSearchView brandSearchView : this.views) {
				brandSearchView.showBrands(brands);
			}
			this.viewCommands.afterApply(showBrandsCommand);
		}
	}
}
