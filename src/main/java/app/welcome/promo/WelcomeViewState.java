/*
 * Moxy view state for the welcome promo opt-in screen: each OptInView call becomes a ViewCommand,
 * is recorded in viewCommands by its strategy and forwarded to every attached view. If no view is
 * attached the method returns before afterApply, so the command waits and is applied when a view
 * attaches. showWelcomePromo, showSignUp, finishOptIn and showProgress use AddToEndSingleStrategy
 * and are kept for later views; the two error commands run once.
 */
package app.welcome.promo;

import com.dratero.shop.core.model.remote.WelcomePromoData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class WelcomeViewState extends MvpViewState<OptInView> implements OptInView {
    public final class ShowOptInContentCommand extends ViewCommand {
        public final WelcomePromoData promo;

        /**
         * Keeps the latest promo under its tag; a second showWelcomePromo replaces the first, so a
         * reattaching view sees only the newest data.
         */
        public ShowOptInContentCommand(WelcomePromoData promo) {
            super("showOptInContent", AddToEndSingleStrategy.class);
            this.promo = promo;
        }

        @Override
        public final void apply(MvpView view) {
            ((OptInView) view).showWelcomePromo(promo);
        }
    }

    public final class ShowAcceptProgressCommand extends ViewCommand {
        @Override
        public final void apply(MvpView view) {
            ((OptInView) view).showSignUp();
        }

        /**
         * Tag and strategy come from showSignUp, which passes showAcceptProgress with
         * AddToEndSingleStrategy.
         */
        public ShowAcceptProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    public final class DismissViewCommand extends ViewCommand {
        public final boolean enabled;

        /**
         * The flag is stored so a queued or replayed dismissal passes the same value to
         * finishOptIn.
         */
        public DismissViewCommand(boolean enabled) {
            super("dismissView", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(MvpView view) {
            ((OptInView) view).finishOptIn(enabled);
        }
    }

    public final class ShowErrorCommand extends ViewCommand {
        public final String message;

        /**
         * Both error commands share the showError tag; under one-execution strategy that does not
         * merge them, so each queued error is shown once in order.
         */
        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((OptInView) view).showToast(message);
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
            ((OptInView) view).showToastRes(code);
        }
    }

    @Override
    public final void showWelcomePromo(WelcomePromoData data) {
        ShowOptInContentCommand command = new ShowOptInContentCommand(data);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OptInView view : views) {
            view.showWelcomePromo(data);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showSignUp() {
        ShowAcceptProgressCommand command = new ShowAcceptProgressCommand("showAcceptProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OptInView view : views) {
            view.showSignUp();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Returning early when detached keeps this one-execution command queued, so the toast shows
     * once on the next attach rather than being lost.
     */
    @Override
    public final void showToast(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OptInView view : views) {
            view.showToast(message);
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
        for (OptInView view : views) {
            view.showToastRes(code);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void finishOptIn(boolean loading) {
        // Because dismissView uses AddToEndSingleStrategy, the command stays after delivery; a
        // view recreated after dismissal receives finishOptIn again.
        DismissViewCommand command = new DismissViewCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OptInView view : views) {
            view.finishOptIn(loading);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        @Override
        public final void apply(MvpView view) {
            ((OptInView) view).showProgress();
        }
    }

    @Override
    public final void showProgress() {
        // Its showProgress tag is distinct from the other tags here, so the progress command is
        // replaced only by a later showProgress, not by content or dismissal commands.
        ShowProgressCommand command = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OptInView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }
}
