package app.product

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.di.CatalogComponent2
import app.di.providers.ComponentProvider
import app.di.providers.EventActionProvider
import app.di.providers.FragmentArguments
import app.di.providers.PresenterFragment
import app.navigation.args.ProductEntry
import app.ui.catalog.ItemListAdapter
import app.ui.catalog2.CarouselAnalyticsTracker
import app.dispatch3.ErrorMessage
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.ProductShortData
import databinding.FragmentProductBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The product page: the photo pager and the list of sections that [ProductViewModel] builds, with
 * the add-to-cart bar. Opened through productargs.ProductScreen, which sets [screenArgs]; the
 * catalog component sets viewModelFactory (CatalogComponent.inject).
 */
class ProductFragment : PresenterFragment<ProductViewModel>() {

    companion object

    var screenArgs: ProductEntry by FragmentArguments.ScreenArgs()

    lateinit var binding: FragmentProductBinding

    /** The photo shown in the pager, as an index into the product's photos. */
    var currentPhotoPosition = 0

    /** True while the app bar is fully expanded (ScrollOffsetListener). */
    @JvmField
    var ignoreScroll = true

    /** The app bar's last vertical offset (ScrollOffsetListener). */
    @JvmField
    var photoIndicatorPosition = 0

    private val productPhotoAdapter = lazy(EventActionProvider(this, 2))

    private val productPhotosAdapter = lazy { ProviderInvoker(this, 0).invoke() }

    private val itemsAdapter = lazy { ViewFactoryInvoker(this, 0).invoke() }

    private var visibleItemsDisposable: Disposable? = null

    /** The carousels' reports and the promotion rows' timers (MultiLambda5); cleared with the view. */
    val disposables = CompositeDisposable()

    override val layoutId: Int
        get() = R.layout.fragment_product

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.Product

    override fun getViewModelClass() = ProductViewModel::class

    /** The catalog component sets viewModelFactory before the view model is first read. */
    override fun onCreate(savedInstanceState: Bundle?) {
        CatalogComponent2.get().inject(this)
        super.onCreate(savedInstanceState)
        viewModel.requestReview(requireActivity())
    }

    /** No caller hands the product page a search query, so the view model's source is empty. */
    override fun createViewModel(): ProductViewModel =
        (viewModelFactory as ProductViewModelProvider).factory.create(screenArgs, "")

    /** Back leaves the page through the view model's router and is reported as handled. */
    override fun onBackPressed(): Boolean {
        viewModel.router.exit()
        return true
    }

    fun getProductPhotoAdapter(): ProductPhotoAdapter = productPhotoAdapter.value as ProductPhotoAdapter

    /** The photo adapter that the looping pager adapter wraps (ProviderInvoker kind 0). */
    fun itemCallback(): ProductPhotoAdapter = getProductPhotoAdapter()

    @Suppress("UNCHECKED_CAST")
    internal fun getProductPhotosAdapter2(): InfiniteAdapter<RecyclerView.ViewHolder> =
        productPhotosAdapter.value as InfiniteAdapter<RecyclerView.ViewHolder>

    @Suppress("UNCHECKED_CAST")
    private fun getItemsAdapter(): ItemListAdapter<Any> = itemsAdapter.value as ItemListAdapter<Any>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProductBinding.bind(view)
        showToolbarTitle()

        binding.productPhotosViewPager.adapter = getProductPhotosAdapter2()
        binding.productPhotosViewPager.registerOnPageChangeCallback(PhotoGalleryPageListener(this, binding))
        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(binding.itemsRecyclerView.context)
        binding.itemsRecyclerView.adapter = getItemsAdapter()
        binding.itemsRecyclerView.itemAnimator = null
        binding.appBarLayout.addOnOffsetChangedListener(ScrollOffsetListener(this))
        binding.checkoutButton.setOnClickListener(CheckoutClickListener(this))

        val viewModel = viewModel
        viewModel.productStateLive.observe(viewLifecycleOwner) { product ->
            getProductPhotoAdapter().photoUrls.apply {
                clear()
                addAll(product.images)
            }
            getProductPhotosAdapter2().notifyDataSetChanged()
            binding.indicator.setCount(product.images.size)
            // The looping pager starts near the middle of its range, at the photo shown last.
            binding.productPhotosViewPager.setCurrentItem(
                getProductPhotosAdapter2().getOriginalPosition(currentPhotoPosition), false
            )
        }
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            getItemsAdapter().updateItems(sections) { ComponentProvider(this, 3).invoke() }
        }
        viewModel.isLoadingLive.observe(viewLifecycleOwner) { isLoading ->
            binding.checkoutButton.isEnabled = !isLoading
        }
        viewModel.isAddingToCartLive.observe(viewLifecycleOwner) { isAdding ->
            binding.checkoutButton.isEnabled = !isAdding
        }
        viewModel.scrollToPositionLive.observe(viewLifecycleOwner) { event ->
            event.invokeOnce { position ->
                currentPhotoPosition = position
                binding.productPhotosViewPager.setCurrentItem(
                    getProductPhotosAdapter2().getOriginalPosition(position), false
                )
            }
        }
        viewModel.checkoutPopupLive.observe(viewLifecycleOwner) { event ->
            event.invokeOnce(CheckoutDialogInvoker(this))
        }
        viewModel.sizeSelectorLive.observe(viewLifecycleOwner) { event ->
            event.invokeOnce(ProductsSheetInvoker(this))
        }
        viewModel.shareRequestedLive.observe(viewLifecycleOwner) { event ->
            event.invokeOnce(ShareTextLambda(this))
        }
        viewModel.state.observe(viewLifecycleOwner) { error ->
            error.invokeOnce { message ->
                when (message) {
                    is ErrorMessage.StringError -> showToast(message.message)
                    is ErrorMessage.ResourceError -> showToastRes(message.resId)
                }
            }
        }
    }

    /**
     * Reports the carousels that stay on screen once the list has settled: their items are read
     * half a second later, so rows that only pass by while scrolling are not counted.
     */
    fun scheduleItemsRefresh(recyclerView: RecyclerView) {
        visibleItemsDisposable?.dispose()
        visibleItemsDisposable = Single.fromCallable(VisibleExpandableItemsCallable(recyclerView))
            .delaySubscription(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(VisibleItemsConsumer(recyclerView, this)) { }
    }

    /** Reports a carousel that stayed on screen with the products it shows (VisibleItemsConsumer). */
    fun scheduleLoad(carousel: CarouselAnalyticsTracker, products: List<ProductShortData>) {
        CarouselViewedConsumer(carousel, this).accept(products)
    }

    /**
     * The same report for a carousel holder that hands its on-screen products as a Single
     * (ProductShortSource.getProducts()): read once, then reported on the main thread.
     */
    fun scheduleLoad(carousel: CarouselAnalyticsTracker, products: Single<out Any?>) {
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (products as Single<Any>).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ scheduleLoad(carousel, (it as? List<*>).orEmpty().filterIsInstance<ProductShortData>()) }, { })
        )
    }

    override fun onDestroyView() {
        visibleItemsDisposable?.dispose()
        disposables.clear()
        super.onDestroyView()
    }
}
