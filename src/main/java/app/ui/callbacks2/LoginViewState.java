/*
 * Moxy view state for the sign-up view: each view method wraps its call in a command, records the
 * command in the queue, forwards the call to every attached view, then lets the command's strategy
 * finish with it. Commands under AddToEndSingleStrategy stay queued and are replayed to views that
 * attach later, so those views rebuild the last state. Commands under OneExecutionStateStrategy
 * reach the views once and are then dropped. Each command's apply calls the same view method as
 * the view-state method that creates it.
 */
package app.ui.callbacks2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LoginViewState extends MvpViewState<SignUpView> implements SignUpView {
    @Override
    public void showLoadingState() {
        HideFacebookLoginProgressCommand command = new HideFacebookLoginProgressCommand("hideFacebookLoginProgress", AddToEndSingleStrategy.class);
        // beforeApply runs first, so the command sits in the queue, placed by its strategy, even
        // when no view is attached yet.
        this.viewCommands.beforeApply(command);
        // With no view attached, the method returns before afterApply, so a one-execution command
        // stays queued and is delivered to the next view that attaches.
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showLoadingState();
        }
        // afterApply runs only after all views have had the call; for one-execution commands this
        // removes the command from the queue.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        HideGoogleLoginProgressCommand command = new HideGoogleLoginProgressCommand("hideGoogleLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showEmpty();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showSuccess; under AddToEndSingleStrategy only the newest command of this class
     * stays queued.
     */
    public final class HideFacebookLoginButtonCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showSuccess();
        }

        public HideFacebookLoginButtonCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    @Override
    public void showRetryDialog() {
        ShowFacebookLoginProgressCommand command = new ShowFacebookLoginProgressCommand("showFacebookLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showRetryDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showLoadingState to views that attach later.
     */
    public final class HideFacebookLoginProgressCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showLoadingState();
        }

        public HideFacebookLoginProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    /**
     * Replays showWelcome; because it uses one-execution, each showWelcome call reaches the views
     * once and is not replayed afterwards.
     */
    public final class ShowFacebookNoEmailErrorCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showWelcome();
        }

        public ShowFacebookNoEmailErrorCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    /**
     * The int is stored in the command so a replay passes the same value, and a later call
     * replaces the earlier queued command of this class.
     */
    @Override
    public void showErrorResource(int value) {
        ShowChosenLanguageCommand command = new ShowChosenLanguageCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showErrorResource(value);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showFailure, keeping only the latest one queued.
     */
    public final class ShowGoogleLoginProgressCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showFailure();
        }

        public ShowGoogleLoginProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    /**
     * A toast requested while no view is attached waits in the queue and is shown to the next view
     * that attaches, then dropped.
     */
    @Override
    public void showToast(String str) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(str);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showToast(str);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays hideWelcome; since showWelcome uses a different command class and a one-execution
     * strategy, this hide command stays queued while a delivered show command does not.
     */
    public final class ShowFacebookLoginButtonCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.hideWelcome();
        }

        public ShowFacebookLoginButtonCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    @Override
    public void showWelcome() {
        ShowFacebookNoEmailErrorCommand command = new ShowFacebookNoEmailErrorCommand("showFacebookNoEmailError", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showWelcome();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastRes(int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showToastRes(messageResId);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideWelcome() {
        ShowFacebookLoginButtonCommand command = new ShowFacebookLoginButtonCommand("showFacebookLoginButton", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.hideWelcome();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the message so a delayed delivery shows the same text; it shares the tag "showError"
     * and the one-execution strategy with ShowErrorResCommand.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<SignUpView> {
        public final String message;

        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showToast(this.message);
        }

        public ShowErrorMessageCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }
    }

    /**
     * Holds the string resource id for showToastRes and, like ShowErrorMessageCommand, is dropped
     * after delivery.
     */
    public final class ShowErrorResCommand extends ViewCommand<SignUpView> {
        public final int messageResId;

        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showToastRes(this.messageResId);
        }

        public ShowErrorResCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = i;
        }
    }

    /**
     * Carries the int given to showErrorResource and passes it back unchanged on replay.
     */
    public final class ShowChosenLanguageCommand extends ViewCommand<SignUpView> {
        public final int language;

        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showErrorResource(this.language);
        }

        public ShowChosenLanguageCommand(int i) {
            super("showChosenLanguage", AddToEndSingleStrategy.class);
            this.language = i;
        }
    }

    /**
     * Replays showEmpty to views that attach later.
     */
    public final class HideGoogleLoginProgressCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showEmpty();
        }

        public HideGoogleLoginProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    @Override
    public void showSuccess() {
        HideFacebookLoginButtonCommand command = new HideFacebookLoginButtonCommand("hideFacebookLoginButton", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showRetryDialog to each newly attached view until a newer command of this class
     * replaces it.
     */
    public final class ShowFacebookLoginProgressCommand extends ViewCommand<SignUpView> {
        @Override
        public void apply(SignUpView signUpView) {
            signUpView.showRetryDialog();
        }

        public ShowFacebookLoginProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    @Override
    public void showFailure() {
        ShowGoogleLoginProgressCommand command = new ShowGoogleLoginProgressCommand("showGoogleLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : this.views) {
            view.showFailure();
        }
        this.viewCommands.afterApply(command);
    }
}
