package view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The collapsed header's banner: a single view that the collection screen fades in as its app bar
 * collapses.
 */
public final class BannerViewBinding implements ViewBinding {
    public final View root;

    public BannerViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BannerViewBinding bind(View rootView) {
        return new BannerViewBinding(rootView);
    }
}
