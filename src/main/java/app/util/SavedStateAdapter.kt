/*
 * Lets an adapter write its own state to a shared Bundle and read it back.
 */
package app.util

import android.os.Bundle

interface SavedStateAdapter {

    fun restoreState(state: Bundle)

    fun saveState(outState: Bundle)
}
