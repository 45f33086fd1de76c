/*
 * Stands in for the real view. Each call becomes a ViewCommand and is handed to viewCommands, so
 * that its strategy can queue it. The call then goes to every attached view, and the command is
 * reported as applied. The toast calls use a one-execution strategy, so a toast raised with no
 * view attached waits and reaches only the next view that attaches. showItems uses
 * add-to-end-single, so a newer list drops the older showItems command.
 */
package customerservice;

import java.util.Iterator;
import java.util.List;

import app.aboutus.NavigationTarget;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records MenuCustomerServiceView calls as commands so they can be replayed to views that attach
 * later.
 */
public final class CustomerServiceViewState extends MvpViewState<MenuCustomerServiceView> implements MenuCustomerServiceView {

    public final class ShowToastCommand extends ViewCommand {
        public final String message;

        public ShowToastCommand(String message) {
            // Both toast commands carry the tag "showToast".
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((MenuCustomerServiceView) view).showToast(this.message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand {
        public final int messageRes;

        public ShowToastResCommand(int messageRes) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((MenuCustomerServiceView) view).showToastRes(this.messageRes);
        }
    }

    public final class ShowItemsCommand extends ViewCommand {
        /**
         * The list is kept by reference, so a later change to it also shows when the command is
         * replayed.
         */
        public final List<? extends NavigationTarget> items;

        public ShowItemsCommand(List<? extends NavigationTarget> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((MenuCustomerServiceView) view).showItems(this.items);
        }
    }

    @Override // customerservice.MenuCustomerServiceView
    public final void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        // The command is queued before the view check, so a call made while no view is attached is
        // kept and replayed on attach.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        // The raw argument goes straight to each view, and the command's apply is left for replay.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MenuCustomerServiceView) it.next()).showToast(message);
        }
        // This is reached only when some view got the call. For the toast commands, this is where
        // the strategy drops the command so it is not shown twice.
        this.viewCommands.afterApply(command);
    }

    @Override // customerservice.MenuCustomerServiceView
    public final void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MenuCustomerServiceView) it.next()).showToastRes(messageRes);
        }
        this.viewCommands.afterApply(command);
    }

    @Override // customerservice.MenuCustomerServiceView
    public final void showItems(List<? extends NavigationTarget> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        // Queued before the view check, like the toasts, so the latest list is always the one
        // waiting for a view.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MenuCustomerServiceView) it.next()).showItems(items);
        }
        this.viewCommands.afterApply(command);
    }
}
