/*
 * App bar offset listener on the product screen. It marks scrolling as ignored while the bar is
 * fully expanded and turns offset changes into scroll-up or scroll-down calls on the view model's
 * FeatureMainAction.
 */
package app.product;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentProductBinding;

public final class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final ProductFragment fragment;

  public ScrollOffsetListener(ProductFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
          // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
          boolean expanded = verticalOffset == 0;
          fragment.ignoreScroll = expanded;
          // Offset changes during a settling fling produce no direction call.
          if (((FragmentProductBinding) fragment.getBinding()).itemsRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
            // Example: previous -40 and now -60 gives a delta of 20, so onScrollDown runs.
            // Previous -60 and now -40 gives -20, so onScrollUp runs. Equal offsets call neither.
            int delta = fragment.photoIndicatorPosition - verticalOffset;
            if (delta < 0) {
                ((ProductViewModel) fragment.getViewModel()).getFeatureMainAction().onScrollUp();
            } else if (delta > 0) {
                ((ProductViewModel) fragment.getViewModel()).getFeatureMainAction().onScrollDown();
            }
          }
          // Stored even while the list is settling, so the next delta is measured from the latest
          // offset.
          fragment.photoIndicatorPosition = verticalOffset;;
  }
}
