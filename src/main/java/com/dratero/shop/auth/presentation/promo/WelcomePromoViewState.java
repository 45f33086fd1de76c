/*
 * Every WelcomePromoView call builds a ViewCommand that holds its arguments and gives it to
 * viewCommands before any view sees it. With no view attached, the method returns and the command
 * waits for a view; otherwise each view gets the call, then afterApply runs. The promo and loading
 * commands use AddToEndSingleStrategy, while both toast commands use OneExecutionStateStrategy.
 */
package com.dratero.shop.auth.presentation.promo;

import com.dratero.shop.core.model.remote.WelcomePromoData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of WelcomePromoView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class WelcomePromoViewState extends MvpViewState<WelcomePromoView> implements WelcomePromoView {

    /**
     * Keeps the promo so a view that attaches later receives the same data.
     */
    public final class ShowPromoCommand extends ViewCommand<WelcomePromoView> {
        public final WelcomePromoData welcomePromoData;

        ShowPromoCommand(WelcomePromoData welcomePromoData) {
            // Under AddToEndSingleStrategy, a newer ShowPromoCommand replaces the kept one, so
            // only the latest promo is replayed.
            super("showPromo", AddToEndSingleStrategy.class);
            this.welcomePromoData = welcomePromoData;
        }

        @Override
        public void apply(WelcomePromoView view) {
            view.showPromo(welcomePromoData);
        }
    }

    public final class ShowLoadingCommand extends ViewCommand<WelcomePromoView> {

        ShowLoadingCommand() {
            // A later ShowLoadingCommand replaces the kept one, but a HideLoadingCommand doesn't.
            // Both can stay kept and are replayed in their stored order, so the last one decides
            // the state.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomePromoView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<WelcomePromoView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomePromoView view) {
            view.hideLoading();
        }
    }

    public final class ShowToastCommand extends ViewCommand<WelcomePromoView> {
        public final String message;

        ShowToastCommand(String message) {
            // Under OneExecutionStateStrategy, the toast is dropped once shown. If no view is
            // attached, it waits and shows once on the next attach.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WelcomePromoView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<WelcomePromoView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(WelcomePromoView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showPromo(WelcomePromoData welcomePromoData) {
        ShowPromoCommand command = new ShowPromoCommand(welcomePromoData);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so even a one-shot toast stays kept until a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (WelcomePromoView view : views) {
            // Calls the view directly; this has the same effect as command.apply.
            view.showPromo(welcomePromoData);
        }
        // Runs only after the views have the call; this is where a toast command is removed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelcomePromoView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelcomePromoView view : views) {
            view.hideLoading();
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
        for (WelcomePromoView view : views) {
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
        for (WelcomePromoView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
