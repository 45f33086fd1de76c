/*
 * Carries the views of the brand detail screen, handed in already found: cover image, description,
 * a progress bar and the conscious section's title, description, divider and info widget. It only
 * stores them and does no lookup or inflation.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratero.shop.catalog.presentation.widgets.ConsciousInfoView;

import app.session.LineItemFilterWriter;

/**
 * View binding of res/layout/fragment_about_brand.xml; AboutBrandFragment.createBinding looks the
 * views up itself and hands them in.
 */
public final class AboutBrandBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView ConsciousDescriptionTextView;

  public final TextView ConsciousTitleTextView;

  public final View ConsciousDivider;

  /**
   * The field shares its name with its type; by Java's name rules, a dotted use such as
   * ConsciousInfoView.x inside this class refers to the field before the class.
   */
  public final ConsciousInfoView ConsciousInfoView;

  public final ImageView CoverImageView;

  public final TextView descriptionTextView;

  public final LineItemFilterWriter progressBar;

  public AboutBrandBinding(LinearLayout rootView, TextView ConsciousDescriptionTextView,
      TextView ConsciousTitleTextView, View ConsciousDivider, ConsciousInfoView ConsciousInfoView,
      ImageView CoverImageView, TextView descriptionTextView, LineItemFilterWriter progressBar) {
    this.rootView = rootView;
    this.ConsciousDescriptionTextView = ConsciousDescriptionTextView;
    this.ConsciousTitleTextView = ConsciousTitleTextView;
    this.ConsciousDivider = ConsciousDivider;
    this.ConsciousInfoView = ConsciousInfoView;
    this.CoverImageView = CoverImageView;
    this.descriptionTextView = descriptionTextView;
    this.progressBar = progressBar;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
