/*
 * Supplies, as a Kotlin Function0, whatever BehaviorSubject.w() returns on every invoke call.
 */
package app.brands3;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class SubjectFactory implements Function0 {
  @Override
  public final Object invoke() {
    return BehaviorSubject.w();
  }
}
