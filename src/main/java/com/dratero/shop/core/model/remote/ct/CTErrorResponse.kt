/*
 * Decodes an error body whose nested error object gives a name and message.
 */
package com.dratero.shop.core.model.remote.ct

import kotlinx.serialization.Serializable

@Serializable
data class CTErrorResponse (val error : CTError){
    @Serializable
    data class CTError(val name : String, val message : String)
}
