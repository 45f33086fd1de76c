/*
 * Records and replays the forgot-password screen's view calls with Moxy. Each ForgotPasswordView
 * method here builds a ViewCommand holding its arguments, a tag string and a strategy class, and
 * hands it to viewCommands.beforeApply. If at least one view is attached, it then calls the same
 * method on every attached view and finishes with afterApply. With no view attached the command is
 * still registered, so a view that attaches later can receive it through the command's apply,
 * subject to its strategy. The viewCommands queue and the views collection come from MvpViewState
 * and are shared by every method below.
 */
package app.auth.resetpassword;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ResetPasswordViewState extends MvpViewState<ForgotPasswordView> implements ForgotPasswordView {

    /**
     * Replays hideLoading on a view during state restore; hideLoading creates it with the tag
     * hideEmailError and AddToEndSingleStrategy.
     */
    public final class HideEmailErrorCommand extends ViewCommand<ForgotPasswordView> {
        public HideEmailErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.hideLoading();
        }
    }

    /**
     * Replays showSuccess on a view; showSuccess creates it with the tag hideKeyboard and
     * AddToEndSingleStrategy.
     */
    public final class HideKeyboardCommand extends ViewCommand<ForgotPasswordView> {
        public HideKeyboardCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showSuccess();
        }
    }

    /**
     * Replays showResetSent on a view; showResetSent creates it with the tag
     * hideResetPasswordProgress and AddToEndSingleStrategy.
     */
    public final class HideResetPasswordProgressCommand extends ViewCommand<ForgotPasswordView> {
        public HideResetPasswordProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showResetSent();
        }
    }

    /**
     * Stores the int passed to showErrorMessage and replays that call. Unlike the first three
     * commands, it fixes its own tag and strategy in the constructor, and it shares the
     * showEmailError tag with ShowEmailErrorTextCommand.
     */
    public final class ShowEmailErrorCodeCommand extends ViewCommand<ForgotPasswordView> {

        public final int errorResId;

        public ShowEmailErrorCodeCommand(int errorResId) {
            super("showEmailError", AddToEndSingleStrategy.class);
            this.errorResId = errorResId;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showErrorMessage(this.errorResId);
        }
    }

    /**
     * Text form of the email error, replayed through showEmailError with the message exactly as it
     * was given, null included.
     */
    public final class ShowEmailErrorTextCommand extends ViewCommand<ForgotPasswordView> {

        public final String message;

        public ShowEmailErrorTextCommand(String str) {
            super("showEmailError", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showEmailError(this.message);
        }
    }

    /**
     * Int toast for showToastRes; under OneExecutionStateStrategy Moxy removes the command once it
     * has been applied, so a view attached afterwards does not show the toast again.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<ForgotPasswordView> {
        public final int errorResId;

        public ShowErrorCodeCommand(int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showToastRes(this.errorResId);
        }
    }

    /**
     * Text counterpart of ShowErrorCodeCommand, with the same showError tag and one-time strategy,
     * replayed through showToast.
     */
    public final class ShowErrorTextCommand extends ViewCommand<ForgotPasswordView> {
        public final String message;

        public ShowErrorTextCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showToast(this.message);
        }
    }

    /**
     * Holds the message given to showEmailSuggestion and replays that call; its tag is
     * showPasswordSuccessfullyReset.
     */
    public final class ShowPasswordSuccessCommand extends ViewCommand<ForgotPasswordView> {
        public final String message;

        public ShowPasswordSuccessCommand(String str) {
            super("showPasswordSuccessfullyReset", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showEmailSuggestion(this.message);
        }
    }

    /**
     * Replays showLoading; showLoading creates it with the tag showResetPasswordProgress and
     * AddToEndSingleStrategy, under which Moxy drops earlier instances and keeps this one at the
     * end of the queue.
     */
    public final class ShowResetPasswordProgressCommand extends ViewCommand<ForgotPasswordView> {
        public ShowResetPasswordProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(ForgotPasswordView forgotPasswordView) {
            forgotPasswordView.showLoading();
        }
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void hideLoading() {
        HideEmailErrorCommand hideEmailErrorCommand = new HideEmailErrorCommand("hideEmailError", AddToEndSingleStrategy.class);
        // Registering before the attached-view check is what keeps the update while no view is
        // attached; placing it after the early return would lose calls made in that gap.
        this.viewCommands.beforeApply(hideEmailErrorCommand);
        // When no view is attached, afterApply is skipped, so the command stays queued exactly as
        // beforeApply left it.
        if (hasNotView()) {
            return;
        }
        // Calls each view directly rather than through the command's apply; both paths end in the
        // same hideLoading call on the view.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).hideLoading();
        }
        // Runs once, after every attached view has been updated, and lets the command's strategy
        // update the stored queue.
        this.viewCommands.afterApply(hideEmailErrorCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showEmailError(String str) {
        ShowEmailErrorTextCommand showEmailErrorTextCommand = new ShowEmailErrorTextCommand(str);
        this.viewCommands.beforeApply(showEmailErrorTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showEmailError(str);
        }
        this.viewCommands.afterApply(showEmailErrorTextCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showEmailSuggestion(String str) {
        ShowPasswordSuccessCommand showPasswordSuccessCommand = new ShowPasswordSuccessCommand(str);
        this.viewCommands.beforeApply(showPasswordSuccessCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showEmailSuggestion(str);
        }
        this.viewCommands.afterApply(showPasswordSuccessCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showErrorMessage(int errorResId) {
        // The int is passed unchanged to each view and kept in the command, so a replay shows the
        // same error.
        ShowEmailErrorCodeCommand showEmailErrorCodeCommand = new ShowEmailErrorCodeCommand(errorResId);
        this.viewCommands.beforeApply(showEmailErrorCodeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showErrorMessage(errorResId);
        }
        this.viewCommands.afterApply(showEmailErrorCodeCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showLoading() {
        // Same sequence as hideLoading: register, stop if no view, update all views, then
        // afterApply.
        ShowResetPasswordProgressCommand showResetPasswordProgressCommand = new ShowResetPasswordProgressCommand("showResetPasswordProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showResetPasswordProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showResetPasswordProgressCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showResetSent() {
        HideResetPasswordProgressCommand hideResetPasswordProgressCommand = new HideResetPasswordProgressCommand("hideResetPasswordProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideResetPasswordProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showResetSent();
        }
        this.viewCommands.afterApply(hideResetPasswordProgressCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showSuccess() {
        // The command is created here, on every call, so each call queues a fresh instance for the
        // strategy to handle.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand("hideKeyboard", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showSuccess();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showToast(String str) {
        // showToast and showToastRes use one-execution commands, so unlike the other calls here
        // their effect is not replayed after it has reached a view once.
        ShowErrorTextCommand showErrorTextCommand = new ShowErrorTextCommand(str);
        this.viewCommands.beforeApply(showErrorTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showToast(str);
        }
        this.viewCommands.afterApply(showErrorTextCommand);
    }

    @Override // app.auth.resetpassword.ForgotPasswordView
    public final void showToastRes(int errorResId) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(errorResId);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ForgotPasswordView) it.next()).showToastRes(errorResId);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }
}
