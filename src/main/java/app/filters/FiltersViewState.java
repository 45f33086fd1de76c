/*
 * Moxy view state for FilterView. Each view method becomes a ViewCommand that is recorded in the
 * command queue, forwarded to each attached view, and then given its strategy's after-apply step.
 * When no view is attached the command stays queued, and a view that attaches later has the queued
 * commands replayed through each command's apply method. Most commands use AddToEndSingleStrategy
 * with a fixed tag, so only the latest call per tag survives. The two toast commands share the tag
 * showError under OneExecutionStateStrategy, and showFilterTitle uses AddToEndStrategy, so every
 * one of its calls is kept.
 */
package app.filters;

import app.product.details.FilterOption;
import app.product.details.FilterType;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FiltersViewState extends MvpViewState<FilterView> implements FilterView {

    @Override
    public final void showFilterItems(List<FilterOption> options) {
        ShowOptionsCommand showOptionsCommand = new ShowOptionsCommand(options);
        // beforeApply runs even with no view attached, so the command is recorded either way;
        // under AddToEndSingleStrategy an earlier showOptions command is removed first, leaving
        // only the newest option list to replay.
        viewCommands.beforeApply(showOptionsCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showFilterItems(options);
            }
            // afterApply runs only once the attached views have received the call; with no view it
            // is skipped and the queue keeps the command as beforeApply left it.
            viewCommands.afterApply(showOptionsCommand);
        }
    }

    @Override
    public final void showFilterTitle(FilterType value, CharSequence text) {
        ShowSelectedValueCommand showSelectedValueCommand = new ShowSelectedValueCommand(value, text);
        // AddToEndStrategy keeps every showSelectedValue command, so a view attaching later
        // receives all titles in call order; three calls for three FilterType values replay as
        // three separate titles.
        viewCommands.beforeApply(showSelectedValueCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showFilterTitle(value, text);
            }
            viewCommands.afterApply(showSelectedValueCommand);
        }
    }

    @Override
    public final void showToast(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // With a view attached, OneExecutionStateStrategy drops this command in afterApply once it
        // has run, so the toast is not shown again on reattach. With none attached it waits in the
        // queue and runs once on the next attach.
        viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showToast(message);
            }
            viewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public final void showDefaultGender() {
        // Tags hideClearButton and showClearButton differ, so AddToEndSingleStrategy can keep one
        // command of each. They sit in the order they were last recorded, and on replay the most
        // recent call runs last.
        HideClearButtonCommand hideClearButtonCommand = new HideClearButtonCommand("hideClearButton", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(hideClearButtonCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showDefaultGender();
            }
            viewCommands.afterApply(hideClearButtonCommand);
        }

    }
    @Override
    public final void showOtherGender() {
        ShowClearButtonCommand showClearButtonCommand = new ShowClearButtonCommand("showClearButton", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(showClearButtonCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showOtherGender();
            }
            viewCommands.afterApply(showClearButtonCommand);
        }

    }

    @Override
    public final void showLoading() {
        // showProgress and hideProgress have separate tags, so the queue can hold one of each,
        // ordered by latest call; replay therefore ends in whichever state was requested last.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showLoading();
            }
            viewCommands.afterApply(showProgressCommand);
        }

    }
    @Override
    public final void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).hideLoading();
            }
            viewCommands.afterApply(hideProgressCommand);
        }

    }

    @Override
    public final void showToastRes(int res) {
        // Shares the showError tag and OneExecutionStateStrategy with showToast, so a resource-id
        // toast follows the same run-once rule as a text toast.
        ShowErrorResIdCommand showErrorResIdCommand = new ShowErrorResIdCommand(res);
        viewCommands.beforeApply(showErrorResIdCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showToastRes(res);
            }
            viewCommands.afterApply(showErrorResIdCommand);
        }

    }

    @Override
    public final void showFilterReset() {
        // Pairs with showError, which records under hideResultProgress; the two tags are separate,
        // so the later of the two calls is the one replayed last.
        ShowResultProgressCommand showResultProgressCommand = new ShowResultProgressCommand("showResultProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(showResultProgressCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showFilterReset();
            }
            viewCommands.afterApply(showResultProgressCommand);
        }

    }

    @Override
    public final void showTitle(int x) {
        // Only the latest count is kept under the showResultsCount tag: showTitle(12) then
        // showTitle(4) with no view attached leaves just 4 to replay.
        ShowResultsCountCommand showResultsCountCommand = new ShowResultsCountCommand(x);
        viewCommands.beforeApply(showResultsCountCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showTitle(x);
            }
            viewCommands.afterApply(showResultsCountCommand);
        }

    }

    @Override
    public final void showError() {
        HideResultProgressCommand hideResultProgressCommand = new HideResultProgressCommand("hideResultProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(hideResultProgressCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                ((FilterView) iterator.next()).showError();
            }
            viewCommands.afterApply(hideResultProgressCommand);
        }

    }

    /**
     * Tag and strategy come from the constructor arguments rather than being fixed in the class;
     * showDefaultGender passes hideClearButton with AddToEndSingleStrategy.
     */
    public final class HideClearButtonCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showDefaultGender();
        }

        public HideClearButtonCommand(String str, Class cls) {
            super(str, cls);
        }
    }

    public final class ShowClearButtonCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showOtherGender();
        }

        public ShowClearButtonCommand(String str, Class cls) {
            super(str, cls);
        }

    }

    /**
     * Holds the message so a queued toast is replayed with the same text it was first given.
     */
    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showToast(message);
        }
    }

    public final class ShowErrorResIdCommand extends ViewCommand {
        public final int messageResId;

        public ShowErrorResIdCommand(int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showToastRes(messageResId);
        }
    }

    public final class ShowOptionsCommand extends ViewCommand {
        public final List<FilterOption> options;

        /**
         * Stores the list reference as given, without copying, so replay shows whatever that list
         * holds at the moment apply runs.
         */
        public ShowOptionsCommand(List options) {
            super("showOptions", AddToEndSingleStrategy.class);
            this.options = options;
        }

        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showFilterItems(options);
        }
    }

    public final class ShowProgressCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showLoading();
        }

        public ShowProgressCommand(String str, Class cls) {
            super(str, cls);
        }
    }
    public final class HideProgressCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).hideLoading();
        }

        public HideProgressCommand(String str, Class cls) {
            super(str, cls);
        }
    }
    /**
     * Holds the count passed to showTitle so that a replay shows the same number.
     */
    public final class ShowResultsCountCommand extends ViewCommand {
        public final int count;

        public ShowResultsCountCommand(int count) {
            super("showResultsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showTitle(count);
        }
    }

    public final class ShowResultProgressCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showFilterReset();
        }

        public ShowResultProgressCommand(String str, Class cls) {
            super(str, cls);
        }
    }

    /**
     * apply calls showError, the same method that records this command under the
     * hideResultProgress tag.
     */
    public final class HideResultProgressCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showError();
        }

        public HideResultProgressCommand(String str,  Class cls) {
            super(str, cls);
        }
    }

    /**
     * Keeps both the filter type and its display text, because under AddToEndStrategy each
     * instance is replayed on its own rather than being replaced by a later call.
     */
    public final class ShowSelectedValueCommand extends ViewCommand {
        public final FilterType value;
        public final CharSequence text;

        public ShowSelectedValueCommand(FilterType value, CharSequence text) {
            super("showSelectedValue", AddToEndStrategy.class);
            this.value = value;
            this.text = text;
        }

        @Override
        public final void apply(MvpView view) {
            ((FilterView) view).showFilterTitle(value, text);
        }
    }
}
