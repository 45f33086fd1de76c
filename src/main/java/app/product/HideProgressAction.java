/*
 * RxJava Action that, when run, tells the size chart presenter's view state to hide its progress
 * indicator.
 */
package app.product;

import com.dratero.shop.catalog.presentation.product.SizeChartPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class HideProgressAction implements Action {
  public final SizeChartPresenter presenter;

  public HideProgressAction(SizeChartPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.getViewState().hideProgress();
  }
}
