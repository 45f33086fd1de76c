package app.product;

import io.reactivex.rxjava3.functions.Action;

import java.util.Iterator;

import analytics.AnalyticsTracker;
import auth.AuthInteractor;

/**
 * RxJava action chosen by $type: it resets every analytics tracker (the one kind that is built,
 * by AuthCoordinator on sign-out).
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
