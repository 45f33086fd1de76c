/*
 * Maps a GraphQL error's message and extensions map to a specific exception for the caller to
 * throw; ResponseErrorThrower calls it for the first error of a response. The string under "code"
 * picks the family. For InvalidOperation and InvalidInput, a second code, nested in a map under
 * the "extensionExtraInfo" key, refines the choice. Any unrecognised case yields ResponseException
 * with code 200 and the original message.
 */
package app.api

import app.remoteconfig.JsonConfig
import com.dratero.shop.core.exceptions.CartConcurrentModificationException
import com.dratero.shop.core.exceptions.CartInvalidInputException
import com.dratero.shop.core.exceptions.DiscountCodeExpiredException
import com.dratero.shop.core.exceptions.DiscountCodeInvalidException
import com.dratero.shop.core.exceptions.DiscountCodeNotUniqueException
import com.dratero.shop.core.exceptions.DiscountCodeWebOnlyException
import com.dratero.shop.core.exceptions.InvalidOperationException
import com.dratero.shop.core.exceptions.RestrictedPostalCodeException
import com.dratero.shop.core.exceptions.response.ResponseException
import com.dratero.shop.core.model.remote.ct.CTErrorResponse
import java.math.BigDecimal

/**
 * Factory that creates specific GraphQL exceptions based on the error code and, when
 * necessary, additional metadata from [extensionExtraInfo].
 */
object GraphQlExceptionFactory {

    @JvmStatic
    fun create(message: String, extensionExtraInfo: Map<*, *>): RuntimeException {
        // A code that is absent or not a String becomes null and falls through to the final
        // branch.
        val code = extensionExtraInfo["code"] as? String
        val reason = extensionExtraInfo["reason"] as? String

        return when (code) {
            "DiscountCodeNonApplicable" -> {
                val discountCode = extensionExtraInfo["discountCode"]
                // Example: reason "TimeRangeNonApplicable" gives DiscountCodeExpiredException, and
                // any other or missing reason gives DiscountCodeInvalidException.
                if (reason == "TimeRangeNonApplicable") {
                    DiscountCodeExpiredException(message)
                } else {
                    DiscountCodeInvalidException(message)
                }
            }
            "InvalidOperation" -> {
                // If the nested map or its "code" entry is missing or of another type,
                // detailedCode is null and the generic InvalidOperationException results.
                val detailedCode = extensionExtraInfo["extensionExtraInfo"]
                    ?.let { it as? Map<*, *> }
                    ?.get("code") as? String
                when (detailedCode) {
                    "cart_error_web_coupon_only" -> DiscountCodeWebOnlyException(message)
                    "cart_error_coupon_not_unique" -> DiscountCodeNotUniqueException(message)
                    else -> InvalidOperationException(message)
                }
            }
            "InvalidInput" -> {
                val detailedCode = extensionExtraInfo["extensionExtraInfo"]
                    ?.let { it as? Map<*, *> }
                    ?.get("code") as? String
                if (detailedCode == "restricted_postal_code") {
                    // Reads the nested "value" map and falls back to an empty map when it is
                    // absent or not a map, so the exception always receives a map.
                    val value = extensionExtraInfo["extensionExtraInfo"]
                        ?.let { it as? Map<*, *> }
                        ?.get("value")
                        ?.let { it as? Map<*, *> }
                        ?: mapOf<Unit, Unit>()
                    RestrictedPostalCodeException(message, value as Map<String, String>)
                } else {
                    // The message may hold a serialized CTErrorResponse
                    val errorResponse = runCatching {
                        if (message.isEmpty()) {
                            null
                        } else {
                            // A decoding failure is caught by runCatching and, like an empty
                            // message, leaves errorResponse null.
                            JsonConfig.jsonSerializer.decodeFromString<CTErrorResponse>(message)
                        }
                    }.getOrNull()
                    // Only a decoded body whose error name is "ValidationError" becomes
                    // CartInvalidInputException, which carries the inner error message. A null
                    // body or any other name gives ResponseException(200, message).
                    if (errorResponse != null && errorResponse.`error`.name == "ValidationError") {
                        CartInvalidInputException(message, errorResponse.`error`.message)
                    } else {
                        ResponseException(200, message)
                    }
                }
            }
            "ConcurrentModification" -> {
                // currentVersion must arrive as a BigDecimal, otherwise version is null.
                // intValueExact throws ArithmeticException for a fractional value or one beyond
                // Int range.
                val version = extensionExtraInfo["currentVersion"]?.let { it as? BigDecimal }?.intValueExact()
                CartConcurrentModificationException(message, version)
            }
            else -> ResponseException(200, message)
        }
    }
}
