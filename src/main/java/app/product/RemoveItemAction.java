/*
 * RxJava Action chosen by $type that removes one id from an owner's field. Type 0 removes the
 * product's id from ProductViewModel.favouriteRequests. Any other value removes the brand's id
 * from the pavilion presenter's brandDisposables. $owner and $removeItem must match the branch, or
 * the casts fail when the action runs.
 */
package app.product;

import com.dratero.shop.core.model.remote.ProductShortData;
import com.dratero.shop.core.model.remote.ShortBrandData;
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveItemAction implements Action {
  public final int $type;

  public final Object $owner;

  public final Object $removeItem;

  public RemoveItemAction(int $type, Object $owner, Object $removeItem) {
    this.$type = $type;
    this.$owner = $owner;
    this.$removeItem = $removeItem;
  }

  @Override
  public void run() {
    switch ($type) {
      case 0: {
                        ((ProductViewModel) $owner).favouriteRequests.remove(((ProductShortData) $removeItem).productId);;
                        break;
      }
      default: {
                        ((BasePavilionHomePagePresenter) $owner).brandDisposables.remove(((ShortBrandData) $removeItem).id);
                        break;
      }
    }
  }
}
