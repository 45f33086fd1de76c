package optindi

import androidx.fragment.app.DialogFragment
import com.dratero.shop.optin.presentation.OptInDialog

/** Makes the newsletter opt-in sheet that the home tab shows when the pop-up queue has it in front. */
class OptInPopUpFactory {
    fun create(): DialogFragment = OptInDialog()
}
