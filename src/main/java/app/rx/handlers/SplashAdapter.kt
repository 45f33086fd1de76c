/*
 * Another multi-purpose callback whose target and kind come from the chosen constructor: an
 * explicit pair, an application context with kind 5, or a RecyclerView with kind 6. accept and
 * apply branch on kind, while getRoot, write and the splash methods cast the target directly and
 * work only with the type each expects. The splash path resolves theme attributes into one shared
 * TypedValue, then switches the activity to the post-splash theme.
 */
package app.rx.handlers

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.presentation.AppActivity

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.io.IOException

import app.ui.binding.RootBinding
import app.checkout.info.CheckoutUserInfoView
import app.checks.Requirements
import app.shop.ErrorMapper
import app.graphql.FieldMarshaller
import app.graphql.FieldWriter
import app.inputs.CarouselsInput
import app.search.ProductListState

/**
 * Multi-purpose callback; [kind] selects which handler in [accept] and [apply] is active.
 */
open class SplashAdapter : Function<Any?, Any?>, FieldMarshaller, Consumer<Any?>, RootBinding {

    override fun accept(any: Any?) {
        // Kind 4 marks the cart as loading; every other kind treats the value as the checkout
        // address field list.
        when (kind) {
            4 -> {
                any as Disposable
                (target as CartPresenter).setLoading(true)
            }

            else -> {
                val list = any as List<Nothing>
                val presenter = target as CheckoutUserInfoPresenter
                // The full list is stored first, then the view receives only what
                // filterNonAddressFields returns from it.
                presenter.addressFields = list
                (presenter.viewState as CheckoutUserInfoView).showFields(
                    CheckoutUserInfoPresenter.filterNonAddressFields(presenter.addressFields)
                )
            }
        }
    }

    override fun apply(any: Any?): Any? {
        // Kind 0 merges new products into the target list state; every other kind maps a Throwable
        // through the ErrorMapper target.
        return when (kind) {
            0 -> {
                val newProducts = any as List<Nothing>
                ProductListState.withNewProducts(target as ProductListState, newProducts)
            }

            else -> {
                any as Throwable
                ErrorMapper.handleError(target as ErrorMapper, any)
            }
        }
    }

    override fun getRoot(): View {
        // Works only with the RecyclerView constructor or an explicit RecyclerView target; that
        // constructor's second RecyclerView is not stored.
        return target as RecyclerView
    }

    @Throws(IOException::class)
    override fun write(writer: FieldWriter) {
        val carousels = target as CarouselsInput
        val similarItems = carousels.similarItems
        if (similarItems.defined) {
            writer.writeString("pdp_similar_items_carousel", similarItems.value as String?)
        }
        val trendingItems = carousels.trendingItems
        if (trendingItems.defined) {
            writer.writeString("pdp_trending_items_carousel", trendingItems.value as String?)
        }
        val lastChance = carousels.lastChance
        if (lastChance.defined) {
            writer.writeString("pdp_last_chance_carousel", lastChance.value as String?)
        }
        val bestsellers = carousels.bestsellers
        if (bestsellers.defined) {
            writer.writeString("pdp_bestsellers_carousel", bestsellers.value as String?)
        }
        val homepageNewIn = carousels.homepageNewIn
        if (homepageNewIn.defined) {
            writer.writeString("homepage_new_in_carousel", homepageNewIn.value as String?)
        }
        val cartCrossSell = carousels.cartCrossSell
        if (cartCrossSell.defined) {
            writer.writeString("cart_cross_sell_carousel", cartCrossSell.value as String?)
        }
    }

    val target: Any
    val kind: Int

    /**
     * Resolves the splash screen attributes and applies the post-splash theme.
     */
    open fun applySplashTheme() {
        // One TypedValue is reused, so each resolveAttribute overwrites the previous result;
        // applyPostSplashTheme receives it and resolves into it again.
        val typedValue = TypedValue()
        val theme = (target as AppActivity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        applyPostSplashTheme(theme, typedValue)
    }

    open fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        // The theme changes only when the attribute resolves to a nonzero resource id; otherwise
        // the activity keeps its current theme.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)
            && typedValue.resourceId != 0
        ) {
            (target as AppActivity).setTheme(typedValue.resourceId)
        }
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) {
        // Only the application context is stored, never the passed context, and both go through
        // Requirements.checkNotNull first.
        this.kind = 5
        Requirements.checkNotNull(context)
        val applicationContext = context.applicationContext
        Requirements.checkNotNull(applicationContext)
        this.target = applicationContext
    }

    constructor(root: RecyclerView, view: RecyclerView) {
        // The view argument is ignored; only root becomes the target.
        this.kind = 6
        this.target = root
    }
}
