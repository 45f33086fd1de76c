/*
 * Moxy view state for CartView that wraps each call in a view command, applies it to every
 * attached view and keeps it queued by its strategy for views attached later. Toast commands use
 * OneExecutionStateStrategy and are dropped after one delivery. Progress and size chart commands
 * use AddToEndSingleStrategy, which keeps only the latest command for each tag to replay.
 */
package app.product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

public final class SizeChartViewState extends MvpViewState<CartView> implements CartView {
    @Override
    public void showToast(
        String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // Recorded before the no-view check, so a call made with no view attached is still queued
        // for the next view.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
    
        for (CartView v : views) {
            v.showToast(message);
        }
    
        viewCommands.afterApply(showErrorCommand);
    }
    
    @Override
    public void showProgress() {
        // showProgress and hideProgress use different tags, so one does not replace the other, and
        // both can stay queued and replay in order. Example: showProgress, then hideProgress, then
        // showProgress leaves hideProgress followed by showProgress in the queue. A view attaching
        // afterwards therefore ends up showing progress.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }
    
        for (CartView v : views) {
            v.showProgress();
        }
    
        // afterApply lets the strategy trim the queue now that the attached views have run the
        // command.
        viewCommands.afterApply(showProgressCommand);
    }
    
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }
    
        for (CartView v : views) {
            v.hideProgress();
        }
    
        viewCommands.afterApply(hideProgressCommand);
    }
    
    @Override
    public void showToastRes(
        int res) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(res);
        viewCommands.beforeApply(showErrorCodeCommand);

        if (hasNotView()) {
            return;
        }
    
        for (CartView v : views) {
            v.showToastRes(res);
        }

        viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowSizeChartCommand showSizeChartCommand = new ShowSizeChartCommand(message);
        viewCommands.beforeApply(showSizeChartCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView v : views) {
            v.showMessage(message);
        }

        viewCommands.afterApply(showSizeChartCommand);
    }


    public final class ShowErrorCommand extends ViewCommand<CartView> {
        public final String message;

        public ShowErrorCommand(
            String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showToast(message);
        }
    }
    
    public final class ShowProgressCommand extends ViewCommand<CartView> {
        /**
         * Tag and strategy are supplied by the caller, unlike the other commands here, which fix
         * their own.
         */
        public ShowProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showProgress();
        }
    }
    
    public final class HideProgressCommand extends ViewCommand<CartView> {
        public HideProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.hideProgress();
        }
    }
    
    public final class ShowErrorCodeCommand extends ViewCommand<CartView> {
        public final int res;

        public ShowErrorCodeCommand(
            int res) {
            // Shares the "showError" tag with ShowErrorCommand; res is a string resource id shown
            // through showToastRes.
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showToastRes(res);
        }
    }

    public final class ShowSizeChartCommand extends ViewCommand<CartView> {
        public final String text;

        public ShowSizeChartCommand(String text) {
            // Tagged "showSizeChart" under AddToEndSingleStrategy, so only the latest text is
            // replayed to a view that attaches later.
            super("showSizeChart", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showMessage(text);
        }
    }
}
