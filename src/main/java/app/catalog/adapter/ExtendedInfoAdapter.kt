/*
 * Renders the extended-information section of a product page inside a larger list: the delegate
 * claims ProductExtendedInfoItem positions, and each holder fills the shipping, delivery and
 * returns texts, an optional follow row and a nested list of expandable sections. On every bind
 * the holder builds fresh section views from the product, its brand ratings and the miscellaneous
 * data. It wraps them as ExpandableItems with fixed ids 1 to 4 and hands them to an
 * ExpandableAdapter that it keeps and reuses. Saved list state is restored from the shared Bundle
 * only after the nested list has its layout manager and adapter. The follow button runs
 * resourcesHelper, and the ratings view's how-we-rate link runs priceFormatter.
 */
package app.catalog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ListItemDelegate
import app.di.providers.BindingViewHolder
import app.dispatch3.ExpandableItemHandler
import app.dispatch3.Language
import app.home2.MiscellaneousData
import app.remoteconfig.UiHelper
import app.product.ExpandableAdapter
import app.product.ExpandableItem
import app.product.details.InfoRowBinding
import app.product.details.ProductDetailsItem
import app.product.details.ProductExtendedInfoItem
import app.product.details.ProductImageSource
import app.ui.catalog.ItemListAdapter
import app.diff2.ItemDiffCallback
import app.ui.state.FollowBinding
import app.ui.state.LinearSectionBinding
import app.util.applyText
import app.util.getDimensionPixelSize
import app.util.hide
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.widgets.ConsciousInfoView
import com.dratero.shop.core.model.local.CertificationData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductData

/**
 * parentState is shared by every holder of this delegate, and each product's state sits under its
 * own key; the two Unit callbacks take no arguments, so their clicks pass no item data out.
 */
