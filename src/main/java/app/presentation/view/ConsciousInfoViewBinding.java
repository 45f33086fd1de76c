/*
 * Gives the conscious rating block's widgets as fields over one ViewGroup root. inflate adds the
 * layout's views to the parent it is given and then binds that same parent, so the parent is also
 * the root. bind can be called alone on a ViewGroup whose layout is already inflated, and it
 * stores each lookup's result as returned.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;
import com.dratero.shop.catalog.presentation.widgets.ConsciousPillarsView;
import com.dratero.shop.catalog.presentation.widgets.ConsciousRatingView;

/**
 * View binding of the conscious rating block (res/layout/conscious_info_view.xml, a merge layout
 * that ConsciousInfoView inflates into itself): the pillar scores, the overall rating, the
 * certification rows and the "how we rate" text.
 */
public final class ConsciousInfoViewBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot, which returns the parent passed to inflate or the
   * view passed to bind.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ConsciousPillarsView pillarsView;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final ConsciousRatingView ratingView;

  @NonNull
  public final View certificationsDivider;

  @NonNull
  public final TextView certificationsTitleTextView;

  @NonNull
  public final TextView certificationsDescriptionTextView;

  @NonNull
  public final LinearLayout certificationsLinearLayout;

  @NonNull
  public final TextView howWeRateTextView;

  public ConsciousInfoViewBinding(@NonNull ViewGroup rootView,
      @NonNull ConsciousPillarsView pillarsView, @NonNull TextView ratingTextView,
      @NonNull ConsciousRatingView ratingView, @NonNull View certificationsDivider,
      @NonNull TextView certificationsTitleTextView,
      @NonNull TextView certificationsDescriptionTextView,
      @NonNull LinearLayout certificationsLinearLayout, @NonNull TextView howWeRateTextView) {
    this.rootView = rootView;
    this.pillarsView = pillarsView;
    this.ratingTextView = ratingTextView;
    this.ratingView = ratingView;
    this.certificationsDivider = certificationsDivider;
    this.certificationsTitleTextView = certificationsTitleTextView;
    this.certificationsDescriptionTextView = certificationsDescriptionTextView;
    this.certificationsLinearLayout = certificationsLinearLayout;
    this.howWeRateTextView = howWeRateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the block into [parent], which becomes the root. */
  @NonNull
  public static ConsciousInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because parent is non-null, this two-argument inflate attaches the views to parent, and its
    // return value is not needed; calling it twice on one parent adds a second copy.
    inflater.inflate(R.layout.conscious_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ConsciousInfoViewBinding bind(@NonNull ViewGroup view) {
    // findViewById searches the root and all of its descendants, so an id used elsewhere under the
    // same root can be matched instead of the block's own view. The TextViews share a type, so
    // swapping two of these arguments still compiles but binds the wrong views.
    return new ConsciousInfoViewBinding(view,
        view.findViewById(R.id.pillarsView),
        view.findViewById(R.id.ratingTextView),
        view.findViewById(R.id.ratingView),
        view.findViewById(R.id.certificationsDivider),
        view.findViewById(R.id.certificationsTitleTextView),
        view.findViewById(R.id.certificationsDescriptionTextView),
        view.findViewById(R.id.certificationsLinearLayout),
        view.findViewById(R.id.howWeRateTextView));
  }
}
