package util

import com.google.android.material.appbar.AppBarLayout

/** An app bar offset listener for callers that need only the vertical offset. */
class OffsetListener(
    private val onOffset: (Int) -> Unit,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        onOffset(verticalOffset)
    }
}
