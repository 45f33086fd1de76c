/*
 * Moxy view state for a list screen. Each SingleView method builds a ViewCommand and registers it
 * with the command queue. If any view is attached, the method forwards the call to each view and
 * then marks the command applied. With no view attached, the method returns right after
 * beforeApply, so the command waits in the queue. Items and the empty message use
 * AddToEndSingleStrategy and are replayed to views that attach later, while clearing, errors and
 * scrolling are one-shot.
 */
package app.ui.items;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ItemsViewState extends MvpViewState<SingleView> implements SingleView {

    public final class ClearItemsCommand extends ViewCommand<SingleView> {

        public ClearItemsCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(@NonNull SingleView mvpView) {
            mvpView.clearItems();
        }
    }

    public final class ShowEmptyViewCommand extends ViewCommand<SingleView> {
        /**
         * Value passed unchanged to showEmptyMessage, including when the command is replayed.
         */
        public final int state;

        public ShowEmptyViewCommand(int state) {
            super("showEmptyView", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public final void apply(@NonNull SingleView mvpView) {
            mvpView.showEmptyMessage(state);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<SingleView> {
        /**
         * ShowErrorCommand and ShowErrorCodeCommand share the tag showError but carry different
         * payloads: text here, and an int for showToastRes in ShowErrorCodeCommand.
         */
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(@NonNull SingleView mvpView) {
            mvpView.showToast(message);
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand<SingleView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public final void apply(@NonNull SingleView mvpView) {
            mvpView.showToastRes(errorCode);
        }
    }

    public final class ShowItemsCommand extends ViewCommand<SingleView> {
        /**
         * The list is stored by reference without a copy, so later changes to it show up when the
         * command is replayed.
         */
        public final List<?> items;

        public ShowItemsCommand(List<?> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(@NonNull SingleView mvpView) {
            mvpView.showItems(items);
        }
    }

    public final class ScrollToPositionCommand extends ViewCommand<SingleView> {
        public final int position;

        public ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(@NonNull SingleView mvpView) {
            mvpView.scrollToPosition(position);
        }
    }

    @Override
    public final void clearItems() {
        // Clearing is one-shot, so a view that attaches later gets it at most once rather than on
        // every reattach.
        ItemsViewState.ClearItemsCommand clearItemsCommand = new ItemsViewState.ClearItemsCommand("clearItems", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(clearItemsCommand);

        // With no view attached, returning here skips afterApply, so the queued command reaches
        // the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (SingleView view : views) {
            view.clearItems();
        }

        // afterApply comes after every view has run the call, letting one-shot strategies remove
        // the command from the queue.
        viewCommands.afterApply(clearItemsCommand);
    }

    @Override
    public final void showItems(@NonNull List<?> items) {
        // AddToEndSingleStrategy keeps only the latest ShowItemsCommand queued, so a view that
        // attaches later receives the most recent list.
        ItemsViewState.ShowItemsCommand showItemsCommand = new ItemsViewState.ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public final void showToast(@NonNull String message) {
        ItemsViewState.ShowErrorCommand showErrorCommand = new ItemsViewState.ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showToastRes(int errorRes) {
        ItemsViewState.ShowErrorCodeCommand showErrorCommand = new ItemsViewState.ShowErrorCodeCommand(errorRes);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleView view : views) {
            view.showToastRes(errorRes);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showEmptyMessage(int message) {
        // As with showItems, only the latest empty message is kept for replay.
        ItemsViewState.ShowEmptyViewCommand showEmptyViewCommand = new ItemsViewState.ShowEmptyViewCommand(message);
        viewCommands.beforeApply(showEmptyViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleView view : views) {
            view.showEmptyMessage(message);
        }

        viewCommands.afterApply(showEmptyViewCommand);
    }

    @Override
    public final void scrollToPosition(int position) {
        // One-shot: a scroll requested while no view is attached runs when the next view attaches
        // and is not replayed after that.
        ItemsViewState.ScrollToPositionCommand scrollToPositionCommand = new ItemsViewState.ScrollToPositionCommand(position);
        viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleView view : views) {
            view.scrollToPosition(position);
        }

        viewCommands.afterApply(scrollToPositionCommand);
    }
}
