/*
 * An RxJava Action with two behaviours chosen by kind: kind 0 asks the checkout presenter's view
 * state to hide progress, while any other kind sets the brand presenter's subscription field to
 * null.
 */
package app.checkout.info;

import com.dratero.shop.catalog.presentation.brand.BrandPresenter;
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;
import com.dratero.shop.core.presentation.BasePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class PresenterAction implements Action {
  public final int kind;
  public final BasePresenter presenter;

  public PresenterAction(BasePresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    // kind selects which presenter type this action works on
    switch (this.kind) {
      case 0: 
        ((CheckoutUserInfoPresenter) this.presenter).getViewState().hideProgress();
        break;
      // Any non-zero kind needs a BrandPresenter, or the cast throws.
      default: 
        ((BrandPresenter) this.presenter).subscription = null;
        break;
    }
  }
}
