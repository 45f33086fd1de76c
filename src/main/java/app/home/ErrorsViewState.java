/*
 * Moxy view state for AllPopularCategoriesView. Every view method builds a command, records it in
 * viewCommands, and then forwards the call to each attached view. While no view is attached, the
 * recorded commands wait and are replayed to the next view that attaches. Toasts run once.
 * Loading, hiding and the category list keep only their latest call per tag.
 */
package app.home;

import java.util.Iterator;
import java.util.List;

import app.home2.CategoryPreviewData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ErrorsViewState extends MvpViewState<AllPopularCategoriesView> implements AllPopularCategoriesView {


    /**
     * Text toast under OneExecutionStateStrategy. It is removed from the queue after one delivery,
     * so it is not shown again on reattach.
     */
    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((AllPopularCategoriesView) view).showToast(this.message);
        }
    }

    /**
     * Uses the same showError tag as the text toast, but carries a string resource id.
     */
    public final class ShowErrorResCommand extends ViewCommand {
        public final int errorRes;

        public ShowErrorResCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorRes = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((AllPopularCategoriesView) view).showToastRes(this.errorRes);
        }
    }

    /**
     * The tag and strategy come from the caller. hideLoading passes hideProgress with
     * AddToEndSingleStrategy.
     */
    public final class HideProgressCommand extends ViewCommand {
        public HideProgressCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((AllPopularCategoriesView) view).hideLoading();
        }
    }

    /**
     * Tagged showItems under AddToEndSingleStrategy, so a newer category list replaces a pending
     * older one.
     */
    public final class ShowItemsCommand extends ViewCommand {
        public final List<CategoryPreviewData> items;

        public ShowItemsCommand(List<CategoryPreviewData> list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((AllPopularCategoriesView) view).showCategories(this.items);
        }
    }

    /**
     * showLoading passes the showProgress tag. Because show and hide use different tags, both can
     * sit in the queue together. Replay runs them in the order of their latest calls: for example,
     * showLoading followed by hideLoading replays both and leaves the indicator hidden.
     */
    public final class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MvpView view) {
            ((AllPopularCategoriesView) view).showLoading();
        }
    }

    @Override // app.home.AllPopularCategoriesView
    public final void showToast(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // The command is recorded before checking for views, so a toast raised while detached is
        // kept for the next attached view.
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AllPopularCategoriesView) it.next()).showToast(message);
        }
        // afterApply runs only after the views were reached. The early return leaves the command
        // queued.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override // app.home.AllPopularCategoriesView
    public final void showLoading() {
        // A new command is made on each call. AddToEndSingleStrategy drops the earlier
        // showProgress entry and puts this one at the end of the queue.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AllPopularCategoriesView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override // app.home.AllPopularCategoriesView
    public final void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(hideProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AllPopularCategoriesView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override // app.home.AllPopularCategoriesView
    public final void showCategories(List<CategoryPreviewData> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        // Replaces any pending category list, so a view attaching later receives only the newest
        // list.
        this.viewCommands.beforeApply(showItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AllPopularCategoriesView) it.next()).showCategories(items);
        }
        this.viewCommands.afterApply(showItemsCommand);
    }

    @Override // app.home.AllPopularCategoriesView
    public final void showToastRes(int i) {
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(i);
        this.viewCommands.beforeApply(showErrorResCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AllPopularCategoriesView) it.next()).showToastRes(i);
        }
        this.viewCommands.afterApply(showErrorResCommand);
    }
}
