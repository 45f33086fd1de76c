/*
 * Turns each DebugAnalyticsView call into a Moxy command object and forwards it to the attached
 * views. Each public method follows the same order: build the command, pass it to
 * viewCommands.beforeApply, stop if no view is attached, otherwise call every view and then
 * afterApply. The item list and the two toast calls differ only in strategy, and the strategy
 * decides which commands stay queued for replay.
 */
package wh;

import ee.AnalyticsEventData;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of DebugAnalyticsView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class DebugAnalyticsViewState extends MvpViewState<DebugAnalyticsView> implements DebugAnalyticsView {

    /**
     * Replays one showItems call; the list reference is stored as passed, with no copy made in
     * this constructor.
     */
    public final class ShowItemsCommand extends ViewCommand<DebugAnalyticsView> {
        public final List<? extends AnalyticsEventData> items;

        ShowItemsCommand(List<? extends AnalyticsEventData> items) {
            // Under AddToEndSingleStrategy a new showItems command replaces the earlier queued
            // one, so a view that attaches later receives only the latest list.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DebugAnalyticsView view) {
            view.showItems(items);
        }
    }

    public final class ShowToastCommand extends ViewCommand<DebugAnalyticsView> {
        public final String message;

        ShowToastCommand(String message) {
            // Under OneExecutionStateStrategy the command leaves the queue once delivered, so the
            // same toast is not shown again when a view reattaches.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DebugAnalyticsView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<DebugAnalyticsView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(DebugAnalyticsView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void showItems(List<? extends AnalyticsEventData> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped, so the command stays queued and is applied
        // when a view attaches; a toast sent while detached is still shown once then.
        if (hasNotView()) {
            return;
        }
        for (DebugAnalyticsView view : views) {
            view.showItems(items);
        }
        // afterApply lets the strategy trim the queue: it removes a delivered toast command, while
        // the latest showItems command stays for later views.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DebugAnalyticsView view : views) {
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
        for (DebugAnalyticsView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
