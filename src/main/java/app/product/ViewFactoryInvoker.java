/*
 * Function0 chosen by $type that builds a new object on each call. Type 0 builds an item list
 * adapter for the product fragment with a product diff callback. Type 1 builds an item list
 * adapter for the customer service menu fragment, and type 2 a ScaleGestureDetector. Any other
 * value builds a HomePageComponent from the home page fragment's dependencies.
 */
package app.product;

import android.view.ScaleGestureDetector;

import com.dratero.shop.catalog.presentation.widgets.ZoomDetectConstraintLayout;
import com.dratero.shop.home.presentation.HomePageFragment;
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment;

import app.ui.catalog.ItemListAdapter;
import app.catalog.ui.ProductDiffCallback;
import kotlin.jvm.functions.Function0;
import home.HomePageComponent;
import app.dispatch2.MultiLambda5;
import app.presentation.handlers.ActionLambda;

public final class ViewFactoryInvoker implements Function0 {
  public final int $type;

  public final Object $owner;

  public ViewFactoryInvoker(Object $owner, int $type) {
    this.$owner = $owner;
    this.$type = $type;
  }

  @Override
  public Object invoke() {
    switch ($type) {
      case 0: {
                        return new ItemListAdapter<>(new ProductDiffCallback(), new MultiLambda5(((ProductFragment) $owner), 3));
      }
      case 1: {
                        return new ItemListAdapter(new ActionLambda(((MenuCustomerServiceFragment) $owner), 3));
      }
      case 2: {
                        ZoomDetectConstraintLayout layout = (ZoomDetectConstraintLayout) $owner;
                        // layout.new binds the inner ScaleListener class to this layout instance.
                        return new ScaleGestureDetector(layout.getContext(), layout.new ScaleListener());
      }
      default: {
                        return HomePageComponent.Companion.create(((HomePageFragment) $owner).getDependencies());
      }
    }
  }
}
