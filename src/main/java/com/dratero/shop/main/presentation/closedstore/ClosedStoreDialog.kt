/*
 * A dialog fragment that tells the user a store is closed and stays up until its button is
 * pressed. The language code comes in through newInstance and is read back in onViewCreated to
 * pick one of two messages. showProgress and hideProgress toggle the button between its progress
 * state and the OK label, moving the keyboard with it. Moxy injects the presenter through the
 * binder, which takes it from the lazily built MainComponent.
 */
package com.dratero.shop.main.presentation.closedstore

import android.os.Bundle
import android.app.Dialog
import android.view.View
import progress.hideLoading as hideProgress
import progress.showProgress
import com.dratero.shop.R
import app.bindings.ProductBinding
import app.flow.MainComponent
import logging.AppLogger
import moxy.presenter.InjectPresenter
import progress.ProgressView
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import app.dispatch3.Language
import app.util.hideKeyboard
import app.util.showKeyboard

class ClosedStoreDialog : BindingFragment<ProductBinding>(), ProgressView {

    companion object {
        /**
         * The key is set through the argument delegate after construction, so the dialog keeps its
         * no-argument constructor.
         */
        fun newInstance(languageKey: String) = ClosedStoreDialog().apply { languageKeyArg = languageKey }
    }

    @InjectPresenter
    lateinit var presenter: ClosedStorePresenter

    val presenterProvider: MainComponent by lazy { MainComponent.Factory.obtain(app.di.AppComponent.get()) }

    override val layoutId: Int = R.layout.dialog_closed_store

    override fun createBinding(view: View) = ProductBinding.bind(view)

    private var languageKeyArg: String by FragmentArguments.Argument()

    /**
     * Hides the keyboard while the button shows progress; hideProgress below shows it again and
     * restores the OK label.
     */
    override fun showProgress() {
        activity?.let { hideKeyboard(it) }
        (binding as ProductBinding).button.showProgress(null)
    }

    override fun hideProgress() {
        activity?.let { showKeyboard(it) }
        (binding as ProductBinding).button.hideProgress(android.R.string.ok)
    }

    /**
     * Recreates the host activity first, then closes this dialog.
     */
    override fun showOneTimeMessage() {
        activity?.recreate()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on both the fragment and the dialog, so back presses and outside taps never close it
        // and only the button's dismiss does.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ProductBinding).label.text = when (requireNotNull(Language.fromCode(languageKeyArg))) {
            // requireNotNull above throws IllegalArgumentException for a code Language.fromCode
            // can't map; only the two English stores have a message.
            Language.EnglishGb -> context!!.getString(R.string.closed_store_message_uk)
            Language.EnglishUs -> context!!.getString(
                R.string.closed_store_message_us
            )

            else -> {
                // Any other mapped language is logged and gets an empty label rather than failing.
                AppLogger.e("Unhandled closed store language: $languageKeyArg")
                ""
            }
        }

        (binding as ProductBinding).button.setOnClickListener {
            // The button only dismisses; nothing here calls the presenter.
            dismiss()
        }
    }
}
