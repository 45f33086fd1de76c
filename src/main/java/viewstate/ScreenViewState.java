/*
 * Stands between a presenter and any attached MessageView. Each call is recorded as a command in
 * the Moxy command queue, applied at once to every attached view, and replayed later to views that
 * attach. Updates to the message, title and button use a keep-latest strategy, while both error
 * calls are queued for a single execution. All five methods follow the same order: build the
 * command, queue it with beforeApply, return early if no view is attached, call the views
 * directly, then notify the queue with afterApply.
 */
package viewstate;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ScreenViewState extends MvpViewState<MessageView> implements MessageView {
    @Override
    public void updateMessage(String message) {
        UpdateMessageCommand updateMessageCommand =  new UpdateMessageCommand(message);
        // Queuing comes before the view check so that a call made while no view is attached is not
        // lost; it waits for a view to attach.
        viewCommands.beforeApply(updateMessageCommand);

        if (hasNotView()) {
            // Returning here skips afterApply, so the command stays queued for replay.
            return;
        }

        // Calls the views directly rather than through the command's apply; both reach the same
        // view method with the same message.
        for (MessageView view : views) {
            view.updateMessage(message);
        }

        viewCommands.afterApply(updateMessageCommand);
    }
    @Override
    public void updateTitle(String message) {
        UpdateTitleCommand updateTitleCommand =  new UpdateTitleCommand(message);
        viewCommands.beforeApply(updateTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.updateTitle(message);
        }

        viewCommands.afterApply(updateTitleCommand);
    }
    @Override
    public void updateButton(String message) {
        UpdateButtonCommand updateButtonCommand =  new UpdateButtonCommand(message);
        viewCommands.beforeApply(updateButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.updateButton(message);
        }

        viewCommands.afterApply(updateButtonCommand);
    }


    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand =  new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }
    @Override
    public void showError(int errorCode) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(errorCode);
        viewCommands.beforeApply(showErrorCodeCommand);

        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.showError(errorCode);
        }

        viewCommands.afterApply(showErrorCodeCommand);
    }

    public final class UpdateMessageCommand extends ViewCommand<MessageView> {
        public final String message;

        public UpdateMessageCommand(String message) {
            // AddToEndSingleStrategy replaces any earlier queued command of the same kind, so a
            // view attaching later sees only the latest text.
            super("updateMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView view) {
            view.updateMessage(message);
        }
    }
    public final class UpdateTitleCommand extends ViewCommand<MessageView> {
        public final String message;

        public UpdateTitleCommand(String message) {
            super("updateTitle", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView view) {
            view.updateTitle(message);
        }
    }
    public final class UpdateButtonCommand extends ViewCommand<MessageView> {
        public final String message;

        public UpdateButtonCommand(String message) {
            super("updateButton", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView view) {
            view.updateButton(message);
        }
    }


    public final class ShowErrorCommand extends ViewCommand<MessageView> {
        public final String error;

        public ShowErrorCommand(String error) {
            // OneExecutionStateStrategy drops the command after afterApply, so an error shown once
            // is not replayed when a view reattaches; the string and int variants share the
            // showError tag.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MessageView view) {
            view.showError(error);
        }
    }
    public final class ShowErrorCodeCommand extends ViewCommand<MessageView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(MessageView view) {
            view.showError(errorCode);
        }
    }
}
