package app.shop.ui

import android.view.View
import app.presentation.view.FeeBinding

/** Shows or hides a fee's description when the fee's info button is tapped. */
class SummaryToggleListener(private val feeBinding: FeeBinding) : View.OnClickListener {

    override fun onClick(view: View) {
        val description = feeBinding.descriptionLayout.root
        description.visibility = if (description.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
