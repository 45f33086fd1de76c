/*
 * Four constants, each with a lowercase code; @Keep shields them from code shrinking.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class ProductsQuerySourceType(val code: String) {
    Clearance("clearance"),
    Product("product"),
    Category("category"),
    Brand("brand");
}
