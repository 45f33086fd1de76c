/*
 * Moxy view state for ProductsView. Each view method wraps its arguments in a command, records
 * that command in viewCommands, and then forwards the call to every attached view. Commands stay
 * recorded while no view is attached, so a view that attaches later receives them on replay. Error
 * toasts use a one-execution strategy, and the item list uses add-to-end-single, so only the
 * latest list is kept.
 */
package app.brands;

import java.util.Iterator;
import java.util.List;

import app.aboutus.NavigationTarget;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ItemsViewState extends MvpViewState<ProductsView> implements ProductsView {


    /**
     * Holds a text toast. OneExecutionStateStrategy drops it from the queue once it has run, so a
     * toast already shown is not replayed when a view reattaches.
     */
    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((ProductsView) view).showToast(this.message);
        }
    }

    /**
     * Uses the same showError tag as ShowErrorCommand, but carries a string resource id instead of
     * text.
     */
    public final class ShowErrorResCommand extends ViewCommand {
        public final int errorRes;

        public ShowErrorResCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorRes = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((ProductsView) view).showToastRes(this.errorRes);
        }
    }

    /**
     * Tagged showItems under AddToEndSingleStrategy, so recording a new list removes the pending
     * older one. For example, calling showList(a) and then showList(b) while detached replays only
     * b.
     */
    public final class ShowItemsCommand extends ViewCommand {
        public final List<? extends NavigationTarget> items;

        public ShowItemsCommand(List<? extends NavigationTarget> list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((ProductsView) view).showList(this.items);
        }
    }

    @Override // app.brands.ProductsView
    public final void showToast(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // The command is recorded before the view check, so a toast raised while no view is
        // attached is still queued and shown once a view attaches.
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductsView) it.next()).showToast(message);
        }
        // afterApply runs only when the call reached the views. The early return above leaves the
        // command queued for replay.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override // app.brands.ProductsView
    public final void showList(List<? extends NavigationTarget> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        this.viewCommands.beforeApply(showItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductsView) it.next()).showList(items);
        }
        this.viewCommands.afterApply(showItemsCommand);
    }

    @Override // app.brands.ProductsView
    public final void showToastRes(int i) {
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(i);
        this.viewCommands.beforeApply(showErrorResCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductsView) it.next()).showToastRes(i);
        }
        this.viewCommands.afterApply(showErrorResCommand);
    }
}
