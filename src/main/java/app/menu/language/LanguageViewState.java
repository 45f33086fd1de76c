/*
 * Records and forwards every LanguageMenuView call as a Moxy command, so a language-menu screen
 * that attaches later still receives the state it missed. Each method builds a command and hands
 * it to viewCommands.beforeApply, which lets the command's strategy update the stored queue. It
 * then forwards the call to each attached view and calls afterApply. With no view attached, the
 * method returns right after beforeApply, which leaves the command queued for replay when a view
 * attaches. The strategy chosen per command decides what survives: the latest language list, one
 * pending progress state, and one-shot toasts and screen closing.
 */
package app.menu.language;

import app.dispatch3.MenuLanguageItem;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LanguageViewState extends MvpViewState<LanguageMenuView> implements LanguageMenuView {

    /**
     * One-shot text toast: OneExecutionStateStrategy drops it after it has run once, so it is not
     * replayed on reattach.
     */
    public final class ShowErrorMessageCommand extends ViewCommand {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((LanguageMenuView) view).showToast(this.message);
        }
    }

    /**
     * Resource-id form of the error toast, with the same showError tag and one-shot strategy as
     * ShowErrorMessageCommand.
     */
    public final class ShowErrorResourceCommand extends ViewCommand {
        public final int resId;

        public ShowErrorResourceCommand(int res) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = res;
        }

        @Override
        public final void apply(MvpView view) {
            ((LanguageMenuView) view).showToastRes(this.resId);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest language list in the queue, so a reattached
     * view gets just the latest list.
     */
    public final class ShowLanguagesCommand extends ViewCommand {
        public final List<MenuLanguageItem> languages;

        public ShowLanguagesCommand(List languages) {
            super("showLanguages", AddToEndSingleStrategy.class);
            this.languages = languages;
        }

        @Override
        public final void apply(MvpView view) {
            ((LanguageMenuView) view).showLanguages(this.languages);
        }
    }

    /**
     * Tag and strategy come from the caller; showProgress passes TAG_PROGRESS with
     * AddToEndSingleTagStrategy.
     */
    public final class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((LanguageMenuView) view).showProgress();
        }
    }

    /**
     * Shares TAG_PROGRESS with ShowProgressCommand, so under the tag strategy a hide replaces any
     * queued show and a show replaces any queued hide, leaving one progress state to replay.
     */
    public final class HideProgressCommand extends ViewCommand {
        public HideProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((LanguageMenuView) view).hideProgress();
        }
    }

    /**
     * Runs closeScreen on the view. It is created as one-shot under the applyLanguage tag, so the
     * screen is closed once and not again on reattach.
     */
    public final class ApplyLanguageCommand extends ViewCommand {
        public ApplyLanguageCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((LanguageMenuView) view).closeScreen();
        }
    }

    @Override
    public final void showLanguages(List<MenuLanguageItem> languages) {
        LanguageViewState.ShowLanguagesCommand showLanguagesCommand = new LanguageViewState.ShowLanguagesCommand(languages);
        // beforeApply must run before the views are called, so the queue is updated even with no
        // view attached; afterApply runs only when at least one view received the call.
        this.viewCommands.beforeApply(showLanguagesCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LanguageMenuView view : this.views) {
            view.showLanguages(languages);
        }
        this.viewCommands.afterApply(showLanguagesCommand);
    }

    @Override
    public final void showToast(String message) {
        LanguageViewState.ShowErrorMessageCommand showErrorMessageCommand = new LanguageViewState.ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LanguageMenuView view : this.views) {
            view.showToast(message);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public final void showProgress() {
        // Example: showProgress then hideProgress while detached leaves only the hide command
        // queued, so the view attaches without a spinner.
        LanguageViewState.ShowProgressCommand showProgressCommand = new ShowProgressCommand("TAG_PROGRESS", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LanguageMenuView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public final void hideProgress() {
        LanguageViewState.HideProgressCommand hideProgressCommand = new HideProgressCommand("TAG_PROGRESS", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LanguageMenuView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public final void closeScreen() {
        LanguageViewState.ApplyLanguageCommand applyLanguageCommand = new ApplyLanguageCommand("applyLanguage", OneExecutionStateStrategy.class);
        // With no view attached, the close stays queued and is applied once when a view next
        // attaches.
        this.viewCommands.beforeApply(applyLanguageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LanguageMenuView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(applyLanguageCommand);
    }

    @Override
    public final void showToastRes(int res) {
        LanguageViewState.ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(res);
        this.viewCommands.beforeApply(showErrorResourceCommand);
        if (this.hasNotView()) {
            return;
        }
        for (LanguageMenuView view : this.views) {
            view.showToastRes(res);
        }
        this.viewCommands.afterApply(showErrorResourceCommand);
    }
}
