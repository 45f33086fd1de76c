/*
 * One class with two uses over a single field: either a wrapper that forwards refresh to an
 * ItemsRepository, or a view binding over a LinearLayout.
 */
package widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.remoteconfig.ItemsRepository;

public final class LinearBinding implements androidx.viewbinding.ViewBinding {
    // Holds either an ItemsRepository or the root LinearLayout, depending on the constructor used
    public final Object view;

    public LinearBinding(ItemsRepository masterController) {
        this.view = masterController;
    }

    /**
     * Valid only for instances built with an ItemsRepository; otherwise the cast throws
     * ClassCastException.
     */
    public void refresh() {
        ((ItemsRepository) this.view).refresh();
    }

    public LinearBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.view = linearLayout;
    }

    @Override
    public View getRoot() {
        // Works only for the LinearLayout constructor; the other views passed there are not
        // stored.
        return (LinearLayout) this.view;
    }
}
