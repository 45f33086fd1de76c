/*
 * Shows a titled section header above a horizontal list of product items. Both constructors run
 * init, which reads the ProductsCarouselView styled attributes, sizes each item from the screen
 * width and the number of visible items, and wires the RecyclerView with an ItemListAdapter. The
 * adapter's CarouselDelegateRegistrar receives this view along with the item width, size and
 * free-size flag. Callers fill the list through setProducts and register click, favourite and
 * scroll-stop callbacks through the setters. When the list comes to rest, the scroll-stop callback
 * receives the RecyclerView. getVisibleProducts reports which products are on screen by at least a
 * given percentage of their area.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diff2.ItemDiffCallback
import app.dispatch3.Currency
import app.presentation.view.SectionBinding
import app.remoteconfig.UiHelper
import app.shop.ui.CarouselDelegateRegistrar
import app.shop.ui.ProductItemComparator
import app.listeners.BannerCarouselAdapterDelegate.SpacingItemDecoration
import app.ui.catalog.ItemListAdapter
import app.ui.catalog2.CatalogItemLayout
import app.util.ScrollStateListener
import app.util.getBaseAdapter
import app.util.getDimensionPixelSize2
import app.util.getFloatResource
import app.util.layoutInflater
import cart.ui.computeWidthArea
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import kotlin.math.ceil

class ProductsCarouselView : FrameLayout {

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, where 0 means no default style, and used as
         * the fallback for the size attribute.
         */
        const val DEFAULT_VALUE = 0
    }


    val binding by lazy { SectionBinding.inflate(layoutInflater, this, true) }

    /**
     * Assigned in init, which both constructors call, so it is set before any public method can
     * read it.
     */
    lateinit var productsAdapter: ItemListAdapter<ProductShortData>

    /**
     * Apart from the scroll-stop one, these listeners are not read in this class. The registrar
     * built in init receives this view.
     */
    internal var onItemClickListener: ((ProductShortData, Int) -> Unit)? = null
    internal var onAddItemClickListener: ((ProductShortData, Int) -> Unit)? = null
    internal var onFavouriteClickListener: ((ProductShortData) -> Unit)? = null
    internal var onCarouselScrollStoppedListener: ((RecyclerView) -> Unit)? = null


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }


    fun setTitle(text: CharSequence) {
        with(binding) {
            sectionHeader.setTitle(text)
        }
    }


    fun setSubtitle(value: CharSequence?) {
        with(binding) {
            sectionHeader.setSubtitle(value)
        }
    }


    fun setIsViewAllVisible(value: Boolean) {
        binding.sectionHeader.setIsViewAllVisible(value)
    }


    fun setIsHeaderVisible(value: Boolean) {
        with(binding) {
            sectionHeader.isVisible = value
        }
    }

    fun setIsTopSpacingVisible(value: Boolean) {
        with(binding) {
            sectionHeader.setIsTopMarginVisible(value)
        }
    }

    /**
     * Top and bottom padding become margin_32 or zero, and the left and right padding are kept.
     */
    fun setIsVerticalPaddingVisible(value: Boolean) {
        with(binding.root) {
            if (value) {
                val padding = context.getDimensionPixelSize2(R.dimen.margin_32)
                setPadding(paddingLeft, padding, paddingRight, padding)
            } else {
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
        }
    }


    /**
     * Replaces the adapter's item list. A null value is handed to the adapter as it is.
     */
    fun setProducts(value: List<ProductShortData>?) {
        productsAdapter.items = value
    }


    val products: List<ProductShortData> get() = productsAdapter.items

    /**
     * minVisibleRatio is compared with a percentage from 0 to 100. For example, a 200 by 300 item
     * has area 60000; if the area from computeWidthArea is 30000, that gives 50, so a ratio of 50
     * includes it.
     */
    fun getVisibleProducts(minVisibleRatio: Float): List<ProductShortData> {
        // Reads the adapter's own item list, so list indices match the layout manager's adapter
        // positions, and non-product entries are skipped.
        val products = binding.contentRecyclerView.getBaseAdapter().items

        // Returns nothing at once when the list holds no products.
        if (products.none { it is ProductShortData })
            return emptyList()

        val visibleProducts = binding.contentRecyclerView.let {
            val layoutManager = it.layoutManager

            when (layoutManager) {
                is LinearLayoutManager -> {
                    val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                    val range = Rect()
                    val visibleProducts = mutableListOf<ProductShortData>()

                    // With no visible items both positions are NO_POSITION (-1), so the loop runs
                    // once and getOrNull(-1) returns null.
                    for (position in firstItemPosition..lastItemPosition) {
                        val item = products.getOrNull(position)

                        if (item is ProductShortData) {
                            val view = layoutManager.findViewByPosition(position)
                            // Views of zero width or height are skipped, which avoids dividing by
                            // a zero area below.
                            if (view != null && view.height > 0 && view.width > 0) {
                                // getGlobalVisibleRect returns false when no part of the view is
                                // visible, so such items are left out.
                                if (view.getGlobalVisibleRect(range)) {
                                    val visibleArea = computeWidthArea(
                                        Math.abs(range.height()),
                                        range
                                    )

                                    // This holds the full area of the view, height times width,
                                    // not just its width.
                                    val fullViewWidth = view.height * view.width
                                    val visiblePercentage =
                                        (visibleArea / fullViewWidth.toFloat()) * 100

                                    if (visiblePercentage >= minVisibleRatio) {
                                        visibleProducts.add(item)
                                    }
                                }
                            }
                        }
                    }

                    visibleProducts
                }
                else -> null
            } ?: emptyList()
        }

        return visibleProducts
    }


    fun setOnItemClickListener(onItemClicked: (ProductShortData, Int) -> Unit) {
        onItemClickListener = onItemClicked
    }


    fun setOnAddItemClickListener(onAddItemClicked: (ProductShortData, Int) -> Unit) {
        onAddItemClickListener = onAddItemClicked
    }


    fun setOnCarouselScrollStoppedListener(onCarouselScrollStopped: (RecyclerView) -> Unit) {
        onCarouselScrollStoppedListener = onCarouselScrollStopped
    }


    fun setOnFavouriteClickListener(onFavouriteClicked: (ProductShortData) -> Unit) {
        onFavouriteClickListener = onFavouriteClicked
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            setTitle("Title")
        }

        var isFreeSizeAvailable = false

        var size: CatalogItemLayout.Size = CatalogItemLayout.Size.Small

        with(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ProductsCarouselView,
                ProductsCarouselView.DEFAULT_VALUE,
                ProductsCarouselView.DEFAULT_VALUE
            )
        ) {
            // The indices are positions in the R.styleable.ProductsCarouselView array. The header
            // at 2 defaults to visible and the title at 5 to empty. Items 3, 4, 1 and 0 are
            // applied only when set in the layout, so otherwise the current values or the Small
            // size stay.
            setIsHeaderVisible(getBoolean(2, true))
            setTitle(getText(5) ?: "")
            if (hasValue(3)
            ) {
                setIsTopSpacingVisible(getBoolean(3, true))
            }
            if (hasValue(4)) {
                setIsVerticalPaddingVisible(getBoolean(4, true))
            }
            if (hasValue(1)) {
                isFreeSizeAvailable = getBoolean(1, false)
            }
            if (hasValue(0)) {
                size = CatalogItemLayout.Size.fromValue(
                    getInt(0, DEFAULT_VALUE)
                )
            }
            // Recycling releases the typed array, so it must come after every read above.
            recycle()
        }

        val horizontalSpacing = context.getDimensionPixelSize2(R.dimen.margin_8)
        val visibleItemsCount = when (size) {
            CatalogItemLayout.Size.Small -> context.getFloatResource(R.dimen.products_carousel_small_visible_items_count)
            CatalogItemLayout.Size.Medium -> context.getFloatResource(R.dimen.products_carousel_medium_visible_items_count)
        }

        // Leaves room for one spacing per started item. For example, a 1080 screen, 2.5 visible
        // items and 24 spacing give (1080 - 3 * 24) / 2.5 = 403.2 per item, so two whole items and
        // half of a third fit.
        val width =
            (UiHelper.screenWidth - ceil(visibleItemsCount) * horizontalSpacing) / visibleItemsCount

        productsAdapter =
            ItemListAdapter(
                ItemDiffCallback(ProductItemComparator()),
                CarouselDelegateRegistrar(width, size, isFreeSizeAvailable, this)
                )

        with(binding) {

            contentRecyclerView.run {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                // Uses the same spacing that was subtracted when computing the item width.
                addItemDecoration(SpacingItemDecoration(horizontalSpacing))

                // Only the IDLE state triggers the callback, so it runs once each time scrolling
                // ends, not on every scroll step.
                addOnScrollListener(
                    ScrollStateListener { _, it ->
                        if (it == RecyclerView.SCROLL_STATE_IDLE) {
                            onCarouselScrollStoppedListener?.invoke(binding.contentRecyclerView)
                        }
                    }
                )

                adapter = productsAdapter
            }

        }

        // Sample items for the layout editor preview
        if(isInEditMode) {
            val shortProducts = listOf(
                ProductShortData(
                    id = "id",
                    slug = "slug",
                    name = "Name",
                    price = 69.99f,
                    currency = Currency.EUR.toCurrencyData(),
                    brandName = "Brand Name",
                    inFavourites = false,
                    available = true,
                    brandSaleType = BrandData.BrandSaleType.REGULAR
                ),
                ProductShortData(
                    id = "id",
                    slug = "slug",
                    name = "Name",
                    price = 98.99f,
                    currency = Currency.EUR.toCurrencyData(),
                    brandName = "Acme Apparel",
                    available = true,
                    inFavourites = false,
                    brandSaleType = BrandData.BrandSaleType.REGULAR
                ),
                ProductShortData(
                    id = "id",
                    slug = "slug",
                    name = "Name",
                    price = 69.99f,
                    currency = Currency.EUR.toCurrencyData(),
                    brandName = "Brand Name",
                    inFavourites = false,
                    available = true,
                    brandSaleType = BrandData.BrandSaleType.REGULAR
                )
            )

            // In the layout editor preview, three sample products are set so the list is not
            // empty.
            setProducts(shortProducts)
        }

    }

}
