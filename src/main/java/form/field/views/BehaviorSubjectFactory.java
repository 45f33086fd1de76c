package form.field.views;

import dn.a_2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BehaviorSubjectFactory implements a_2 {
    @Override
    public final Object invoke() {
        // Each invocation returns a fresh BehaviorSubject, so none is shared.
        return BehaviorSubject.create();
    }
}
