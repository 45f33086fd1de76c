/*
 * Binds the checkout order summary, which is inflated straight into a caller's ViewGroup so that
 * the ViewGroup itself becomes the root. inflate collects the views with findViewById, wraps the
 * icon row in a MessageBinding, and sets taxInformationLayout after construction. The getters
 * expose two of the fields under the names of the ids they were found by.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

public final class OrderDetailsBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent inflate was given.
   */
  @NonNull
  public final View rootView;

  /**
   * Holds the view found under backToShoppingCartTextView.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Holds the view found under continueButton.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView firstRowText;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Built by MessageBinding.bind from the iconRow view, which throws if that row lacks its icon or
   * message view.
   */
  @NonNull
  public final MessageBinding iconRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView fourthRowText;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView fifthRowText;

  @NonNull
  public final TextView sixthRowText;

  @NonNull
  public final TextView seventhRowText;

  @NonNull
  public final LinearLayout eighthRow;

  @NonNull
  public final TextView eighthRowText;

  public OrderDetailsBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull ImageView imageView, @NonNull TextView subtitleView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextView firstRowText,
      @NonNull LinearLayout thirdRow, @NonNull MessageBinding iconRow,
      @NonNull LinearLayout fourthRow, @NonNull TextView fourthRowText,
      @NonNull LinearLayout fifthRow, @NonNull TextView fifthRowText,
      @NonNull TextView sixthRowText, @NonNull TextView seventhRowText,
      @NonNull LinearLayout eighthRow, @NonNull TextView eighthRowText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstRowText = firstRowText;
    this.thirdRow = thirdRow;
    this.iconRow = iconRow;
    this.fourthRow = fourthRow;
    this.fourthRowText = fourthRowText;
    this.fifthRow = fifthRow;
    this.fifthRowText = fifthRowText;
    this.sixthRowText = sixthRowText;
    this.seventhRowText = seventhRowText;
    this.eighthRow = eighthRow;
    this.eighthRowText = eighthRowText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The "prices include tax" note of the checkout order summary; set by inflate. */
  public View taxInformationLayout;

  /** The checkout order summary's continue-to-payment button. */
  @NonNull
  public AppCompatButton getContinueButton() {
    return actionButton;
  }

  /** The checkout order summary's link back to the shopping bag. */
  @NonNull
  public TextView getBackToShoppingCartTextView() {
    // This is the same object as the titleView field.
    return titleView;
  }

  /**
   * Inflates the checkout order summary (res/layout/order_details.xml, a merge layout) into
   * [parent], which becomes the root.
   */
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, inflate attaches the merge layout's children
    // directly to parent.
    inflater.inflate(R.layout.order_details, parent);
    // The arguments follow the constructor's parameter order, not the layout's ids: the back link
    // goes into titleView and the continue button into actionButton. findViewById searches all of
    // parent's subtree, including views that were already there, so these ids must be unique
    // within parent.
    OrderDetailsBinding binding = new OrderDetailsBinding(parent,
        parent.findViewById(R.id.backToShoppingCartTextView),
        parent.findViewById(R.id.imageView),
        parent.findViewById(R.id.subtitleView),
        parent.findViewById(R.id.continueButton),
        parent.findViewById(R.id.firstRow),
        parent.findViewById(R.id.secondRow),
        parent.findViewById(R.id.firstRowText),
        parent.findViewById(R.id.thirdRow),
        MessageBinding.bind(parent.findViewById(R.id.iconRow)),
        parent.findViewById(R.id.fourthRow),
        parent.findViewById(R.id.fourthRowText),
        parent.findViewById(R.id.fifthRow),
        parent.findViewById(R.id.fifthRowText),
        parent.findViewById(R.id.sixthRowText),
        parent.findViewById(R.id.seventhRowText),
        parent.findViewById(R.id.eighthRow),
        parent.findViewById(R.id.eighthRowText));
    // This is assigned after construction because the constructor has no parameter for it. It
    // stays null until here, and findViewById returns null if the layout has no such view.
    binding.taxInformationLayout = parent.findViewById(R.id.taxInformationLayout);
    return binding;
  }
}
