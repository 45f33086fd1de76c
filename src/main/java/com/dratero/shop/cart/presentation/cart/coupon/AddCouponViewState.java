/*
 * Implements AddCouponView by turning each call into a Moxy command and passing it through the
 * command queue. Every method keeps one order: it builds the command and calls
 * viewCommands.beforeApply so the command's strategy can queue it. It returns at once if no view
 * is attached; otherwise it calls the same method on every attached view, then afterApply. The
 * strategy decides what a later view gets: AddToEndSingleStrategy keeps the latest command of each
 * kind for replay, and OneExecutionStateStrategy keeps a command only until it has been applied
 * once.
 */
package com.dratero.shop.cart.presentation.cart.coupon;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of AddCouponView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class AddCouponViewState extends MvpViewState<AddCouponView> implements AddCouponView {

    public final class ShowLoadingCommand extends ViewCommand<AddCouponView> {

        ShowLoadingCommand() {
            // showLoading and hideLoading are separate kinds, so each keeps its own latest call,
            // and replay applies them in the order they were last made. For example, showLoading
            // then hideLoading leaves a newly attached view with the progress hidden.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCouponView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<AddCouponView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCouponView view) {
            view.hideLoading();
        }
    }

    public final class ShowErrorMessageCommand extends ViewCommand<AddCouponView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            // The latest error message stays queued, null included, until the next
            // showErrorMessage replaces it. On replay it is applied before any clearErrorMessage
            // made after it.
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddCouponView view) {
            view.showErrorMessage(message);
        }
    }

    public final class ClearErrorMessageCommand extends ViewCommand<AddCouponView> {

        ClearErrorMessageCommand() {
            super("clearErrorMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCouponView view) {
            view.clearErrorMessage();
        }
    }

    public final class ShowCouponAppliedCommand extends ViewCommand<AddCouponView> {

        ShowCouponAppliedCommand() {
            // One-execution: the views attached now show the coupon as applied once, and a view
            // that attaches later does not get it again.
            super("showCouponApplied", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCouponView view) {
            view.showCouponApplied();
        }
    }

    public final class ShowToastCommand extends ViewCommand<AddCouponView> {
        public final String message;

        ShowToastCommand(String message) {
            // Toasts are one-shot as well, so a recreated view does not show the same message a
            // second time.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddCouponView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<AddCouponView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AddCouponView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the command stays as beforeApply queued it and afterApply is
        // skipped. So even a one-execution command, such as a toast, is delivered when the next
        // view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call with the same arguments.
        for (AddCouponView view : views) {
            view.showLoading();
        }
        // This runs only after each attached view got the call, so a one-execution command leaves
        // the queue here while the single-strategy commands stay for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddCouponView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddCouponView view : views) {
            view.showErrorMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearErrorMessage() {
        ClearErrorMessageCommand command = new ClearErrorMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddCouponView view : views) {
            view.clearErrorMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCouponApplied() {
        ShowCouponAppliedCommand command = new ShowCouponAppliedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AddCouponView view : views) {
            view.showCouponApplied();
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
        for (AddCouponView view : views) {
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
        for (AddCouponView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
