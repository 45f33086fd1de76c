/*
 * Moxy view state for the category options screen: each view method wraps its arguments in a
 * command, lets the command queue's strategy record it, forwards the call to every attached view,
 * then marks the command applied. Commands stay in the shared viewCommands queue, so a view
 * attached later has them replayed through each command's apply method. Progress and option
 * commands use AddToEndSingleStrategy, so only the newest of each command class is kept. The two
 * error commands share the tag showError and use OneExecutionStateStrategy, so each is delivered
 * once and then dropped.
 */
package app.presentation.handlers;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.dispatch3.CategoryTree;

/**
 * Implements the view interface so the presenter can call it as if it were the view; the real
 * views are reached through the inherited views collection.
 */
public final class CategoriesOptionsViewState extends MvpViewState<CategoriesOptionsView> implements CategoriesOptionsView {
    @Override
    public void showProgress() {
        // Tag and strategy are passed in here rather than fixed in the command's constructor,
        // unlike the data-carrying commands in this class.
        CategoriesOptionsViewState.ShowProgressCommand showProgressCommand = new CategoriesOptionsViewState.ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        // beforeApply runs before the no-view check so the command is queued even when nothing is
        // attached, and it is replayed on the next attach.
        this.viewCommands.beforeApply(showProgressCommand);
        // With no view attached the method returns before afterApply, so the command is only
        // recorded, not marked applied.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call, so with two attached views the progress shows on
        // both.
        Iterator<CategoriesOptionsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showProgress();
        }
        // afterApply lets the strategy act after delivery; for the one-execution error commands
        // this is where they leave the queue.
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        CategoriesOptionsViewState.HideProgressCommand hideProgressCommand = new CategoriesOptionsViewState.HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoriesOptionsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showToast(String message) {
        // A text message is wrapped in ShowErrorCommand; with its one-execution strategy, a toast
        // raised while detached is shown once on the next attach and is not repeated on later
        // attaches.
        CategoriesOptionsViewState.ShowErrorCommand showErrorCommand = new CategoriesOptionsViewState.ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoriesOptionsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToast(message);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showToastRes(int code) {
        // Resource-id variant of showToast; it shares the showError tag with the text variant but
        // is its own command class.
        CategoriesOptionsViewState.ShowErrorCodeCommand showErrorCodeCommand = new CategoriesOptionsViewState.ShowErrorCodeCommand(code);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoriesOptionsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToastRes(code);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override
    public void showCategoriesOptions(boolean animated, CategoryTree.CategoryTreeNode categoryTreeNode) {
        // The animated flag is stored in the command and replayed unchanged, so a view attaching
        // later receives the same flag as the original call.
        CategoriesOptionsViewState.ShowCategoriesOptionsCommand showCategoriesOptionsCommand = new CategoriesOptionsViewState.ShowCategoriesOptionsCommand(animated, categoryTreeNode);
        this.viewCommands.beforeApply(showCategoriesOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoriesOptionsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showCategoriesOptions(animated, categoryTreeNode);
        }
        this.viewCommands.afterApply(showCategoriesOptionsCommand);
    }

    @Override
    public void hideCategoriesOptions(CategoryTree.CategoryTreeNode categoryTreeNode) {
        // Hide and show commands are different classes, so AddToEndSingleStrategy keeps the latest
        // of each rather than letting one replace the other.
        CategoriesOptionsViewState.HideCategoriesOptionsCommand hideCategoriesOptionsCommand = new CategoriesOptionsViewState.HideCategoriesOptionsCommand(categoryTreeNode);
        this.viewCommands.beforeApply(hideCategoriesOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CategoriesOptionsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideCategoriesOptions(categoryTreeNode);
        }
        this.viewCommands.afterApply(hideCategoriesOptionsCommand);
    }

    /**
     * Replayable record of a showCategoriesOptions call; the final fields make a replay pass
     * exactly the values of the original call.
     */
    public final class ShowCategoriesOptionsCommand extends ViewCommand<CategoriesOptionsView> {
        public final boolean animated;
        public final CategoryTree.CategoryTreeNode options;

        public ShowCategoriesOptionsCommand(boolean animated, CategoryTree.CategoryTreeNode categoryTreeNode) {
            super("showCategoriesOptions", AddToEndSingleStrategy.class);
            this.animated = animated;
            this.options = categoryTreeNode;
        }

        public void apply(CategoriesOptionsView categoriesOptionsView) {
            categoriesOptionsView.showCategoriesOptions(this.animated, this.options);
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand<CategoriesOptionsView> {
        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        public void apply(CategoriesOptionsView categoriesOptionsView) {
            categoriesOptionsView.showToastRes(this.code);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<CategoriesOptionsView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(CategoriesOptionsView categoriesOptionsView) {
            categoriesOptionsView.showToast(this.message);
        }
    }

    /**
     * Holds the node passed to hideCategoriesOptions so a later replay hides the same node.
     */
    public final class HideCategoriesOptionsCommand extends ViewCommand<CategoriesOptionsView> {
        public final CategoryTree.CategoryTreeNode options;

        public HideCategoriesOptionsCommand(CategoryTree.CategoryTreeNode categoryTreeNode) {
            super("hideCategoriesOptions", AddToEndSingleStrategy.class);
            this.options = categoryTreeNode;
        }

        public void apply(CategoriesOptionsView categoriesOptionsView) {
            categoriesOptionsView.hideCategoriesOptions(this.options);
        }
    }

    /**
     * Carries no data; apply only calls showProgress on the given view.
     */
    public final class ShowProgressCommand extends ViewCommand<CategoriesOptionsView> {
        public ShowProgressCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        public void apply(CategoriesOptionsView categoriesOptionsView) {
            categoriesOptionsView.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<CategoriesOptionsView> {
        public HideProgressCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        public void apply(CategoriesOptionsView categoriesOptionsView) {
            categoriesOptionsView.hideProgress();
        }
    }
}
