/*
 * RxJava Action whose effect is chosen by $type. Type 0 increments the review manager's request
 * count, reached through a ProductViewModel. Any other value turns off a CartPresenter's loading
 * state. $owner must be the type its branch expects, or the cast fails when the action runs.
 */
package app.product;

import com.dratero.shop.cart.presentation.cart.CartPresenter;

import io.reactivex.rxjava3.functions.Action;

import appreview.AppReviewManager;

public final class CartAction implements Action {
  public final int $type;

  public final Object $owner;

  public CartAction(Object $owner, int $type) {
    this.$owner = $owner;
    this.$type = $type;
  }

  @Override
  public void run() {
    switch ($type) {
      case 0: {
                        
                          AppReviewManager appReviewManager = (AppReviewManager) ((ProductViewModel) $owner).getFeatureReviewAction().manager;
                          appReviewManager.requestCount++;
                         
                        break;
      }
      default: {
                        ((CartPresenter) $owner).setLoading(false);
                        break;
      }
    }
  }
}
