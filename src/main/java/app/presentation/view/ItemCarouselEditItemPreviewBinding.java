/*
 * Binds a carousel preview card's image and text to fields over its LinearLayout root. bind looks
 * up the image first and then the text among the view's descendants, and builds the binding only
 * when both are present.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * A preview card of an edit in a carousel: its image and name.
 */
public final class ItemCarouselEditItemPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textView;

    public ItemCarouselEditItemPreviewBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * If the image is missing, the text is never looked up and the exception names the image's id;
     * the LinearLayout cast happens only after both lookups succeed.
     */
    public static ItemCarouselEditItemPreviewBinding bind(View view) {
        int id = R.id.imageView;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.textView;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                return new ItemCarouselEditItemPreviewBinding((LinearLayout) view, image, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
