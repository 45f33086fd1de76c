/*
 * Checks that LocaleResetListener, when its dialog is dismissed, sets the Locale it was built with
 * as the JVM default. The default in place at the start is saved and put back in finally, so a
 * failure here does not change the locale for other tests.
 */
package app.ui.callbacks2

import android.content.DialogInterface
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleResetListenerTest {

    @Test
    fun dismissingPutsTheHeldLocaleBackAsDefault() {
        val before = Locale.getDefault()
        // JAPAN is set first, so a GERMANY default afterwards can only come from the listener.
        Locale.setDefault(Locale.JAPAN)
        try {
            LocaleResetListener(Locale.GERMANY).onDismiss(object : DialogInterface {
                override fun cancel() {}
                override fun dismiss() {}
            })
            assertEquals(Locale.GERMANY, Locale.getDefault())
        } finally {
            Locale.setDefault(before)
        }
    }
}
