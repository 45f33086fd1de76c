/*
 * Moxy view state for PopularBrandsViewState that turns each view call into a ViewCommand. Each
 * method first hands the command to viewCommands.beforeApply, which queues it under its strategy.
 * When no view is attached, the method returns there, and the queued command is replayed to a view
 * that attaches later. Otherwise the call goes to every attached view, and afterApply lets the
 * strategy settle the queue. Loading commands use AddToEndSingleStrategy, which keeps one queued
 * command of its kind for replay. Toast and brand commands use OneExecutionStateStrategy, so each
 * reaches a view only once.
 */
package app.catalog.brands;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.dratero.shop.core.model.remote.BrandData;

public final class CatalogViewState extends MvpViewState<PopularBrandsViewState> implements PopularBrandsViewState {

    @Override
    public final void showToast(String msg) {
        ErrorCommand command = new ErrorCommand(msg);
        viewCommands.beforeApply(command);
        // Returning before afterApply leaves the command queued, so a view attached later still
        // gets this toast.
        if (hasNotView()) {
            return;
        }
        for (PopularBrandsViewState view : views) {
            view.showToast(msg);
        }
        // After delivery, the one-execution strategy removes the command, so a reattached view
        // does not show the toast again.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // The "showProgress" tag with AddToEndSingleStrategy keeps only the latest such command
        // for replay.
        ShowLoadingCommand command = new ShowLoadingCommand("showProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PopularBrandsViewState view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showBrands(List<BrandData> brands) {
        // The brands list is held by reference inside the command until it is replayed or removed.
        ShowBrandsCommand command = new ShowBrandsCommand(brands);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PopularBrandsViewState view : views) {
            view.showBrands(brands);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideLoading() {
        // Uses its own "hideProgress" tag, distinct from showLoading's tag.
        HideLoadingCommand command = new HideLoadingCommand("hideProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PopularBrandsViewState view : views) {
            view.hideLoading();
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
        for (PopularBrandsViewState view : views) {
            view.showToastRes(code);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showToastRes; apply re-invokes the view method with the stored code when the
     * queue is played back.
     */
    public final class ShowErrorCodeCommand extends ViewCommand {
        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(MvpView view) {
            ((PopularBrandsViewState) view).showToastRes(code);
        }
    }

    /**
     * Replay form of showBrands; its "showPopularBrands" tag and one-execution strategy mean a
     * brand list is delivered once.
     */
    public final class ShowBrandsCommand extends ViewCommand {
        public final List<BrandData> brands;

        public ShowBrandsCommand(List<BrandData> brands) {
            super("showPopularBrands", OneExecutionStateStrategy.class);
            this.brands = brands;
        }

        @Override
        public final void apply(MvpView view) {
            ((PopularBrandsViewState) view).showBrands(brands);
        }
    }

    /**
     * Carries no data; the tag and strategy are passed in by showLoading.
     */
    public final class ShowLoadingCommand extends ViewCommand {
        public ShowLoadingCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((PopularBrandsViewState) view).showLoading();
        }
    }

    /**
     * Carries no data; hideLoading supplies its tag and strategy.
     */
    public final class HideLoadingCommand extends ViewCommand {
        public HideLoadingCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((PopularBrandsViewState) view).hideLoading();
        }
    }

    /**
     * Shares the "showError" tag with ShowErrorCodeCommand but keeps a message string instead of a
     * code.
     */
    public final class ErrorCommand extends ViewCommand {
        public final String msg;

        public ErrorCommand(String msg) {
            super("showError", OneExecutionStateStrategy.class);
            this.msg = msg;
        }

        @Override
        public final void apply(MvpView view) {
            ((PopularBrandsViewState) view).showToast(msg);
        }
    }
}
