package app.ui.callbacks2

import android.content.DialogInterface
import java.util.Locale

class LocaleResetListener(
    val locale: Locale,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The held locale is set as default again on dismiss; the root locale leaves the default
        // unchanged.
        if (locale == Locale.ROOT) return
        Locale.setDefault(locale)
    }
}
