package app.view

import android.view.View

/** True when the view exists and is shown: it and all its ancestors are visible and attached. */
fun View?.isDisplayed(): Boolean = this != null && isShown
