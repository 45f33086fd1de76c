/*
 * Moxy view state for FavouritesView. Every view method is turned into a ViewCommand, registered
 * with viewCommands, replayed on each attached view, then passed to afterApply. The strategy class
 * given to each command decides how the command queue keeps it, so a view that attaches later can
 * still receive commands issued while no view was present. The progress commands use
 * AddToEndSingleStrategy under their own tags, and both toast commands share the tag showError
 * with OneExecutionStateStrategy.
 */
package app.shop.favourites;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FavouritesViewState extends MvpViewState<FavouritesView> implements FavouritesView {

    public final class ShowRefreshProgressCommand extends ViewCommand<FavouritesView> {
        public ShowRefreshProgressCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(FavouritesView view) {
            view.showRefreshProgress();
        }
    }

    /**
     * Named as an error command, but it applies showToast. OneExecutionStateStrategy makes the
     * toast a one-shot command rather than state replayed on each reattach.
     */
    public final class ShowErrorCommand extends ViewCommand<FavouritesView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(FavouritesView view) {
            view.showToast(message);
        }
    }

    public final class HideRefreshProgressCommand extends ViewCommand<FavouritesView> {
        public HideRefreshProgressCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(FavouritesView view) {
            view.hideRefreshProgress();
        }
    }

    /**
     * Same tag and strategy as ShowErrorCommand; it differs only in carrying a string resource id
     * instead of text.
     */
    public final class ShowErrorResourceCommand extends ViewCommand<FavouritesView> {
        public final int messageResId;

        public ShowErrorResourceCommand(int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(FavouritesView view) {
            view.showToastRes(messageResId);
        }
    }

    @Override // app.shop.favourites.FavouritesView
    public final void showRefreshProgress() {
        ShowRefreshProgressCommand showRefreshProgressCommand = new ShowRefreshProgressCommand("showRefreshProgress", AddToEndSingleStrategy.class);
        // Registered before the view check so the command is stored even when no view is attached.
        this.viewCommands.beforeApply(showRefreshProgressCommand);

        // With no view, returning here skips afterApply and leaves the command queued for the next
        // view that attaches.
        if (this.hasNotView()) {
            return;
        }

        // views may hold several attached views; each one receives the call directly rather than
        // through apply().
        for (FavouritesView view : this.views) {
            view.showRefreshProgress();
        }

        this.viewCommands.afterApply(showRefreshProgressCommand);
    }

    @Override // app.shop.favourites.FavouritesView
    public final void showToast(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // The text is captured in the command, so a later replay shows the same message.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (FavouritesView view : this.views) {
            view.showToast(message);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override // app.shop.favourites.FavouritesView
    public final void hideRefreshProgress() {
        HideRefreshProgressCommand hideRefreshProgressCommand = new HideRefreshProgressCommand("hideRefreshProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideRefreshProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (FavouritesView view : this.views) {
            view.hideRefreshProgress();
        }

        this.viewCommands.afterApply(hideRefreshProgressCommand);
    }

    @Override // app.shop.favourites.FavouritesView
    public final void showToastRes(int messageResId) {
        ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(messageResId);
        this.viewCommands.beforeApply(showErrorResourceCommand);

        if (this.hasNotView()) {
            return;
        }

        for (FavouritesView view : this.views) {
            view.showToastRes(messageResId);
        }

        this.viewCommands.afterApply(showErrorResourceCommand);
    }
}
