/*
 * Each toast method queues a one-execution command, calls the matching method on every attached
 * view, then lets afterApply drop the command; with no view attached it returns after queueing,
 * and the command waits for the next view to attach.
 */
package mvp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state of the error screen: toasts reach the attached view once and are not replayed.
 */
public final class ErrorViewState extends MvpViewState<SingleStrategyView> implements SingleStrategyView {

    @Override
    public void showToastRes(int messageRes) {
        ShowToastResCommand showToastResCommand = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(showToastResCommand);

        // The early return skips afterApply, so the undelivered toast stays in the queue rather
        // than being lost.
        if (hasNotView()) {
            return;
        }

        for (SingleStrategyView view : views) {
            view.showToastRes(messageRes);
        }

        viewCommands.afterApply(showToastResCommand);
    }

    @Override
    public void showToast(String message) {
        // Two toasts sent while detached are both kept and shown in call order, since this
        // strategy only appends.
        ShowToastCommand showToastCommand = new ShowToastCommand(message);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleStrategyView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showToastCommand);
    }

    public final class ShowToastResCommand extends ViewCommand<SingleStrategyView> {
        public final int messageRes;

        /**
         * Package-private: only this view state creates the commands, which apply replays on a
         * view that attaches while one is pending.
         */
        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SingleStrategyView view) {
            view.showToastRes(messageRes);
        }
    }

    public final class ShowToastCommand extends ViewCommand<SingleStrategyView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SingleStrategyView view) {
            view.showToast(message);
        }
    }
}
