package app.product;

import io.reactivex.rxjava3.functions.Action;

import java.util.Iterator;

import analytics.AnalyticsTracker;
import auth.AuthInteractor;

/**
 * RxJava action chosen by $type: 0 ends footer loading on the product view model, otherwise resets
 * every analytics tracker.
 */
public final class ResetAction implements Action {
  public final int $type;

  public final Object $owner;

  public ResetAction(Object $owner, int $type) {
    this.$owner = $owner;
    this.$type = $type;
  }

  @Override
  public void run() {
    switch ($type) {
      case 0: {
                        
                          ProductViewModel productViewModel = (ProductViewModel) $owner;
                          productViewModel.footerLoading.emit(false);
                          // The footer item is cleared before sections are posted so the posted
                          // list no longer includes it.
                          productViewModel.footerItem = null;
                          productViewModel.postSections();
                        
                        break;
      }
      default: {
                        Iterator<AnalyticsTracker> iterator = ((AuthInteractor) $owner).getAnalyticsHelper().getTrackers().iterator();
                        while (iterator.hasNext()) {
                            AnalyticsTracker it = iterator.next();
                            it.reset();
                        }
                        break;
      }
    }
  }
}
