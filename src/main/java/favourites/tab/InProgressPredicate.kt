/*
 * RxJava predicate that passes only LoadingState.InProgress values.
 */
package favourites.tab

import io.reactivex.rxjava3.functions.Predicate
import loading.LoadingState

internal object InProgressPredicate : Predicate<LoadingState> {
    override fun test(state: LoadingState): Boolean {
        return state == LoadingState.InProgress
    }
}
