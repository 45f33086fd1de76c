/*
 * Keeps the command history for the menu account view and relays each MenuAccountView call to
 * every attached view. Every method builds a ViewCommand, queues it with beforeApply, forwards the
 * call, then runs afterApply. The menu item list uses AddToEndSingleStrategy, so a view that
 * attaches later receives the latest list; toasts and both returns-page calls use
 * OneExecutionStateStrategy, so they run once and are not replayed afterwards.
 */
package app.menu2;

import android.net.Uri;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.aboutus.NavigationTarget;

public final class TabsViewState extends MvpViewState<MenuAccountView> implements MenuAccountView {

    @Override
    public final void showToast(final String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        // When no view is attached the method returns after queueing, so the one-shot toast waits
        // in the queue and fires on the next attach.
        if (hasNotView()) return;
        for (MenuAccountView view : views) view.showToast(message);
        this.viewCommands.afterApply(command);
    }

    public final class ShowErrorCommand extends ViewCommand<MenuAccountView> {
    public final String message;

    public ShowErrorCommand(String message) {
    super("showError", OneExecutionStateStrategy.class);
    this.message = message;
    }

    @Override
    public final void apply(MenuAccountView TModel) {
    TModel.showToast(message);
    }
}

    /**
     * Holds the int passed to showToastRes and replays it once; it uses the same showError tag as
     * ShowErrorCommand.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<MenuAccountView> {
    public final int errorCode;

    public ShowErrorCodeCommand(int errorCode) {
    super("showError", OneExecutionStateStrategy.class);
    this.errorCode = errorCode;
    }

    @Override
    public final void apply(MenuAccountView TModel) {
    TModel.showToastRes(errorCode);
    }
}

    /**
     * Only the newest item list survives in the queue, because a later showMenuItems call replaces
     * the stored command of this class.
     */
    public final class ShowTabItemsCommand extends ViewCommand<MenuAccountView> {
    public final List<? extends NavigationTarget> items;

    public ShowTabItemsCommand(List<? extends NavigationTarget> items) {
    super("showItems", AddToEndSingleStrategy.class);
    this.items = items;
    }

    @Override
    public final void apply(MenuAccountView TModel) {
    TModel.showMenuItems(items);
    }
}

    /**
     * Applying it calls openReturnsPage with the stored Uri; as a one-shot command it is dropped
     * after reaching a view.
     */
    public final class PreLoadCustomTabsCommand extends ViewCommand<MenuAccountView> {
    public final Uri uri;

    public PreLoadCustomTabsCommand(Uri uri) {
    super("preLoadCustomTabs", OneExecutionStateStrategy.class);
    this.uri = uri;
    }

    @Override
    public final void apply(MenuAccountView TModel) {
    TModel.openReturnsPage(uri);
    }
}

    /**
     * Applying it calls showReturnsPage; openReturnsPage and showReturnsPage are queued as
     * separate one-shot commands, so calling both delivers each once, in call order.
     */
    public final class OpenCustomTabsCommand extends ViewCommand<MenuAccountView> {
    public final Uri uri;

    public OpenCustomTabsCommand(Uri uri) {
    super("openCustomTabs", OneExecutionStateStrategy.class);
    this.uri = uri;
    }

    @Override
    public final void apply(MenuAccountView TModel) {
    TModel.showReturnsPage(uri);
    }
}

    @Override
    public final void openReturnsPage(Uri returnUri) {
        PreLoadCustomTabsCommand command = new PreLoadCustomTabsCommand(returnUri);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MenuAccountView view : views) view.openReturnsPage(returnUri);
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int string) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(string);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MenuAccountView view : views) view.showToastRes(string);
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showReturnsPage(Uri returnUri) {
        OpenCustomTabsCommand command = new OpenCustomTabsCommand(returnUri);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MenuAccountView view : views) view.showReturnsPage(returnUri);
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showMenuItems(List<? extends NavigationTarget> items) {
        ShowTabItemsCommand command = new ShowTabItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MenuAccountView view : views) view.showMenuItems(items);
        this.viewCommands.afterApply(command);
    }
}
