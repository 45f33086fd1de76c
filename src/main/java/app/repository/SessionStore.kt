package app.repository

import app.shop.AppPreferences
import io.reactivex.rxjava3.core.Completable
import member.MemberSource

/**
 * Session values kept in the app preferences: the signed-in member id and where it came from.
 * After a shop-language switch the account's member id is stored again; the switch itself clears
 * it first.
 */
class SessionStore(private val preferences: AppPreferences) {

    fun storeMember(memberId: String?, source: MemberSource) {
        preferences.preferences.edit()
            .putString(KEY_MEMBER_ID, memberId)
            .putString(KEY_MEMBER_SOURCE, source.name)
            .apply()
    }

    fun clear(): Completable =
        Completable.fromAction {
            preferences.preferences.edit()
                .remove(KEY_MEMBER_ID)
                .remove(KEY_MEMBER_SOURCE)
                .apply()
        }

    private companion object {
        const val KEY_MEMBER_ID = "SESSION_MEMBER_ID"
        const val KEY_MEMBER_SOURCE = "SESSION_MEMBER_SOURCE"
    }
}
