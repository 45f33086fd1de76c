/*
 * An RxJava Action whose run body is empty, so running it has no effect.
 */
package app.checkout.info;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyAction implements Action {
  @Override
  public final void run() {
  }
}
