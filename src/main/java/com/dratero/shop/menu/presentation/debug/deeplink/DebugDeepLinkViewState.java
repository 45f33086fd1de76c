/*
 * Forwards the view's only two calls, showToast and showToastRes from ResultView, to every
 * attached view, and records each one first as a command in viewCommands. Both commands use
 * OneExecutionStateStrategy: a toast raised while no view is attached waits in the queue, and once
 * delivered it is dropped so it is not shown again.
 */
package com.dratero.shop.menu.presentation.debug.deeplink;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of DebugDeepLinkView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class DebugDeepLinkViewState extends MvpViewState<DebugDeepLinkView> implements DebugDeepLinkView {

    public final class ShowToastCommand extends ViewCommand<DebugDeepLinkView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DebugDeepLinkView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<DebugDeepLinkView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(DebugDeepLinkView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        // Without a view the method stops after recording, which leaves the toast to be applied on
        // the next attach.
        if (hasNotView()) {
            return;
        }
        for (DebugDeepLinkView view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastRes(int messageRes) {
        // The resource id is passed on unresolved; turning it into text is left to the view.
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DebugDeepLinkView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
