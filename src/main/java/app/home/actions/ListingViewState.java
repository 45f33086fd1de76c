/*
 * Records every call made on the home screen view and forwards it to each attached view, so a view
 * that attaches later can be brought up to date. Each HomeView method wraps its arguments in a
 * matching ViewCommand, hands it to viewCommands.beforeApply, calls the same method on each
 * attached view, then calls afterApply. The command's strategy decides what is replayed:
 * AddToEndSingleStrategy commands hold current screen state such as items, ribbons and progress,
 * while OneExecutionStateStrategy commands such as toasts and the dialog run once.
 */
package app.home.actions;

import com.dratero.shop.core.model.remote.RibbonData;

import java.util.List;

import androidx.fragment.app.DialogFragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

import app.home2.HomePageItem;

public final class ListingViewState extends MvpViewState<HomeView> implements HomeView {

    @Override
    public final void showToast(final String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // Queue the command before checking for views, so a call made while no view is attached is
        // still stored and applied when one attaches.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply; for a one-shot toast command this leaves it queued, so
        // it is shown once on the next attach instead of being lost.
        if (hasNotView()) return;
        for (HomeView view : views) view.showToast(message);
        // afterApply lets the strategy drop a one-shot command now that the views have shown it,
        // so it is not replayed on a later attach.
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays a text toast on the next attached view and is then discarded by its one-shot
     * strategy; ShowToastRes carries the same showError tag.
     */
    public final class ShowErrorCommand extends ViewCommand<HomeView> {
    public final String message;

    public ShowErrorCommand(String message) {
    super("showError", OneExecutionStateStrategy.class);
    this.message = message;
    }

    @Override
    public final void apply(HomeView view) {
    view.showToast(message);
    }
}

    /**
     * Same one-shot replay as ShowErrorCommand, but carries an int passed to showToastRes, named
     * errorCode here and resId in the calling method.
     */
    public final class ShowToastRes extends ViewCommand<HomeView> {
    public final int errorCode;

    public ShowToastRes(int errorCode) {
    super("showError", OneExecutionStateStrategy.class);
    this.errorCode = errorCode;
    }

    @Override
    public final void apply(HomeView view) {
    view.showToastRes(errorCode);
    }
}

    /**
     * Takes its tag and strategy from the caller; showProgress passes the showProgress tag with
     * AddToEndSingleStrategy, so only the latest progress call of this class is kept.
     */
    public final class ShowProgressCommand extends ViewCommand<HomeView> {

    public ShowProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
    super(tag, strategy);
    }

    @Override
    public final void apply(HomeView view) {
    view.showProgress();
    }
}

    public final class HideProgressCommand extends ViewCommand<HomeView> {

    public HideProgressCommand(String tag, Class<? extends StateStrategy> strategy) {
    super(tag, strategy);
    }

    @Override
    public final void apply(HomeView view) {
    view.hideProgress();
    }
}

    /**
     * Holds the list reference as given; with AddToEndSingleStrategy a new showItems call replaces
     * the stored one, so a re-attached view gets only the latest items.
     */
    public final class ShowItemsCommand extends ViewCommand<HomeView> {
    public final List<? extends HomePageItem<?>> items;

    public ShowItemsCommand(List<? extends HomePageItem<?>> items) {
    super("showItems", AddToEndSingleStrategy.class);
    this.items = items;
    }

    @Override
    public final void apply(HomeView view) {
    view.showItems(items);
    }
}

    /**
     * Applying it calls showRibbons with the stored texts; a newer call replaces an earlier
     * command of this class in the queue.
     */
    public final class MeasureRibbonsTextCommand extends ViewCommand<HomeView> {
    public final List<String> texts;

    public MeasureRibbonsTextCommand(List<String> texts) {
    super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
    this.texts = texts;
    }

    @Override
    public final void apply(HomeView view) {
    view.showRibbons(texts);
    }
}

    public final class ShowRibbonCommand extends ViewCommand<HomeView> {
    public final RibbonData ribbon;

    public ShowRibbonCommand(RibbonData ribbon) {
    super("showRibbon", AddToEndSingleStrategy.class);
    this.ribbon = ribbon;
    }

    @Override
    public final void apply(HomeView view) {
    view.showRibbon(ribbon);
    }
}

    /**
     * One-shot: the dialog fragment is handed to showDialog once and not replayed to views that
     * attach afterwards.
     */
    public final class ShowDialogCommand extends ViewCommand<HomeView> {
    public final DialogFragment optInPopUp;

    public ShowDialogCommand(DialogFragment dialog) {
    super("showOptInPopUp", OneExecutionStateStrategy.class);
    this.optInPopUp = dialog;
    }

    @Override
    public final void apply(HomeView view) {
    view.showDialog(optInPopUp);
    }
}

    /**
     * Stores the boolean passed to hideRibbonsView; the latest value replaces any earlier one, so
     * a re-attached view restores the last ribbon visibility.
     */
    public final class HideRibbonCommand extends ViewCommand<HomeView> {
    public final boolean hidden;

    public HideRibbonCommand(boolean hidden) {
    super("hideRibbon", AddToEndSingleStrategy.class);
    this.hidden = hidden;
    }

    @Override
    public final void apply(HomeView view) {
    view.hideRibbonsView(hidden);
    }
}

    @Override
    public final void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.showProgress();
    this.viewCommands.afterApply(command);
}

    @Override
    public final void hideProgress() {
    HideProgressCommand command = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.hideProgress();
    this.viewCommands.afterApply(command);
}

    @Override
    public final void showItems(List<? extends HomePageItem<?>> items) {
    ShowItemsCommand command = new ShowItemsCommand(items);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.showItems(items);
    this.viewCommands.afterApply(command);
}

    @Override
    public final void showRibbons(List<String> texts) {
    MeasureRibbonsTextCommand command = new MeasureRibbonsTextCommand(texts);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.showRibbons(texts);
    this.viewCommands.afterApply(command);
}

    @Override
    public final void showDialog(DialogFragment dialog) {
    ShowDialogCommand command = new ShowDialogCommand(dialog);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.showDialog(dialog);
    this.viewCommands.afterApply(command);
}

    @Override
    public final void hideRibbonsView(boolean hidden) {
    HideRibbonCommand command = new HideRibbonCommand(hidden);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.hideRibbonsView(hidden);
    this.viewCommands.afterApply(command);
}

    @Override
    public final void showRibbon(RibbonData ribbon) {
    ShowRibbonCommand command = new ShowRibbonCommand(ribbon);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.showRibbon(ribbon);
    this.viewCommands.afterApply(command);
}

    @Override
    public final void showToastRes(int resId) {
    ShowToastRes command = new ShowToastRes(resId);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (HomeView view : views) view.showToastRes(resId);
    this.viewCommands.afterApply(command);
}
}
