/*
 * Returns a new, empty BehaviorSubject on every invoke, so each caller gets its own subject with
 * no initial value.
 */
package form.field.views;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BehaviorSubjectFactory implements Function0 {
    @Override
    public final Object invoke() {
        return BehaviorSubject.create();
    }
}
