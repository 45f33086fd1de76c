package com.dratero.shop.core.presentation.adapter

import app.adapters.AdapterDelegate
import app.adapters.AsyncDelegationAdapter
import app.diff2.ItemDiffCallback

/**
 * A list adapter built from its row delegates; new lists are diffed in the background before they
 * show.
 */
open class BaseDelegationAdapter<T : Any>(
    diffCallback: ItemDiffCallback<T>,
    vararg delegates: AdapterDelegate<List<T>>
) : AsyncDelegationAdapter<T>(diffCallback) {

    init {
        // Registered in the given order, so an earlier delegate wins when several match a row.
        delegates.forEach { delegationManager.addDelegate(it) }
    }

    constructor(vararg delegates: AdapterDelegate<List<T>>) : this(ItemDiffCallback<T>(), *delegates)

    /** Rows count as the same item when [itemsPredicate] says so. */
    constructor(itemsPredicate: (T, T) -> Boolean, vararg delegates: AdapterDelegate<List<T>>) :
        this(ItemDiffCallback(itemsPredicate = itemsPredicate), *delegates)

    /** Adds a row delegate after those already registered. */
    fun addDelegate(delegate: AdapterDelegate<List<T>>) = delegationManager.addDelegate(delegate)

    /**
     * onCommitted runs once the new list is on screen.
     */
    fun setItems(items: List<T>?, onCommitted: (() -> Unit)? = null) {
        differ.submitList(items, onCommitted?.let { Runnable(it) })
    }

    fun updateItems(items: List<T>, onFinished: () -> Unit) {
        setItems(items, onFinished)
    }
}
