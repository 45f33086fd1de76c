/*
 * Function0 chosen by $type, building a new object on each call. Type 0 builds an InfiniteAdapter
 * from the product fragment's item callback. Any other value builds a GestureDetector for a
 * ZoomDetectConstraintLayout, using that layout's own GestureListener.
 */
package app.product;

import android.view.GestureDetector;

import com.dratero.shop.catalog.presentation.widgets.ZoomDetectConstraintLayout;

import kotlin.jvm.functions.Function0;

public final class ProviderInvoker implements Function0 {
  public final int $type;

  public final Object $owner;

  public ProviderInvoker(Object $owner, int $type) {
    this.$owner = $owner;
    this.$type = $type;
  }

  @Override
  public Object invoke() {
    switch ($type) {
      case 0: {
                        return new InfiniteAdapter<>(((ProductFragment) $owner).itemCallback());
      }
      default: {
                        ZoomDetectConstraintLayout layout = (ZoomDetectConstraintLayout) $owner;
                        // layout.new is required because GestureListener is an inner class bound
                        // to this layout instance.
                        return new GestureDetector(layout.getContext(), layout.new GestureListener());
      }
    }
  }
}
