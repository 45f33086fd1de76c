package app.presentation.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.core.presentation.widgets.SectionHeader;

/**
 * Holds a section header above a RecyclerView inside a ConstraintLayout root; there is no bind
 * method, so instances come only from the constructor.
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
}
