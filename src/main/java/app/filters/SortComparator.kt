/*
 * Compares pairs by kind: kind 0 orders brand filter entries by name ignoring case, and any other
 * kind orders Scope objects by their scope URI.
 */
package app.filters

import app.home2.FilterBrandData
import com.google.android.gms.common.api.Scope

class SortComparator(
    private val kind: Int,
) : Comparator<Any?> {
    override fun compare(p1: Any?, p2: Any?): Int = when (kind) {
        0 -> (p1 as FilterBrandData).run {
            name.compareTo((p2 as FilterBrandData).name, ignoreCase = true)
        }
        else -> (p1 as Scope).run {
            scopeUri.compareTo((p2 as Scope).scopeUri)
        }
    }
}
