package qh

import hf.DebugConstants
import io.reactivex.rxjava3.core.Single

/**
 * The debug screens' data: the CMS-Environment header value, and the deep links that the deep-link
 * screen lists.
 */
class DebugInteractor {
    val deepLinks: MutableList<String> = mutableListOf()

    fun getDebugData(): Single<String> = Single.fromCallable { DebugConstants.environment }
}
