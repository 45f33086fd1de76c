/*
 * Maps ReferrerDetails to InstallReferrerData as an RxJava Function by splitting the referrer
 * string into &-separated key=value pairs twice: once to collect utm_ parameters and once to find
 * a deep link. A failure in either pass is logged, and whatever that pass found before the failure
 * is kept.
 */
package com.dratero.shop.core.utils

import android.net.Uri
import com.android.installreferrer.api.ReferrerDetails
import io.reactivex.rxjava3.functions.Function
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap

class InstallReferrerParser(private val manager: InstallReferrerManager) :
    Function<ReferrerDetails, InstallReferrerManager.InstallReferrerData> {
    override fun apply(referrerDetails: ReferrerDetails): InstallReferrerManager.InstallReferrerData {
        // A null referrer becomes an empty string, which splits into one piece without '=', giving
        // an empty map and no deep link.
        val rawReferrerUrl = referrerDetails.installReferrer ?: ""

        val utmParameters = LinkedHashMap<String, String>()
        try {
            val parameters = rawReferrerUrl.split("&")
            parameters.forEach { parameter ->
                val keyValue = parameter.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val key = keyValue[0]
                    val value = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8.name())

                    if (key.startsWith("utm_")) {
                        utmParameters[key] = value
                    }
                }
            }
        } catch (e: Exception) {
            app.log.AppLogger.e(e, "Error parsing UTM parameters")
        }

        var deepLink: Uri? = null
        try {
            val parameters = rawReferrerUrl.split("&")
            for (parameter in parameters) {
                val keyValue = parameter.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val key = keyValue[0]

                    // The first deep_link or url key in string order wins.
                    if (key == "deep_link" || key == "url") {
                        val value = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8.name())
                        deepLink = Uri.parse(value)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            app.log.AppLogger.e(e, "Error extracting deep link from referrer")
        }

        val result = InstallReferrerManager.InstallReferrerData(
            rawReferrerUrl = rawReferrerUrl,
            utmParameters = utmParameters,
            deepLink = deepLink
        )
        app.log.AppLogger.d("Install referrer obtained: $rawReferrerUrl")
        return result
    }
}
