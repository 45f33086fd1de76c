package com.dratero.shop.catalog.presentation.widgets

import com.dratero.shop.R

/** The XML attributes of [ConsciousInfoView]; index 0 is its target (pdp or aboutBrand). */
object ConsciousInfoViewStyleable {
    val attributes: IntArray = R.styleable.ConsciousInfoView
}
