package app.util

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter

/**
 * The delegation adapter of a list and its saved scroll state.
 */

@Suppress("UNCHECKED_CAST")
fun RecyclerView.getBaseAdapter(): BaseDelegationAdapter<Any> = adapter as BaseDelegationAdapter<Any>

@get:JvmName("baseAdapterOf")
val RecyclerView.baseAdapter: BaseDelegationAdapter<Any>
    get() = getBaseAdapter()

fun RecyclerView.ViewHolder.restoreRecyclerViewState(parentState: android.os.Bundle, key: String) =
    retainScrollState(parentState, key)
