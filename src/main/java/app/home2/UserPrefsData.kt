/*
 * Holds a member's favourite product ids and brand slugs as sets, with optional push-notification,
 * name and language settings.
 */
package app.home2

import app.dispatch3.Language

data class UserPrefsData(
    val memberId: String,
    val isPushNotificationsEnabled: Boolean?,
    val favouriteProductIds: Set<String>,
    val favouriteBrandsSlugs: Set<String>,
    val userName: String?,
    val language: Language?,
)
