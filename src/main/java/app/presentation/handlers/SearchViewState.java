/*
 * Moxy view state for the category list view: each method wraps its arguments in a command, lets
 * the queue's strategy record it, forwards the call to every attached view and then marks it
 * applied. Recorded commands are replayed through apply to views that attach later. Loading and
 * item commands use AddToEndSingleStrategy and keep only their newest instance; the two error
 * commands share the showError tag and use OneExecutionStateStrategy, so each is delivered once.
 */
package app.presentation.handlers;

import java.util.Iterator;
import java.util.List;

import app.ui.catalog2.ShopTypeSelectorItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class SearchViewState extends MvpViewState<CategoryListView> implements CategoryListView {
    @Override
    public void showLoadingIndicator() {
        // The tag passed here is showProgress, not the view method's name; with
        // AddToEndSingleStrategy the replacement goes by command class, not by tag.
        SearchViewState.ShowProgressCommand showProgressCommand = new SearchViewState.ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        // Without an attached view the command remains queued and afterApply is skipped, so it is
        // applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        Iterator<CategoryListView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLoadingIndicator();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideLoadingIndicator() {
        SearchViewState.HideProgressCommand hideProgressCommand = new SearchViewState.HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoryListView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLoadingIndicator();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showToast(String message) {
        // Text and resource-id errors are separate command classes with the same tag; each
        // one-execution command leaves the queue once a view has received it.
        SearchViewState.ShowErrorCommand showErrorCommand = new SearchViewState.ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoryListView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToast(message);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showToastRes(int code) {
        SearchViewState.ShowErrorCodeCommand showErrorCodeCommand = new SearchViewState.ShowErrorCodeCommand(code);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoryListView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToastRes(code);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override
    public void showItems(ShopTypeSelectorItem searchState, List<? extends SearchItem> items) {
        // Only the latest items list and selector state are kept for replay; an earlier showItems
        // command is replaced by this one.
        SearchViewState.ShowItemsCommand showItemsCommand = new SearchViewState.ShowItemsCommand(searchState, items);
        this.viewCommands.beforeApply(showItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoryListView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showItems(searchState, items);
        }
        this.viewCommands.afterApply(showItemsCommand);
    }

    public final class ShowErrorCodeCommand extends ViewCommand<CategoryListView> {
        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        public void apply(CategoryListView categoryListView) {
            categoryListView.showToastRes(this.code);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<CategoryListView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(CategoryListView categoryListView) {
            categoryListView.showToast(this.message);
        }
    }

    public final class ShowItemsCommand extends ViewCommand<CategoryListView> {
        /**
         * The list reference is stored as given, so a view receiving a replay gets whatever that
         * list holds at replay time.
         */
        public final List<? extends SearchItem> items;
        public final ShopTypeSelectorItem state;

        public ShowItemsCommand(ShopTypeSelectorItem searchState, List<? extends SearchItem> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.state = searchState;
            this.items = items;
        }

        public void apply(CategoryListView categoryListView) {
            categoryListView.showItems(this.state, this.items);
        }
    }

    /**
     * Carries no data; its tag and strategy come from the caller.
     */
    public final class ShowProgressCommand extends ViewCommand<CategoryListView> {
        public ShowProgressCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        public void apply(CategoryListView categoryListView) {
            categoryListView.showLoadingIndicator();
        }
    }

    /**
     * Applies hideLoadingIndicator; being a separate class from the show command, it is queued
     * alongside that command instead of replacing it.
     */
    public final class HideProgressCommand extends ViewCommand<CategoryListView> {
        public HideProgressCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        public void apply(CategoryListView categoryListView) {
            categoryListView.hideLoadingIndicator();
        }
    }
}
