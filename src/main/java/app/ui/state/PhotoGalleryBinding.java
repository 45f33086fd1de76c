/*
 * Holds the views of a photo gallery (a back button, a page indicator and a photos list) under a
 * ConstraintLayout root. The constructor stores them without checks, and nothing in this class
 * links the indicator to the list.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratero.shop.catalog.presentation.product.PhotosRecyclerView;
import com.dratero.shop.core.presentation.widgets.PhotoGalleryIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class PhotoGalleryBinding implements ViewBinding {
  public final ImageButton backButton;

  public final PhotoGalleryIndicatorView indicator;

  public final PhotosRecyclerView photosRecycler;

  public final ConstraintLayout root;

  public PhotoGalleryBinding(ConstraintLayout root, ImageButton backButton,
      PhotoGalleryIndicatorView indicator, PhotosRecyclerView photosRecycler) {
    this.root = root;
    this.backButton = backButton;
    this.indicator = indicator;
    this.photosRecycler = photosRecycler;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
