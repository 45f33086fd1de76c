package com.dratero.shop.core.model.local

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import logging.AppLogger

/**
 * The claims of this JWT by name; a token that is not a JWT is logged and gives null (as
 * app/ui/consent/SwitchedTask.java kind 1 decodes the user's token).
 */
internal fun String.claim(): Map<String, Claim>? =
    runCatching { JWT(this) }.onFailure(AppLogger.errorLogger::logError).getOrNull()?.claims

/** The claim under [key]; a missing key throws NoSuchElementException. */
internal fun Map<String, Claim>.asKeyValue(key: String): Claim = getValue(key)

/** The claim's JSON object read as [T]; null when the claim holds no value. */
internal inline fun <reified T> Claim.asValue(): T? = asObject(T::class.java)
