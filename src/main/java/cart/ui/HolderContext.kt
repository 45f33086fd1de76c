package cart.ui

import android.content.Context
import app.di.providers.BindingViewHolder

/** The holder's context under the name that the cart rows read; a bound view always has one. */
val BindingViewHolder<*>.contextNotNull: Context
    get() = context
