package com.dratero.shop.appupdate.presentation.forcedupdatedialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.di.providers.BindingFragment
import app.di.providers.ClickAction
import app.di.providers.ComponentProvider2
import app.update.ForcedAppUpdateHolder
import com.dratero.shop.R
import moxy.presenter.InjectPresenter

/**
 * Blocks the app until it is updated: it cannot be cancelled, and its button starts the store's
 * immediate update flow (ClickAction kind 3).
 */
class ForcedAppUpdateDialog : BindingFragment<ViewBinding>(), ForcedAppUpdateView {

    @InjectPresenter
    lateinit var presenter: ForcedAppUpdatePresenter

    /** The app component that the update component is built from (ComponentProvider2). */
    val appProviderLazy: Lazy<Any?> = lazy { AppComponent.get() }

    /** The update component, built once for the app and shared (ComponentProvider2's last kind). */
    val presenterProvider: ForcedAppUpdateHolder by lazy { ComponentProvider2(this, 5).invoke() as ForcedAppUpdateHolder }

    override val layoutId: Int = R.layout.dialog_forced_app_update

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.updateButton).setOnClickListener(ClickAction(this, 3))
    }

    override fun showTitle(title: String) {
        binding?.root?.findViewById<TextView>(R.id.titleTextView)?.text = title
    }

    override fun showMessage(message: String) {
        binding?.root?.findViewById<TextView>(R.id.messageTextView)?.text = message
    }

    override fun showButtonText(text: String) {
        binding?.root?.findViewById<Button>(R.id.updateButton)?.text = text
    }

    companion object {
        const val TAG = "ForcedAppUpdateDialog"
    }
}
