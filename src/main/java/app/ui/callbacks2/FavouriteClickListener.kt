package app.ui.callbacks2

import android.graphics.drawable.Drawable
import app.components.DateTimeZone
import app.components.InstantParser
import app.components.Timestamp
import dp.BirthDateFormat
import app.dispatch3.CategoryTree
import app.dispatch3.Discount
import app.di.providers.ArgLambda
import app.dispatch2.MultiCaseFunction2
import app.dispatch2.SwitchedFunction2
import app.listeners.FlashSaleBannerDelegate
import app.listeners.OneBannerDelegate
import app.listeners.ThreeBannerDelegate
import app.listeners.TwoBannerDelegate
import app.adapters.DelegationManager
import app.presentation.callbacks.ActionDispatchFunction
import app.presentation.callbacks.DesignerItemHandler
import app.presentation.callbacks.DispatchFunction
import app.presentation.callbacks.ItemClickHandler
import app.presentation.callbacks.ProductClickHandler
import app.presentation.callbacks.ResultHandler
import app.home.actions.ConsciousCarouselAction
import app.home.actions.HomeBrandNavigateLambda
import app.home.actions.HomeBrandOpenLambda
import app.home.actions.HomeItemAction
import app.home.actions.HomeItemActionLambda
import app.commands.NotesAdapterDelegate
import app.commands.ProductsCarouselDelegate
import homepage.BrandCarouselDelegate
import homepage.CollectionCarouselDelegate
import app.brands.ActionLambda
import app.brands.carousel.BrandsCarouselAdapter
import app.home.brands.CategoriesHeaderDelegate
import app.home.brands.MeetBrandDelegate
import app.product.ExpandableItem
import app.product.FragmentActionHandler
import com.dratero.shop.catalog.presentation.product.ProductFragment
import app.product.ProductViewModel
import app.rx.handlers.CarouselSelectionHandler
import app.rx.handlers.FragmentInvoker
import app.rx.handlers.ItemBindingHandler
import app.rx.handlers.MultiActionHandler
import app.rx.handlers.ProductSelectionHandler
import app.filters.ItemClickDispatcher
import app.home2.DesignerHomePageBrandsItem
import app.home2.Delivery.OrderStatus
import app.home2.Delivery.PaymentStatus
import app.order.adapters.OrderDetailItem
import app.order.adapters.OrderTitleItem
import app.order.adapters.OrderToggleInformationItem
import app.order.adapters.OrderTrackDeliveryItem
import app.order.items.OrderIdProvider
import com.dratero.shop.R
import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.account.presentation.MyOrdersPresenter
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.search.presentation.categories.CategoryListPresenter
import io.reactivex.rxjava3.core.SingleEmitter

