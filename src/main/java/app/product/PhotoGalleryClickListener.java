/*
 * Click listener whose entire effect is a call to the gallery fragment's isBackAllowed(); the
 * returned value is not read.
 */
package app.product;

import android.view.View;

import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment;

public final class PhotoGalleryClickListener implements View.OnClickListener {
  public final PhotoGalleryFragment fragment;

  public PhotoGalleryClickListener(PhotoGalleryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
          fragment.isBackAllowed();;
  }
}
