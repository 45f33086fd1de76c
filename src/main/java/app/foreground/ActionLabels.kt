package app.foreground

import app.remoteconfig.RibbonsCache
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Picks the list for [gender] from the entry of the current key; an empty entry yields an empty list.
 */
internal class ActionLabels(
    val ribbonsCache: RibbonsCache,
    val gender: GenderType,
) : Function<Map<Any?, Map<GenderType, List<Any?>>?>, Optional<List<Any?>>> {

    override fun apply(entries: Map<Any?, Map<GenderType, List<Any?>>?>): Optional<List<Any?>> {
        val byGender = entries[ribbonsCache.store.getLanguage()]
        // An empty entry yields an empty list. A missing entry, or no list for gender, yields an
        // empty Optional.
        if (byGender != null && byGender.isEmpty()) {
            return Optional.ofNullable(emptyList())
        }
        return Optional.ofNullable(byGender?.get(gender))
    }
}
