/*
 * Binds the toolbar's shop type label, text, chevron, divider, inbox and cart buttons, plus an
 * included shop type container, to typed fields. bind checks seven children in order and returns
 * only when every one is present. The container view is then bound by ShopTypeContainerBinding as
 * a nested binding. The root view passed in is cast to LinearLayout and kept as rootView.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.cart.CartButton;
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton;

import databinding.ShopTypeContainerBinding;

/**
 * View binding of layout_toolbar_shoptype.xml (a merge): the root is the ShopTypeToolbar that the
 * layout was inflated into.
 */
public final class ShopTypeToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout shopTypeLabelLinearLayout;

  @NonNull
  public final TextView shopTypeTextView;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final InboxButton inboxButton;

  @NonNull
  public final CartButton cartButton;

  /**
   * Holds the nested binding of the included container. bind creates it from the child with id
   * shopTypeContainer rather than storing that child as a plain view.
   */
  @NonNull
  public final ShopTypeContainerBinding shopTypeContainer;

  public ShopTypeToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopTypeLabelLinearLayout, @NonNull TextView shopTypeTextView,
      @NonNull ImageView chevronImageView, @NonNull View dividerView,
      @NonNull InboxButton inboxButton, @NonNull CartButton cartButton,
      @NonNull ShopTypeContainerBinding shopTypeContainer) {
    this.rootView = rootView;
    this.shopTypeLabelLinearLayout = shopTypeLabelLinearLayout;
    this.shopTypeTextView = shopTypeTextView;
    this.chevronImageView = chevronImageView;
    this.dividerView = dividerView;
    this.inboxButton = inboxButton;
    this.cartButton = cartButton;
    this.shopTypeContainer = shopTypeContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static ShopTypeToolbarBinding bind(@NonNull View rootView) {
    // Each id assignment comes before its lookup, so after any failed check id holds the id that
    // was missing. For example, with no cartButton the first five lookups pass and the exception
    // names cartButton.
    int id = R.id.shopTypeLabelLinearLayout;
    LinearLayout shopTypeLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
    if (shopTypeLabelLinearLayout != null) {
      id = R.id.shopTypeTextView;
      TextView shopTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopTypeTextView != null) {
        id = R.id.chevronImageView;
        ImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
        if (chevronImageView != null) {
          id = R.id.dividerView;
          View dividerView = ViewBindings.findChildViewById(rootView, id);
          if (dividerView != null) {
            id = R.id.inboxButton;
            InboxButton inboxButton = ViewBindings.findChildViewById(rootView, id);
            if (inboxButton != null) {
              id = R.id.cartButton;
              CartButton cartButton = ViewBindings.findChildViewById(rootView, id);
              if (cartButton != null) {
                id = R.id.shopTypeContainer;
                View shopTypeContainer = ViewBindings.findChildViewById(rootView, id);
                if (shopTypeContainer != null) {
                  // ShopTypeContainerBinding.bind runs only after all seven lookups pass, and any
                  // exception it throws propagates out of this bind. The root cast requires a
                  // LinearLayout.
                  return new ShopTypeToolbarBinding((LinearLayout) rootView, shopTypeLabelLinearLayout,
                      shopTypeTextView, chevronImageView, dividerView, inboxButton, cartButton,
                      ShopTypeContainerBinding.bind(shopTypeContainer));
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returns null. The readable id name comes from the root view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
