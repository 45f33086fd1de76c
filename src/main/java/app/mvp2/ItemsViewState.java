/*
 * Moxy view state for ItemsView. Each view method wraps its arguments in a command, passes it to
 * the command queue, then forwards the call to every attached view. The queue records the command
 * before checking for views, so calls made while no view is attached are replayed when one
 * attaches. Each command's strategy decides what is kept: AddToEndSingle keeps only the latest
 * command of its class, and OneExecution drops a command once it is delivered.
 */
package app.mvp2;

import java.util.Iterator;
import java.util.List;

import app.home2.InboxMessage;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ItemsViewState extends MvpViewState<ItemsView> implements ItemsView {

    public final class HideRefreshProgressCommand extends ViewCommand {
        public HideRefreshProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView mvpView) {
            ((ItemsView) mvpView).hideRefreshProgress();
        }
    }

    public final class ShowEmptyCommand extends ViewCommand {
        public ShowEmptyCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView mvpView) {
            ((ItemsView) mvpView).showEmpty();
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand {
        public final int code;

        public ShowErrorCodeCommand(int i) {
            // One-shot: delivered to the views attached now, or to the next view that attaches,
            // and then never replayed.
            super("showError", OneExecutionStateStrategy.class);
            this.code = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView mvpView) {
            ((ItemsView) mvpView).showErrorCode(this.code);
        }
    }

    public final class ShowItemsCommand extends ViewCommand {
        public final List<InboxMessage> items;

        public ShowItemsCommand(List list) {
            // With AddToEndSingle, a new list replaces any earlier ShowItemsCommand, so a
            // re-attached view gets only the newest list.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView mvpView) {
            ((ItemsView) mvpView).showItems(this.items);
        }
    }

    @Override // app.mvp2.ItemsView
    public final void showErrorCode(int i) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(i);
        // The command is recorded first, so it is kept even when no view is attached yet.
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) {
            // With no view, afterApply is skipped, so the one-shot error stays queued for the next
            // view that attaches.
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ItemsView) it.next()).showErrorCode(i);
        }
        // afterApply lets the strategy drop the delivered command, so a view that re-attaches does
        // not see this error again.
        this.viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override // app.mvp2.ItemsView
    public final void showItems(List<InboxMessage> list) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(list);
        this.viewCommands.beforeApply(showItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ItemsView) it.next()).showItems(list);
        }
        this.viewCommands.afterApply(showItemsCommand);
    }

    @Override // app.mvp2.ItemsView
    public final void showEmpty() {
        // ShowEmptyCommand and ShowItemsCommand are different classes, so queuing one does not
        // remove the other; both are replayed in the order they were recorded.
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand("showEmpty", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showEmptyCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ItemsView) it.next()).showEmpty();
        }
        this.viewCommands.afterApply(showEmptyCommand);
    }

    @Override // app.mvp2.ItemsView
    public final void showError(String str) {
        // Same tag and one-shot strategy as ShowErrorCodeCommand, so the text and code forms of an
        // error act the same on re-attach.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ItemsView) it.next()).showError(str);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView mvpView) {
            ((ItemsView) mvpView).showError(this.message);
        }
    }

    @Override // app.mvp2.ItemsView
    public final void hideRefreshProgress() {
        // Only the latest command of this class is kept, so a re-attached view still gets its
        // refresh indicator hidden.
        HideRefreshProgressCommand hideRefreshProgressCommand = new HideRefreshProgressCommand("hideRefreshProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideRefreshProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ItemsView) it.next()).hideRefreshProgress();
        }
        this.viewCommands.afterApply(hideRefreshProgressCommand);
    }
}
