/*
 * Bundles a receiver with an integer kind into a one-argument callback; invoke casts the receiver,
 * and usually the argument, to the types that kind expects and then acts on them. Most kinds
 * return Unit after a side effect: showing a toast, forwarding a link click, registering search
 * adapter delegates, opening a category, mapping change-email errors to events, picking a size
 * schema or forwarding a filter label. Kind 5 ignores its argument and returns the receiver as a
 * String. A mismatched receiver or argument type fails with a ClassCastException.
 */
package app.ui.callbacks2

import app.adapters.DelegationManager
import app.adapters.callbacks.CarouselItemActionDispatch
import app.adapters.delegates.ActionItemDelegate
import app.adapters.delegates.CarouselHeaderDelegate
import app.adapters.delegates.ProductCarouselDelegate
import app.catalog.sizes.ProductSizesViewModel
import app.commands.NotesAdapterDelegate
import app.di.providers.AdapterNonNullCallback
import util.once.ValueOnce
import app.rx.handlers.ActionItemClickHandler
import app.rx.handlers.AdapterItemAction
import app.rx.handlers.CarouselDispatchFunction
import app.rx.handlers.RecommendedProductLongClickHandler
import app.search.callbacks.AdapterItemHandler
import app.search.callbacks.BrandClickHandler
import app.search.callbacks.CarouselItemClickHandler
import app.search.callbacks.CaseDispatchFunction1
import app.search.callbacks.ItemCallbackAdapter
import app.rx.handlers.MultiActionHandler
import app.rx.handlers.RecommendedProductClickHandler
import app.search.callbacks.RecyclerAdapterCallback
import app.search.callbacks.SearchQueryClickHandler
import app.search.delegates.BrandResultsDelegate
import app.search.delegates.CategoryResultsDelegate
import app.search.delegates.EmptyResultsDelegate
import app.search.delegates.SearchQueryDelegate
import app.search.delegates.ViewAllDelegate
import app.home2.CategoryPreviewData
import app.home2.FilterLabelData
import com.dratero.shop.auth.presentation.signup.SignUpPresenter
import com.dratero.shop.core.exceptions.UserAlreadyExistsException
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import com.dratero.shop.core.model.remote.SchemaOption
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment

/**
 * The kind is fixed at construction, so one instance always runs the same branch.
 */
class TaggedFunction(val receiver: Any,
                     val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val p = receiver as SignUpPresenter
                // The argument must be a String; it is passed to the presenter's view state to
                // show as a toast.
                p.viewState.showToast(value as String)
                return Unit
            }

            1 -> {
                val b = receiver as NotesAdapterDelegate
                b.onLinkClick.invoke(value as String)
                return Unit
            }

            2 -> {
                val recv = receiver as TextSearchFragment
                val s = value as DelegationManager
                // Registers eight delegates on the given DelegationManager, each with handlers
                // bound to the same fragment.
                s.addDelegate(SearchQueryDelegate(SearchQueryClickHandler(recv)))
                s.addDelegate(ActionItemDelegate(ActionItemClickHandler(recv, 2)))
                // The brand, category and product-carousel delegates share the fragment's
                // viewStateBundle, read here and again for the carousel.
                val bundle = recv.viewStateBundle
                s.addDelegate(
                    BrandResultsDelegate(bundle,
                        BrandClickHandler(recv, 0),
                        CarouselItemActionDispatch(recv, 1),
                        AdapterItemHandler(recv, 0)))
                s.addDelegate(
                    CategoryResultsDelegate(bundle,
                        CarouselDispatchFunction(recv, 1),
                        MultiActionHandler(recv, 0),
                        ItemCallbackAdapter(recv, 0)))
                s.addDelegate(
                    ProductCarouselDelegate(recv.viewStateBundle,
                        RecommendedProductClickHandler(recv),
                        RecyclerAdapterCallback(recv, 0),
                        AdapterNonNullCallback(2),
                        RecommendedProductLongClickHandler(recv, 1)))
                s.addDelegate(
                    CarouselHeaderDelegate(CaseDispatchFunction1(recv, 0),
                        CarouselItemClickHandler(recv, 0),
                        null))
                s.addDelegate(EmptyResultsDelegate())
                s.addDelegate(ViewAllDelegate(AdapterItemAction(recv, 1)))
                return Unit
            }

            3 -> {
                val recv = receiver as AllPopularCategoriesFragment
                val c = value as CategoryPreviewData
                val p = recv.presenter
                val slug = c.slug
                val title = c.title
                // A category with a null title is not opened, and the click has no effect.
                if (title != null) {
                    p.catalogNavigator.openCategory(slug, title, p.shopType, null)
                }
                return Unit
            }

            4 -> {
                val p = receiver as ChangeEmailViewModel
                val t = value as Throwable
                // Each known exception type is turned into a ValueOnce(Unit) on its own event; any
                // other throwable goes to the view model's error handler.
                when {
                    t is UserAlreadyExistsException -> {
                        p.emailExistsEvent.h(ValueOnce(Unit))
                    }

                    t is WrongEmailOrPasswordException -> {
                        p.wrongPasswordEvent.h(ValueOnce(Unit))
                    }

                    t is ChangeEmailViewModel.InvalidEmailException -> {
                        p.invalidEmailEvent.h(ValueOnce(Unit))
                    }

                    t is ChangeEmailViewModel.InvalidEmailFormatException -> {
                        p.invalidEmailFormatEvent.h(ValueOnce(Unit))
                    }

                    else -> p.getErrorHandler().invoke(t)
                }
                return Unit
            }

            // The argument is ignored.
            5 -> return receiver as String
            6 -> {
                val p = receiver as ProductSizesViewModel
                val s = value as List<SchemaOption>
                val selectedSchema = p.selectedSchema
                // Prefer an exact match, then one with the same schema, then the first available
                val firstOrNull = s.firstOrNull { p.schemas.contains(it) } ?: s.firstOrNull { o ->
                    p.schemas.any { k -> o.schema == k.schema }
                } ?: p.schemas.first()
                selectedSchema.h(firstOrNull)
                // Size items are updated after the new selection is stored.
                p.updateSizeItems()
                return Unit
            }

            else -> {
                val view = receiver as FilterLabelsView
                val label = value as FilterLabelData
                val listener = view.labelChangeListener
                // With no listener set, the label change is dropped.
                listener?.invoke(label)
                return Unit
            }
        }
    }
}
