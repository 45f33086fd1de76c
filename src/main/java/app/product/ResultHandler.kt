/*
 * A single callback whose branch is chosen by kind. Kind 0 keeps the last message in a shared Ref
 * and shows it on SizeChartPresenter's view state. Every other kind passes a scrolled RecyclerView
 * and its item on to MeetBrandDelegate.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.home.brands.MeetBrandDelegate
import app.home2.PavilionHomePageMeetBrandItem
import com.dratero.shop.catalog.presentation.product.SizeChartPresenter
import kotlin.jvm.internal.Ref

internal class ResultHandler(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val viewHolder = receiver as Ref.ObjectRef<String>
                val productSizeChartPresenter = argument as SizeChartPresenter
                val text = value as String
                // Progress is hidden only when an earlier message is already held. On the first
                // call the Ref still holds its starting value.
                if (viewHolder.element.isNotEmpty()) {
                    productSizeChartPresenter.viewState.hideProgress()

                }
                // A message equal to the stored one is not shown again. A new one is stored first
                // and then shown.
                if (viewHolder.element != text) {
                    viewHolder.element = text

                    productSizeChartPresenter.viewState
                        .showMessage(viewHolder.element)
                }
            }
            else -> {
                val delegate = receiver as MeetBrandDelegate
                val item = argument as PavilionHomePageMeetBrandItem
                val recyclerView = value as RecyclerView
                delegate.onCarouselScrolled(item, recyclerView)
            }
        }
    }
}
