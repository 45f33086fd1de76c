/*
 * Binds a certification row's icon and name over its LinearLayout root. inflate creates the row
 * from its layout, adds it to the parent only when asked and hands it to bind, which can also be
 * used on its own for a row already inflated.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of one certification row of the conscious rating block
 * (res/layout/layout_brand_certification.xml): the certificate's icon and name.
 */
public final class LayoutBrandCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  public LayoutBrandCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, since addView runs on it otherwise.
    // Inflating with attachToRoot false and then adding by hand attaches the row at most once.
    View root = inflater.inflate(R.layout.layout_brand_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandCertificationBinding bind(@NonNull View view) {
    // The cast needs a LinearLayout root, and the two lookups' results are stored as findViewById
    // returns them.
    return new LayoutBrandCertificationBinding((LinearLayout) view,
        view.findViewById(R.id.iconImageView), view.findViewById(R.id.nameTextView));
  }
}
