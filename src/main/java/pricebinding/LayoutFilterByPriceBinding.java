/*
 * Binds the price filter layout to typed fields: inflate creates the layout and passes it to bind,
 * which finds the three children by id and fails with the missing one's name if any is absent.
 */
package pricebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.google.android.material.slider.RangeSlider;

/**
 * Views of the price filter (res/layout/layout_filter_by_price.xml): the range slider and the
 * selected minimum and maximum prices.
 */
public final class LayoutFilterByPriceBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView maxPriceTextView;

  public final TextView minPriceTextView;

  public final RangeSlider rangeSlider;

  public LayoutFilterByPriceBinding(LinearLayout root, TextView maxPriceTextView,
      TextView minPriceTextView, RangeSlider rangeSlider) {
    this.root = root;
    this.maxPriceTextView = maxPriceTextView;
    this.minPriceTextView = minPriceTextView;
    this.rangeSlider = rangeSlider;
  }

  @Override
  public final LinearLayout getRoot() {
    return root;
  }

  public static LayoutFilterByPriceBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout parameters from the XML are not applied and
    // the result is not attached to any container.
    return bind(inflater.inflate(R.layout.layout_filter_by_price, null, false));
  }

  public static LayoutFilterByPriceBinding bind(View rootView) {
    // Each lookup reassigns id before searching, so when a check fails id is the view that was not
    // found, e.g. a missing rangeSlider reports that id.
    int id = R.id.maxPriceTextView;
    TextView maxPriceTextView = ViewBindings.findChildViewById(rootView, id);
    if (maxPriceTextView != null) {
      id = R.id.minPriceTextView;
      TextView minPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTextView != null) {
        id = R.id.rangeSlider;
        RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
        if (rangeSlider != null) {
          // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
          return new LayoutFilterByPriceBinding((LinearLayout) rootView, maxPriceTextView,
              minPriceTextView, rangeSlider);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
