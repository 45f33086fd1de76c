/*
 * RxJava Action that sets the view model's isAddingToCart value back to false when run.
 */
package app.product;

import io.reactivex.rxjava3.functions.Action;

public final class ResetFlagAction implements Action {
  public final ProductViewModel presenter;

  public ResetFlagAction(ProductViewModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.isAddingToCart().setValue(false);
  }
}
