/*
 * Sealed hierarchy where every case carries a string resource id plus one destination form: a
 * fragment screen, a position, an item index, or no destination at all.
 */
package app.aboutus

import androidx.annotation.StringRes
import com.github.terrakok.cicerone.androidx.FragmentScreen

sealed class NavigationTarget(val resId: Int) {

    class ScreenTarget(val screen: FragmentScreen, @StringRes resId: Int) :
        NavigationTarget(resId)

    class PositionTarget(val position: Int, @StringRes resId: Int) :
        NavigationTarget(resId)

    class ItemIndex(val index: Int, @StringRes resId: Int) : NavigationTarget(resId)

    class EmptyTarget(@StringRes resId: Int) : NavigationTarget(resId)
}
