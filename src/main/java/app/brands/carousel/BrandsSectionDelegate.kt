/*
 * Renders a home-page section with an optional featured brand and a set of brand carousels that
 * the user switches between through filter labels. The delegate claims HomePageBrandsSectionUIItem
 * rows, inflates the section layout into a SectionFilterBinding and passes each row to
 * BrandsSectionViewHolder.bind. The holder shares parentState with the delegate: the chosen
 * carousel type is kept there under SELECTED_CAROUSEL_TYPE, and scroll-state restorers are
 * registered there under keys built from brand ids. load and getCarouselType read that same stored
 * type, and load only returns brands once bind has submitted a non-empty list to the carousel
 * adapter.
 */
package app.brands.carousel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.AdapterDelegate
import app.di.providers.BaseFragment
import app.data.sources.BrandsCarouselSource
import app.di.providers.BindingViewHolder
import app.dispatch2.ShopCallbackDispatch2
import app.filters.FilterCallbackDispatcher
import app.home2.FilterLabelData
import app.home2.HomePageBrandsSectionUIItem
import app.home3.BrandsCarouselBinder
import app.home3.BrandsCarouselClickHandler
import com.dratero.shop.core.extentions.loadImage
import app.remoteconfig.UiHelper
import app.rx.handlers.CarouselDispatchFunction1
import app.shop.ui.RedLabelView
import app.ui.catalog.ItemListAdapter
import app.ui.catalog.ProductDiffCallback
import app.util.RecyclerStateRestorer
import app.util.ScrollStateListener
import app.util.findRecyclerViews
import app.util.getBaseAdapter
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show
import widgets.SectionFilterBinding
import app.widgets.TopBrandBinding
import com.google.android.flexbox.FlexboxLayout
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.core.presentation.widgets.SectionHeader
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import io.reactivex.rxjava3.core.Single
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class BrandsSectionDelegate(
    val parentState: Bundle,
    val textProvider: ShopCallbackDispatch2,
    val stateStore: BrandsCarouselClickHandler,
    val router: CarouselDispatchFunction1,
    val resources: BaseFragment,
    val tracker: FilterCallbackDispatcher,
    val imageLoader: BrandsCarouselBinder
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims any position whose item is a HomePageBrandsSectionUIItem; onBindViewHolder depends on
     * this for its unchecked cast.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is HomePageBrandsSectionUIItem

    /**
     * Payloads are ignored, so a partial update always rebinds the whole section.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as HomePageBrandsSectionUIItem
        (holder as BrandsSectionViewHolder).bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is inflated without attaching, because the RecyclerView attaches it itself.
        val view = parent.layoutInflater.inflate(R.layout.item_brands_section, parent, false)
        // Looks up every required child view and reports the first one that is missing
        var missingId = R.id.exploreMoreHeader
        val sectionHeader = ViewBindings.findChildViewById<SectionHeader>(view, R.id.exploreMoreHeader)
        if (sectionHeader != null) {
            missingId = R.id.filterLabelsLayout
            val filterLabels = ViewBindings.findChildViewById<FilterLabelsView>(view, R.id.filterLabelsLayout)
            if (filterLabels != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.topBrandLayout
                    val topBrandView = ViewBindings.findChildViewById<View>(view, R.id.topBrandLayout)
                    if (topBrandView != null) {
                        // The top-brand children are looked up inside topBrandView, not the whole
                        // item view, and are tracked by a second variable so that failure message
                        // names the inner ID.
                        var missingTopBrandId = R.id.coverImageView
                        val coverImageView =
                            ViewBindings.findChildViewById<ImageView>(topBrandView, R.id.coverImageView)
                        if (coverImageView != null) {
                            missingTopBrandId = R.id.gradientLayout
                            // gradientLayout must be present but is not kept in the binding.
                            if (ViewBindings.findChildViewById<FrameLayout>(topBrandView, R.id.gradientLayout) != null) {
                                missingTopBrandId = R.id.labelsLayout
                                val labelsLayout =
                                    ViewBindings.findChildViewById<FlexboxLayout>(topBrandView, R.id.labelsLayout)
                                if (labelsLayout != null) {
                                    missingTopBrandId = R.id.logoImageView
                                    val logoImageView =
                                        ViewBindings.findChildViewById<ImageView>(topBrandView, R.id.logoImageView)
                                    if (logoImageView != null) {
                                        missingTopBrandId = R.id.shopNowButton
                                        val shopNowButton =
                                            ViewBindings.findChildViewById<AppCompatButton>(topBrandView, R.id.shopNowButton)
                                        if (shopNowButton != null) {
                                            val topBrandBinding = TopBrandBinding(
                                                topBrandView as ConstraintLayout,
                                                coverImageView,
                                                labelsLayout,
                                                logoImageView,
                                                shopNowButton
                                            )
                                            val binding = SectionFilterBinding(
                                                view as ConstraintLayout,
                                                sectionHeader,
                                                filterLabels,
                                                recyclerView,
                                                topBrandBinding
                                            )
                                            return BrandsSectionViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when topBrandView exists but one of its required
                        // children does not.
                        throw NullPointerException(
                            "Missing required view with ID: " + topBrandView.resources.getResourceName(missingTopBrandId)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each holder owns its own carousel adapter and the last bound top brand and carousel items.
     * As a BrandsCarouselSource it exposes the stored carousel type and the brands visible in its
     * carousel.
     */
    inner class BrandsSectionViewHolder(
        val binding: SectionFilterBinding
    ) : BindingViewHolder<HomePageBrandsSectionUIItem>(binding), BrandsCarouselSource {
        /**
         * DelegatesRegistrar is given both the delegate and this holder, so the item click
         * delegate it adds can reach the holder.
         */
        val adapter = ItemListAdapter<Any>(
            ProductDiffCallback(),
            DelegatesRegistrar(this@BrandsSectionDelegate, this)
        )
        var selectedBrand: BrandData? = null
        var items: List<BrandsCarouselItem>? = null
        /**
         * Stays -1 until the first bind copies the item's position.
         */
        var selectedPosition = -1

        /**
         * Listeners are attached once per holder here, not in bind, and are passed the holder
         * rather than an item.
         */
        init {
            binding.sectionHeader.setOnClickListener(
                HeaderClickListener(
                    this@BrandsSectionDelegate,
                    this,
                    0
                )
            )
            binding.stateBinding.run {
                // One listener instance serves both the whole top-brand card and its button, so
                // both clicks go through the same handler.
                val listener = TopBrandClickListener(this@BrandsSectionDelegate, this@BrandsSectionViewHolder)
                root.setOnClickListener(listener)
                shopNowButton.setOnClickListener(listener)
            }
            binding.filterLabels.onLabelChangeListener = CarouselSelectLambda(0, this, this@BrandsSectionDelegate)
            binding.recyclerView.run {
                // A horizontal LinearLayoutManager makes the carousel scroll sideways inside the
                // vertical home list.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@BrandsSectionViewHolder.adapter
                addOnScrollListener(
                    ScrollStateListener(
                        CarouselScrollListener(
                            this@BrandsSectionDelegate,
                            this@BrandsSectionViewHolder
                        )
                    )
                )
            }
        }

        override fun bind(item: HomePageBrandsSectionUIItem) {
            selectedPosition = item.position
            val root = binding.root
            val recyclerView = binding.recyclerView
            val sectionHeader = binding.sectionHeader
            val filterLabels = binding.filterLabels
            val topBrandBinding = binding.stateBinding
            val topBrandLayout = topBrandBinding.root
            root.setBackgroundColor(item.backgroundColor)
            selectedBrand = item.data.topBrand
            val view = itemView
            // Without a top brand the card is hidden, and the cover, logo, button text and labels
            // left from an earlier bind are not refreshed.
            if (selectedBrand != null) {
                val topBrand = selectedBrand!!
                val discount = topBrand.discount
                with(view.context) {
                    topBrandBinding.coverImageView.loadImage(
                        this,
                        topBrand.coverImageUrl ?: "",
                        listener = CarouselImageSizeLambda(0, this@BrandsSectionViewHolder, this)
                    )
                    topBrandBinding.logoImageView.loadImage(this, topBrand.logoUrl)
                    // An empty or null discount falls back to the plain shop_now text; otherwise
                    // the discount is inserted into shop_up_to_off.
                    val label = if (discount.isNullOrEmpty()) topBrandLayout.context.getString(R.string.shop_now)
                    else topBrandLayout.context.getString(R.string.shop_up_to_off, discount)
                    topBrandBinding.shopNowButton.setFormattedText(label)

                    // At most two labels are shown, and a null label list shows none.
                    val labels = topBrand.labels.orEmpty().take(2)
                    val labelsLayout = topBrandBinding.labelsLayout
                    // The holder is recycled, so earlier labels are removed first; otherwise each
                    // bind would add more RedLabelViews.
                    labelsLayout.removeAllViews()
                    labels.forEach { labelData ->
                        val redLabelView = RedLabelView(view.context)

                        redLabelView.title = labelData.name
                        redLabelView.setColors(
                            UiHelper.createLabelColors(view.context, labelData)
                        )
                        labelsLayout.addView(redLabelView)
                    }
                }
                topBrandLayout.show()
            } else topBrandLayout.hide()
            // Each map entry becomes one carousel, in the map's iteration order, with a label
            // built from the enum name and a localized title. The when has no else branch, so
            // adding a BrandsCarouselType constant requires a new branch here.
            items = item.data.brandCarouselsMap
                ?.map { entry ->
                    BrandsCarouselItem(
                        entry.key, when (entry.key) {
                            BrandsCarouselType.ForYou -> FilterLabelData(
                                entry.key.name,
                                context.getString(R.string.for_you)
                            )
                            BrandsCarouselType.MostPopular -> FilterLabelData(
                                entry.key.name,
                                context.getString(R.string.most_popular)
                            )
                            BrandsCarouselType.NewIn -> FilterLabelData(
                                entry.key.name,
                                context.getString(R.string.new_in)
                            )
                            BrandsCarouselType.Designer -> FilterLabelData(
                                entry.key.name,
                                context.getString(R.string.designer)
                            )
                            BrandsCarouselType.Conscious -> FilterLabelData(
                                entry.key.name,
                                context.getString(R.string.ethically_rated_brand)
                            )
                        }, entry.value
                    )
                }.orEmpty()
            // A missing or empty carousel map hides the header, labels and carousel together.
            if (items.isNullOrEmpty().not()) {
                // The stored type is kept only if one of the current carousels has it; otherwise
                // the first carousel's type is used and written back. For example, a stored NewIn
                // with only ForYou and Designer present selects ForYou and saves it.
                val carouselType = getSelectedCarouselType()
                    ?.takeIf { type -> items?.any { it.type == type } == true }
                    ?: items?.first()?.type?.also { parentState.putSerializable("SELECTED_CAROUSEL_TYPE", it) }
                // first cannot throw here, because carouselType always comes from one of these
                // items.
                val selectedItem = items?.first { it.type == carouselType }

                filterLabels.setLabels(items?.map { it.label }.orEmpty(), selectedItem?.label)
                adapter.submitList(selectedItem?.brands)

                // The key covers every brand id across all carousels, joined with ", ". Brand ids
                // a and b give BRANDS_SECTION_STATE_a, b, and the first RecyclerView found gets
                // BRANDS_SECTION_STATE_a, b[0].
                val brandIds = items
                    ?.flatMap { it.brands }
                    ?.joinToString { it.id }
                val stateKey = "BRANDS_SECTION_STATE_%s".format(brandIds)

                // Each RecyclerView found under the item view gets a restorer bound to parentState
                // under its indexed key, and the restorer is attached as an attach-state listener
                // on that view.
                view.findRecyclerViews().forEachIndexed { j, recyclerView ->
                    val reference = WeakReference(recyclerView)
                    val identifier = "${stateKey}[$j]"
                    // The restorer is stored in this holder after it is built, so it is passed a
                    // reference to itself.
                    val listener = Ref.ObjectRef<RecyclerStateRestorer?>()
                    reference.get()?.let { view ->
                        val restorer = RecyclerStateRestorer(parentState, identifier, view, listener)
                        listener.element = restorer
                        view.addOnAttachStateChangeListener(restorer)
                    }
                }
                sectionHeader.show()
                filterLabels.show()
                recyclerView.show()
            } else {
                sectionHeader.hide()
                filterLabels.hide()
                recyclerView.hide()
            }
        }

        /**
         * When the carousel list is empty or no type is stored, an empty list is returned without
         * touching the RecyclerView. Otherwise the visible-item lookup runs only when the Single
         * is subscribed.
         */
        override fun load(): Single<List<Any>> {
            val adapter = binding.recyclerView.getBaseAdapter()
            return if (adapter.differ.currentList.isNullOrEmpty().not() && getSelectedCarouselType() != null)
                Single.fromCallable(
                    VisibleBrandItemsCallable(
                        binding.recyclerView
                    )
                )
            else Single.just(emptyList())
        }

        override fun getCarouselType() = getSelectedCarouselType()

        /**
         * Reads the type from parentState; when nothing is stored under the key this returns null.
         */
        fun getSelectedCarouselType() = parentState.getSerializable(
            "SELECTED_CAROUSEL_TYPE"
        ) as BrandsCarouselType?
    }

    /**
     * Pairs a carousel type with its filter label and the brands shown when that label is
     * selected.
     */
    data class BrandsCarouselItem(
        val type: BrandsCarouselType,
        val label: FilterLabelData,
        val brands: List<BrandData>
    )
}
