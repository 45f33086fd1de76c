package app.navigation5

import android.view.View

/**
 * A view shared between the current and the next screen; [name] is its transition name.
 */
class SharedElement(val view: View, val name: String)
