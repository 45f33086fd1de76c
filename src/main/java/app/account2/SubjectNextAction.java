/*
 * When run, pushes the integer captured at construction into the account repository's cart-count
 * subject, so subscribers get that count when the action fires.
 */
package app.account2;

import io.reactivex.rxjava3.functions.Action;

public final class SubjectNextAction implements Action {
    public final AccountRepositoryImpl target;
    public final int value;

    public SubjectNextAction(AccountRepositoryImpl accountRepositoryImpl, int i) {
        this.target = accountRepositoryImpl;
        this.value = i;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.target.cartCountSubject.onNext(this.value);
    }
}
