/*
 * Shows a full-screen, looping pager that displays one photo at a time from the urls in the
 * fragment arguments, starting at currentPhotoPosition. onViewCreated wires the recycler and fills
 * the adapter. It then queues two delayed jobs on a lazily made Handler: after 300 ms the back
 * button and page indicator appear, and after 500 ms, only when autoZoom is set, the visible photo
 * is zoomed. teardownToolbar removes whichever of those jobs are still pending. On back, the
 * fragment leaves through RootRouter and sends the value currentPhotoPosition holds at that moment
 * under resultCode.
 */
package com.dratero.shop.catalog.presentation.product

import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import co.sodalabs.pager.LoopingPagerLayoutManager
import com.github.chrisbanes.photoview.PhotoView
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.PhotoGalleryIndicatorView
import app.ui.state.PhotoGalleryBinding
import app.catalog.di.CatalogComponent2
import app.feature.FeatureMainAction as MainAction
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import app.navigation4.RootRouter
import app.product.CatalogView
import app.product.PhotoGalleryClickListener
import app.product.PhotoGalleryHolder
import app.product.PhotoGalleryTransitionCallback
import app.di.providers.BindingFragment2
import app.di.providers.FragmentArguments.RequiredArgumentDelegate
import providers.SnapScrollListener
import app.util.show

class PhotoGalleryFragment : BindingFragment2<PhotoGalleryBinding>(), CatalogView {
    @Inject
    lateinit var router: RootRouter

    @Inject
    lateinit var featureMainAction: MainAction

    @InjectPresenter
    lateinit var presenter: PhotoGalleryPresenter

    /**
     * Key under which the position is delivered through router.sendResult in isBackAllowed.
     */
    private val resultCode: String by RequiredArgumentDelegate()

    /**
     * Read from the arguments as the start page; being a var, the value it holds when the back
     * result, the indicator job and the zoom job run is what they use.
     */
    var currentPhotoPosition by RequiredArgumentDelegate<Int>()
    val urls by RequiredArgumentDelegate<List<String>>()
    private val autoZoom by RequiredArgumentDelegate<Boolean>()

    /**
     * Kept so teardownToolbar can remove the jobs from the handler if they have not run yet.
     */
    private var indicatorUpdater: Runnable? = null
    private var zoomRunnable: Runnable? = null

    /**
     * Public so the presenter binder can take the presenter from this same component; resolved on
     * first use, at the latest in onCreate.
     */
    val catalogComponent: Lazy<CatalogComponent2> = lazy { CatalogComponent2.get(appComponent) }
    private val handler = lazy { Handler() }

    private val adapter by scheduleAction { PhotoGalleryAdapter(this) }

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.PhotoGallery

    override val layoutId: Int = R.layout.fragment_photo_gallery

    /**
     * Navigates back first, then delivers currentPhotoPosition to the listener for resultCode.
     */
    override fun isBackAllowed(): Boolean {
        router.back()
        router.sendResult(currentPhotoPosition, resultCode)
        return true
    }

    override fun teardownToolbar() {
        // The also block runs whether or not a job was pending, so both fields end up null and a
        // second call removes nothing.
        indicatorUpdater?.let { handler.value.removeCallbacks(requireNotNull(indicatorUpdater)) }
            .also { indicatorUpdater = null }

        zoomRunnable?.let { handler.value.removeCallbacks(requireNotNull(zoomRunnable)) }
            .also { zoomRunnable = null }

        super.teardownToolbar()
    }

