/*
 * Implements EntryList by passing each call to the attached views through Moxy's command queue.
 * Every method runs in the same order: build a command, let its strategy place it in viewCommands,
 * return early when no view is attached, call every view, then call afterApply. showToast and
 * showToastRes are not declared in EntryList itself, so they come from ResultView. Their commands
 * use OneExecutionStateStrategy, while the other three use AddToEndSingleStrategy.
 */
package entries;

import java.util.List;

import app.home2.InboxMessage;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the inbox: each EntryList call is recorded as a command before it reaches
 * the attached views, so a view that attaches later gets the latest list or empty state again.
 */
public final class EntryListViewState extends MvpViewState<EntryList> implements EntryList {

    /**
     * With AddToEndSingleStrategy, an earlier command of the same class is dropped when a new one
     * is queued. Example: showItems(a), then showEmptyState(), then showItems(b) leaves the empty
     * state followed by b in the queue, so a view that attaches later ends on list b.
     */
    public final class ShowItemsCommand extends ViewCommand<EntryList> {
        /**
         * Stored as passed, with no copy, so a change to the list after the call also changes what
         * a later view is shown.
         */
        public final List<InboxMessage> items;

        ShowItemsCommand(List<InboxMessage> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(EntryList view) {
            view.showItems(items);
        }
    }

    public final class ShowEmptyStateCommand extends ViewCommand<EntryList> {
        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EntryList view) {
            view.showEmptyState();
        }
    }

    public final class HideRefreshIndicatorCommand extends ViewCommand<EntryList> {
        HideRefreshIndicatorCommand() {
            super("hideRefreshIndicator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EntryList view) {
            view.hideRefreshIndicator();
        }
    }

    /**
     * A toast is queued only to reach a view once; it is not replayed to each view that attaches
     * later.
     */
    public final class ShowToastCommand extends ViewCommand<EntryList> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EntryList view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<EntryList> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(EntryList view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showItems(List<InboxMessage> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        // Queued before the view check, so a call made while no view is attached is still
        // delivered when one attaches.
        viewCommands.beforeApply(command);
        // afterApply is skipped here, so a toast command stays queued until a view receives it.
        if (hasNotView()) {
            return;
        }
        for (EntryList view : views) {
            view.showItems(items);
        }
        // Lets the strategy drop the command once the views have run it: a toast is removed here,
        // while the list and state commands stay for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EntryList view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideRefreshIndicator() {
        HideRefreshIndicatorCommand command = new HideRefreshIndicatorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EntryList view : views) {
            view.hideRefreshIndicator();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EntryList view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EntryList view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
