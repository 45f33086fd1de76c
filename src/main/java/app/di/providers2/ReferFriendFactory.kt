/*
 * Builds the refer-a-friend screen: create ignores the loader it is given and returns a new
 * AppScreenHost set to the refer_friend title and refer_friend_path string resources, while
 * singletonMap wraps one key and one map into a one-entry map.
 */
package app.di.providers2

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.di.providers.AppScreenHost
import app.screens.FragmentFactory
import com.dratero.shop.R

class ReferFriendFactory : FragmentFactory {
    companion object {
        @JvmStatic
        fun singletonMap(
            key: String,
            value: Map<*, *>
        ): Map<*, *> = mapOf(Pair(key, value))
    }

    override fun create(loader: AndroidFragmentFactory): Any {
        val screen = AppScreenHost()
        screen.titleResId = R.string.refer_friend
        screen.pathResId = R.string.refer_friend_path
        return screen
    }
}
