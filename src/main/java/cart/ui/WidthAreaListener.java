package cart.ui;

import android.graphics.Rect;

/**
 * The visible area of a list item, as the on-screen item trackers measure it.
 */
public final class WidthAreaListener {

    public static int computeWidthArea(int hiddenItemsCount, Rect wrapHeightLayoutHolder) {
        // The absolute width times the hidden count, e.g. a width of -120 with 3 hidden items
        // gives 360.
        return Math.abs(wrapHeightLayoutHolder.width()) * hiddenItemsCount;
    }
}
