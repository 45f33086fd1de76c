/*
 * Moxy view state for the welcome screen, written out by hand. There is one nested command per
 * view method, and each method queues its command, forwards the call to the attached views, then
 * reports delivery. The slide command is kept for replay, while the two toast commands run once.
 */
package welcome;

import app.welcome.WelcomeView;

import com.dratero.shop.auth.presentation.welcome.WelcomeSlide;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the welcome screen's view commands so a view attaching later receives them per each
 * command's strategy.
 */
public final class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {

    /**
     * AddToEndSingle keeps only the latest slide for replay to a reattached view.
     */
    public final class ShowSlideCommand extends ViewCommand {
        public final WelcomeSlide slide;

        public ShowSlideCommand(WelcomeSlide slide) {
            super("showSlide", AddToEndSingleStrategy.class);
            this.slide = slide;
        }

        /**
         * Because the command extends the raw ViewCommand type, apply receives a plain MvpView and
         * must cast it. A view that is not a WelcomeView throws ClassCastException here.
         */
        @Override
        public final void apply(MvpView view) {
            ((WelcomeView) view).showSlide(this.slide);
        }
    }

    /**
     * One-execution: queued while no view is attached, run once on attach, and then removed.
     */
    public final class ShowToastCommand extends ViewCommand {
        public final String message;

        public ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(MvpView view) {
            ((WelcomeView) view).showToast(this.message);
        }
    }

    /**
     * Handled like ShowToastCommand, but it carries an int id instead of text.
     */
    public final class ShowToastResCommand extends ViewCommand {
        public final int messageRes;

        public ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public final void apply(MvpView view) {
            ((WelcomeView) view).showToastRes(this.messageRes);
        }
    }

    @Override
    public final void showSlide(WelcomeSlide slide) {
        WelcomeViewState.ShowSlideCommand showSlideCommand = new ShowSlideCommand(slide);
        // Queued before the no-view check, so a slide chosen while the screen is detached still
        // reaches the view when it attaches. NextSlideAction's timer is one such caller.
        this.viewCommands.beforeApply(showSlideCommand);
        if (this.hasNotView()) {
            return;
        }
        for (WelcomeView view : this.views) {
            view.showSlide(slide);
        }
        this.viewCommands.afterApply(showSlideCommand);
    }

    @Override
    public final void showToast(String message) {
        WelcomeViewState.ShowToastCommand showToastCommand = new ShowToastCommand(message);
        this.viewCommands.beforeApply(showToastCommand);
        if (this.hasNotView()) {
            return;
        }
        for (WelcomeView view : this.views) {
            view.showToast(message);
        }
        // afterApply removes the one-execution toast once it has been delivered, so it is not
        // shown again on reattach.
        this.viewCommands.afterApply(showToastCommand);
    }

    @Override
    public final void showToastRes(int messageRes) {
        WelcomeViewState.ShowToastResCommand showToastResCommand = new ShowToastResCommand(messageRes);
        this.viewCommands.beforeApply(showToastResCommand);
        if (this.hasNotView()) {
            return;
        }
        for (WelcomeView view : this.views) {
            view.showToastRes(messageRes);
        }
        this.viewCommands.afterApply(showToastResCommand);
    }
}