/** Shared one-argument callback whose behaviour is selected by [type]. */
class FavouriteClickListener(
    val target: Any,
    val type: Int,
) : Function1<Any?, Any?> {
    /**
     * Each type casts target and p1 to what its branch expects, so a mismatched pairing fails with
     * ClassCastException. Branches 4, 6 and the fallback return a value; all others return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val fragment = (target as SignUpWithEmailFragment)
                val birthMillis = p1 as Long
                // The millis are read in UTC, so the resulting calendar date does not shift with
                // the device's time zone.
                val currentDate = (InstantParser.fromInstant(Timestamp.ofEpochMilli(birthMillis), DateTimeZone.UTC).dateTime.date)
                val presenter = (fragment).presenter
                // The birthday is stored and shown only when validation passes; an invalid pick
                // leaves the previous value in place.
                if (presenter.validateBirthday(currentDate)) {
                    presenter.birthday = currentDate
                    val dateFormat = (presenter.passwordValidator.value as BirthDateFormat)
                    val formattedDate = dateFormat.format(currentDate)
                    (presenter.viewState as SignUpWithEmailView).showEmailError(formattedDate)
                }
            }

            1 -> {
                val presenter = (target as CategoryListPresenter)
                val selectedNode = (p1 as CategoryTree.CategoryTreeNode)
                presenter.selectedTreeNode = selectedNode
                presenter.viewState.showCategoryTree(false, selectedNode)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = (target as SingleEmitter<Drawable>)
                val result = (p1 as Drawable?)
                // A disposed emitter is left untouched. Otherwise a null drawable becomes an
                // error, so the subscriber still gets a terminal event instead of waiting.
                if (!emitter.isDisposed) {
                    if (result != null) {
                        emitter.onSuccess(result)
                    } else {
                        emitter.onError(Throwable("Failed to load image"))
                    }
                }
            }

            3 -> {
                val fragment = (target as ProductFragment)
                val detailItem = (p1 as ExpandableItem)
                val viewModel = (fragment).systemBarsStyle as ProductViewModel
                val analytics = viewModel.analytics
                // Only expanding is tracked; collapsing sends nothing. A missing productShort
                // throws rather than sending an event without product data.
                if (detailItem.expanded) {
                    val data = viewModel.productShort
                        ?: throw IllegalArgumentException("Required value was null.")
                    // Sections whose title is not one of these four expand without any analytics
                    // event.
                    when (detailItem.titleRes) {
                        R.string.product_information -> {
                            analytics.trackEventWithParams(
                                AnalyticsEvent.ProductInfoExpanded,
                                data.toAnalyticsMap()
                            )
                        }

                        R.string.dratero_offers -> {
                            analytics.trackEventWithParams(
                                AnalyticsEvent.ProductOffersExpanded,
                                data.toAnalyticsMap()
                            )
                        }

                        R.string.ethically_rated_brand -> {
                            analytics.trackEventWithParams(
                                AnalyticsEvent.ProductConsciousExpanded,
                                data.toAnalyticsMap()
                            )
                        }

                        R.string.payment_and_shipping -> {
                            analytics.trackEventWithParams(
                                AnalyticsEvent.ProductPaymentShippingExpanded,
                                data.toAnalyticsMap()
                            )
                        }
                    }
                }
            }

            4 -> return (target as User.Address).city

            5 -> {
                val fragment = (target as DesignerHomePageFragment)
                val manager = (p1 as DelegationManager)
                manager.add(OneBannerDelegate(DesignerItemHandler(fragment)))
                manager.add(TwoBannerDelegate(ItemBindingHandler(fragment, 2)))
                manager.add(ThreeBannerDelegate(ItemClickHandler(fragment, 0)))
                // The same disposables container is passed to every delegate below that takes one.
                val disposables = (fragment).disposables
                manager.add(FlashSaleBannerDelegate(disposables, ConsciousCarouselAction(fragment, 1)))
                manager.add(
                    ProductsCarouselDelegate(
                        (fragment).viewState3,
                        fragment.getString(R.string.get_ahead_of_curve_with_latest_arrivals),
                        ProductClickHandler(fragment),
                        FragmentInvoker(fragment, 2),
                        HomeItemAction(fragment, 3),
                        HomeItemActionLambda(fragment, 1)
                    )
                )
                manager.add(
                    CollectionCarouselDelegate(disposables, HomeBrandNavigateLambda(fragment, 1))
                )
                manager.add(
                    BrandCarouselDelegate(
                        (fragment).viewState3,
                        disposables,
                        HomeBrandOpenLambda(fragment, 1)
                    )
                )
                manager.add(
                    MeetBrandDelegate(
                        disposables,
                        (fragment).viewState3,
                        DispatchFunction(fragment, 0),
                        ActionDispatchFunction(fragment, 0),
                        ActionLambda(fragment, 3),
                        FragmentActionHandler(fragment, 1)
                    )
                )
                val brandsCarouselAdapter = BrandsCarouselAdapter(
                    (fragment).viewState3,
                    DesignerHomePageBrandsItem::class.java,
                    CarouselSelectionHandler(fragment, 1),
                    MultiCaseFunction2(fragment, 2),
                    ArgLambda(fragment, 1),
                    SwitchedFunction2(fragment, 2)
                )
                manager.add(brandsCarouselAdapter)
                manager.add(
                    CategoriesHeaderDelegate(
                        (fragment).viewState3,
                        ResultHandler(fragment, 0),
                        MultiActionHandler(fragment, 1),
                        ItemClickDispatcher(fragment, 1)
                    )
                )
                manager.add(NotesAdapterDelegate(ProductSelectionHandler(fragment, 1)))
            }

            6 -> return Cart.Coupon((target as Discount.CtDiscount).discountCode)

            7 -> {
                val fragment = (target as MyOrdersFragment)
                val orderId = (p1 as String)
                val presenter = fragment.presenter
                // Finds the position of the title row for orderId. Only an OrderTitleItem matches,
                // not detail rows carrying the same id. The index ends as -1 when there is none.
                var index = 0
                var found = false
                for (elem in presenter.items) {
                    if (elem is OrderTitleItem && elem.orderId == orderId) {
                        found = true
                        break
                    }
                    index++
                }
                if (!found) {
                    index = -1
                }
                if (index > -1) {
                    val orderTitle = presenter.items[index] as? OrderTitleItem
                    if (orderTitle != null) {
                        // Flips the title's state. Expanding inserts the order's rows right after
                        // the title, and collapsing removes them.
                        orderTitle.isExpanded = !orderTitle.isExpanded
                        if (orderTitle.isExpanded) {
                            val items = buildList<Any> {
                                // With no matching delivery the list stays empty, so only the
                                // title flag changes.
                                val order = presenter.deliveries.firstOrNull {
                                    it.orderId == orderId
                                }
                                if (order != null) {
                                    val orderId = order.orderId
                                    val date = order.date
                                    val orderStatus = order.orderStatus
                                    val paymentStatus = order.paymentStatus
                                    val paymentStatusRes = when (paymentStatus) {
                                        PaymentStatus.PAID -> R.string.paid
                                        PaymentStatus.FAILED -> R.string.failed
                                        PaymentStatus.PENDING -> R.string.pending
                                        PaymentStatus.EMPTY -> R.string.empty
                                    }
                                    val orderStatusRes = when (orderStatus) {
                                        OrderStatus.COMPLETE -> R.string.complete
                                        OrderStatus.CONFIRMED -> R.string.confirmed
                                        OrderStatus.OPEN -> R.string.open
                                        OrderStatus.CANCELLED -> R.string.cancelled
                                        OrderStatus.EMPTY -> R.string.empty
                                    }
                                    val isConfirmed =
                                        paymentStatus == PaymentStatus.PAID
                                    val isShipped =
                                        orderStatus == OrderStatus.CONFIRMED
                                    add(
                                        OrderDetailItem(
                                            orderId,
                                            date,
                                            paymentStatusRes,
                                            orderStatusRes,
                                            isConfirmed,
                                            isShipped
                                        )
                                    )
                                    // An order without items gets rows built from the order's own
                                    // extras. Otherwise each item gets a tracking row followed by
                                    // rows from that item's extras. With items A and B the block
                                    // reads: detail, track A, A's rows, track B, B's rows, toggle.
                                    if (order.items.isEmpty()) {
                                        addAll(MyOrdersPresenter.customTabsClient(orderId, order.extras))
                                    } else {
                                        val inner = buildList<Any> {
                                            order.items.forEach {
                                                add(OrderTrackDeliveryItem(orderId, it))
                                                addAll(MyOrdersPresenter.customTabsClient(orderId, it.extras))
                                            }
                                        }
                                        addAll(inner)
                                    }
                                    add(OrderToggleInformationItem(orderId))
                                }
                            }
                            // Inserting at index + 1 puts the rows directly below their title. The
                            // full list is then shown again.
                            presenter.items.addAll(index + 1, items)
                            presenter.viewState.showImages(presenter.items)
                        } else {
                            val filtered = ArrayList<Any>()
                            presenter.items.forEach {
                                // Removes every row tied to this orderId except the title itself,
                                // which stays visible so it can be expanded again. Rows without an
                                // order id are kept.
                                if (it !is OrderTitleItem && it is OrderIdProvider && it.orderId == orderId) {
                                    filtered.add(it)
                                }
                            }
                            presenter.items.removeAll(filtered)
                            presenter.viewState.showImages(presenter.items)
                        }
                    }
                }
            }

            8 -> {
                (target as CartFragment).productsView().updateProduct(p1 as ProductShortData)
            }
            else -> return (target as AnalyticsManager).currentScreenName
        }
        return Unit
    }
}
