/*
 * RxJava Action that clears a ProductViewModel's lightning deal start, rebuilds the product
 * details and promotion banner, posts the sections and then signals sectionsChanged.
 */
package app.product;

import io.reactivex.rxjava3.functions.Action;

import runtime.Unit;

public final class OnCompleteAction implements Action {
  public final ProductViewModel presenter;

  public OnCompleteAction(ProductViewModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    ProductViewModel presenter = this.presenter;
    // Cleared first so that the two rebuilds below run with no deal start set.
    presenter.lightningDealStart = null;
    ProductViewModel.buildProductDetails(presenter);
    ProductViewModel.updatePromotionBanner(presenter);
    presenter.postSections();
    presenter.sectionsChanged.emit(Unit.INSTANCE);
  }
}
