/*
 * Stands between the about-us presenter and its views: each of the three calls becomes a command,
 * the command queue keeps or drops it by the command's strategy, and the call then goes to every
 * attached view. showImages acts as lasting screen state, while the two toast calls, inherited
 * through ResultView, are one-shot messages.
 */
package com.dratero.shop.menu.presentation.about;

import com.dratero.shop.core.model.remote.AboutUsImagesData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of AboutUsView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class AboutUsViewState extends MvpViewState<AboutUsView> implements AboutUsView {

    public final class ShowImagesCommand extends ViewCommand<AboutUsView> {
        public final AboutUsImagesData images;

        ShowImagesCommand(AboutUsImagesData images) {
            // The tag names the view method; AddToEndSingleStrategy replaces an earlier images
            // command, so the queue holds at most one.
            super("showImages", AddToEndSingleStrategy.class);
            this.images = images;
        }

        @Override
        public void apply(AboutUsView view) {
            view.showImages(images);
        }
    }

    public final class ShowToastCommand extends ViewCommand<AboutUsView> {
        public final String message;

        ShowToastCommand(String message) {
            // OneExecutionStateStrategy removes the command once it has run, so a toast is not
            // shown again after the view is recreated.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AboutUsView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<AboutUsView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AboutUsView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showImages(AboutUsImagesData images) {
        ShowImagesCommand command = new ShowImagesCommand(images);
        viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the command stays queued
        // and runs when a view attaches; a queued toast is then shown once.
        if (hasNotView()) {
            return;
        }
        for (AboutUsView view : views) {
            view.showImages(images);
        }
        // Runs after every attached view got the call; this is where a one-shot command leaves the
        // queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUsView view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUsView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
