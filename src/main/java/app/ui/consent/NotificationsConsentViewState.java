/*
 * Moxy view state for the notification consent screen. Each ContentView method builds a
 * ViewCommand with a fixed tag and strategy and registers it with the command queue. If views are
 * attached, it then calls the same method on each view and marks the command applied. The queue
 * lets commands reach views that attach later: loader and content changes use
 * AddToEndSingleStrategy and are replayed on each attach, while the keyboard, error dialog and
 * toasts use OneExecutionStateStrategy and run once. The body sits in an if block, not behind an
 * early return as in ItemsViewState, with the same effect.
 */
package app.ui.consent;

import org.jetbrains.annotations.NotNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class NotificationsConsentViewState extends MvpViewState<ContentView> implements ContentView {

    /**
     * Applies showLoader. Only the showLoader method creates it, with tag
     * showNegativeButtonProgress and AddToEndSingleStrategy, so the latest one stays queued and is
     * replayed to views that attach later.
     */
    public final class ShowNegativeButtonProgressCommand extends ViewCommand<ContentView> {

        public ShowNegativeButtonProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.showLoader();
        }
    }

    /**
     * Invoked through hideContent, with tag "hideNegativeButtonProgress".
     */
    public final class HideNegativeButtonProgressCommand extends ViewCommand<ContentView> {

        public HideNegativeButtonProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.hideContent();
        }
    }

    /**
     * Applies showContent. The showContent method creates it with tag showPositiveButtonProgress,
     * and it is replayed on attach like the other AddToEndSingle commands.
     */
    public final class ShowPositiveButtonProgressCommand extends ViewCommand<ContentView> {

        public ShowPositiveButtonProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.showContent();
        }
    }

    /**
     * Applies hideLoader. The hideLoader method creates it with tag hidePositiveButtonProgress,
     * and ConsentViewStateAction reaches it through the presenter's view state.
     */
    public final class HidePositiveButtonProgressCommand extends ViewCommand<ContentView> {

        public HidePositiveButtonProgressCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.hideLoader();
        }
    }


    /**
     * Invoked through showErrorDialog; it is one-shot, so it is not replayed after it has run once.
     */
    public final class ShowPermissionDeniedErrorCommand extends ViewCommand<ContentView> {

        public ShowPermissionDeniedErrorCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.showErrorDialog();
        }
    }

    /**
     * Invoked through closeKeyboard, with tag "requestSystemNotificationPermission"; it is
     * one-shot.
     */
    public final class RequestPermissionCommand extends ViewCommand<ContentView> {

        public RequestPermissionCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.closeKeyboard();
        }
    }

    /**
     * Holds the toast text so that a queued copy can still show it once a view attaches. Its tag
     * showError is shared with ShowErrorCodeCommand.
     */
    public final class ShowErrorCommand extends ViewCommand<ContentView> {

        public final String message;


        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.showToast(this.message);
        }
    }

    /**
     * Same tag and one-shot strategy as ShowErrorCommand, but it carries an int that is handed to
     * showToastRes.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<ContentView> {

        public final int errorCode;


        public ShowErrorCodeCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = i;
        }

        @Override
        public final void apply(@NotNull ContentView contentView) {
            contentView.showToastRes(this.errorCode);
        }
    }

    @Override
    public final void closeKeyboard() {
        // The command is queued before any view is called. With no view attached, the method ends
        // after beforeApply, and the one-shot command stays queued until a view attaches.
        RequestPermissionCommand requestPermissionCommand = new RequestPermissionCommand("requestSystemNotificationPermission", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(requestPermissionCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.closeKeyboard();
            }
            // afterApply runs only after every view has been called, which lets the one-shot
            // strategy drop the command so it is not replayed.
            this.viewCommands.afterApply(requestPermissionCommand);
        }
    }

    @Override
    public final void showToast(@NotNull String str) {

        // Same queue-then-forward steps as closeKeyboard. The views get str directly, and the
        // command keeps it only for delayed delivery.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.showToast(str);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public final void showToastRes(int i) {
        NotificationsConsentViewState.ShowErrorCodeCommand showErrorCodeCommand = new NotificationsConsentViewState.ShowErrorCodeCommand(i);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.showToastRes(i);
            }
            this.viewCommands.afterApply(showErrorCodeCommand);
        }
    }

    @Override
    public final void hideContent() {
        // A new command is built on each call. AddToEndSingleStrategy keeps one queued copy per
        // command class, so repeated calls do not pile up replays.
        NotificationsConsentViewState.HideNegativeButtonProgressCommand hideNegativeButtonProgressCommand = new NotificationsConsentViewState.HideNegativeButtonProgressCommand("hideNegativeButtonProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideNegativeButtonProgressCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.hideContent();
            }
            this.viewCommands.afterApply(hideNegativeButtonProgressCommand);
        }
    }

    @Override
    public final void showLoader() {
        NotificationsConsentViewState.ShowNegativeButtonProgressCommand showNegativeButtonProgressCommand = new NotificationsConsentViewState.ShowNegativeButtonProgressCommand("showNegativeButtonProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showNegativeButtonProgressCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.showLoader();
            }

            this.viewCommands.afterApply(showNegativeButtonProgressCommand);
        }
    }

    @Override
    public final void showContent() {

        // showContent and showLoader queue different command classes, so both can sit in the queue
        // at once and are replayed in the order they were last issued.
        NotificationsConsentViewState.ShowPositiveButtonProgressCommand showPositiveButtonProgressCommand = new NotificationsConsentViewState.ShowPositiveButtonProgressCommand("showPositiveButtonProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showPositiveButtonProgressCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.showContent();
            }
            this.viewCommands.afterApply(showPositiveButtonProgressCommand);
        }
    }

    @Override
    public final void hideLoader() {
        NotificationsConsentViewState.HidePositiveButtonProgressCommand hidePositiveButtonProgressCommand = new NotificationsConsentViewState.HidePositiveButtonProgressCommand("hidePositiveButtonProgress", AddToEndSingleStrategy.class);
        // This command does not replace a queued showLoader command, because the classes differ.
        // Both are replayed in order, so the later call decides what the view ends up showing.
        this.viewCommands.beforeApply(hidePositiveButtonProgressCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.hideLoader();
            }
            this.viewCommands.afterApply(hidePositiveButtonProgressCommand);
        }
    }

    @Override
    public final void showErrorDialog() {

        // Queued one-shot: a dialog requested while no view is attached appears once when a view
        // attaches, not on every reattach.
        NotificationsConsentViewState.ShowPermissionDeniedErrorCommand showPermissionDeniedErrorCommand = new NotificationsConsentViewState.ShowPermissionDeniedErrorCommand("showPermissionDeniedError", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showPermissionDeniedErrorCommand);
        if (!hasNotView()) {
            for (ContentView contentView : this.views) {
                contentView.showErrorDialog();
            }
            this.viewCommands.afterApply(showPermissionDeniedErrorCommand);
        }
    }
}
