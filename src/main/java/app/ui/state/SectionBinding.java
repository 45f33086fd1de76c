/*
 * Holds a section's content area, list and loading view under a RelativeLayout root, each stored
 * as passed to the constructor without checks.
 */
package app.ui.state;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratero.shop.core.presentation.widgets.SectionHeader;

import app.session.LineItemFilterWriter;
import androidx.viewbinding.ViewBinding;

public final class SectionBinding implements ViewBinding {
  public final RelativeLayout content;

  public final RecyclerView list;

  /**
   * Same LineItemFilterWriter type several other bindings use for their loading slot.
   */
  public final LineItemFilterWriter loadingView;

  public final RelativeLayout root;

  public SectionBinding(RelativeLayout root, SectionHeader header, RelativeLayout content,
      RecyclerView list, LineItemFilterWriter loadingView) {
    this.root = root;
    this.content = content;
    this.list = list;
    this.loadingView = loadingView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
