/*
 * Appends two lists to a StringBuilder, each followed by a suffix, and creates a BagTabFragment.
 */
package app.graphql

import androidx.fragment.app.FragmentFactory
import main.nav.BagTabFragment
import app.navigation7.FragmentCreator

class PartsJoiner : FragmentCreator<FragmentFactory, Any> {

    companion object {
        @JvmStatic
        fun appendParts(builder: StringBuilder, first: List<*>, firstSuffix: String, second: List<*>, secondSuffix: String) {
            builder.append(first)
            builder.append(firstSuffix)
            builder.append(second)
            builder.append(secondSuffix)
        }
    }

    override fun create(it: FragmentFactory): Any {
        return BagTabFragment()
    }
}
