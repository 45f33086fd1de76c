/*
 * Moxy view state for the text search screen, written out by hand. A nested command class per view
 * method carries that call's arguments. Each view method builds its command, queues it, forwards
 * the call to every attached view, then reports delivery. AddToEndSingleStrategy matches commands
 * by class, so each method's command replaces its own earlier one but never another method's.
 */
package views;

import com.dratero.shop.core.model.GenderType;

import java.util.Iterator;
import java.util.List;

import app.rx.handlers.SearchResultsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state of the text search screen (TextSearchPresenter): records each view call as a command
 * under its method name, so a view attached later replays the latest list, gender filter and
 * loading state, while keyboard, prompt and toast commands run once.
 */
public final class TextSearchViewState extends MvpViewState<SearchResultsView> implements SearchResultsView {
    /**
     * Kept under AddToEndSingle, so a view that attaches after a failure still sees the error.
     */
    public final class ShowErrorCommand extends ViewCommand<SearchResultsView> {

        ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showError();
        }
    }

    /**
     * Only the latest list survives, because a new showProducts call drops the earlier command
     * along with its items.
     */
    public final class ShowProductsCommand extends ViewCommand<SearchResultsView> {
        /**
         * Stored without a copy, so a later change to the caller's list also shows in a replay.
         */
        public final List<?> items;

        ShowProductsCommand(List<?> items) {
            super("showProducts", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Moxy calls apply only when replaying to a newly attached view. Live calls skip it and go
         * to the views directly.
         */
        @Override
        public void apply(SearchResultsView view) {
            view.showProducts(items);
        }
    }

    /**
     * One-execution, so the empty state is shown once and then dropped. A reattached view does not
     * repeat it.
     */
    public final class ShowEmptyStateCommand extends ViewCommand<SearchResultsView> {

        ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showEmptyState();
        }
    }

    public final class ShowFilterPromptCommand extends ViewCommand<SearchResultsView> {

        ShowFilterPromptCommand() {
            super("showFilterPrompt", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showFilterPrompt();
        }
    }

    /**
     * Keeps the offered gender types and the selected one together, so a replay restores both in
     * one call.
     */
    public final class ShowGenderFilterCommand extends ViewCommand<SearchResultsView> {
        public final List<GenderType> shopTypes;
        public final GenderType selectedShopType;

        ShowGenderFilterCommand(List<GenderType> shopTypes, GenderType selectedShopType) {
            super("showGenderFilter", AddToEndSingleStrategy.class);
            this.shopTypes = shopTypes;
            this.selectedShopType = selectedShopType;
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showGenderFilter(shopTypes, selectedShopType);
        }
    }

    /**
     * A separate class from HideLoadingCommand, so both stay queued and their order decides the
     * outcome. For example, showLoading, hideLoading, showLoading leaves hideLoading then
     * showLoading in the queue, and a replay ends with loading shown.
     */
    public final class ShowLoadingCommand extends ViewCommand<SearchResultsView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<SearchResultsView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            view.hideLoading();
        }
    }

    /**
     * Runs once. A prompt raised while no view is attached waits in the queue, fires on the next
     * attach, and is then removed.
     */
    public final class ShowRetryPromptCommand extends ViewCommand<SearchResultsView> {

        ShowRetryPromptCommand() {
            super("showRetryPrompt", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showRetryPrompt();
        }
    }

    public final class ShowToastCommand extends ViewCommand<SearchResultsView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<SearchResultsView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SearchResultsView view) {
            view.showToastRes(messageRes);
        }
    }

    /**
     * Every method below has this shape. The command is queued first, even with no view, so that
     * it can be replayed. Attached views get the call directly rather than through the command,
     * and afterApply lets the strategy drop one-execution commands.
     */
    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<?> items) {
        ShowProductsCommand command = new ShowProductsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showProducts(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFilterPrompt() {
        ShowFilterPromptCommand command = new ShowFilterPromptCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showFilterPrompt();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showGenderFilter(List<GenderType> shopTypes, GenderType selectedShopType) {
        // The arguments go to the command and to each view unchanged; a null selected type is
        // passed through as it is.
        ShowGenderFilterCommand command = new ShowGenderFilterCommand(shopTypes, selectedShopType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showGenderFilter(shopTypes, selectedShopType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued under its own class, so it does not remove an earlier showLoading command (see
     * ShowLoadingCommand).
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRetryPrompt() {
        ShowRetryPromptCommand command = new ShowRetryPromptCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showRetryPrompt();
        }
        viewCommands.afterApply(command);
    }

    /**
     * afterApply removes the toast command once every attached view has shown it, so it is not
     * replayed.
     */
    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showToast(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same flow as showToast, but with an int id instead of text. While detached, each call adds
     * its own queued command, so several toasts can wait and all of them fire on attach.
     */
    @Override
    public void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchResultsView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
