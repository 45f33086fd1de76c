/*
 * Shows an in-app message as a bottom sheet, built from the message data that newInstance assigns
 * and setupViews reads back. After the base class has created the binding in onViewCreated,
 * setupViews fills the title, subtitle, optional image and positive button, and wires the close
 * button. setupViews runs after super.onViewCreated so that the binding it uses already exists.
 */
package app.inappmessage

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.data.ImageLoadListener
import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.image.loadImage
import app.presentation.view.DialogInAppMessageBinding
import app.ui.clicks.ButtonClickListener
import app.util.hide
import app.util.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratero.shop.R
import com.dratero.shop.core.model.InAppMessageData

class InAppMessageDialogFragment :
    BaseBottomSheetDialogFragment<DialogInAppMessageBinding>() {

    override val layoutId = R.layout.dialog_in_app_message

    private var inAppMessageData by FragmentArguments.RequiredArgument<InAppMessageData>()

    override fun createBinding(view: View) = DialogInAppMessageBinding.bind(view)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog, and any other Dialog type
        // throws ClassCastException here. The show listener is attached before returning, so it is
        // in place for the first show.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Inside this block a bare this is the binding, so ImageLoadListener receives the binding
        // while the click listeners get the fragment through the labelled this.
        with(requireBinding) {
            val data = inAppMessageData
            val subtitle = data.subtitle
            val imageUrl = data.imageUrl
            // A null, empty or whitespace-only URL hides the image view and loads nothing.
            if (imageUrl.isNullOrBlank()) {
                imageView.hide()
            } else {
                imageView.show()
                imageView.loadImage(
                    context = context,
                    imageUrl = imageUrl,
                    listener = ImageLoadListener(this, 2),
                )
            }
            titleTextView.text = data.title
            subtitleTextView.text = subtitle
            // The subtitle text is assigned even when it is blank, and only the view's visibility
            // depends on it.
            subtitleTextView.isVisible = !subtitle.isNullOrBlank()
            positiveButton.text = data.buttonText
            positiveButton.setOnClickListener(ButtonClickListener(this@InAppMessageDialogFragment, 2))
            closeButton.setOnClickListener(ActionClickListener(this@InAppMessageDialogFragment, 0))
        }
    }

    companion object {
        fun newInstance(data: InAppMessageData) = InAppMessageDialogFragment().apply { inAppMessageData = data }
    }

}
