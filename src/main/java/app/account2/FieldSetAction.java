/*
 * When run, applies the stored sort option to the account repository and blocks on the result with
 * blockingAwait, so run() returns only once that completes.
 */
package app.account2;

import app.dispatch3.SortOption;

import io.reactivex.rxjava3.functions.Action;

public final class FieldSetAction implements Action {
    public final AccountRepositoryImpl target;
    public final SortOption value;

    public FieldSetAction(AccountRepositoryImpl accountRepositoryImpl, SortOption sortOption) {
        this.target = accountRepositoryImpl;
        this.value = sortOption;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.target.setSortOrder(this.value).blockingAwait();
    }
}
