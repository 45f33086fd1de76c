/*
 * Moxy view state for a view that shows toasts, hides progress and sets a language. Each call
 * wraps its arguments in a command, lets viewCommands record it, applies it to every attached
 * view, then marks it applied. Commands recorded while no view is attached are replayed when a
 * view attaches, as each command's strategy decides. Under AddToEndSingleStrategy only the newest
 * command of each kind is kept.
 */
package app.menu;

import app.dispatch3.LanguageAttribute;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ReferFriendViewState extends MvpViewState<NotifiableView> implements NotifiableView {
    @Override
    public final void hideProgress() {
        // The tag and strategy are passed in here, while the other commands fix theirs in their
        // own constructors.
        HideReferFriendCommand command = new HideReferFriendCommand("hideReferFriend", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        // With no view attached, beforeApply has already recorded the command, so returning skips
        // only the immediate apply and afterApply.
        if (hasNotView()) {
            return;
        }
        for (NotifiableView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToast(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NotifiableView view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void setLanguage(LanguageAttribute language) {
        ShowLanguageCommand command = new ShowLanguageCommand(language);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NotifiableView view : views) {
            view.setLanguage(language);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int code) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NotifiableView view : views) {
            view.showToastRes(code);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so a newly attached view receives the last chosen language.
     */
    public final class ShowLanguageCommand extends ViewCommand {
        public final LanguageAttribute language;

        public ShowLanguageCommand(LanguageAttribute language) {
            super("showChosenLanguage", AddToEndSingleStrategy.class);
            this.language = language;
        }

        @Override
        public final void apply(MvpView view) {
            ((NotifiableView) view).setLanguage(language);
        }
    }

    public final class HideReferFriendCommand extends ViewCommand {
        public HideReferFriendCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((NotifiableView) view).hideProgress();
        }
    }

    /**
     * OneExecutionStateStrategy drops this command after it reaches a view, so a toast is not
     * shown again when a view reattaches.
     */
    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((NotifiableView) view).showToast(message);
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand {
        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(MvpView view) {
            ((NotifiableView) view).showToastRes(code);
        }
    }
}
