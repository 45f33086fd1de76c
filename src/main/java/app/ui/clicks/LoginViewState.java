/*
 * Records every call on the login screen's view interface as a command and forwards it to the
 * attached views. Each public method builds a command carrying a tag and a strategy class, passes
 * it to viewCommands.beforeApply so the strategy can update the queue, then returns early if no
 * view is attached, leaving the command queued for replay; otherwise it calls the same method on
 * every view in views and hands the command to afterApply. OneExecutionStateStrategy commands are
 * removed once run, while AddToEndSingleStrategy keeps the newest command of each class so a newly
 * attached view gets restored state.
 */
package app.ui.clicks;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Also implements LoginView, so presenters talk to it as if it were the view; the real views sit
 * in the inherited views collection, next to viewCommands and hasNotView.
 */
public final class LoginViewState extends MvpViewState<LoginView> implements LoginView {

    /**
     * Queued form of hideEmailError; tag and strategy come from the caller, which passes
     * "hideEmailError" with AddToEndSingleStrategy.
     */
    public final class HideEmailErrorCommand extends ViewCommand<LoginView> {
        public HideEmailErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            // Runs only when the queue is replayed to a view that attaches later; the live path
            // calls the views directly.
            loginView.hideEmailError();
        }
    }

    /**
     * Calls show, hide, show while detached leave this command followed by the show command in the
     * queue, so replay ends with the button shown.
     */
    public final class HideFacebookLoginButtonCommand extends ViewCommand<LoginView> {
        public HideFacebookLoginButtonCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideFacebookLoginButton();
        }
    }

    /**
     * Stays queued after delivery, so a view created after a Facebook attempt ends still gets its
     * progress hidden.
     */
    public final class HideFacebookLoginProgressCommand extends ViewCommand<LoginView> {
        public HideFacebookLoginProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideFacebookLoginProgress();
        }
    }

    /**
     * The strategy drops an older queued copy by comparing command classes, so this class must
     * stay distinct from its show counterpart.
     */
    public final class HideGoogleLoginProgressCommand extends ViewCommand<LoginView> {
        public HideGoogleLoginProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideGoogleLoginProgress();
        }
    }

    /**
     * Keyboard hide and show are separate classes, so a queued hide survives a later show and
     * replay applies both in call order.
     */
    public final class HideKeyboardCommand extends ViewCommand<LoginView> {
        public HideKeyboardCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideKeyboard();
        }
    }

    /**
     * Carries no data, so keeping only the newest copy in the queue loses nothing.
     */
    public final class HideLoginWithEmailProgressCommand extends ViewCommand<LoginView> {
        public HideLoginWithEmailProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideLoginWithEmailProgress();
        }
    }

    /**
     * Replayed after a queued ShowPasswordErrorCommand only if it was called later; queue order,
     * not this class, decides what a new view sees.
     */
    public final class HidePasswordErrorCommand extends ViewCommand<LoginView> {
        public HidePasswordErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hidePasswordError();
        }
    }

    /**
     * Stays queued next to HideEmailErrorCommand; whichever of the two was called last ends up
     * visible after replay.
     */
    public final class ShowEmailEmptyErrorCommand extends ViewCommand<LoginView> {
        public ShowEmailEmptyErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showEmailEmptyError();
        }
    }

    /**
     * Separate from the empty-email command, so both can sit in the queue and a reattached view
     * receives each in turn.
     */
    public final class ShowEmailInvalidFormatErrorCommand extends ViewCommand<LoginView> {
        public ShowEmailInvalidFormatErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showEmailInvalidFormatError();
        }
    }

    /**
     * Sets its own tag and OneExecutionStateStrategy in the constructor instead of taking them
     * from the caller.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<LoginView> {
        /**
         * Captured so a view attaching later receives the same code the live views got.
         */
        public final int errorCode;

        public ShowErrorCodeCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = i;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showErrorCode(this.errorCode);
        }
    }

    /**
     * Also uses tag "showError" and runs once, so a queued message reaches the next view and is
     * then dropped.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<LoginView> {
        /**
         * Stored as given, without checks, and passed unchanged to showError on replay.
         */
        public final String message;

        public ShowErrorMessageCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showError(this.message);
        }
    }

    /**
     * Repeated calls while detached collapse into one queued copy, so replay shows the button
     * once.
     */
    public final class ShowFacebookLoginButtonCommand extends ViewCommand<LoginView> {
        public ShowFacebookLoginButtonCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showFacebookLoginButton();
        }
    }

    /**
     * Unless a HideFacebookLoginProgressCommand was queued after it, a reattached view shows
     * Facebook progress again.
     */
    public final class ShowFacebookLoginProgressCommand extends ViewCommand<LoginView> {
        public ShowFacebookLoginProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showFacebookLoginProgress();
        }
    }

    /**
     * Built with OneExecutionStateStrategy at its call site, so it is delivered once and then
     * removed instead of being restored on every reattach.
     */
    public final class ShowFacebookNoEmailErrorCommand extends ViewCommand<LoginView> {
        public ShowFacebookNoEmailErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showFacebookNoEmailError();
        }
    }

    /**
     * Replay order against HideGoogleLoginProgressCommand decides whether a newly attached view
     * shows Google progress.
     */
    public final class ShowGoogleLoginProgressCommand extends ViewCommand<LoginView> {
        public ShowGoogleLoginProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showGoogleLoginProgress();
        }
    }

    /**
     * Mirrors HideLoginWithEmailProgressCommand; both stay queued, and the later one determines
     * the replayed progress state.
     */
    public final class ShowLoginWithEmailProgressCommand extends ViewCommand<LoginView> {
        public ShowLoginWithEmailProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showLoginWithEmailProgress();
        }
    }

    /**
     * Sets tag "showPasswordError" and AddToEndSingleStrategy itself: showPasswordError(5) then
     * showPasswordError(7) while detached leave only the command carrying 7.
     */
    public final class ShowPasswordErrorCommand extends ViewCommand<LoginView> {
        public final int errorCode;

        public ShowPasswordErrorCommand(int i) {
            super("showPasswordError", AddToEndSingleStrategy.class);
            this.errorCode = i;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showPasswordError(this.errorCode);
        }
    }

    /**
     * Stays queued after it runs, so each view that attaches later shows this error again.
     */
    public final class ShowWrongEmailOrPasswordErrorCommand extends ViewCommand<LoginView> {
        public ShowWrongEmailOrPasswordErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showWrongEmailOrPasswordError();
        }
    }

    @Override
    public final void hideEmailError() {
        HideEmailErrorCommand hideEmailErrorCommand = new HideEmailErrorCommand("hideEmailError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideEmailErrorCommand);
        if (hasNotView()) {
            return;
        }
        // Live views are called directly, not through the command's apply.
        for (LoginView loginView : this.views) {
            loginView.hideEmailError();
        }
        // Reached only when views were attached; for AddToEndSingleStrategy it leaves the queue
        // unchanged.
        this.viewCommands.afterApply(hideEmailErrorCommand);
    }

    @Override
    public final void hideFacebookLoginButton() {
        HideFacebookLoginButtonCommand hideFacebookLoginButtonCommand = new HideFacebookLoginButtonCommand("hideFacebookLoginButton", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideFacebookLoginButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideFacebookLoginButton();
        }
        this.viewCommands.afterApply(hideFacebookLoginButtonCommand);
    }

    @Override
    public final void hideFacebookLoginProgress() {
        HideFacebookLoginProgressCommand hideFacebookLoginProgressCommand = new HideFacebookLoginProgressCommand("hideFacebookLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideFacebookLoginProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideFacebookLoginProgress();
        }
        this.viewCommands.afterApply(hideFacebookLoginProgressCommand);
    }

    @Override
    public final void hideGoogleLoginProgress() {
        HideGoogleLoginProgressCommand hideGoogleLoginProgressCommand = new HideGoogleLoginProgressCommand("hideGoogleLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideGoogleLoginProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideGoogleLoginProgress();
        }
        this.viewCommands.afterApply(hideGoogleLoginProgressCommand);
    }

    @Override
    public final void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand("hideKeyboard", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideKeyboard();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public final void hideLoginWithEmailProgress() {
        HideLoginWithEmailProgressCommand hideLoginWithEmailProgressCommand = new HideLoginWithEmailProgressCommand("hideLoginWithEmailProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideLoginWithEmailProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideLoginWithEmailProgress();
        }
        this.viewCommands.afterApply(hideLoginWithEmailProgressCommand);
    }

    @Override
    public final void hidePasswordError() {
        HidePasswordErrorCommand hidePasswordErrorCommand = new HidePasswordErrorCommand("hidePasswordError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hidePasswordErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hidePasswordError();
        }
        this.viewCommands.afterApply(hidePasswordErrorCommand);
    }

    @Override
    public final void showEmailEmptyError() {
        ShowEmailEmptyErrorCommand showEmailEmptyErrorCommand = new ShowEmailEmptyErrorCommand("showEmailEmptyError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showEmailEmptyErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showEmailEmptyError();
        }
        this.viewCommands.afterApply(showEmailEmptyErrorCommand);
    }

    @Override
    public final void showEmailInvalidFormatError() {
        ShowEmailInvalidFormatErrorCommand showEmailInvalidFormatErrorCommand = new ShowEmailInvalidFormatErrorCommand("showEmailInvalidFormatError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showEmailInvalidFormatErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showEmailInvalidFormatError();
        }
        this.viewCommands.afterApply(showEmailInvalidFormatErrorCommand);
    }

    @Override
    public final void showError(String str) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(str);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the message; afterApply then drops the command once, after the
        // whole loop.
        for (LoginView loginView : this.views) {
            loginView.showError(str);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public final void showErrorCode(int i) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(i);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showErrorCode(i);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override
    public final void showFacebookLoginButton() {
        ShowFacebookLoginButtonCommand showFacebookLoginButtonCommand = new ShowFacebookLoginButtonCommand("showFacebookLoginButton", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showFacebookLoginButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showFacebookLoginButton();
        }
        this.viewCommands.afterApply(showFacebookLoginButtonCommand);
    }

    @Override
    public final void showFacebookLoginProgress() {
        ShowFacebookLoginProgressCommand showFacebookLoginProgressCommand = new ShowFacebookLoginProgressCommand("showFacebookLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showFacebookLoginProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showFacebookLoginProgress();
        }
        this.viewCommands.afterApply(showFacebookLoginProgressCommand);
    }

    @Override
    public final void showFacebookNoEmailError() {
        ShowFacebookNoEmailErrorCommand showFacebookNoEmailErrorCommand = new ShowFacebookNoEmailErrorCommand("showFacebookNoEmailError", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showFacebookNoEmailErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showFacebookNoEmailError();
        }
        this.viewCommands.afterApply(showFacebookNoEmailErrorCommand);
    }

    @Override
    public final void showGoogleLoginProgress() {
        ShowGoogleLoginProgressCommand showGoogleLoginProgressCommand = new ShowGoogleLoginProgressCommand("showGoogleLoginProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showGoogleLoginProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showGoogleLoginProgress();
        }
        this.viewCommands.afterApply(showGoogleLoginProgressCommand);
    }

    @Override
    public final void showLoginWithEmailProgress() {
        ShowLoginWithEmailProgressCommand showLoginWithEmailProgressCommand = new ShowLoginWithEmailProgressCommand("showLoginWithEmailProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLoginWithEmailProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showLoginWithEmailProgress();
        }
        this.viewCommands.afterApply(showLoginWithEmailProgressCommand);
    }

    @Override
    public final void showPasswordError(int i) {
        ShowPasswordErrorCommand showPasswordErrorCommand = new ShowPasswordErrorCommand(i);
        this.viewCommands.beforeApply(showPasswordErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showPasswordError(i);
        }
        this.viewCommands.afterApply(showPasswordErrorCommand);
    }

    @Override
    public final void showWrongEmailOrPasswordError() {
        ShowWrongEmailOrPasswordErrorCommand showWrongEmailOrPasswordErrorCommand = new ShowWrongEmailOrPasswordErrorCommand("showWrongEmailOrPasswordError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showWrongEmailOrPasswordErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showWrongEmailOrPasswordError();
        }
        this.viewCommands.afterApply(showWrongEmailOrPasswordErrorCommand);
    }

    /**
     * Login form show and hide are separate classes, so both can be queued and replay applies them
     * in call order.
     */
    public final class ShowLoginFormCommand extends ViewCommand<LoginView> {
        public ShowLoginFormCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showLoginForm();
        }
    }

    /**
     * Under AddToEndSingleStrategy, a repeated hideLoginForm while detached keeps one queued copy
     * at the queue's end.
     */
    public final class HideLoginFormCommand extends ViewCommand<LoginView> {
        public HideLoginFormCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideLoginForm();
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so it is applied again to every view that attaches
     * later.
     */
    public final class ShowPasswordRecoveryCommand extends ViewCommand<LoginView> {
        public ShowPasswordRecoveryCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showPasswordRecovery();
        }
    }

    /**
     * Loading show and hide are distinct classes; with show, hide, show while detached the queue
     * ends with show and replay leaves loading visible.
     */
    public final class ShowLoadingCommand extends ViewCommand<LoginView> {
        public ShowLoadingCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<LoginView> {
        public HideLoadingCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideLoading();
        }
    }

    /**
     * The social login error is queued as state, unlike showSocialLogin, which is one-shot.
     */
    public final class ShowSocialLoginErrorCommand extends ViewCommand<LoginView> {
        public ShowSocialLoginErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showSocialLoginError();
        }
    }

    /**
     * Queued as state, so a view attaching during an operation is replayed into showing progress.
     */
    public final class ShowProgressCommand extends ViewCommand<LoginView> {
        public ShowProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<LoginView> {
        public HideProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideProgress();
        }
    }

    /**
     * One-shot at its call site; once delivered to the attached views it is removed from the
     * queue.
     */
    public final class ShowSocialLoginCommand extends ViewCommand<LoginView> {
        public ShowSocialLoginCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showSocialLogin();
        }
    }

    /**
     * Stays queued after delivery, so a later view runs showRegistration again on attach.
     */
    public final class ShowRegistrationCommand extends ViewCommand<LoginView> {
        public ShowRegistrationCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showRegistration();
        }
    }

    /**
     * Sets tag "showMessage" and AddToEndSingleStrategy itself; only the newest message id is kept
     * for replay.
     */
    public final class ShowMessageCommand extends ViewCommand<LoginView> {
        public final int value;

        public ShowMessageCommand(int value) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showMessage(this.value);
        }
    }

    /**
     * Companion of HideKeyboardCommand; the two stay queued side by side in call order.
     */
    public final class ShowKeyboardCommand extends ViewCommand<LoginView> {
        public ShowKeyboardCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showKeyboard();
        }
    }

    /**
     * Stays queued after it runs, so each later attaching view calls showCatalog again.
     */
    public final class ShowCatalogCommand extends ViewCommand<LoginView> {
        public ShowCatalogCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showCatalog();
        }
    }

    /**
     * No payload and AddToEndSingleStrategy, so at most one copy of it waits in the queue.
     */
    public final class HideGuardMessageCommand extends ViewCommand<LoginView> {
        public HideGuardMessageCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.hideGuardMessage();
        }
    }

    /**
     * One-shot per instance: each call adds its own command, so two detached calls queue two
     * toasts.
     */
    public final class ShowToastResCommand extends ViewCommand<LoginView> {
        public final int value;

        public ShowToastResCommand(int value) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showToastRes(this.value);
        }
    }

    /**
     * Holds the toast text as given; tag "showToast" and OneExecutionStateStrategy are set here.
     */
    public final class ShowToastCommand extends ViewCommand<LoginView> {
        public final String value;

        public ShowToastCommand(String value) {
            super("showToast", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showToast(this.value);
        }
    }

    /**
     * Built with OneExecutionStateStrategy at its call site, so it is dropped once delivered.
     */
    public final class ShowSuccessCommand extends ViewCommand<LoginView> {
        public ShowSuccessCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showSuccess();
        }
    }

    /**
     * Built with OneExecutionStateStrategy at its call site, so a back request is performed once
     * and not repeated on reattach.
     */
    public final class BackCommand extends ViewCommand<LoginView> {
        public BackCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.back();
        }
    }

    /**
     * The welcome value is delivered once; a view that attaches after delivery does not see it
     * again.
     */
    public final class ShowWelcomeCommand extends ViewCommand<LoginView> {
        public final String value;

        public ShowWelcomeCommand(String value) {
            super("showWelcome", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public final void apply(LoginView loginView) {
            loginView.showWelcome(this.value);
        }
    }

    @Override
    public final void showLoginForm() {
        ShowLoginFormCommand showLoginFormCommand = new ShowLoginFormCommand("showLoginForm", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLoginFormCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showLoginForm();
        }
        this.viewCommands.afterApply(showLoginFormCommand);
    }

    @Override
    public final void hideLoginForm() {
        HideLoginFormCommand hideLoginFormCommand = new HideLoginFormCommand("hideLoginForm", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideLoginFormCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideLoginForm();
        }
        this.viewCommands.afterApply(hideLoginFormCommand);
    }

    @Override
    public final void showPasswordRecovery() {
        ShowPasswordRecoveryCommand showPasswordRecoveryCommand = new ShowPasswordRecoveryCommand("showPasswordRecovery", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showPasswordRecoveryCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showPasswordRecovery();
        }
        this.viewCommands.afterApply(showPasswordRecoveryCommand);
    }

    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public final void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand("hideLoading", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public final void showSocialLoginError() {
        ShowSocialLoginErrorCommand showSocialLoginErrorCommand = new ShowSocialLoginErrorCommand("showSocialLoginError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showSocialLoginErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showSocialLoginError();
        }
        this.viewCommands.afterApply(showSocialLoginErrorCommand);
    }

    @Override
    public final void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public final void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public final void showSocialLogin() {
        ShowSocialLoginCommand showSocialLoginCommand = new ShowSocialLoginCommand("showSocialLogin", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showSocialLoginCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showSocialLogin();
        }
        this.viewCommands.afterApply(showSocialLoginCommand);
    }

    @Override
    public final void showRegistration() {
        ShowRegistrationCommand showRegistrationCommand = new ShowRegistrationCommand("showRegistration", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showRegistrationCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showRegistration();
        }
        this.viewCommands.afterApply(showRegistrationCommand);
    }

    @Override
    public final void showMessage(int value) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(value);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showMessage(value);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public final void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand("showKeyboard", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showKeyboard();
        }
        this.viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public final void showCatalog() {
        ShowCatalogCommand showCatalogCommand = new ShowCatalogCommand("showCatalog", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showCatalogCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showCatalog();
        }
        this.viewCommands.afterApply(showCatalogCommand);
    }

    @Override
    public final void hideGuardMessage() {
        HideGuardMessageCommand hideGuardMessageCommand = new HideGuardMessageCommand("hideGuardMessage", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideGuardMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.hideGuardMessage();
        }
        this.viewCommands.afterApply(hideGuardMessageCommand);
    }

    @Override
    public final void showToastRes(int value) {
        ShowToastResCommand showToastResCommand = new ShowToastResCommand(value);
        this.viewCommands.beforeApply(showToastResCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showToastRes(value);
        }
        this.viewCommands.afterApply(showToastResCommand);
    }

    @Override
    public final void showToast(String value) {
        ShowToastCommand showToastCommand = new ShowToastCommand(value);
        this.viewCommands.beforeApply(showToastCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showToast(value);
        }
        this.viewCommands.afterApply(showToastCommand);
    }

    @Override
    public final void showSuccess() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand("showSuccess", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showSuccess();
        }
        this.viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public final void back() {
        BackCommand backCommand = new BackCommand("back", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(backCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.back();
        }
        this.viewCommands.afterApply(backCommand);
    }

    @Override
    public final void showWelcome(String value) {
        ShowWelcomeCommand showWelcomeCommand = new ShowWelcomeCommand(value);
        this.viewCommands.beforeApply(showWelcomeCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView loginView : this.views) {
            loginView.showWelcome(value);
        }
        this.viewCommands.afterApply(showWelcomeCommand);
    }
}
