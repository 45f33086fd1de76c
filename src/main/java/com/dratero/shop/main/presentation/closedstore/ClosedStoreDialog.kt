package com.dratero.shop.main.presentation.closedstore

import android.os.Bundle
import android.app.Dialog
import android.view.View
import app.ui.callbacks2.TaggedAction
import buttons.hideProgress
import buttons.showProgress
import com.dratero.shop.R
import app.bindings.ProductBinding
import app.flow.MainComponent
import logging.AppLogger
import moxy.presenter.InjectPresenter
import progress.ProgressView
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import store.Language
import util.KeyboardUtils

class ClosedStoreDialog : BindingFragment(), ProgressView {

    companion object

    @InjectPresenter
    lateinit var presenter: ClosedStorePresenter

    val presenterProvider: MainComponent by lazy { requireParentFragment().requireParent<TaggedAction>().component as MainComponent }

    override fun getLayoutId(): Int = R.layout.dialog_closed_store

    override fun createBinding(view: View) = ProductBinding.bind(view)

    private val languageKeyArg: String by FragmentArguments.Argument()

    /**
     * The keyboard is hidden while the button shows progress and shown again in hideProgress, so
     * the two calls must stay paired.
     */
    override fun showProgress() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        (binding as ProductBinding).button.showProgress(null)
    }

    override fun hideProgress() {
        activity?.let { KeyboardUtils.showKeyboard(it) }
        (binding as ProductBinding).button.hideProgress(android.R.string.ok)
    }

    /**
     * Recreating the activity before dismissing rebuilds the screen behind this dialog.
     */
    override fun showOneTimeMessage() {
        activity?.recreate()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the fragment flag and the dialog flags are set, so neither back press nor an
        // outside tap closes the dialog; only the button does.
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

        (binding as ProductBinding).label.text = when (requireNotNull(Language.find(languageKeyArg))) {
            Language.United_Kingdom -> context!!.getString(R.string.closed_store_message_uk)
            Language.United_States -> context!!.getString(
                R.string.closed_store_message_us
            )

            else -> {
                AppLogger.e("Unhandled closed store language: $languageKeyArg")
                ""
            }
        }

        (binding as ProductBinding).button.setOnClickListener {
            dismiss()
        }
    }
}
