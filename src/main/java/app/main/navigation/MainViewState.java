/*
 * Moxy view state for the main screen: each MainView method wraps its arguments in a ViewCommand,
 * records it in viewCommands by the command's strategy, then forwards the call to every attached
 * view. If no view is attached the method returns before afterApply, so the command waits in the
 * queue until a view attaches. Tags and strategies are set either inside a command's constructor
 * or by the method that creates it.
 */
package app.main.navigation;

import app.bridge.Checkpoint;
import app.dispatch3.Language;
import com.iterable.iterableapi.IterableInAppMessage;
import app.main.tabs.MainTab;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implementing MainView lets presenters call this state as if it were the view; views is the
 * attached-view collection inherited from MvpViewState.
 */
public final class MainViewState extends MvpViewState<MainView> implements MainView {
    public final class AnimateFavouritesBadgeCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showLoading();
        }

        /**
         * Tag and strategy are passed by showLoading, which uses animateFavouritesBadge with the
         * one-execution strategy; apply replays showLoading.
         */
        public AnimateFavouritesBadgeCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    public final class ShowFavouritesBadgeCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((MainView) view).hideContent();
        }

        /**
         * Created by hideContent with AddToEndSingleStrategy, so the entry outlives delivery and
         * is replayed to views that attach later; only the newest entry with its tag is kept.
         */
        public ShowFavouritesBadgeCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    public final class HideFavouritesBadgeCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showEmpty();
        }

        /**
         * Its hideFavouritesBadge tag differs from the showFavouritesBadge tag, so hideContent and
         * showEmpty commands do not displace each other; both stay queued in call order.
         */
        public HideFavouritesBadgeCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    public final class ShowBottomNavigationCommand extends ViewCommand {
        public final boolean visible;

        /**
         * Tag and one-execution strategy are fixed here; the stored flag is passed to
         * setRefreshing when applied.
         */
        public ShowBottomNavigationCommand(boolean visible) {
            super("showBottomNavigation", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MvpView view) {
            ((MainView) view).setRefreshing(visible);
        }
    }

    public final class HideBottomNavigationCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showContent();
        }

        /**
         * showContent passes hideBottomNavigation with the one-execution strategy, so this command
         * is dropped once delivered.
         */
        public HideBottomNavigationCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    public final class SelectTabCommand extends ViewCommand {
        public final MainTab tab;
        public final Checkpoint tabOptions;
        public final boolean withAnimation;

        /**
         * Arguments are captured at call time so a delayed delivery calls showProduct with the
         * same tab, options and animation flag.
         */
        public SelectTabCommand(MainTab tab, Checkpoint tabOptions, boolean withAnimation) {
            super("selectTab", OneExecutionStateStrategy.class);
            this.tab = tab;
            this.tabOptions = tabOptions;
            this.withAnimation = withAnimation;
        }

        @Override
        public final void apply(MvpView view) {
            MainView mainView = (MainView) view;
            Checkpoint checkpoint = tabOptions;
            boolean animated = withAnimation;
            mainView.showProduct(tab, checkpoint, animated);
        }
    }

    public final class ResetTabsCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showError();
        }

        /**
         * showError passes resetTabs with the one-execution strategy; apply replays showError
         * without arguments.
         */
        public ResetTabsCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    public final class ShowInAppMessageCommand extends ViewCommand {
        public final IterableInAppMessage message;
        public final Function0<Unit> callback;

        /**
         * The callback travels with the message so showDialog receives both, whether delivered
         * live or after a later attach.
         */
        public ShowInAppMessageCommand(IterableInAppMessage message, Function0<Unit> callback) {
            super("showInAppMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showDialog(message, callback);
        }
    }

    public final class ShowClosedStoreDialogCommand extends ViewCommand {
        public final Language store;

        public ShowClosedStoreDialogCommand(Language store) {
            super("showClosedStoreDialog", OneExecutionStateStrategy.class);
            this.store = store;
        }

        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showFilters(store);
        }
    }

    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        /**
         * Shares the showError tag with ShowErrorCodeCommand; one-execution entries are not merged
         * by tag, so a text error and a code error queued while detached are both shown, in order.
         */
        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showToast(message);
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand {
        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(MvpView view) {
            ((MainView) view).showToastRes(code);
        }
    }

    /**
     * beforeApply runs before the view check so the command is recorded even when no view is
     * attached; skipping it would lose calls made while detached.
     */
    @Override
    public final void showLoading() {
        AnimateFavouritesBadgeCommand command = new AnimateFavouritesBadgeCommand("animateFavouritesBadge", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showLoading();
        }
        // Runs only after every attached view got the call; for this one-execution command it
        // removes the entry so a later attach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showError() {
        ResetTabsCommand command = new ResetTabsCommand("resetTabs", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showProduct(MainTab tab, Checkpoint tabOptions, boolean withAnimation) {
        // The same three arguments go to SelectTabCommand and to each live view, so a replay
        // matches a direct call.
        SelectTabCommand command = new SelectTabCommand(tab, tabOptions, withAnimation);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showProduct(tab, tabOptions, withAnimation);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFilters(Language language) {
        ShowClosedStoreDialogCommand command = new ShowClosedStoreDialogCommand(language);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showFilters(language);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmpty() {
        // AddToEndSingleStrategy keeps one entry per tag: three calls while detached leave a
        // single hideFavouritesBadge command, so the next view gets showEmpty once.
        HideFavouritesBadgeCommand command = new HideFavouritesBadgeCommand("hideFavouritesBadge", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showEmpty();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToast(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showDialog(IterableInAppMessage message, Function0<Unit> callback) {
        ShowInAppMessageCommand command = new ShowInAppMessageCommand(message, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showDialog(message, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void setRefreshing(boolean visible) {
        // Calls with true then false while detached leave two separate one-execution commands,
        // replayed in that order so the view ends with false.
        ShowBottomNavigationCommand command = new ShowBottomNavigationCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.setRefreshing(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int code) {
        // Takes an int code rather than text; it is stored so a queued delivery passes the same
        // code to showToastRes.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showToastRes(code);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showContent() {
        HideBottomNavigationCommand command = new HideBottomNavigationCommand("hideBottomNavigation", OneExecutionStateStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideContent() {
        // After delivery this AddToEndSingle entry stays recorded, so a view created later also
        // receives hideContent.
        ShowFavouritesBadgeCommand command = new ShowFavouritesBadgeCommand("showFavouritesBadge", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainView view : views) {
            view.hideContent();
        }
        viewCommands.afterApply(command);
    }
}
