/*
 * Forwards the debug presenter's four view calls to the attached views through Moxy's command
 * queue: the row list is kept as screen state and replayed, while the environment dialog and both
 * toasts are one-shot. Each method builds its command, lets the queue apply the strategy, returns
 * early when no view is attached, and otherwise calls every view before finishing the command.
 */
package com.dratero.shop.menu.presentation.debug;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of DebugView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class DebugViewState extends MvpViewState<DebugView> implements DebugView {

    public final class ShowItemsCommand extends ViewCommand<DebugView> {
        public final List<?> items;

        ShowItemsCommand(List<?> items) {
            // AddToEndSingleStrategy keeps only the latest list, so after showItems(a) then
            // showItems(b) a recreated view gets b alone.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DebugView view) {
            view.showItems(items);
        }
    }

    public final class ShowEnvironmentDialogCommand extends ViewCommand<DebugView> {
        public final String currentValue;

        ShowEnvironmentDialogCommand(String currentValue) {
            // One-shot, so the dialog is not reopened when the view is recreated; currentValue
            // travels with the command for a view that attaches later.
            super("showEnvironmentDialog", OneExecutionStateStrategy.class);
            this.currentValue = currentValue;
        }

        @Override
        public void apply(DebugView view) {
            view.showEnvironmentDialog(currentValue);
        }
    }

    public final class ShowToastCommand extends ViewCommand<DebugView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DebugView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<DebugView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(DebugView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showItems(List<?> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);
        // With no view, the list stays queued and is replayed when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (DebugView view : views) {
            view.showItems(items);
        }
        // For the kept list this leaves the queue as it is; it matters for the one-shot commands
        // below.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEnvironmentDialog(String currentValue) {
        ShowEnvironmentDialogCommand command = new ShowEnvironmentDialogCommand(currentValue);
        viewCommands.beforeApply(command);
        // A dialog requested while no view is attached waits in the queue and opens on the next
        // attach.
        if (hasNotView()) {
            return;
        }
        for (DebugView view : views) {
            view.showEnvironmentDialog(currentValue);
        }
        // Drops the dialog command once every attached view has shown it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DebugView view : views) {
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
        for (DebugView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
