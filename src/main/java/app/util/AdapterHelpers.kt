package app.util

import androidx.recyclerview.widget.RecyclerView
import app.adapters.AsyncDelegationAdapter

/**
 * The delegation adapter of a list and its saved scroll state.
 */

@Suppress("UNCHECKED_CAST")
fun RecyclerView.getBaseAdapter(): AsyncDelegationAdapter<Any> = adapter as AsyncDelegationAdapter<Any>

@get:JvmName("baseAdapterOf")
val RecyclerView.baseAdapter: AsyncDelegationAdapter<Any>
    get() = getBaseAdapter()

fun RecyclerView.ViewHolder.restoreRecyclerViewState(parentState: android.os.Bundle, key: String) =
    retainScrollState(parentState, key)
