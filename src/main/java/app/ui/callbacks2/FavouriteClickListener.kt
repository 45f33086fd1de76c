/*
 * Provides one shared Function1 that, by `type`, stands in for several unrelated callbacks: it
 * applies a picked birth date, selects a category node, completes an image-load emitter, logs
 * product-section expansion, returns an address city, toggles an order's detail rows or returns
 * the current screen name. `target` holds the object each branch acts on, and `p1` carries the
 * event value. Types 5 and 6 have no branch of their own and reach the fallback.
 */
package app.ui.callbacks2

import android.graphics.drawable.Drawable
import java.time.ZoneOffset as DateTimeZone
import java.time.OffsetDateTime as InstantParser
import java.time.Instant as Timestamp
import java.time.format.DateTimeFormatter as BirthDateFormat
import app.dispatch3.CategoryTree
import app.home2.Delivery.OrderStatus
import app.home2.Delivery.PaymentStatus
import app.order.adapters.OrderDetailItem
import app.order.adapters.OrderTitleItem
import app.order.adapters.OrderToggleInformationItem
import app.order.adapters.OrderTrackDeliveryItem
import app.order.items.OrderIdProvider
import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.account.presentation.MyOrdersPresenter
import app.product.ExpandableItem
import app.product.ProductFragment
import app.product.ProductViewModel
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.toAnalyticsMap
import com.dratero.shop.search.presentation.categories.CategoryListPresenter
import io.reactivex.rxjava3.core.SingleEmitter

/** Shared one-argument callback whose behaviour is selected by [type]. */
class FavouriteClickListener(
    val target: Any,
    val type: Int,
) : Function1<Any?, Any?> {
    /**
     * Each type casts target and p1 to what its branch expects, so a mismatched pairing fails with
     * ClassCastException. Branch 4 and the fallback return a value; all others return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val fragment = (target as SignUpWithEmailFragment)
                val birthMillis = p1 as Long
                // `p1` is epoch milliseconds read in UTC, not the device zone, so 0L always
                // becomes 1970-01-01.
                val currentDate = (InstantParser.ofInstant(Timestamp.ofEpochMilli(birthMillis), DateTimeZone.UTC).toLocalDate())
                val presenter = (fragment).presenter
                // Only a date that passes validation is stored and shown; otherwise the earlier
                // birthday stays in place.
                if (presenter.validateBirthday(currentDate)) {
                    presenter.birthday = currentDate
                    // The display formatter is read from `presenter.passwordValidator.value`,
                    // which must hold a DateTimeFormatter or the cast throws.
                    val dateFormat = (presenter.passwordValidator.value as BirthDateFormat)
                    val formattedDate = dateFormat.format(currentDate)
                    (presenter.viewState as SignUpWithEmailView).showSelectedBirthday(formattedDate)
                }
            }

            1 -> {
                val presenter = (target as CategoryListPresenter)
                val selectedNode = (p1 as CategoryTree.CategoryTreeNode)
                // The node is stored on the presenter before the view is told, so later presenter
                // calls see the new selection.
                presenter.selectedTreeNode = selectedNode
                presenter.viewState.showCategoriesOptions(false, selectedNode)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = (target as SingleEmitter<Drawable>)
                val result = (p1 as Drawable?)
                // Once the subscriber has disposed, the result is dropped. A null drawable becomes
                // an error rather than a success.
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
                val viewModel = (fragment).viewModel as ProductViewModel
                val analytics = viewModel.analytics
                // Only an expanded section is logged, and a title without a matching case logs
                // nothing. A null `productShort` throws, and it is checked only on this expanded
                // path.
                if (detailItem.expanded) {
                    val data = viewModel.productShort
                        ?: throw IllegalArgumentException("Required value was null.")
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

            // This branch ignores `p1`.
            4 -> return (target as User.Address).city

            7 -> {
                val fragment = (target as MyOrdersFragment)
                val orderId = (p1 as String)
                val presenter = fragment.presenter
                // The scan finds the title row for `orderId`; for items [Title A, Detail A, Title
                // B] and id B, index ends at 2. A miss sets -1, and nothing changes.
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
                        // The flag is flipped first, so the branch below expands a collapsed order
                        // or collapses an expanded one.
                        orderTitle.isExpanded = !orderTitle.isExpanded
                        if (orderTitle.isExpanded) {
                            // The rows built are a detail row, then either the order's extras as
                            // product rows (when it has no items) or, for each item, a tracking
                            // row followed by its product rows, and finally a toggle row. If no
                            // delivery has this id, the list stays empty and only the flag flips.
                            val items = buildList<Any> {
                                val order = presenter.deliveries.firstOrNull {
                                    it.id == orderId
                                }
                                if (order != null) {
                                    val orderId = order.id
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
                                    if (order.items.isEmpty()) {
                                        addAll(MyOrdersPresenter.run { order.extras.toOrderProductItems(orderId) })
                                    } else {
                                        val inner = buildList<Any> {
                                            order.items.forEach {
                                                add(OrderTrackDeliveryItem(orderId, it))
                                                addAll(MyOrdersPresenter.run { it.extras.toOrderProductItems(orderId) })
                                            }
                                        }
                                        addAll(inner)
                                    }
                                    add(OrderToggleInformationItem(orderId))
                                }
                            }
                            // The rows are inserted right after their title, so with a title at
                            // index 2 they start at 3.
                            presenter.items.addAll(index + 1, items)
                            presenter.viewState.showImages(presenter.items)
                        } else {
                            // Collapsing gathers first and then removes every non-title row that
                            // reports this `orderId`, so the list is never changed while it is
                            // being iterated.
                            val filtered = ArrayList<Any>()
                            presenter.items.forEach {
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

            else -> return (target as AnalyticsManager).currentScreenName
        }
        // Every branch that does not return its own value yields Unit.
        return Unit
    }
}
