/*
 * Nested screen built from a fragment factory and key only.
 */
package app.navigation.args

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class NestedScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key)
