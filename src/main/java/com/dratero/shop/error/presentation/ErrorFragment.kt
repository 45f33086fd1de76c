/*
 * Shows an error screen whose message and button depend on the required isServerError argument and
 * on whether the user is logged in. createBinding checks that the layout's views exist and packs
 * the message and button into a LayoutBindingHolder. onViewCreated first injects the router,
 * interactor and featureAuthAction from the lazily obtained ErrorComponent, then fills in the
 * text. The same component supplies the presenter to the presenters binder, and onDestroy clears
 * the component holder once the fragment is leaving.
 */
package com.dratero.shop.error.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feature.ConfigInteractor
import app.feature.MainAction
import app.binding.LayoutBindingHolder
import app.di.providers.BindingFragment2
import app.di.providers.FragmentArguments
import app.error.ErrorComponent
import app.navigation4.ScreenRouter
import dev.chrisbanes.insetter.Insetter as SkeletonBuilder
import app.util.hide
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import mvp.SingleStrategyView
import moxy.presenter.InjectPresenter

class ErrorFragment : BindingFragment2<LayoutBindingHolder>(), SingleStrategyView {

    companion object {}

    /**
     * Lateinit, like the next two fields: it is read only after presenterHolder.inject(this) in
     * onViewCreated, and reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var router: ScreenRouter

    lateinit var interactor: MainAction

    lateinit var featureAuthAction: ConfigInteractor

    @InjectPresenter
    lateinit var presenter: ErrorPresenter

    val presenterHolder: ErrorComponent by lazy { ErrorComponent.ErrorComponentHolder.get(this) }

    /**
     * True selects the "try later" text with no button; false selects the "try again" text.
     */
    var isServerError: Boolean by FragmentArguments.RequiredArgumentDelegate()

    override val layoutId: Int = R.layout.fragment_error

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.Error

    override fun createBinding(view: View): LayoutBindingHolder {
        // id always names the lookup being tried, so the exception reports the first missing view;
        // for example, a missing messageTextView gives "Missing required view with ID:" followed
        // by that resource's name. The toolbar is only checked for presence and is not kept in the
        // holder.
        var id = R.id.backToHomeButton
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.backToHomeButton)
        if (button != null) {
            id = R.id.messageTextView
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.messageTextView)
            if (title != null) {
                id = R.id.toolbar
                if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return LayoutBindingHolder(title, button, view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super.onViewCreated so that every injected field is set before any
        // code below reads it.
        presenterHolder.inject(this)

        super.onViewCreated(view, savedInstanceState)

        // Applies window-inset padding to the root view through the Insetter builder.
        SkeletonBuilder.builder()
            .padding(7, 15)
            .applyToView(view)

        showToolbarTitle()

        val message = binding.title
        val button = binding.button
        // Server error: the button is hidden. Other errors: the button is shown with its click
        // listener only when isLoggedIn is true, and is hidden otherwise.
        if (isServerError) {
            message.setText(R.string.message_response_try_later_error)
            button.hide()
        } else {
            message.setText(R.string.message_response_try_again_error)
            if (featureAuthAction.isLoggedIn) {
                button.show()
                button.setOnClickListener { onNotOfflineSignInClick() }
            } else {
                button.hide()
            }
        }
    }

    /** Leaves the error for the main screen, which loads its content anew. */
    private fun onNotOfflineSignInClick() {
        interactor.openMain()
    }

    /**
     * Back is always handled here by routing back, so true is returned.
     */
    override fun isBackAllowed(): Boolean {
        router.back()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the router's reference to this fragment's container once the view is gone.
        router.container = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared component is cleared only when isLeaving() is true, so a destroy that is not
        // a leave keeps it for reuse.
        if (isLeaving()) {
            ErrorComponent.ErrorComponentHolder.instance = null
        }
    }
}
