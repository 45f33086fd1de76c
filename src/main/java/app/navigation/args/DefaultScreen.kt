/*
 * Screen that only passes a fragment factory and key on.
 */
package app.navigation.args

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class DefaultScreen :
    BasePagingSource
{
    constructor(factory: FragmentFactory, key: Int) : super(factory, key)
}
