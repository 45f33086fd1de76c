/*
 * Moxy view state for GalleryView: each interface method wraps its call in a ViewCommand and
 * forwards it to the attached views. Every method follows the same order: build the command, pass
 * it to viewCommands.beforeApply, return early if no view is attached, otherwise call the same
 * method on each attached view, then afterApply. The strategy set in each command's constructor
 * controls replay: AddToEndSingleStrategy keeps the command for views that attach later, while
 * OneExecutionStateStrategy commands are dropped once delivered. Scroll position, images, progress
 * and the empty-order view are replayable state; toasts and opening a tab are one-shot events.
 */
package ui.gallery;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsSession;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MainViewStateImpl extends MvpViewState<GalleryView> implements GalleryView {

    /**
     * Stores the position so a view that attaches later is scrolled to the last requested image
     * when the queue is replayed.
     */
    public final class ScrollToPositionCommand extends ViewCommand<GalleryView> {
        public final int position;

        public ScrollToPositionCommand(int i) {
            super("scrollToPosition", AddToEndSingleStrategy.class);
            this.position = i;
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.scrollToImage(this.position);
        }
    }

    public final class ShowOrderItemsCommand extends ViewCommand<GalleryView> {
        /**
         * Held by reference, so a replay shows the list as it is at replay time, including changes
         * made after showImages.
         */
        public final List<?> items;

        public ShowOrderItemsCommand(List<?> items) {
            super("showOrderItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.showImages(this.items);
        }
    }

    /**
     * One-shot so reattaching a view does not open the tab again; keeps both the session and the
     * target URI for the replay.
     */
    public final class OpenCustomTabsCommand extends ViewCommand<GalleryView> {
        public final CustomTabsSession context;
        public final Uri uri;

        public OpenCustomTabsCommand(CustomTabsSession customTabsContext, Uri uri) {
            super("openCustomTabs", OneExecutionStateStrategy.class);
            this.context = customTabsContext;
            this.uri = uri;
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.shareImage(this.context, this.uri);
        }
    }

    /**
     * Uses the same "showError" tag as ShowErrorResIdCommand; this variant carries the message
     * text, the other a string resource id.
     */
    public final class ShowErrorCommand extends ViewCommand<GalleryView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.showToast(this.message);
        }
    }

    public final class ShowErrorResIdCommand extends ViewCommand<GalleryView> {
        public final int resId;

        public ShowErrorResIdCommand(int i) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = i;
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.showToastRes(this.resId);
        }
    }

    /**
     * Tag and strategy come from the caller; showError passes "showEmptyOrderView" with
     * AddToEndSingleStrategy, and applying it calls the view's showError.
     */
    public final class ShowEmptyOrderViewCommand extends ViewCommand<GalleryView> {
        public ShowEmptyOrderViewCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.showError();
        }
    }

    /**
     * showLoading builds this with the tag "showProgress" and AddToEndSingleStrategy, so a
     * progress state survives until replaced.
     */
    public final class ShowProgressCommand extends ViewCommand<GalleryView> {
        public ShowProgressCommand(String str, Class strategy) {
            super(str, strategy);
        }

        @Override
        public final void apply(GalleryView galleryView) {
            galleryView.showLoading();
        }
    }

    @Override
    public final void showToast(String errorMessage) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorMessage);
        // beforeApply queues the command even when no view is attached, which is what lets it be
        // replayed once a view attaches.
        this.viewCommands.beforeApply(showErrorCommand);
        // With no view, afterApply is skipped, so a one-execution toast stays queued and is
        // delivered once when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showToast(errorMessage);
        }
        // Called only after every attached view received the call; for one-execution commands this
        // is where the command leaves the queue.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showLoading() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public final void scrollToImage(int position) {
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        this.viewCommands.beforeApply(scrollToPositionCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().scrollToImage(position);
        }
        this.viewCommands.afterApply(scrollToPositionCommand);
    }

    @Override
    public final void showToastRes(int errorString) {
        ShowErrorResIdCommand showErrorResIdCommand = new ShowErrorResIdCommand(errorString);
        this.viewCommands.beforeApply(showErrorResIdCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showToastRes(errorString);
        }
        this.viewCommands.afterApply(showErrorResIdCommand);
    }

    @Override
    public final void showImages(List<?> list) {
        ShowOrderItemsCommand showOrderItemsCommand = new ShowOrderItemsCommand(list);
        viewCommands.beforeApply(showOrderItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showImages(list);
        }
        viewCommands.afterApply(showOrderItemsCommand);
    }

    @Override
    public final void showError() {
        // The view's showError is recorded under the "showEmptyOrderView" tag, not "showError", so
        // it does not share a tag with the toast commands.
        ShowEmptyOrderViewCommand showEmptyOrderViewCommand = new ShowEmptyOrderViewCommand("showEmptyOrderView", AddToEndSingleStrategy.class);
        viewCommands.beforeApply(showEmptyOrderViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showError();
        }
        viewCommands.afterApply(showEmptyOrderViewCommand);
    }

    @Override
    public final void shareImage(CustomTabsSession context, Uri uri) {
        OpenCustomTabsCommand openCustomTabsCommand = new OpenCustomTabsCommand(context, uri);
        viewCommands.beforeApply(openCustomTabsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<GalleryView> it = views.iterator();
        while (it.hasNext()) {
            it.next().shareImage(context, uri);
        }
        viewCommands.afterApply(openCustomTabsCommand);
    }
}
