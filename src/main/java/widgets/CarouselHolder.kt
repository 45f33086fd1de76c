/*
 * ViewBinding whose three loosely typed fields hold one of two sets of values, chosen by the
 * constructor. One set is a layout, a flash-sale binding and a carousel view; the other is a
 * feature interactor, a repository and experiment flags.
 */
package widgets

import android.view.View
import android.widget.LinearLayout
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import androidx.viewbinding.ViewBinding
import domain.FeatureInteractor
import domain.FeatureRepository
import app.remoteconfig.ExperimentFlags

class CarouselHolder : ViewBinding {

    val rootLayout: Any?
    val binding: Any?
    val carousel: Any

    constructor(
        rootLayout: LinearLayout,
        binding: FlashSaleBinding,
        carousel: ProductsCarouselView
    ) {
        this.rootLayout = rootLayout
        this.binding = binding
        this.carousel = carousel
    }

    constructor(
        rootLayout: FeatureInteractor?,
        binding: FeatureRepository?,
        eppoRemoteConfigManager: ExperimentFlags
    ) {
        this.rootLayout = rootLayout
        this.binding = binding
        this.carousel = eppoRemoteConfigManager
    }

    /**
     * The cast to LinearLayout only succeeds for holders built by the first constructor.
     */
    override fun getRoot(): View = rootLayout as LinearLayout
}
