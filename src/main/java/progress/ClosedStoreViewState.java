/*
 * Each of the five methods queues a command in viewCommands, calls the same method on every
 * attached view, then calls afterApply; when no view is attached it returns after queueing,
 * leaving the command for the next view. Progress commands use AddToEndSingleTagStrategy under a
 * common tag, while the message and toast commands use OneExecutionStateStrategy and leave the
 * queue once delivered.
 */
package progress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state of the closed store dialog: showProgress and hideProgress share one tag, so only the latest is replayed.
 */
public final class ClosedStoreViewState extends MvpViewState<ProgressView> implements ProgressView {

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        // Returning before afterApply keeps a one-execution command queued until a view attaches;
        // for the progress commands the tag strategy has already pruned the queue in beforeApply.
        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showOneTimeMessage() {
        ShowOneTimeMessageCommand showOneTimeMessageCommand = new ShowOneTimeMessageCommand();
        // The one-time message goes to the views attached now or, if none, to the first view that
        // attaches, and is then removed.
        viewCommands.beforeApply(showOneTimeMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showOneTimeMessage();
        }

        viewCommands.afterApply(showOneTimeMessageCommand);
    }

    @Override
    public void showToastRes(int messageRes) {
        ShowToastResCommand showToastResCommand = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(showToastResCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showToastRes(messageRes);
        }

        viewCommands.afterApply(showToastResCommand);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand showToastCommand = new ShowToastCommand(message);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showToastCommand);
    }

    public final class ShowProgressCommand extends ViewCommand<ProgressView> {

        ShowProgressCommand() {
            // The strategy removes any queued command with this tag before appending, whatever its
            // class: showProgress then hideProgress while detached leaves only hideProgress, so a
            // view that attaches later does not start spinning.
            super("TAG_PROGRESS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProgressView view) {
            view.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<ProgressView> {

        HideProgressCommand() {
            // The tag must stay equal to the one in ShowProgressCommand; with different tags both
            // commands would be kept and replayed.
            super("TAG_PROGRESS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProgressView view) {
            view.hideProgress();
        }
    }

    public final class ShowOneTimeMessageCommand extends ViewCommand<ProgressView> {

        ShowOneTimeMessageCommand() {
            super("showOneTimeMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView view) {
            view.showOneTimeMessage();
        }
    }

    public final class ShowToastResCommand extends ViewCommand<ProgressView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            // Toasts are only appended, so two calls made while detached are both delivered, in
            // call order, when a view attaches.
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ProgressView view) {
            view.showToastRes(messageRes);
        }
    }

    public final class ShowToastCommand extends ViewCommand<ProgressView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProgressView view) {
            view.showToast(message);
        }
    }
}
