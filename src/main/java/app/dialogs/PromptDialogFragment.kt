/*
 * Shows a configurable prompt whose title, subtitle, buttons and close button are each shown or
 * hidden according to optional fragment arguments. newInstance writes those arguments, and
 * onViewCreated reads them back once the view exists, casting the binding made by createBinding to
 * the prompt layout. Closing posts a fragment result before dismissing, while the negative button
 * only dismisses.
 */
package app.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import app.presentation.view.PromptDialogBinding
import app.util.hide
import app.util.show
import com.dratero.shop.R

class PromptDialogFragment : BindingFragment<ViewBinding>() {
    override val layoutId: Int
        get() = R.layout.dialog_prompt
    /**
     * Each argument is nullable, and null hides the matching view; for hasCloseButton, anything
     * but true hides the button.
     */
    private var titleIconResId: Int? by FragmentArguments.OptionalArgument()
    private var titleTextResId: Int? by FragmentArguments.OptionalArgument()
    private var subtitleTextResId: Int? by FragmentArguments.OptionalArgument()
    private var subtitleText: CharSequence? by FragmentArguments.OptionalArgument()
    private var positiveButtonTextResId: Int? by FragmentArguments.OptionalArgument()
    private var negativeButtonTextResId: Int? by FragmentArguments.OptionalArgument()
    private var hasCloseButton: Boolean? by FragmentArguments.OptionalArgument()

    override fun createBinding(view: View): ViewBinding = PromptDialogBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because createBinding binds this same view with PromptDialogBinding.
        val promptBinding = binding as PromptDialogBinding
        val closeButton = promptBinding.closeButton
        val negativeButton = promptBinding.negativeButton
        val positiveButton = promptBinding.positiveButton
        val titleTextView = promptBinding.titleTextView
        val subtitleTextView = promptBinding.subtitleTextView

        titleTextResId?.also {
            titleTextView.setText(it)
            titleTextView.show()
            // The icon is drawn to the left of the title only when a title is present; without a
            // title the icon argument is ignored.
            titleIconResId?.let { resId -> titleTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0) }
        } ?: run { titleTextView.hide() }

        // A subtitle resource id wins over subtitleText, and the raw text is tried only when the
        // id is null. For example, with both set only the resource text shows; with neither, the
        // subtitle is hidden.
        subtitleTextResId?.let {
            subtitleTextView.setText(it)
            subtitleTextView.show()
        } ?: run {
            subtitleText?.let {
                subtitleTextView.text = it
                subtitleTextView.show()
            } ?: subtitleTextView.hide()
        }

        positiveButtonTextResId?.let {
            positiveButton.setText(it)
            positiveButton.setOnClickListener(FragmentClickListener(this, 0))
            positiveButton.show()
        } ?: positiveButton.hide()

        negativeButtonTextResId?.let {
            negativeButton.setText(it)
            // This dismisses without posting any fragment result, unlike the close button.
            negativeButton.setOnClickListener { dismiss() }
            negativeButton.show()
        } ?: negativeButton.hide()

        if (hasCloseButton == true) {
            closeButton.show()
            closeButton.setOnClickListener { invokeOnCloseAction() }
        } else {
            closeButton.hide()
        }
    }

    /** The close button declines: its listener hears NEGATIVE_REQUEST, as the positive one hears POSITIVE_REQUEST. */
    private fun invokeOnCloseAction() {
        // An empty Bundle is posted, so the request key alone carries the choice.
        setFragmentResult("NEGATIVE_REQUEST", Bundle())
        dismiss()
    }

    companion object {
        /**
         * titleTextResId and positiveButtonTextResId have no default, so callers must pass them
         * explicitly, though null still hides those views. hasCloseButton is set to true here, so
         * every dialog built this way shows the close button.
         */
        fun newInstance(
            titleIconResId: Int? = null,
            titleTextResId: Int?,
            subtitleTextResId: Int? = null,
            subtitleText: SpannableString? = null,
            positiveButtonTextResId: Int?,
            negativeButtonTextResId: Int? = null,
        ) = PromptDialogFragment().apply {
            this.titleIconResId = titleIconResId
            this.titleTextResId = titleTextResId
            this.subtitleTextResId = subtitleTextResId
            this.subtitleText = subtitleText
            this.positiveButtonTextResId = positiveButtonTextResId
            this.negativeButtonTextResId = negativeButtonTextResId
            this.hasCloseButton = true
        }
    }
}
