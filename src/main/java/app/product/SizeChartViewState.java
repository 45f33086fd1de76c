package app.product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * Moxy view state for the size chart: each call is recorded as a command and then forwarded to
 * every attached view, so views attached later can be replayed.
 */
public final class SizeChartViewState extends MvpViewState<SizeChartView> implements SizeChartView {
    @Override
    public void showError(
        String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // The command is recorded before the no-view check, so it is kept even when nothing is
        // attached yet.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
    
        for (SizeChartView v : views) {
            v.showError(message);
        }
    
        viewCommands.afterApply(showErrorCommand);
    }
    
    @Override
    public void showProgress() {
        // Add-to-end-single keeps only the latest command with this tag, so repeated calls do not
        // pile up in the replay queue.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }
    
        for (SizeChartView v : views) {
            v.showProgress();
        }
    
        viewCommands.afterApply(showProgressCommand);
    }
    
    @Override
    public void hideProgress() {
        // Progress show and hide use different tags, so each keeps its own latest entry in the
        // queue.
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }
    
        for (SizeChartView v : views) {
            v.hideProgress();
        }
    
        viewCommands.afterApply(hideProgressCommand);
    }
    
    @Override
    public void showError(
        int res) {
        // Both showError overloads share the tag "showError" and one-execution strategy: an error
        // is shown once and not replayed after being applied.
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(res);
        viewCommands.beforeApply(showErrorCodeCommand);

        if (hasNotView()) {
            return;
        }
    
        for (SizeChartView v : views) {
            v.showError(res);
        }

        viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override
    public void showSizeChart(String message) {
        ShowSizeChartCommand showSizeChartCommand = new ShowSizeChartCommand(message);
        viewCommands.beforeApply(showSizeChartCommand);

        if (hasNotView()) {
            return;
        }

        for (SizeChartView v : views) {
            v.showSizeChart(message);
        }

        viewCommands.afterApply(showSizeChartCommand);
    }


    public final class ShowErrorCommand extends ViewCommand<SizeChartView> {
        public final String message;

        public ShowErrorCommand(
            String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SizeChartView mvpView) {
            mvpView.showError(message);
        }
    }
    
    public final class ShowProgressCommand extends ViewCommand<SizeChartView> {
        public ShowProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public void apply(SizeChartView mvpView) {
            mvpView.showProgress();
        }
    }
    
    public final class HideProgressCommand extends ViewCommand<SizeChartView> {
        public HideProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
            super(tag, strategy);
        }

        @Override
        public void apply(SizeChartView mvpView) {
            mvpView.hideProgress();
        }
    }
    
    public final class ShowErrorCodeCommand extends ViewCommand<SizeChartView> {
        public final int res;

        public ShowErrorCodeCommand(
            int res) {
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(SizeChartView mvpView) {
            mvpView.showError(res);
        }
    }

    public final class ShowSizeChartCommand extends ViewCommand<SizeChartView> {
        public final String text;

        public ShowSizeChartCommand(String text) {
            // Only the latest size chart text is kept for replay.
            super("showSizeChart", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SizeChartView mvpView) {
            mvpView.showSizeChart(text);
        }
    }
}
