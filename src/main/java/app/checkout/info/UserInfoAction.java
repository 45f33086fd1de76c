/*
 * An RxJava Action fixed to one checkout presenter and one flag; run reveals all shipping address
 * fields through the view state when the flag is true, and otherwise all billing address fields.
 */
package app.checkout.info;

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class UserInfoAction implements Action {
  public final boolean isDeliverySelected;
  public final CheckoutUserInfoPresenter presenter;
  public UserInfoAction(CheckoutUserInfoPresenter presenter, boolean isDeliverySelected) {
    this.isDeliverySelected = isDeliverySelected;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    if (this.isDeliverySelected) {
      this.presenter.getViewState().showAllShippingAddressFields();
      // Returning here keeps the billing call from also running.
      return;
    }
    this.presenter.getViewState().showAllBillingAddressFields();
  }
}
