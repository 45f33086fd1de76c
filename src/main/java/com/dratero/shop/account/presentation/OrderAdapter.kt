/*
 * Adapter for rows of any type, diffed with the caller's DiffUtil callback.
 */
package com.dratero.shop.account.presentation

import app.adapters.AsyncDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

class OrderAdapter(itemCallback: DiffUtil.ItemCallback<Any>) : AsyncDelegationAdapter<Any>(itemCallback)
