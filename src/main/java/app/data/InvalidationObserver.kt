/*
 * Keeps per-table version counters in a state flow and bumps them atomically. The same class also
 * acts as an Rx consumer and a GraphQL input marshaller, depending on selector and target. Only
 * the tableCount constructor builds the counter flow, which starts at zero. increment and collect
 * cast target to that flow, so they need that instance.
 */
package app.data

import app.cart.input.SetCartDeleteDaysAfterLastModificationAction
import app.navigation4.RootRouter
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

// The selector picks which of the merged callbacks an instance runs; the target is the object it works on.
class InvalidationObserver : Consumer<Any>, InputFieldMarshaller {

    val selector: Int

    val target: Any

    constructor(target: Any, selector: Int) {
        this.selector = selector
        this.target = target
    }

    constructor(mainRouter: RootRouter) {
        this.selector = 1
        this.target = mainRouter
    }

    constructor(tableCount: Int) {
        this.selector = 0
        this.target = MutableStateFlow(IntArray(tableCount))
    }

    /**
     * Collecting a StateFlow never completes normally, hence the Nothing return type.
     */
    suspend fun collect(collector: FlowCollector<IntArray>): Nothing {
        val versions = target as MutableStateFlow<IntArray>
        versions.collect(collector)
    }

    override fun accept(value: Any) {
        when (selector) {
            2 -> (target as PopularBrandsPresenter).viewState.showLoading()
        }
    }

    fun increment(tableIds: Set<Int>) {
        // An empty set returns early, with no copy and no emission.
        if (tableIds.isEmpty()) {
            return
        }
        val versions = target as MutableStateFlow<IntArray>
        while (true) {
            val current = versions.value
            val currentVersions = current as IntArray
            val length = currentVersions.size
            // A fresh array is needed because the flow skips a value equal to the current one, and
            // an array mutated in place is that same object. For counters [0,0,0] and tableIds
            // {1}, the new array is [0,1,0]. Ids outside 0 until length are ignored.
            val nextVersions = IntArray(length)
            for (i in 0 until length) {
                nextVersions[i] = if (tableIds.contains(i)) currentVersions[i] + 1 else currentVersions[i]
            }
            // If another thread swapped in a new array meanwhile, the compare fails and the loop
            // rebuilds from the fresh value.
            if (versions.compareAndSet(current, nextVersions)) {
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        val deleteDays = (target as SetCartDeleteDaysAfterLastModificationAction).deleteDaysAfterLastModification
        // Only a defined input is written, so an undefined value leaves the field out, while a
        // defined null is written as null.
        if (deleteDays.defined) {
            writer.writeInt("deleteDaysAfterLastModification", deleteDays.value as Int?)
        }
    }
}
