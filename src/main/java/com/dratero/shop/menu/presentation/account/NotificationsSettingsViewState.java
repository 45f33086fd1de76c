/*
 * Stands between the notification settings presenter and its views: each of the four calls is
 * wrapped in a command, queued by its strategy, then forwarded to every attached view. The switch
 * state is kept and replayed, while the permission request and both toasts are one-shot, so a
 * recreated view does not ask for the permission or show the toast again.
 */
package com.dratero.shop.menu.presentation.account;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of NotificationsSettingsView: each call is recorded as a command before it reaches the attached
 * views, so a view that attaches later gets the kept commands again.
 */
public final class NotificationsSettingsViewState extends MvpViewState<NotificationsSettingsView> implements NotificationsSettingsView {

    public final class SetSwitchCheckedCommand extends ViewCommand<NotificationsSettingsView> {
        public final boolean checked;

        SetSwitchCheckedCommand(boolean checked) {
            // AddToEndSingleStrategy keeps only the latest switch command, so a recreated view
            // gets the last checked value, e.g. true then false replays only false.
            super("setSwitchChecked", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(NotificationsSettingsView view) {
            view.setSwitchChecked(checked);
        }
    }

    /**
     * Carries no data; the one-shot strategy removes it after it runs, so the permission request
     * runs once per call.
     */
    public final class RequestNotificationPermissionCommand extends ViewCommand<NotificationsSettingsView> {

        RequestNotificationPermissionCommand() {
            super("requestNotificationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsSettingsView view) {
            view.requestNotificationPermission();
        }
    }

    public final class ShowToastCommand extends ViewCommand<NotificationsSettingsView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsSettingsView view) {
            view.showToast(message);
        }
    }

    public final class ShowToastResCommand extends ViewCommand<NotificationsSettingsView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(NotificationsSettingsView view) {
            view.showToastRes(messageRes);
        }
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        SetSwitchCheckedCommand command = new SetSwitchCheckedCommand(checked);
        // Queued before the view check, so a call made while no view is attached is not lost.
        viewCommands.beforeApply(command);
        // Returns before afterApply: without a view, even a one-shot command stays queued until a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        for (NotificationsSettingsView view : views) {
            view.setSwitchChecked(checked);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void requestNotificationPermission() {
        RequestNotificationPermissionCommand command = new RequestNotificationPermissionCommand();
        // If this call arrives while no view is attached, the request waits in the queue and the
        // next attached view makes it.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NotificationsSettingsView view : views) {
            view.requestNotificationPermission();
        }
        // Removes the request from the queue now that every attached view has run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NotificationsSettingsView view : views) {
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
        for (NotificationsSettingsView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }
}
