/*
 * Records each call on the menu language screen as a Moxy view command and forwards it to every
 * attached view, so the command can be replayed to views that attach later. Each public method
 * builds its command, hands it to viewCommands.beforeApply, and returns early when no view is
 * attached. Otherwise it calls the same method on each view in this.views and then calls
 * afterApply. The inner command classes carry the call's arguments and replay the call through
 * apply. Their tag and strategy decide which queued commands are kept.
 */
package app.dispatch;

import java.util.List;

import app.dispatch3.MenuLanguageItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LanguageViewState extends MvpViewState<MenuLanguageView> implements MenuLanguageView {

    @Override
    public final void showLanguages(List<MenuLanguageItem> languages) {
        ShowLanguagesCommand command = new ShowLanguagesCommand(languages);
        // beforeApply runs before the no-view check, so the command is queued even when nothing is
        // attached and is replayed when a view attaches. AddToEndSingleStrategy keeps only the
        // newest showLanguages command, so a view that reattaches gets the latest list once.
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here and afterApply is skipped, so the queued
        // command waits for the next view.
        if (hasNotView()) {
            return;
        }
        for (MenuLanguageView view : this.views) {
            view.showLanguages(languages);
        }
        // afterApply lets the command's strategy adjust the queue once every attached view has
        // received the call.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showToast(String error) {
        // Uses the tag showError with OneExecutionStateStrategy (see ShowErrorCommand), so a toast
        // is delivered once and is not shown again when a view reattaches.
        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuLanguageView view : this.views) {
            view.showToast(error);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // Show and hide share the tag TAG_PROGRESS under AddToEndSingleTagStrategy, so each one
        // replaces the other in the queue. After showProgress and then hideProgress, only the hide
        // is replayed to a new view.
        ShowProgressCommand command = new ShowProgressCommand("TAG_PROGRESS", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuLanguageView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        HideProgressCommand command = new HideProgressCommand("TAG_PROGRESS", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuLanguageView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void applyLanguage() {
        // OneExecutionStateStrategy makes applyLanguage a one-shot event rather than lasting view
        // state.
        ApplyLanguageCommand command = new ApplyLanguageCommand("applyLanguage", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuLanguageView view : this.views) {
            view.applyLanguage();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int error) {
        // Shares the showError tag with showToast, so both kinds of toast follow the same one-time
        // rule.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuLanguageView view : this.views) {
            view.showToastRes(error);
        }
        this.viewCommands.afterApply(command);
    }

    public final class ShowErrorCodeCommand extends ViewCommand<MenuLanguageView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public final void apply(MenuLanguageView view) {
            view.showToastRes(this.errorCode);
        }
    }

    public final class ApplyLanguageCommand extends ViewCommand<MenuLanguageView> {
        public ApplyLanguageCommand(String tag, Class<OneExecutionStateStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MenuLanguageView view) {
            view.applyLanguage();
        }
    }

    public final class HideProgressCommand extends ViewCommand<MenuLanguageView> {
        public HideProgressCommand(String tag, Class<AddToEndSingleTagStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MenuLanguageView view) {
            view.hideProgress();
        }
    }

    public final class ShowProgressCommand extends ViewCommand<MenuLanguageView> {
        public ShowProgressCommand(String tag, Class<AddToEndSingleTagStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MenuLanguageView view) {
            view.showProgress();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<MenuLanguageView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MenuLanguageView view) {
            view.showToast(this.message);
        }
    }

    public final class ShowLanguagesCommand extends ViewCommand<MenuLanguageView> {
        public final List<MenuLanguageItem> languages;

        public ShowLanguagesCommand(List<MenuLanguageItem> list) {
            // The list is stored as given, not copied, so a replay hands views the same list
            // instance.
            super("showLanguages", AddToEndSingleStrategy.class);
            this.languages = list;
        }

        @Override
        public final void apply(MenuLanguageView view) {
            view.showLanguages(this.languages);
        }
    }

}
