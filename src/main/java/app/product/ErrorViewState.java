/*
 * Moxy view state for CatalogView that turns each toast call into a queued view command, so the
 * message also reaches a view attached later. Both commands use OneExecutionStateStrategy. A
 * command is therefore kept only until one apply pass has shown it, and it is not replayed after
 * that.
 */
package app.product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ErrorViewState extends MvpViewState<CatalogView> implements CatalogView {
    @Override
    public void showToast(
        String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // beforeApply records the command before the no-view check. A toast raised while no view
        // is attached is therefore kept and delivered once a view attaches.
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }

        for (CatalogView v : views) {
            v.showToast(message);
        }

        // afterApply lets the strategy drop the command now that every attached view has shown it.
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showToastRes(int resId) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(resId);
        viewCommands.beforeApply(showErrorCodeCommand);

        if (hasNotView()) {
            return;
        }
    
        for (CatalogView v : views) {
            v.showToastRes(resId);
        }
    
        viewCommands.afterApply(showErrorCodeCommand);
    }
    
    public final class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String message;

        public ShowErrorCommand(
                String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showToast(message);
        }
    }
    
    /**
     * Shares the "showError" tag with ShowErrorCommand; message here is a string resource id
     * rather than text.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<CatalogView> {
        public final int message;
    
        public ShowErrorCodeCommand(
                int message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }
    
        @Override
        public void apply(CatalogView mvpView) {
            mvpView.showToastRes(message);
        }
    }
}
