/*
 * Holds a lazily built BehaviorSubject of ribbon lists keyed by language and then gender.
 * RibbonStateSubjectProvider creates it on the first getRibbonsSubject call, and that same
 * instance is returned afterwards. The default lazy mode is synchronized, so concurrent first
 * calls still create only one subject.
 */
package app.remoteconfig

import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RibbonsCache(
    @JvmField val store: LanguageManager,
) {
    private val ribbonsSubject = lazy(RibbonStateSubjectProvider() as () -> BehaviorSubject<Map<Language, Map<GenderType, List<RibbonData>>>>)

    fun getRibbonsSubject(): BehaviorSubject<Map<Language, Map<GenderType, List<RibbonData>>>> =
        ribbonsSubject.value
}

/** The ribbons subject, under the property name that Kotlin callers read. */
val RibbonsCache.ribbonsSubject: BehaviorSubject<Map<Language, Map<GenderType, List<RibbonData>>>>
    get() = getRibbonsSubject()
