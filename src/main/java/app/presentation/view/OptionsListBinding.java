/*
 * Binds a list layout whose LinearLayout root holds an options RecyclerView and a title TextView.
 * bind checks the RecyclerView first, then the title, and throws a NullPointerException with the
 * resource name of the first missing view.
 */
package app.presentation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBindings;

public final class OptionsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  /**
   * This view is found under the id titleTextView, not titleView.
   */
  @NonNull
  public final TextView titleView;

  public OptionsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionsRecyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, and id then holds the failed lookup's
    // id for the message.
    missingId: {
      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new OptionsListBinding((LinearLayout) rootView, optionsRecyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
