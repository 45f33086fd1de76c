/*
 * Runs one of five single-argument actions chosen by kind. Kind 0 registers a language-row adapter
 * on a delegate manager and routes its clicks to SwitchedPresenterFunction1 kind 0. Kind 1 sizes
 * carousel images, and kind 2 shows the colour filter title. Kind 3 reads a postcode, and any
 * other kind applies a schema choice in a dialog and publishes it as a fragment result.
 */
package app.dispatch

import android.text.SpannableString
import androidx.fragment.app.setFragmentResult
import app.listeners.CarouselImageBannerAdapterDelegate
import androidx.core.os.bundleOf
import com.bumptech.glide.RequestBuilder
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.model.remote.SchemaOption
import app.adapters.DelegationManager
import app.product.details.FilterType
import app.filters.FilterView
import app.remoteconfig.CoverSize
import lorvolin.LorvoLinSelectorDialog

/**
 * Target and p1 types depend on kind; kind 3 uses target as data rather than as an owner.
 */
class SwitchedDelegateFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
        0 -> {
            val fragment = target as MenuLanguageFragment
            val delegatesManager = p1 as DelegationManager<List<Any>>
            val item = MenuLanguageDelegateAdapter()
            item.itemBinder = SwitchedPresenterFunction1(fragment, 0)
            delegatesManager.addDelegate(item)
            return Unit
        }

        1 -> {
            val delegate = target as CarouselImageBannerAdapterDelegate
            val request = p1 as RequestBuilder<*>
            val width = delegate.itemWidth
            // Height is three quarters of the width: width 400 gives 300, and width 401 gives
            // 300.75, which toInt truncates to 300.
            request.transform(CoverSize(width, (width * 3.0f / 4.0f).toInt()))
            return Unit
        }

        2 -> {
            val presenter = target as FiltersPresenter
            val title = p1 as SpannableString
            (presenter.getViewState() as FilterView).showFilterTitle(FilterType.Colors, title)
            return Unit
        }

        3 -> {
            val details = target as PostCodeDetails
            // Ignores p1 and returns the postcode itself, while every other kind returns Unit.
            return details.postcode
        }

        else -> {
            val dialog = target as LorvoLinSelectorDialog
            val option = p1 as SchemaOption
            dialog.selectedSchema = option
            dialog.updateSchemas()
            // Reads selectedSchema back after updateSchemas instead of reusing option, so the
            // result carries whatever value updateSchemas left there.
            val value = dialog.selectedSchema
            // A listener registered for SELECT_SCHEMA_REQUEST receives the choice under the
            // SELECTED_SCHEMA key.
            dialog.setFragmentResult("SELECT_SCHEMA_REQUEST", bundleOf("SELECTED_SCHEMA" to value))
            return Unit
        }
        }
    }
}
