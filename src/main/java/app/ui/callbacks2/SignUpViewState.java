/*
 * Buffers and forwards every call a presenter makes on SignUpWithEmailView, in Moxy's view-state
 * pattern. Each interface method wraps its call and arguments in a ViewCommand with a tag and a
 * strategy class, records it in viewCommands through beforeApply, and, when a view is attached,
 * invokes the same method on every view in views before calling afterApply. When no view is
 * attached the method returns right after beforeApply, so the command stays queued and Moxy
 * replays it when a view attaches. The earlier methods each build a dedicated command class; the
 * methods after execute share ViewActionCommand built from a lambda.
 */
package app.ui.callbacks2;

import java.util.Iterator;
import java.util.Locale;
import java.util.function.Consumer;

import checkout.form.Country;

import java.time.LocalDate;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class SignUpViewState extends MvpViewState<SignUpWithEmailView> implements SignUpWithEmailView {

    /**
     * Carries the date and locale the picker opens with; its one-execution strategy means a view
     * that attaches again after the picker was shown does not get it reopened.
     */
    public final class ShowBirthdayDatePickerCommand extends ViewCommand<SignUpWithEmailView> {
        public final LocalDate date;
        public final Locale locale;

        public ShowBirthdayDatePickerCommand(LocalDate date, Locale locale) {
            super("showBirthdayDatePicker", OneExecutionStateStrategy.class);
            this.date = date;
            this.locale = locale;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showBirthdayDatePicker(this.date, this.locale);
        }
    }

    /**
     * Takes its tag and strategy from the caller, like the other argument-free commands here;
     * showBirthdayError passes its own method name and AddToEndSingleStrategy.
     */
    public final class ShowBirthdayErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowBirthdayErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showBirthdayError();
        }
    }

    /**
     * Keeps the password error code so a replay shows the same error; the constructor fixes the
     * tag showPasswordError and AddToEndSingleStrategy itself.
     */
    public final class ShowPasswordErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public final int errorCode;

        public ShowPasswordErrorCommand(int i) {
            super("showPasswordError", AddToEndSingleStrategy.class);
            this.errorCode = i;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showPasswordError(this.errorCode);
        }
    }

    /**
     * Queued by hidePasswordError under AddToEndSingleStrategy, so a view that attaches later also
     * receives the hide.
     */
    public final class HidePasswordErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public HidePasswordErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hidePasswordError();
        }
    }

    /**
     * Shows the empty first-name error; HideFirstNameErrorCommand is its counterpart, queued under
     * the same strategy.
     */
    public final class ShowFirstNameEmptyErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowFirstNameEmptyErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showFirstNameEmptyError();
        }
    }

    /**
     * Removes the birthday error on apply; tag and strategy come from hideBirthdayError.
     */
    public final class HideBirthdayErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public HideBirthdayErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hideBirthdayError();
        }
    }

    /**
     * Carries the text to show; its tag is showUserAlreadyExistError, matching the interface
     * method rather than the class name.
     */
    public final class ShowEmailAlreadyExistErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public final String text;

        public ShowEmailAlreadyExistErrorCommand(String str) {
            super("showUserAlreadyExistError", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showUserAlreadyExistError(this.text);
        }
    }

    /**
     * Applied to views that attach later as well, since showEmailEmptyError gives it
     * AddToEndSingleStrategy.
     */
    public final class ShowEmailEmptyErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowEmailEmptyErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showEmailEmptyError();
        }
    }

    /**
     * Holds the birthday as a String, so a view that attaches later gets exactly the same text
     * back.
     */
    public final class ShowSelectedBirthdayCommand extends ViewCommand<SignUpWithEmailView> {
        public final String birthday;

        public ShowSelectedBirthdayCommand(String birthday) {
            super("showSelectedBirthday", AddToEndSingleStrategy.class);
            this.birthday = birthday;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showSelectedBirthday(this.birthday);
        }
    }

    /**
     * Hides the account-creation progress; queued with AddToEndSingleStrategy, so a view attaching
     * later also receives it.
     */
    public final class HideCreateAccountProgressCommand extends ViewCommand<SignUpWithEmailView> {
        public HideCreateAccountProgressCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hideCreateAccountProgress();
        }
    }

    /**
     * Shows the too-long first-name error; tag and strategy come from showFirstNameTooLongError.
     */
    public final class ShowFirstNameTooLongErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowFirstNameTooLongErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showFirstNameTooLongError();
        }
    }

    /**
     * Clears the e-mail error on apply; queued by hideEmailError with AddToEndSingleStrategy.
     */
    public final class HideEmailErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public HideEmailErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hideEmailError();
        }
    }

    /**
     * Clears the first-name error on apply; tag and strategy come from hideFirstNameError.
     */
    public final class HideFirstNameErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public HideFirstNameErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hideFirstNameError();
        }
    }

    /**
     * Shows the too-short first-name error, the counterpart of the too-long command.
     */
    public final class ShowFirstNameTooShortErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowFirstNameTooShortErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showFirstNameTooShortError();
        }
    }

    /**
     * Shows the too-long last-name error; tag and strategy come from showLastNameTooLongError.
     */
    public final class ShowLastNameTooLongErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowLastNameTooLongErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showLastNameTooLongError();
        }
    }

    /**
     * Clears the last-name error on apply.
     */
    public final class HideLastNameErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public HideLastNameErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hideLastNameError();
        }
    }

    /**
     * Shows the too-short last-name error; tag and strategy come from showLastNameTooShortError.
     */
    public final class ShowLastNameTooShortErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowLastNameTooShortErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showLastNameTooShortError();
        }
    }

    /**
     * Shows the invalid e-mail format error, separate from the empty e-mail error command.
     */
    public final class ShowEmailInvalidFormatErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowEmailInvalidFormatErrorCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showEmailInvalidFormatError();
        }
    }

    /**
     * Keeps a string resource id; it shares the showError tag with ShowErrorCommand, and under
     * OneExecutionStateStrategy it is removed from the queue once it has been applied.
     */
    public final class ShowErrorResIdCommand extends ViewCommand<SignUpWithEmailView> {
        public final int messageResId;

        public ShowErrorResIdCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = i;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showError(this.messageResId);
        }
    }

    /**
     * The String counterpart of ShowErrorResIdCommand, with the same tag and the same one-shot
     * strategy.
     */
    public final class ShowErrorCommand extends ViewCommand<SignUpWithEmailView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showError(this.message);
        }
    }

    /**
     * Shows the account-creation progress; showCreateAccountProgress gives it
     * AddToEndSingleStrategy.
     */
    public final class ShowCreateAccountProgressCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowCreateAccountProgressCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showCreateAccountProgress();
        }
    }

    /**
     * The command is built before the view check because beforeApply must record it even when no
     * view is attached; the loop then calls each view directly and afterApply closes the step.
     */
    @Override
    public final void showUserAlreadyExistError(String str) {
        ShowEmailAlreadyExistErrorCommand showEmailAlreadyExistErrorCommand = new ShowEmailAlreadyExistErrorCommand(str);
        this.viewCommands.beforeApply(showEmailAlreadyExistErrorCommand);
        // Without a view the call ends here and afterApply is skipped, leaving the command queued
        // for the next attach.
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showUserAlreadyExistError(str);
        }
        this.viewCommands.afterApply(showEmailAlreadyExistErrorCommand);
    }

    @Override
    public final void showEmailEmptyError() {
        // Tag and strategy are passed in here rather than fixed in the command class; the tag is
        // the method name.
        ShowEmailEmptyErrorCommand showEmailEmptyErrorCommand = new ShowEmailEmptyErrorCommand("showEmailEmptyError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showEmailEmptyErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showEmailEmptyError();
        }
        this.viewCommands.afterApply(showEmailEmptyErrorCommand);
    }

    @Override
    public final void hidePasswordRules() {
        // Uses AddToEndSingleStrategy, unlike showPasswordRules, which is one-shot;
        // HidePasswordRulesCommand is declared further down.
        HidePasswordRulesCommand hidePasswordRulesCommand = new HidePasswordRulesCommand("hidePasswordRules", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hidePasswordRulesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hidePasswordRules();
        }
        this.viewCommands.afterApply(hidePasswordRulesCommand);
    }

    @Override
    public final void showLastNameTooLongError() {
        ShowLastNameTooLongErrorCommand showLastNameTooLongErrorCommand = new ShowLastNameTooLongErrorCommand("showLastNameTooLongError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLastNameTooLongErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLastNameTooLongError();
        }
        this.viewCommands.afterApply(showLastNameTooLongErrorCommand);
    }

    @Override
    public final void showBirthdayDatePicker(LocalDate date, Locale locale) {
        // Date and locale are both captured in the command and also passed straight to each
        // attached view, so replay and live delivery receive the same values.
        ShowBirthdayDatePickerCommand showBirthdayDatePickerCommand = new ShowBirthdayDatePickerCommand(date, locale);
        this.viewCommands.beforeApply(showBirthdayDatePickerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showBirthdayDatePicker(date, locale);
        }
        this.viewCommands.afterApply(showBirthdayDatePickerCommand);
    }

    @Override
    public final void showBirthdayError() {
        // Kept under AddToEndSingleStrategy, so a view restored after a detach still shows the
        // birthday error.
        ShowBirthdayErrorCommand showBirthdayErrorCommand = new ShowBirthdayErrorCommand("showBirthdayError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showBirthdayErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showBirthdayError();
        }
        this.viewCommands.afterApply(showBirthdayErrorCommand);
    }

    @Override
    public final void showFirstNameTooLongError() {
        // Forwards the too-long first-name error with the same record-then-dispatch order as the
        // other methods.
        ShowFirstNameTooLongErrorCommand showFirstNameTooLongErrorCommand = new ShowFirstNameTooLongErrorCommand("showFirstNameTooLongError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showFirstNameTooLongErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFirstNameTooLongError();
        }
        this.viewCommands.afterApply(showFirstNameTooLongErrorCommand);
    }

    @Override
    public final void showEmailInvalidFormatError() {
        ShowEmailInvalidFormatErrorCommand showEmailInvalidFormatErrorCommand = new ShowEmailInvalidFormatErrorCommand("showEmailInvalidFormatError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showEmailInvalidFormatErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showEmailInvalidFormatError();
        }
        this.viewCommands.afterApply(showEmailInvalidFormatErrorCommand);
    }

    @Override
    public final void hideCreateAccountProgress() {
        // Queued like the show call, so a view attaching later also has the progress hidden.
        HideCreateAccountProgressCommand hideCreateAccountProgressCommand = new HideCreateAccountProgressCommand("hideCreateAccountProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideCreateAccountProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideCreateAccountProgress();
        }
        this.viewCommands.afterApply(hideCreateAccountProgressCommand);
    }

    @Override
    public final void hideKeyboard() {
        // The keyboard hide is kept with AddToEndSingleStrategy, so a view restored later is also
        // told to hide it.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand("hideKeyboard", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideKeyboard();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public final void hideBirthdayError() {
        HideBirthdayErrorCommand hideBirthdayErrorCommand = new HideBirthdayErrorCommand("hideBirthdayError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideBirthdayErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideBirthdayError();
        }
        this.viewCommands.afterApply(hideBirthdayErrorCommand);
    }

    @Override
    public final void showLastNameTooShortError() {
        ShowLastNameTooShortErrorCommand showLastNameTooShortErrorCommand = new ShowLastNameTooShortErrorCommand("showLastNameTooShortError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLastNameTooShortErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLastNameTooShortError();
        }
        this.viewCommands.afterApply(showLastNameTooShortErrorCommand);
    }

    @Override
    public final void showPasswordError(int i) {
        // The int code is stored on the command for replay and sent unchanged to each attached
        // view.
        ShowPasswordErrorCommand showPasswordErrorCommand = new ShowPasswordErrorCommand(i);
        this.viewCommands.beforeApply(showPasswordErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPasswordError(i);
        }
        this.viewCommands.afterApply(showPasswordErrorCommand);
    }

    @Override
    public final void hideFirstNameError() {
        HideFirstNameErrorCommand hideFirstNameErrorCommand = new HideFirstNameErrorCommand("hideFirstNameError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideFirstNameErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideFirstNameError();
        }
        this.viewCommands.afterApply(hideFirstNameErrorCommand);
    }

    @Override
    public final void hideEmailError() {
        HideEmailErrorCommand hideEmailErrorCommand = new HideEmailErrorCommand("hideEmailError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideEmailErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideEmailError();
        }
        this.viewCommands.afterApply(hideEmailErrorCommand);
    }

    @Override
    public final void hidePasswordError() {
        HidePasswordErrorCommand hidePasswordErrorCommand = new HidePasswordErrorCommand("hidePasswordError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hidePasswordErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hidePasswordError();
        }
        this.viewCommands.afterApply(hidePasswordErrorCommand);
    }

    @Override
    public final void showSelectedBirthday(String str) {
        // The text is stored and forwarded as given, with no check or formatting here.
        ShowSelectedBirthdayCommand showSelectedBirthdayCommand = new ShowSelectedBirthdayCommand(str);
        this.viewCommands.beforeApply(showSelectedBirthdayCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSelectedBirthday(str);
        }
        this.viewCommands.afterApply(showSelectedBirthdayCommand);
    }

    @Override
    public final void showCreateAccountProgress() {
        // Progress show and hide have separate command classes, both under AddToEndSingleStrategy.
        ShowCreateAccountProgressCommand showCreateAccountProgressCommand = new ShowCreateAccountProgressCommand("showCreateAccountProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showCreateAccountProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showCreateAccountProgress();
        }
        this.viewCommands.afterApply(showCreateAccountProgressCommand);
    }

    @Override
    public final void showError(int i) {
        // Under OneExecutionStateStrategy the message is shown once: right away if a view is
        // attached, otherwise on the next attach, after which afterApply removes it.
        ShowErrorResIdCommand showErrorResIdCommand = new ShowErrorResIdCommand(i);
        this.viewCommands.beforeApply(showErrorResIdCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showError(i);
        }
        this.viewCommands.afterApply(showErrorResIdCommand);
    }

    @Override
    public final void showError(String str) {
        // Same one-shot delivery as the resource-id overload; both overloads record under the
        // showError tag.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showError(str);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showFirstNameEmptyError() {
        ShowFirstNameEmptyErrorCommand showFirstNameEmptyErrorCommand = new ShowFirstNameEmptyErrorCommand("showFirstNameEmptyError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showFirstNameEmptyErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFirstNameEmptyError();
        }
        this.viewCommands.afterApply(showFirstNameEmptyErrorCommand);
    }

    @Override
    public final void showPasswordRules() {
        // Password rules are one-shot, so a view that attaches again after they were shown does
        // not show them again on its own.
        ShowPasswordRulesCommand showPasswordRulesCommand = new ShowPasswordRulesCommand("showPasswordRules", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showPasswordRulesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPasswordRules();
        }
        this.viewCommands.afterApply(showPasswordRulesCommand);
    }

    @Override
    public final void hideLastNameError() {
        HideLastNameErrorCommand hideLastNameErrorCommand = new HideLastNameErrorCommand("hideLastNameError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideLastNameErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLastNameError();
        }
        this.viewCommands.afterApply(hideLastNameErrorCommand);
    }

    @Override
    public final void showFirstNameTooShortError() {
        ShowFirstNameTooShortErrorCommand showFirstNameTooShortErrorCommand = new ShowFirstNameTooShortErrorCommand("showFirstNameTooShortError", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showFirstNameTooShortErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFirstNameTooShortError();
        }
        this.viewCommands.afterApply(showFirstNameTooShortErrorCommand);
    }

    /**
     * Hides the password rules; member classes may be declared after the methods that use them.
     */
    public final class HidePasswordRulesCommand extends ViewCommand<SignUpWithEmailView> {
        public HidePasswordRulesCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hidePasswordRules();
        }
    }

    /**
     * Shows the password rules; showPasswordRules builds it with OneExecutionStateStrategy.
     */
    public final class ShowPasswordRulesCommand extends ViewCommand<SignUpWithEmailView> {
        public ShowPasswordRulesCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.showPasswordRules();
        }
    }

    /**
     * Hides the keyboard; tag and strategy come from hideKeyboard.
     */
    public final class HideKeyboardCommand extends ViewCommand<SignUpWithEmailView> {
        public HideKeyboardCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            signUpWithEmailView.hideKeyboard();
        }
    }

    /**
     * The command of each of the view's other methods: its tag, its strategy and the call that
     * it makes on a view.
     */
    public final class ViewActionCommand extends ViewCommand<SignUpWithEmailView> {
        /**
         * The call to make on a view; execute hands the same lambda to the command and to the live
         * loop, so replay and direct delivery run identical code.
         */
        public final Consumer<SignUpWithEmailView> action;

        public ViewActionCommand(String str, Class strategy, Consumer<SignUpWithEmailView> action) {
            super(str, strategy);
            this.action = action;
        }

        @Override
        public final void apply(SignUpWithEmailView signUpWithEmailView) {
            this.action.accept(signUpWithEmailView);
        }
    }

    /**
     * Shared body for the later interface methods: records a ViewActionCommand under the given tag
     * and strategy, returns early when no view is attached, otherwise runs action on each attached
     * view and finishes with afterApply.
     */
    private void execute(String str, Class strategy, Consumer<SignUpWithEmailView> action) {
        ViewActionCommand command = new ViewActionCommand(str, strategy, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SignUpWithEmailView> it = this.views.iterator();
        while (it.hasNext()) {
            // Calls action directly rather than command.apply; both run the same Consumer.
            action.accept(it.next());
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showCountry(Country country, Locale locale) {
        // Country and locale are captured by the lambda, so a queued one-shot command replays with
        // the values given at call time.
        execute("showCountry", OneExecutionStateStrategy.class, view -> view.showCountry(country, locale));
    }

    @Override
    public final void showEmptyEmailError() {
        execute("showEmptyEmailError", AddToEndSingleStrategy.class, SignUpWithEmailView::showEmptyEmailError);
    }

    @Override
    public final void showEmailError(String message) {
        // The message is captured by the lambda and stored in the command until it is replaced or
        // applied.
        execute("showEmailError", AddToEndSingleStrategy.class, view -> view.showEmailError(message));
    }

    @Override
    public final void showEmailAlreadyExists(String email) {
        // The e-mail is captured by the lambda so a replay shows the same address.
        execute("showEmailAlreadyExists", AddToEndSingleStrategy.class, view -> view.showEmailAlreadyExists(email));
    }

    @Override
    public final void showEmailInvalid() {
        execute("showEmailInvalid", AddToEndSingleStrategy.class, SignUpWithEmailView::showEmailInvalid);
    }

    @Override
    public final void showPasswordError() {
        // The no-argument password error uses the same tag as the int overload's command,
        // showPasswordError.
        execute("showPasswordError", AddToEndSingleStrategy.class, view -> view.showPasswordError());
    }

    @Override
    public final void showPasswordValid() {
        execute("showPasswordValid", AddToEndSingleStrategy.class, SignUpWithEmailView::showPasswordValid);
    }

    @Override
    public final void setPasswordStrength(int strength) {
        // The strength is captured by the lambda and passed through unchecked.
        execute("setPasswordStrength", AddToEndSingleStrategy.class, view -> view.setPasswordStrength(strength));
    }

    @Override
    public final void showErrorMessage() {
        execute("showErrorMessage", AddToEndSingleStrategy.class, SignUpWithEmailView::showErrorMessage);
    }

    @Override
    public final void showKeyboard() {
        execute("showKeyboard", AddToEndSingleStrategy.class, SignUpWithEmailView::showKeyboard);
    }

    @Override
    public final void showLoading() {
        // Loading show and hide are queued with AddToEndSingleStrategy, so a view attaching later
        // also receives them.
        execute("showLoading", AddToEndSingleStrategy.class, SignUpWithEmailView::showLoading);
    }

    @Override
    public final void hideLoading() {
        execute("hideLoading", AddToEndSingleStrategy.class, SignUpWithEmailView::hideLoading);
    }

    @Override
    public final void enableSignUpButton() {
        // Enabling and disabling the button are both queued for replay under
        // AddToEndSingleStrategy.
        execute("enableSignUpButton", AddToEndSingleStrategy.class, SignUpWithEmailView::enableSignUpButton);
    }

    @Override
    public final void disableSignUpButton() {
        execute("disableSignUpButton", AddToEndSingleStrategy.class, SignUpWithEmailView::disableSignUpButton);
    }

    @Override
    public final void openHome() {
        // Navigation commands are one-shot, so a view attaching later gets openHome once and not
        // again after that.
        execute("openHome", OneExecutionStateStrategy.class, SignUpWithEmailView::openHome);
    }

    @Override
    public final void navigateBack() {
        // navigateBack is likewise delivered once and then removed from the queue.
        execute("navigateBack", OneExecutionStateStrategy.class, SignUpWithEmailView::navigateBack);
    }

    @Override
    public final void showTermsDialog() {
        // Dialog commands use AddToEndSingleStrategy, so a queued one is replayed to a view that
        // attaches later.
        execute("showTermsDialog", AddToEndSingleStrategy.class, SignUpWithEmailView::showTermsDialog);
    }

    @Override
    public final void showPrivacyDialog() {
        execute("showPrivacyDialog", AddToEndSingleStrategy.class, SignUpWithEmailView::showPrivacyDialog);
    }

    @Override
    public final void showNewsletterConsent() {
        execute("showNewsletterConsent", AddToEndSingleStrategy.class, SignUpWithEmailView::showNewsletterConsent);
    }

    @Override
    public final void showToastRes(int messageRes) {
        // Toasts are one-shot like errors: shown once, then dropped from the queue.
        execute("showToastRes", OneExecutionStateStrategy.class, view -> view.showToastRes(messageRes));
    }

    @Override
    public final void showToast(String message) {
        // The message is captured by the lambda, so a queued toast shows the text given at call
        // time.
        execute("showToast", OneExecutionStateStrategy.class, view -> view.showToast(message));
    }
}
