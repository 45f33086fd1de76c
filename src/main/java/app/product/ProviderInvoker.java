package app.product;

import android.view.GestureDetector;

import com.dratero.shop.brands.presentation.search.BrandsSearchFragment;
import com.dratero.shop.catalog.presentation.widgets.ZoomDetectConstraintLayout;
import com.dratero.shop.home.presentation.HomePagePresenter;
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment;

import brandsearch.BrandsSearchComponent;
import kotlin.jvm.functions.Function0;
import app.home2.HomePageData;
import menu.MenuComponent;
import runtime.Unit;

/**
 * Factory chosen by $type; each branch casts $owner to the type it needs.
 */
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
      case 1: {
                        return MenuComponent.Companion.create(((MenuCustomerServiceFragment) $owner).getDependencies());
      }
      case 2: {
                        return BrandsSearchComponent.Companion.create(((BrandsSearchFragment) $owner).getDependencies());
      }
      case 3: {
                        ZoomDetectConstraintLayout layout = (ZoomDetectConstraintLayout) $owner;
                        // Inner listener instances are bound to this layout.
                        return new GestureDetector(layout.getContext(), layout.new GestureListener());
      }
      default: {
                        ((HomePagePresenter) $owner).sectionCache.clear();
                        HomePageData homePageData = ((HomePagePresenter) $owner).homePageData;
                        ((HomePagePresenter) $owner).homePageData = (homePageData != null) ? HomePageData.copy(homePageData, null, null, null, null, null, null, null, null, 262139) : null;
                        return Unit.INSTANCE;
      }
    }
  }
}
