/*
 * Moxy view state that stands between a presenter and its MessageView instances. Each interface
 * method wraps its arguments in a command, hands that command to the command queue, and then
 * forwards the call to every attached view. When no view is attached, the command stays queued so
 * the library can replay it once a view attaches. AddToEndSingleStrategy commands keep only the
 * latest of their kind for replay. OneExecutionStateStrategy commands run once and are then
 * removed, so toasts and dialogs are not shown again.
 */
package app.presentation.callbacks;

import androidx.fragment.app.DialogFragment;

import com.dratero.shop.core.model.remote.RibbonData;

import java.util.Iterator;
import java.util.List;

import app.home2.HomePageItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * A presenter holds this object in place of a real view, so calls made during configuration
 * changes are not lost.
 */
public final class ProductListViewState extends MvpViewState<MessageView> implements MessageView {

    /**
     * Carries the item list to re-deliver. Because of AddToEndSingleStrategy, a newer list
     * replaces an older one queued for replay.
     */
    public final class ShowItemsCommand extends ViewCommand<MessageView> {
        public final List<? extends HomePageItem<?>> items;

        public ShowItemsCommand(List list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showItems(this.items);
        }
    }

    /**
     * The tag is setHeaderTitle, but apply forwards the stored string to showMessage.
     */
    public final class SetHeaderTitleCommand extends ViewCommand<MessageView> {
        public final String header;

        public SetHeaderTitleCommand(String str) {
            super("setHeaderTitle", AddToEndSingleStrategy.class);
            this.header = str;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showMessage(this.header);
        }
    }

    /**
     * Replays the stored strings through showRibbons.
     */
    public final class MeasureRibbonsTextHeightCommand extends ViewCommand<MessageView> {
        public final List<String> ribbonTexts;

        public MeasureRibbonsTextHeightCommand(List list) {
            super("measureRibbonsTextHeight", AddToEndSingleStrategy.class);
            this.ribbonTexts = list;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showRibbons(this.ribbonTexts);
        }
    }

    /**
     * Unlike the other commands, the tag and strategy come from the caller. showProgress passes
     * "showProgress" and AddToEndSingleStrategy.
     */
    public final class ShowProgressCommand extends ViewCommand<MessageView> {
        @Override
        public final void apply(MessageView messageView) {
            messageView.showProgress();
        }

        public ShowProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    /**
     * hideProgress builds this with the tag "hideProgress" and AddToEndSingleStrategy.
     */
    public final class HideProgressCommand extends ViewCommand<MessageView> {
        @Override
        public final void apply(MessageView messageView) {
            messageView.hideProgress();
        }

        public HideProgressCommand(String tag, Class strategy) {
            super(tag, strategy);
        }
    }