class ExtendedInfoAdapter(
    private val parentState: Bundle,
    val onItemExpanded: (ExpandableItem) -> Any?,
    private val resourcesHelper: () -> Unit,
    private val priceFormatter: () -> Unit,
) : ListItemDelegate<List<Any>>() {

    override fun matchesItem(
        position: Int,
        items: List<Any>,
    ): Boolean = (items as List<*>)[position] is ProductExtendedInfoItem

    /**
     * Assumes matchesItem chose this delegate for the position, so both casts hold; payloads are
     * ignored and each bind redraws the whole section.
     */
    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ExtendedInfoViewHolder).bind(
            (items as List<*>)[position] as ProductExtendedInfoItem
        )
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = parent.layoutInflater.inflate(
            R.layout.item_product_extended_info,
            parent,
            false
        )
        // The holder works through LinearSectionBinding, whose caption, title, subtitle, spacer,
        // list and follow-row views bind() fills.
        return ExtendedInfoViewHolder(LinearSectionBinding.bind(itemView))
    }

    /**
     * Each bind replaces every text, view and nested section of this holder, so from an earlier
     * product only the nested adapter object itself is kept.
     */
    inner class ExtendedInfoViewHolder(val binding: LinearSectionBinding) : BindingViewHolder<ProductExtendedInfoItem>(binding) {
        /**
         * Each holder has its own expandable adapter, since its rows are views that one list at a
         * time can show; a later bind replaces its items.
         */
        private var expandableAdapter: ExpandableAdapter? = null

        /** This holder's expandable adapter, redrawn when a section is opened or closed (ExpandableItemHandler). */
        internal val nestedAdapter: ExpandableAdapter?
            get() = expandableAdapter

        /** The delegate's callback for a section just opened, which ExpandableItemHandler calls. */
        internal val onItemExpanded get() = this@ExtendedInfoAdapter.onItemExpanded

        override fun bind(item: ProductExtendedInfoItem) {
            val language = item.language
            val product = item.product
            val miscellaneousData = item.miscellaneousData
            val shippingAndDelivery = miscellaneousData?.shipping
            val delivery = miscellaneousData?.delivery
            val returns = miscellaneousData?.returns

            bind(binding, shippingAndDelivery, delivery, returns)

            // The key carries the product id, e.g. id 42 gives PRODUCT_EXPANDABLE_LIST_STATE_42,
            // so each product restores its own list state.
            val productCachedBundleExpandableStateKey = "PRODUCT_EXPANDABLE_LIST_STATE_%s".format(product.productId)
            initExpandableList(product, miscellaneousData, language, binding)

            if (item.isFavouriteAndAboutBrandButtonsVisible) {
                bind(binding.favouriteSection, item)
            } else {
                binding.favouriteSection.root.hide()
            }
            // Runs last, once the nested list has this product's layout manager and adapter.
            restoreRecyclerViewState(parentState, productCachedBundleExpandableStateKey)
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun initExpandableList(product: ProductData, miscellaneousData: MiscellaneousData?, language: Language?, binding: LinearSectionBinding) {
            // Copying the var property into a local lets Kotlin smart-cast it to non-null in the
            // else branch.
            val expandableAdapter = expandableAdapter
            if (expandableAdapter == null) {
                val itemInfo = buildInfoItems(context, product, language, miscellaneousData)
                // The first bind creates the adapter from a mutable copy of the items and gives
                // ExpandableItemHandler this holder, through which the handler reaches
                // nestedAdapter and onItemExpanded.
                this@ExtendedInfoViewHolder.expandableAdapter = ExpandableAdapter(
                    ArrayList(itemInfo), ExpandableItemHandler(this@ExtendedInfoViewHolder, 1)
                )
            } else {
                val itemInfo = buildInfoItems(context, product, language, miscellaneousData)
                // Later binds keep the adapter and swap its whole item list; notifyDataSetChanged
                // redraws every row because every section view was rebuilt, which is why that lint
                // check is suppressed.
                expandableAdapter.items.clear()
                expandableAdapter.items.addAll(itemInfo)
                expandableAdapter.notifyDataSetChanged()
            }

            // Layout manager and adapter are set on every bind, so a recycled holder always points
            // at its own adapter.
            binding.list.run {
                layoutManager = LinearLayoutManager(this@ExtendedInfoViewHolder.context)
                adapter = this@ExtendedInfoViewHolder.expandableAdapter
            }
        }

        private fun bind(
            binding: LinearSectionBinding,
            shippingAndDelivery: String?,
            delivery: String?,
            returns: String?,
        ) {
            with(binding) {
                bind(caption, shippingAndDelivery)
                bind(title, delivery)
                bind(subtitle, returns)
                // The spacer shows if any of the three texts has content, and is hidden when all
                // three are null or blank.
                spacer.isVisible = !shippingAndDelivery.isNullOrBlank() || !delivery.isNullOrBlank() || !returns.isNullOrBlank()
            }
        }

        private fun bind(binding: FollowBinding, item: ProductExtendedInfoItem) {
            binding.run {
                followButton.run {
                    // Sets the button to match whether the brand is already in favourites.
                    updateState(item.brandInFavourites)
                    setOnClickListener {
                        resourcesHelper()
                    }
                }

                // Shown explicitly because bind() hides this root when the buttons flag is off,
                // and a recycled holder may still carry that hidden state; the divider is hidden
                // on every call.
                root.show()
                divider.hide()
            }
        }

        private fun bind(textView: TextView, str: String?) {
            textView.text = str
            // The text is still set, but null or blank text hides the view so an empty field takes
            // no space.
            textView.isVisible = !str.isNullOrBlank()
        }

        private fun buildInfoItems(
            context: Context,
            product: ProductData,
            language: Language?,
            miscellaneousData: MiscellaneousData?,
        ): List<ExpandableItem> {
            // The section views below are inflated without a parent and only handed back inside
            // ExpandableItems.
            val inflater = LayoutInflater.from(context)
            // createPair gives null for blank text, so listOfNotNull keeps only the filled fields,
            // in this fixed order.
            val detailItems = listOfNotNull(
                createPair(context.getString(R.string.description), product.description),
                createPair(context.getString(R.string.material), product.material),
                createPair(context.getString(R.string.size_and_fit), product.fitSize),
                createPair(context.getString(R.string.care_instructions), product.careInstructions),
            )
            // When no field is filled, the product-information section is left out entirely.
            val longDescription = if (detailItems.isNotEmpty()) {
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    for (detailItem in detailItems) {
                        val rowBinding = InfoRowBinding.inflate(inflater)
                        rowBinding.titleTextView.applyText(detailItem.title)
                        // The HTML is parsed without upper-casing, and trailing line breaks are
                        // trimmed so the value ends at its last visible line.
                        rowBinding.valueTextView.text = HtmlParser.fromHtml(detailItem.text, false).trimEnd('\n')
                        addView(rowBinding.root)
                    }
                    // One divider follows the last row.
                    addView(inflater.inflate(R.layout.layout_divider, null, false))
                }
            } else null

            val brand = product.brand
            val ethicsScore = brand.ethicsScore
            val fairnessScore = brand.fairnessScore
            val sustainabilityScore = brand.sustainabilityScore
            val overallRating = brand.overallRating
            // Only id and name go into each CertificationData; a null certification list stays
            // null.
            val certData = brand.certifications?.map { CertificationData(it.id, it.name) }

            // The brand is shown as rated only when the overall score and at least one partial score are 3 to 5
            val ratingRange = 3..5
            // A missing partial score counts as 0, which lies outside the range. Overall 4 with
            // ethics null, fairness 2 and sustainability 3 shows the view because of
            // sustainability, while overall 2 hides it whatever the partial scores are.
            val consciousInfoView = if (overallRating != null && overallRating in ratingRange &&
                ((ethicsScore ?: 0) in ratingRange || (fairnessScore ?: 0) in ratingRange || (sustainabilityScore ?: 0) in ratingRange)
            ) {
                ConsciousInfoView(context).apply {
                    target = ConsciousInfoView.Placement.Pdp
                    setOnHowWeRateClickListener {
                        priceFormatter()
                    }
                    setRatings(ethicsScore, fairnessScore, sustainabilityScore, overallRating, certData)
                }
            } else null

            val offers = miscellaneousData?.offers
            val offerViews = if (!offers.isNullOrEmpty()) {
                val offersView = inflater.inflate(R.layout.layout_dratero_offers, null, false)
                // If the layout lacks offersLayout, a NullPointerException naming the resource is
                // thrown here rather than a failure later.
                val offersLayout = ViewBindings.findChildViewById<LinearLayout>(offersView, R.id.offersLayout)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + offersView.resources.getResourceName(R.id.offersLayout)
                    )
                val offersRoot = offersView as LinearLayout
                // Adds one inflated row per offer string, in list order.
                for (offer in offers) {
                    val offerView = inflater.inflate(R.layout.item_dratero_offer, null, false)
                    val offerTextView = ViewBindings.findChildViewById<TextView>(offerView, R.id.offerTextView)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + offerView.resources.getResourceName(R.id.offerTextView)
                        )
                    val offerRoot = offerView as ConstraintLayout
                    offerTextView.applyText(offer)
                    offersLayout.addView(offerRoot)
                }
                offersRoot
            } else null

            val paymentTypes = product.paymentTypes
            val paymentAndShippingList = miscellaneousData?.paymentAndShippingList
            // The section appears when either the payment types or the payment-and-shipping texts
            // are non-empty, so either part may still be empty inside it.
            val paymentAndShippingViews = if (!paymentTypes.isNullOrEmpty() || !paymentAndShippingList.isNullOrEmpty()) {
                val paymentView = inflater.inflate(R.layout.layout_payment_and_shipping, null, false)
                val itemsLinearLayout = ViewBindings.findChildViewById<LinearLayout>(paymentView, R.id.itemsLinearLayout)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + paymentView.resources.getResourceName(R.id.itemsLinearLayout)
                    )
                val paymentsTypesRecyclerView =
                    ViewBindings.findChildViewById<RecyclerView>(paymentView, R.id.paymentsTypesRecyclerView)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                paymentView.resources.getResourceName(R.id.paymentsTypesRecyclerView)
                        )
                val paymentRoot = paymentView as LinearLayout

                // Each payment type string becomes an image URL entry, and Dutch adds one more
                // entry built from ProductImageSource.Resource() with its defaults.
                val paymentItems = buildList<ProductImageSource> {
                    if (paymentTypes != null) {
                        for (paymentType in paymentTypes) {
                            add(ProductImageSource.Url(imageUrl = paymentType))
                        }
                    }
                    if (language == Language.Dutch) {
                        add(ProductImageSource.Resource())
                    }
                }

                // Four columns match the column count fixed in GridSpacingItemDecoration.
                paymentsTypesRecyclerView.layoutManager = GridLayoutManager(paymentsTypesRecyclerView.context, 4)
                val paymentsAdapter = ItemListAdapter<Any>(ItemDiffCallback({ oldItem, newItem -> oldItem == newItem })) { addDelegate(ProductPaymentTypeDelegate()) }
                paymentsAdapter.setItems(paymentItems)
                paymentsTypesRecyclerView.adapter = paymentsAdapter
                // The RecyclerView is freshly inflated on each build, so it only ever carries this
                // one decoration.
                paymentsTypesRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(paymentsTypesRecyclerView.context.getDimensionPixelSize(R.dimen.margin_8))
                )

                val paymentAndShippingDetails =
                    paymentAndShippingList?.mapNotNull { createPair(it.title, it.text) }.orEmpty()
                // The rows block is hidden when no entry has non-blank text, and removeAllViews
                // clears any rows the inflated layout holds before new ones are added.
                itemsLinearLayout.isVisible = paymentAndShippingDetails.isNotEmpty()
                itemsLinearLayout.removeAllViews()
                for (detailItem in paymentAndShippingDetails) {
                    val rowBinding = InfoRowBinding.inflate(inflater)
                    rowBinding.titleTextView.applyText(detailItem.title)
                    rowBinding.valueTextView.text = HtmlParser.fromHtml(detailItem.text, false).trimEnd('\n')
                    itemsLinearLayout.addView(rowBinding.root)
                }
                paymentRoot
            } else null

            // Each id stays tied to its section whatever else is present: a product without offers
            // gives ids 1, 2 and 4, and a product with none of the four gives an empty list.
            return arrayOf(
                longDescription?.let {
                    ExpandableItem(1, R.string.product_information, it)
                },
                consciousInfoView?.let {
                    ExpandableItem(2, R.string.ethically_rated_brand, it)
                },
                offerViews?.let {
                    ExpandableItem(3, R.string.dratero_offers, it)
                },
                paymentAndShippingViews?.let {
                    ExpandableItem(4, R.string.payment_and_shipping, it)
                }
            ).filterNotNull()
        }

        private fun createPair(title: String, text: String?): ProductDetailsItem? =
            if (!text.isNullOrBlank()) ProductDetailsItem(title, text) else null
    }
}

/** The brand's ratings under the names that the conscious section reads. */
private val BrandData.ethicsScore: Int? get() = ratingAnimals
private val BrandData.fairnessScore: Int? get() = ratingPeople
private val BrandData.sustainabilityScore: Int? get() = ratingPlanet
private val BrandData.overallRating: Int? get() = ratingOverall

private val ProductData.productId: String get() = id

private val MiscellaneousData.offers: List<String> get() = shopOffers

private val ProductDetailsItem.text: String get() = description

/** The follow row of the section. */
private val LinearSectionBinding.favouriteSection: FollowBinding get() = followSection

/**
 * Passes the scores and certifications through in the same order.
 */
private fun ConsciousInfoView.setRatings(
    ethicsScore: Int?,
    fairnessScore: Int?,
    sustainabilityScore: Int?,
    overallRating: Int?,
    certifications: List<CertificationData>?,
) = setRatingAndCertifications(ethicsScore, fairnessScore, sustainabilityScore, overallRating, certifications)

/** The HTML texts of the rows, as UiHelper reads them. */
private object HtmlParser {
    // Both callers here pass uppercase as false.
    fun fromHtml(source: String?, uppercase: Boolean) = UiHelper.fromHtmlText(source, uppercase)
}
