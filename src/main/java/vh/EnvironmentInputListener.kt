package vh

import android.content.DialogInterface
import android.widget.EditText
import com.dratero.shop.menu.presentation.debug.DebugFragment
import hf.DebugConstants

/** Keeps the environment dialog's value when it closes, and reloads the debug rows. */
class EnvironmentInputListener(
    private val input: EditText,
    private val fragment: DebugFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        DebugConstants.environment = input.text.toString()
        fragment.presenter.loadItems()
    }
}
