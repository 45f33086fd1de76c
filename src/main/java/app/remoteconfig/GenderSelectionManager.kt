/*
 * Keeps the selected GenderType in a BehaviorSubject, which is seeded at construction from the
 * current user's shop preferences and the genders that remote config offers. Every lookup blocks
 * the calling thread, because the remote config Maybe and the current-user Maybe are both read
 * with blockingGet. When either list is absent, all three genders (Women, Men, Kids) are assumed.
 * getAvailableGenders also pushes a new default when the current selection is not offered.
 */
package app.remoteconfig

import app.repository.AccountRepository
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class GenderSelectionManager(
    userStore: AccountRepository,
    remoteConfig: RemoteConfigProvider,
) {
    private val userStore: AccountRepository
    private val remoteConfig: RemoteConfigProvider
    @get:JvmName("getSelectedGenderSubject")
    val selectedGender: BehaviorSubject<GenderType>

    init {
        this.userStore = userStore
        this.remoteConfig = remoteConfig
        selectedGender = BehaviorSubject.create<GenderType>()
        // The subject has no value yet at this point, so getSelectedGender falls through to
        // resolveDefaultGender. That path reads userStore and remoteConfig, which is why both
        // fields are assigned first.
        setGender(getSelectedGender())
    }

    fun setGender(shopType: GenderType) {
        selectedGender.onNext(shopType)
    }

    fun getAvailableGenders(): List<GenderType> {
        var availableGenders: List<GenderType>? =
            remoteConfig.getGenderTypes().blockingGet()
        // Fall back to all genders when the remote config provides none
        if (availableGenders == null) {
            availableGenders = listOf<GenderType>(
                GenderType.Women,
                GenderType.Men,
                GenderType.Kids
            )
        }
        // For example, if Kids is selected and config offers [Women, Men], the selection is
        // replaced by resolveDefaultGender's result.
        if (!availableGenders.contains(getSelectedGender())) {
            setGender(resolveDefaultGender())
        }
        return availableGenders
    }

    fun getSelectedGender(): GenderType =
        selectedGender.value ?: resolveDefaultGender()

    /**
     * Non-empty preferences map to Women if they contain Women.code, otherwise Men if they contain
     * Men.code, otherwise Kids. Null or empty preferences give Women, and no current user also
     * gives Women. For example, preferences holding only the Kids code with config offering [Men,
     * Women] give Kids first, which is not offered, so the result is Men.
     */
    fun resolveDefaultGender(): GenderType {
        return (userStore.currentUser as Maybe<User>)
            .map { account: User ->
                val preferred = if (account.shopPreferences?.isNotEmpty() == true) {
                    when {
                        account.shopPreferences!!.contains(GenderType.Women.code) -> GenderType.Women
                        account.shopPreferences!!.contains(GenderType.Men.code) -> GenderType.Men
                        else -> GenderType.Kids
                    }
                } else {
                    GenderType.Women
                }
                val availableGenders = remoteConfig.getGenderTypes().blockingGet()
                    ?: listOf(GenderType.Women, GenderType.Men, GenderType.Kids)
                // A preferred gender not offered by the config falls back to the first offered.
                if (availableGenders.contains(preferred)) {
                    preferred
                } else {
                    availableGenders.first()
                }
            }
            .defaultIfEmpty(GenderType.Women)
            .blockingGet()
    }
}

/** The selected shop type as a stream: the current selection first, then each change. */
fun BehaviorSubject<GenderType>.observe(): Observable<GenderType> = hide()
