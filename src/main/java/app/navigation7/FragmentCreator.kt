/*
 * Creates a value of type R from the given FragmentFactory.
 */
package app.navigation7

import androidx.fragment.app.FragmentFactory

interface FragmentCreator<A, R> {
    fun create(args: FragmentFactory): R
}
