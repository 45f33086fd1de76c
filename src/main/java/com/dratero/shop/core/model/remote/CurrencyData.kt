/*
 * Currency code, symbol and CurrencyPosition, made Parcelable through @Parcelize so it can pass
 * between Android components, and serializable with kotlinx.serialization.
 */
package com.dratero.shop.core.model.remote

import android.os.Parcelable
import com.dratero.shop.core.model.CurrencyPosition
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CurrencyData(
    val code: String,
    val symbol: String,
    val position: CurrencyPosition,
) : Parcelable
