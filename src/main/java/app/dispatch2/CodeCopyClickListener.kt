/*
 * Copies the given code to the clipboard when clicked, using the container's context and the
 * promo-code-copied string resource.
 */
package app.dispatch2

import android.view.View
import android.view.ViewGroup
import com.dratero.shop.R
import app.remoteconfig.UiHelper

class CodeCopyClickListener(val container: ViewGroup, val code: String) : View.OnClickListener {

    override fun onClick(v: View) {
        UiHelper.copyToClipboard(container.context, code, R.string.promo_code_copied)
    }

}
