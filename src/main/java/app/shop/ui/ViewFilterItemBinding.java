/*
 * Holds direct references to the row layout's six child views, found once by id, so FilterItemView
 * reads them without searching again. inflate adds the layout's children straight into the given
 * parent and binds against that parent, so the parent itself becomes the root. bind looks each id
 * up under whatever root it is given.
 */
package app.shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of layout/view_filter_item.xml, a merge layout that FilterItemView inflates into
 * itself.
 */
public final class ViewFilterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final View divider;

  private ViewFilterItemBinding(@NonNull View rootView, @NonNull ImageView firstIcon,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
      @NonNull ImageView thirdIcon, @NonNull ImageView modeIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.thirdIcon = thirdIcon;
    this.modeIcon = modeIcon;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent, so they are already in place
    // when bind searches parent for them.
    inflater.inflate(R.layout.view_filter_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterItemBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, so the first view carrying each id under
    // that root is the one taken.
    return new ViewFilterItemBinding(rootView,
        (ImageView) rootView.findViewById(R.id.firstIcon),
        (TextView) rootView.findViewById(R.id.titleTextView),
        (TextView) rootView.findViewById(R.id.subtitleTextView),
        (ImageView) rootView.findViewById(R.id.thirdIcon),
        (ImageView) rootView.findViewById(R.id.modeIcon),
        rootView.findViewById(R.id.divider));
  }
}
