package com.dratero.shop.checkout.presentation.info

import com.dratero.shop.core.model.FormField

/**
 * The field's value, whatever its kind: the text of a text or phone field, the chosen option of a
 * select field, the checked state of a checkbox.
 */
internal val FormField.value: Any?
    get() = value2
