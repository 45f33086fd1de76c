/*
 * Inflates the additional-fee layout, appends it to a parent and binds its views, including a
 * nested MessageBinding for the description. inflate checks five ids in a fixed order. At the
 * first missing view it leaves the labeled block and throws a NullPointerException that names the
 * view.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBindings;

public final class FeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MessageBinding descriptionLayout;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView feeTextView;

  @NonNull
  public final TextView feeTitleTextView;

  public FeeBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBinding descriptionLayout, @NonNull ImageButton infoButton,
      @NonNull TextView feeTextView, @NonNull TextView feeTitleTextView) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.infoButton = infoButton;
    this.feeTextView = feeTextView;
    this.feeTitleTextView = feeTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This always attaches: the inflated view is added to parent as its last child before any
   * lookup. The binding's rootView is that inflated view, not parent.
   */
  @NonNull
  public static FeeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attachToRoot false, inflate returns the layout's own root, while parent still supplies
    // its layout params.
    View parentView = inflater.inflate(R.layout.layout_additional_fee, parent, false);
    parent.addView(parentView);
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id set to the view that was missing.
    missingId: {
      id = R.id.feeDescriptionLayout;
      View descriptionLayout = ViewBindings.findChildViewById(parentView, id);
      if (descriptionLayout == null) {
        break missingId;
      }
      // MessageBinding.bind can itself throw if the description layout lacks its icon or message
      // view, before the remaining fee ids are checked.
      MessageBinding descriptionLayoutBinding = MessageBinding.bind(descriptionLayout);

      id = R.id.feeInfoButton;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(parentView, id);
      if (infoButton == null) {
        break missingId;
      }

      // A missing feeLayout fails the whole inflate, just like the views the binding stores.
      id = R.id.feeLayout;
      LinearLayout feeLayout = (LinearLayout) ViewBindings.findChildViewById(parentView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.feeTextView;
      TextView feeTextView = (TextView) ViewBindings.findChildViewById(parentView, id);
      if (feeTextView == null) {
        break missingId;
      }

      id = R.id.feeTitleTextView;
      TextView feeTitleTextView = (TextView) ViewBindings.findChildViewById(parentView, id);
      if (feeTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FeeBinding((LinearLayout) parentView, descriptionLayoutBinding, infoButton,
          feeTextView, feeTitleTextView);
    }
    String missingId = parentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
