package app.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView;

/**
 * Views of the product page's promotion banner (ProductPromotionBannerDelegate).
 */
public final class ItemProductPromotionBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlashSaleBannerView flashSaleBanner;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  public ItemProductPromotionBannerBinding(@NonNull LinearLayout rootView, @NonNull FlashSaleBannerView flashSaleBanner, @NonNull LinearLayout messageLayout, @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.flashSaleBanner = flashSaleBanner;
    this.messageLayout = messageLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_promotion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromotionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flashSaleBanner;
      FlashSaleBannerView flashSaleBanner = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleBanner == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemProductPromotionBannerBinding((LinearLayout) rootView, flashSaleBanner, messageLayout, subtitleTextView, titleTextView);
    }
    // Lookups run in order, so this names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
