package app.account2

import io.reactivex.rxjava3.functions.Action

/**
 * Run once the saved favourite ids are stored (kind 0, the only one that callers build): the
 * count stream then carries the number of saved ids.
 */
class Items(
    val kind: Int,
    private val repository: AccountRepositoryImpl,
    private val ids: Set<String>,
) : Action {
    override fun run() {
        repository.getItemCountStream().onNext(ids.size)
    }
}
