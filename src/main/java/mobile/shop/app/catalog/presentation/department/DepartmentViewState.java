/*
 * Each view method wraps its arguments in a matching command, registers it in viewCommands through
 * beforeApply, calls the same method on every attached view, then reports it through afterApply.
 * The command classes carry the arguments so that apply can repeat the call on a view that
 * attaches later. Toasts use OneExecutionStateStrategy and the page's state uses
 * AddToEndSingleStrategy, so the queue ends up with pending toasts plus the latest call of each
 * state method.
 */
package mobile.shop.app.catalog.presentation.department;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of the department page: each call is recorded under its strategy, then applied
 * to the attached views, so a view that attaches later replays it.
 */
public final class DepartmentViewState extends MvpViewState<DepartmentView> implements DepartmentView {

    public final class ShowToastCommand extends ViewCommand<DepartmentView> {
        public final String message;

        public ShowToastCommand(String message) {
            // OneExecutionStateStrategy keeps this command until it is delivered, then afterApply
            // drops it, so a toast shown once is not repeated when the view comes back.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(DepartmentView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<DepartmentView> {
        public final int messageRes;

        public ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public final void apply(DepartmentView view) {
            view.showToastRes(messageRes);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<DepartmentView> {
        public ShowProgressCommand() {
            // AddToEndSingleStrategy removes an earlier command of this same class before
            // appending, so showProgress and hideProgress are replaced separately and both can sit
            // in the queue; replay follows their order, e.g. show, hide, show leaves hide then
            // show, ending on show.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DepartmentView view) {
            view.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<DepartmentView> {
        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DepartmentView view) {
            view.hideProgress();
        }
    }

    public final class ShowDepartmentInfoCommand extends ViewCommand<DepartmentView> {
        public final String name;
        public final String imageUrl;

        public ShowDepartmentInfoCommand(String name, String imageUrl) {
            super("showDepartmentInfo", AddToEndSingleStrategy.class);
            this.name = name;
            this.imageUrl = imageUrl;
        }

        @Override
        public final void apply(DepartmentView view) {
            view.showDepartmentInfo(name, imageUrl);
        }
    }

    public final class ShowItemsCommand extends ViewCommand<DepartmentView> {
        /**
         * Holds the list reference it was given; replay passes that same object to the view.
         */
        public final List<?> items;

        public ShowItemsCommand(List<?> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(DepartmentView view) {
            view.showItems(items);
        }
    }

    @Override
    public final void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        // Registering before the early return keeps the command queued when no view is attached,
        // so the first view to attach receives it then.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentView view : views) {
            view.showToast(message);
        }
        // For a toast this is where the delivered command leaves the queue; the early return above
        // skips it, so an undelivered toast waits.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showDepartmentInfo(String name, String imageUrl) {
        ShowDepartmentInfoCommand command = new ShowDepartmentInfoCommand(name, imageUrl);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentView view : views) {
            view.showDepartmentInfo(name, imageUrl);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(List<?> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        // Each new item list replaces the previously queued one, so a view that attaches late
        // renders only the latest list.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentView view : views) {
            view.showItems(items);
        }
        viewCommands.afterApply(command);
    }
}
