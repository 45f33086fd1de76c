/*
 * Confirmation dialog fragment whose texts and icon arrive as string and drawable resource ids
 * held in fragment arguments. newInstance fills them and always adds the alert icon and the
 * important title. onViewCreated reads them back and hides the title or the no button when its id
 * is null. It then wires the buttons: confirm goes to ConfirmClickListener with this dialog, and
 * no goes to ActionClickListener in mode 0, which dismisses the dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import app.presentation.view.ConfirmDialogBinding
import app.util.hide
import app.util.show
import com.dratero.shop.R

class ConfirmDialog : BindingFragment<ViewBinding>() {

    @get:DrawableRes
    var titleIconResId: Int? by FragmentArguments.NullableArgument()

    @get:StringRes
    var titleTextResId: Int? by FragmentArguments.NullableArgument()

    @get:StringRes
    var subtitleTextResId: Int by FragmentArguments.Argument()

    @get:StringRes
    var confirmButtonTextResId: Int by FragmentArguments.Argument()

    @get:StringRes
    var noButtonTextResId: Int? by FragmentArguments.NullableArgument()

    override val layoutId = R.layout.dialog_confirm

    override fun createBinding(view: View) = ConfirmDialogBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ConfirmDialogBinding).run {
            if (titleTextResId != null) {
                titleTextView.setText(titleTextResId!!)
                titleTextView.show()
                // The icon is applied only alongside a title and is drawn on the left of its text,
                // so a null title drops any icon.
                if (titleIconResId != null) {
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(titleIconResId!!, 0, 0, 0)
                }
            } else {
                titleTextView.hide()
            }
            subtitleTextView.setText(subtitleTextResId)
            confirmButton.setText(confirmButtonTextResId)
            confirmButton.setOnClickListener(ConfirmClickListener(this@ConfirmDialog))

            if (noButtonTextResId != null) {
                noTextView.setText(noButtonTextResId!!)
                noTextView.setOnClickListener(ActionClickListener(this@ConfirmDialog, 0))
                noTextView.show()
            } else {
                noTextView.hide()
            }
        }
    }

    companion object {
        fun newInstance(
            @StringRes subtitleTextResId: Int,
            @StringRes confirmButtonTextResId: Int,
            @StringRes noButtonTextResId: Int = R.string.no
        ) = ConfirmDialog().apply {
            titleIconResId = R.drawable.ic_alert_triangle
            titleTextResId = R.string.important
            this.subtitleTextResId = subtitleTextResId
            this.confirmButtonTextResId = confirmButtonTextResId
            this.noButtonTextResId = noButtonTextResId
        }
    }
}
