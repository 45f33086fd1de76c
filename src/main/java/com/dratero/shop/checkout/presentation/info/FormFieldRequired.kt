package com.dratero.shop.checkout.presentation.info

import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.PhoneFormField
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.TextFormField

/**
 * Whether the form must have the field filled in: text, select and phone fields carry the flag,
 * the other kinds (checkbox, label) never must.
 */
internal val FormField.required: Boolean
    get() = when (this) {
        is TextFormField -> required
        is SelectFormField -> required
        is PhoneFormField -> required
        else -> false
    }
