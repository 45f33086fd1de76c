/*
 * Binds a fragment factory and type index to BasePagingSource as a Checkpoint; DEFAULT pairs a
 * p3_2 factory with index 0.
 */
package app.navigation

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory
import com.google.android.gms.internal.measurement.p3_2

class SearchScreenProvider(
    factory: FragmentFactory,
    typeIndex: Int
) : BasePagingSource(factory, typeIndex),
    Checkpoint {

    companion object {
        val DEFAULT = SearchScreenProvider(p3_2(), 0)
    }
}