    /**
     * Shares the "showError" tag with ShowErrorCodeCommand. Its one-execution strategy means a
     * toast is shown once and is not replayed.
     */
    public final class ShowErrorCommand extends ViewCommand<MessageView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showToast(this.message);
        }
    }

    /**
     * Carries an int that apply passes to showToastRes, presumably a string resource id, rather
     * than the text itself.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<MessageView> {
        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showToastRes(this.errorCode);
        }
    }

    public final class ShowOptInPopUpCommand extends ViewCommand<MessageView> {
        /**
         * Despite its name, this holds the DialogFragment that is shown, not a fragment manager.
         */
        public final DialogFragment fragmentManager;

        public ShowOptInPopUpCommand(DialogFragment dialog) {
            super("showOptInPopUp", OneExecutionStateStrategy.class);
            this.fragmentManager = dialog;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showDialog(this.fragmentManager);
        }
    }

    /**
     * Keeps the latest ribbon data for replay, so a reattached view shows the most recent ribbon.
     */
    public final class ShowRibbonCommand extends ViewCommand<MessageView> {
        public final RibbonData ribbon;

        public ShowRibbonCommand(RibbonData ribbonData) {
            super("showRibbon", AddToEndSingleStrategy.class);
            this.ribbon = ribbonData;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.showRibbon(this.ribbon);
        }
    }

    public final class HideRibbonCommand extends ViewCommand<MessageView> {
        public final boolean hidden;

        public HideRibbonCommand(boolean hidden) {
            super("hideRibbon", AddToEndSingleStrategy.class);
            this.hidden = hidden;
        }

        @Override
        public final void apply(MessageView messageView) {
            messageView.hideRibbonsView(this.hidden);
        }
    }

    /**
     * Each forwarding method below follows the same four steps in the same order: build the
     * command, call beforeApply, send the call to every view, then call afterApply.
     */
    @Override 
    public final void hideProgress() {
        ViewCommand commandHideProgressCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and can be replayed later.
        this.viewCommands.beforeApply(commandHideProgressCommand);
        // With no view attached, the method returns before afterApply. A one-execution command
        // therefore stays queued until a view appears.
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideProgress();
        }
        // afterApply lets the strategy finish with the command, for example removing a
        // one-execution command after delivery.
        this.viewCommands.afterApply(commandHideProgressCommand);
    }


    @Override 
    public final void hideRibbonsView(boolean hidden) {
        // The flag is stored in the command, so a reattached view receives the last value set, for
        // example true.
        ViewCommand commandHideRibbonCommand = new HideRibbonCommand(hidden);
        this.viewCommands.beforeApply(commandHideRibbonCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideRibbonsView(hidden);
        }
        this.viewCommands.afterApply(commandHideRibbonCommand);
    }


    @Override 
    public final void showDialog(DialogFragment dialog) {
        // With OneExecutionStateStrategy, a dialog passed while detached is shown once when a view
        // attaches and then dropped.
        ViewCommand commandShowOptInPopUpCommand = new ShowOptInPopUpCommand(dialog);
        this.viewCommands.beforeApply(commandShowOptInPopUpCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showDialog(dialog);
        }
        this.viewCommands.afterApply(commandShowOptInPopUpCommand);
    }

    @Override 
    public final void showItems(List<? extends HomePageItem<?>> list) {
        // The list reference is stored, not copied, so later changes to it are visible when the
        // command is replayed.
        ViewCommand commandShowItemsCommand = new ShowItemsCommand(list);
        this.viewCommands.beforeApply(commandShowItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showItems(list);
        }
        this.viewCommands.afterApply(commandShowItemsCommand);
    }

    @Override 
    public final void showMessage(String str) {
        ViewCommand commandSetHeaderTitleCommand = new SetHeaderTitleCommand(str);
        this.viewCommands.beforeApply(commandSetHeaderTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showMessage(str);
        }
        this.viewCommands.afterApply(commandSetHeaderTitleCommand);
    }

    @Override 
    public final void showProgress() {
        ViewCommand commandShowProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(commandShowProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showProgress();
        }
        this.viewCommands.afterApply(commandShowProgressCommand);
    }

    @Override 
    public final void showRibbon(RibbonData ribbonData) {
        ViewCommand commandShowRibbonCommand = new ShowRibbonCommand(ribbonData);
        this.viewCommands.beforeApply(commandShowRibbonCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showRibbon(ribbonData);
        }
        this.viewCommands.afterApply(commandShowRibbonCommand);
    }

    @Override 
    public final void showRibbons(List<String> list) {
        ViewCommand commandMeasureRibbonsTextHeightCommand = new MeasureRibbonsTextHeightCommand(list);
        this.viewCommands.beforeApply(commandMeasureRibbonsTextHeightCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showRibbons(list);
        }
        this.viewCommands.afterApply(commandMeasureRibbonsTextHeightCommand);
    }

    @Override 
    public final void showToast(String str) {
        // The same path is used for showToastRes below, differing only in the argument type
        // carried.
        ViewCommand commandShowErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(commandShowErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToast(str);
        }
        this.viewCommands.afterApply(commandShowErrorCommand);
    }

    @Override 
    public final void showToastRes(int errorCode) {
        ViewCommand commandShowErrorCodeCommand = new ShowErrorCodeCommand(errorCode);
        this.viewCommands.beforeApply(commandShowErrorCodeCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<MessageView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToastRes(errorCode);
        }
        this.viewCommands.afterApply(commandShowErrorCodeCommand);
    }
}
