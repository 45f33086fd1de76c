/*
 * Binds a LinearLayout row in one of two shapes, recorded in variant: a thumbnail ImageView with a
 * title, or two TextViews. bind only builds the thumbnail shape, while the two-text shape comes
 * from its own constructor. In both shapes the view that is not the title is kept in
 * thumbnailView.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBindings;

public final class ThumbnailItemBinding implements ViewBinding {
  // 0: thumbnail image with a title; 1: two text views
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  /**
   * This is an ImageView when variant is 0 and a TextView when variant is 1, so check variant
   * before casting.
   */
  @NonNull
  public final View thumbnailView;

  @NonNull
  public final TextView titleView;

  /**
   * Sets variant to 1 and stores secondTextView in thumbnailView.
   */
  public ThumbnailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView secondTextView) {
    this.variant = 1;
    this.rootView = rootView;
    this.titleView = titleView;
    this.thumbnailView = secondTextView;
  }

  public ThumbnailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnailView,
      @NonNull TextView titleView) {
    this.variant = 0;
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnailImageView;
      ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This uses the ImageView overload, so variant is 0.
      return new ThumbnailItemBinding((LinearLayout) rootView, thumbnailView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