    /**
     * Looks up the three required children in order and advances missingId just before each
     * lookup, so the exception names the first absent view, e.g. a found closeButton but no
     * indicator reports photoGalleryIndicatorView.
     */
    override fun createBinding(view: View): PhotoGalleryBinding {
        var missingId = R.id.closeButton
        val backButton: ImageButton? = ViewBindings.findChildViewById(view, R.id.closeButton)
        if (backButton != null) {
            missingId = R.id.photoGalleryIndicatorView
            val indicator: PhotoGalleryIndicatorView? = ViewBindings.findChildViewById(view, R.id.photoGalleryIndicatorView)
            if (indicator != null) {
                missingId = R.id.recyclerView
                val photosRecycler: PhotosRecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
                if (photosRecycler != null) {
                    return PhotoGalleryBinding(view as ConstraintLayout, backButton, indicator, photosRecycler)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills router, featureMainAction and the other injected fields, which onViewCreated and
        // isBackAllowed depend on.
        catalogComponent.value.inject(this)
    }

    override fun onDestroyView() {
        // Drops the enter callback, which holds this fragment, once the view is gone.
        setEnterSharedElementCallback(null)
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as PhotoGalleryBinding) {
            photosRecycler.layoutManager = LoopingPagerLayoutManager()
            photosRecycler.adapter = adapter

            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(photosRecycler)
            val scrollListener = SnapScrollListener(snapHelper, PhotoGalleryHolder(this@PhotoGalleryFragment))
            photosRecycler.addOnScrollListener(scrollListener)
        }
        // Replaces rather than appends, so a recreated view does not list each photo twice.
        adapter.urls.clear()
        adapter.urls.addAll(urls)
        adapter.notifyDataSetChanged()
        (binding as PhotoGalleryBinding).photosRecycler.scrollToPosition(currentPhotoPosition)

        (binding as PhotoGalleryBinding).backButton.setOnClickListener(
            PhotoGalleryClickListener(this@PhotoGalleryFragment)
        )

        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.photo_gallery_transition)
        setEnterSharedElementCallback(PhotoGalleryTransitionCallback(this@PhotoGalleryFragment))

        // Holds back the shared-element enter transition set up just above.
        postponeEnterTransition()
        // Runs 300 ms later on the handler's thread: reports the gallery as shown, reveals the
        // back button and sets the indicator, e.g. 5 urls at position 2 give a count of 5 with the
        // third entry selected.
        indicatorUpdater = Runnable {
            featureMainAction.onPhotoGalleryShown()

            with(binding as PhotoGalleryBinding) {
                backButton.show()

                with(indicator) {
                    setCount(adapter.urls.size)
                    selectedIndex = currentPhotoPosition
                    invalidate()
                }
            }
        }.also { handler.value.postDelayed(it, 300) }

        // Only with autoZoom: if no PhotoViewHolder is bound at currentPhotoPosition when the job
        // runs, it ends without zooming.
        if (autoZoom) {
            zoomRunnable = Runnable {
                val viewHolder = (binding as PhotoGalleryBinding).photosRecycler.findViewHolderForAdapterPosition(
                    currentPhotoPosition
                )
                val holder = viewHolder as? PhotoGalleryAdapter.PhotoViewHolder ?: return@Runnable
                (binding as PhotoGalleryBinding).photosRecycler.post(ZoomRunnable(holder))
            }.also { handler.value.postDelayed(it, 500) }
        }
    }

    /**
     * Steps the photo one zoom level about its centre, animated; e.g. with minimum 1, medium 2 and
     * maximum 3, scale 1 goes to 2, 2.5 goes to 3, and 3 or more returns to 1.
     */
    class ZoomRunnable(
        val holder: PhotoGalleryAdapter.PhotoViewHolder,
    ) : Runnable {
        override fun run() {
            val photoView = holder.binding.photoView as PhotoView
            val currentScale = photoView.scale
            val zoomPointX = photoView.width / 2f
            val zoomPointY = photoView.height / 2f

            // A zero width or height means the view has not been laid out, so the scale is left as
            // it is.
            if (zoomPointX > 0 && zoomPointY > 0) {
                when {
                    currentScale < photoView.mediumScale -> {
                        photoView.setScale(photoView.mediumScale, zoomPointX, zoomPointY, true)
                    }

                    currentScale >= photoView.mediumScale && currentScale < photoView.maximumScale -> {
                        photoView.setScale(photoView.maximumScale, zoomPointX, zoomPointY, true)
                    }

                    else -> {
                        photoView.setScale(photoView.minimumScale, zoomPointX, zoomPointY, true)
                    }
                }
            }
        }
    }

    companion object
}
