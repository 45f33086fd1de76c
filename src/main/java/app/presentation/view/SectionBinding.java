/*
 * Inflates or binds the products section layout. inflate always inflates the view detached,
 * optionally adds it to parent, then hands it to bind. bind checks the header and then the
 * RecyclerView, and throws a NullPointerException naming the first missing id.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.SectionHeader;

/**
 * View binding of section_products.xml: a section header above a RecyclerView inside a
 * ConstraintLayout root (the products carousel's content).
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SectionHeader sectionHeader;

  @NonNull
  public final RecyclerView contentRecyclerView;

  public SectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionHeader sectionHeader, @NonNull RecyclerView contentRecyclerView) {
    this.rootView = rootView;
    this.sectionHeader = sectionHeader;
    this.contentRecyclerView = contentRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent may be null. In that case nothing is attached, whatever attachToParent says, and the
   * layout is inflated without parent layout params.
   */
  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the section's own root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.section_products, parent, false);
    if (attachToParent && parent != null) {
      // The view is only added to parent here; with attachToParent false, the caller must add
      // getRoot itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the message names the one that failed.
    int id = R.id.sectionHeader;
    SectionHeader sectionHeader = ViewBindings.findChildViewById(rootView, id);
    if (sectionHeader != null) {
      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView != null) {
        // The cast throws ClassCastException unless the root is a ConstraintLayout.
        return new SectionBinding((ConstraintLayout) rootView, sectionHeader, contentRecyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
