/*
 * Holds the five rating icons of the overall conscious rating as fields over a ViewGroup root.
 * inflate attaches the layout's views to the given parent, finds the icons from that parent by id
 * and keeps the parent as the root. getRoot therefore returns the view that was passed in.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of the overall conscious rating (res/layout/conscious_rating.xml, a merge layout
 * that ConsciousRatingView inflates into itself): one icon per rating from 1 to 5.
 */
public final class ConsciousRatingBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView rating1ImageView;

  @NonNull
  public final ImageView rating2ImageView;

  @NonNull
  public final ImageView rating3ImageView;

  @NonNull
  public final ImageView rating4ImageView;

  @NonNull
  public final ImageView rating5ImageView;

  public ConsciousRatingBinding(@NonNull ViewGroup rootView, @NonNull ImageView rating1ImageView,
      @NonNull ImageView rating2ImageView, @NonNull ImageView rating3ImageView,
      @NonNull ImageView rating4ImageView, @NonNull ImageView rating5ImageView) {
    this.rootView = rootView;
    this.rating1ImageView = rating1ImageView;
    this.rating2ImageView = rating2ImageView;
    this.rating3ImageView = rating3ImageView;
    this.rating4ImageView = rating4ImageView;
    this.rating5ImageView = rating5ImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the five icons into [parent], which becomes the root. */
  @NonNull
  public static ConsciousRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.conscious_rating, parent);
    // The icons are passed in rating order from 1 to 5, the same order as the constructor's
    // parameters. All five share the ImageView type, so only this order keeps each field on its
    // own icon.
    return new ConsciousRatingBinding(parent,
        parent.findViewById(R.id.rating1ImageView),
        parent.findViewById(R.id.rating2ImageView),
        parent.findViewById(R.id.rating3ImageView),
        parent.findViewById(R.id.rating4ImageView),
        parent.findViewById(R.id.rating5ImageView));
  }
}
