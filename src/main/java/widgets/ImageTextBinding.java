/*
 * View binding that holds a ConstraintLayout root together with its image, title and subtitle
 * views, and returns the root from getRoot.
 */
package widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView imageView;
    public final AppCompatTextView subtitleView;
    public final ConstraintLayout root;
    public final TextView titleView;

    /**
     * Parameter order is root, image, title, subtitle; the title is a plain TextView while the
     * subtitle is an AppCompatTextView.
     */
    public ImageTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.titleView = textView;
        this.subtitleView = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
