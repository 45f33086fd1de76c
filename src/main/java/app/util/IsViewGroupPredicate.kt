/*
 * Tests whether an object is a ViewGroup; View.expand filters children with it.
 */
package app.util

import android.view.ViewGroup

internal object IsViewGroupPredicate : Function1<Any, Boolean> {

    override fun invoke(view: Any): Boolean {
        return view is ViewGroup
    }

}
