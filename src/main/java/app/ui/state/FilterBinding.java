/*
 * Groups a filter bar binding, filter labels, a nested image-frame binding, a list and a loading
 * view under one ConstraintLayout root. Only the constructor creates it, storing each reference as
 * given without null checks.
 */
package app.ui.state;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

import app.session.LineItemFilterWriter;
import androidx.viewbinding.ViewBinding;

public final class FilterBinding implements ViewBinding {
  public final FilterSortBinding filterBar;

  public final FilterLabelsView filterLabels;

  /**
   * A nested binding, so its icon and container are reached through it rather than directly.
   */
  public final ImageFrameBinding imageFrame;

  public final RecyclerView recycler;

  public final ConstraintLayout root;

  public final LineItemFilterWriter loadingView;

  public FilterBinding(ConstraintLayout root, FilterSortBinding filterBar,
      FilterLabelsView filterLabels, ImageFrameBinding imageFrame, RecyclerView recycler,
      LineItemFilterWriter loadingView) {
    this.root = root;
    this.filterBar = filterBar;
    this.filterLabels = filterLabels;
    this.imageFrame = imageFrame;
    this.recycler = recycler;
    this.loadingView = loadingView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
