/*
 * Implements LegalInfoView by wrapping each call (showItems and the two toast calls) in a command
 * that viewCommands records before the attached views receive it and settles afterwards. Only the
 * newest legal page list is kept for replay, while toasts are delivered once. With no view
 * attached, a call is recorded and nothing else happens.
 */
package com.dratero.shop.menu.presentation.legal;

import com.dratero.shop.core.model.remote.LegalPageData;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of LegalInfoView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class LegalInfoViewState extends MvpViewState<LegalInfoView> implements LegalInfoView {

    public final class ShowItemsCommand extends ViewCommand<LegalInfoView> {
        public final List<LegalPageData> items;

        ShowItemsCommand(List<LegalPageData> items) {
            // The name showItems together with AddToEndSingleStrategy means a second list removes
            // the first from the queue, so a returning view sees only the last list.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(LegalInfoView view) {
            view.showItems(items);
        }
    }

    public final class ShowToastCommand extends ViewCommand<LegalInfoView> {
        public final String message;

        ShowToastCommand(String message) {
            // With OneExecutionStateStrategy the toast is removed after delivery, so recreating
            // the screen does not repeat it.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LegalInfoView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<LegalInfoView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(LegalInfoView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showItems(List<LegalPageData> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. The early return skips afterApply and
        // leaves the command in the queue.
        if (hasNotView()) {
            return;
        }
        for (LegalInfoView view : views) {
            view.showItems(items);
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
        for (LegalInfoView view : views) {
            view.showToast(message);
        }
        // Called only when the views have received the toast, which is what lets it be removed
        // here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LegalInfoView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
