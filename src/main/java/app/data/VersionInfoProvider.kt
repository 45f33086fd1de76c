/*
 * create returns a new fragment on each call and ignores the factory. The companion holds two
 * static helpers: a severity check on levels 1 to 5 and a string join that adds a trailing
 * character.
 */
package app.data

import androidx.fragment.app.FragmentFactory
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroFragment
import navigation.ScreenCreator

class VersionInfoProvider : ScreenCreator {

    override fun create(it: FragmentFactory): Any {
        return MenuAboutDrateroFragment()
    }

    companion object {

        // 1 to 3 give false, 4 and 5 give true; any other level fails.
        @JvmStatic
        fun isSevere(level: Int): Boolean {
            if (level != 1 && level != 2 && level != 3) {
                if (level != 4) {
                    if (level != 5) {
                        throw NullPointerException()
                    }
                    return true
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun concat(suffix: Char, first: String, second: String): String {
            // The suffix comes last even though it is the first parameter: with suffix '!', first
            // "ab" and second "cd", the result is "abcd!".
            return StringBuilder(first).append(second).append(suffix).toString()
        }
    }
}
