/*
 * Supplier that returns a new RxJava BehaviorSubject, with no initial value, on each invocation.
 */
package app.favourites2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BehaviorSubjectSupplier implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        return BehaviorSubject.create();
    }
}
