/*
 * Shows a brand's about page. It has a cover image and a description. For brands whose ratings
 * fall in the conscious range, it also has a rating section with a score label. onCreate injects
 * the view-model factory from the application's catalog component, createViewModel builds the view
 * model from the brand slug argument, and createBinding looks up the layout's views. onViewCreated
 * observes three LiveData streams of BrandViewModel. The brand stream fills the views, the loading
 * stream toggles the progress bar, and the rating stream opens the how-we-rate page once per
 * event. Back presses exit through the view model's router.
 */
package brand

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import app.catalog.di.CatalogComponent2 as CatalogComponent
import app.catalog.di.CatalogComponentProvider
import app.di.providers.BaseViewModel
import app.di.providers.FragmentArguments
import app.di.providers.ViewBindingFragment
import com.dratero.shop.core.extentions.loadImage
import app.remoteconfig.UiHelper
import app.session.LineItemFilterWriter
import app.ui.state.AboutBrandBinding
import app.util.hide
import app.util.setFormattedText
import app.util.show
import catalog.HowWeRateListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.widgets.ConsciousInfoView
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import kotlin.reflect.KClass

class AboutBrandFragment : ViewBindingFragment() {
    /**
     * Set by injection in onCreate; both getViewModelFactory and createViewModel read it, so it
     * must be injected before either runs.
     */
    @Inject
    lateinit var viewModelFactory: BrandViewModelProviderFactory

    /**
     * Passed to the view model factory in createViewModel; genderType below only chooses the
     * fallback cover image.
     */
    private val brandSlug: String by FragmentArguments.RequiredArgumentDelegate()
    private val genderType: GenderType by FragmentArguments.RequiredArgumentDelegate()
    /**
     * Resolved lazily on first access in onCreate; the cast throws unless the application
     * implements CatalogComponentProvider, and requireActivity throws if the fragment is not
     * attached.
     */
    private val injector: CatalogComponent by lazy {
        (requireActivity().application as CatalogComponentProvider).getCatalogComponent()
    }
    private val viewModelClass = BrandViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is already set while super
        // runs.
        injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle()

        (viewModel as BrandViewModel).brand.observe(viewLifecycleOwner) { brand ->
            setTitleText(getString(R.string.about_brand_s, brand.name))
            // Every brand emission rewrites each section from the new brand, so a later emission
            // replaces what an earlier one showed.
            with(binding as AboutBrandBinding) {
                CoverImageView.apply {
                    // The cover falls back from the about image to the image listed for this
                    // fragment's gender, then to a blank URL that hides the view. For example,
                    // with no about image and no entry for genderType, the view is hidden.
                    val coverUrl = brand.aboutImageUrl
                        ?: brand.genders[genderType]?.imageUrl
                        ?: ""
                    if (coverUrl.isNotBlank()) {
                        loadImage(this@AboutBrandFragment.context, coverUrl)
                        show()
                    } else {
                        hide()
                    }
                }
                descriptionTextView.apply {
                    val description = brand.aboutDescription
                    // A blank description hides the view instead of showing an empty text block.
                    if (description.isNotBlank()) {
                        setFormattedText(description)
                        show()
                    } else {
                        hide()
                    }
                }

                // Nothing in this block hides the conscious views, so they only leave their layout
                // state when the range check below passes.
                brand.overallRating?.let { rating ->
                    val planetScore = brand.planetRating
                    val peopleScore = brand.peopleRating
                    val animalScore = brand.animalsRating
                    // Missing certifications become an empty list, while missing sub-scores stay
                    // null and are passed on unchanged.
                    val certifications = brand.certifications ?: emptyList()
                    val consciousRange = 3..5

                    // The section shows only when the overall rating is 3 to 5 and at least one
                    // sub-score is too. A null sub-score counts as 0 and is out of range. For
                    // example, overall 4 with planet null, people 2 and animals 3 qualifies
                    // through animals.
                    if (rating in consciousRange && ((planetScore ?: 0) in consciousRange ||
                                (peopleScore ?: 0) in consciousRange ||
                                (animalScore ?: 0) in consciousRange)
                    ) {
                        ConsciousInfoView.apply {
                            setOnHowWeRateClickListener(HowWeRateListener(this@AboutBrandFragment, 4))

                            setRatingAndCertifications(
                                planetScore,
                                peopleScore,
                                animalScore,
                                rating,
                                certifications
                            )
                            show()
                        }

                        ConsciousDivider.show()
                        ConsciousTitleTextView.apply {
                            text =
                                getString(R.string.brand_is_rated_a_conscious_brand, brand.name)
                            show()
                        }

                        // an unknown rating is logged and shown without a score
                        var score = ""
                        // The range check above already limits rating to 3..5, so the else branch
                        // is a guard that logs and leaves score empty.
                        val brandRatingTextResId = when (rating) {
                            5 -> R.string.good_on_you_score_great
                            4 -> R.string.good_on_you_score_good
                            3 -> R.string.good_on_you_score_start
                            else -> {
                                timber.log.Timber.d("Unhandled rating: $rating")
                                null
                            }
                        }
                        if (brandRatingTextResId != null) {
                            // For example, rating 4 gives "4/5 (" followed by the good-score label
                            // and ")".
                            val brandRating = rating.toString() + "/5"
                            score = "$brandRating (" + context.getString(
                                brandRatingTextResId
                            ) + ")"
                        }

                        ConsciousDescriptionTextView.apply {
                            text =
                                getString(
                                    R.string.brand_has_been_given_an_overall_rating,
                                    brand.name,
                                    score
                                )
                            show()
                        }
                    }
                }
            }
        }
        (viewModel as BrandViewModel).loading.observe(viewLifecycleOwner) { isLoading ->
            val progressRoot = (binding as AboutBrandBinding).progressBar.root
            if (isLoading) {
                progressRoot.show()
            } else {
                progressRoot.hide()
            }
        }
        (viewModel as BrandViewModel).rating.observe(viewLifecycleOwner) { event ->
            if (!event.invokedOnce) {
                event.provide()
                val howWeRateUrl = context.getString(R.string.how_we_rate_url)
                // The URL comes from a string resource and opens only if it is http or https.
                // Otherwise nothing opens, but the event is still marked as used.
                if (URLUtil.isNetworkUrl(howWeRateUrl)) {
                    // Any message UiHelper passes to this callback is shown as a toast.
                    UiHelper.openUrl(
                        context,
                        howWeRateUrl,
                        object : (String) -> Unit {
                            override fun invoke(message: String) {
                                showToast(message)
                            }
                        })
                }
                event.invokedOnce = true
            }
        }
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    override fun getViewModelClass(): KClass<BrandViewModel> {
        return viewModelClass
    }

    /**
     * Back always exits through the view model's router and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        (viewModel as BrandViewModel).router.exit()
        return true
    }

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.AboutBrand

    override val layoutId: Int = R.layout.fragment_about_brand

    override fun createViewModel(): BaseViewModel {
        // This is the path that builds the view model, because BrandViewModelProviderFactory's
        // generic create always throws.
        return viewModelFactory.factory.create(brandSlug)
    }

    /**
     * Looks up each required view by id and throws NullPointerException naming the first missing
     * one. The checks run in this order: app bar, collapsing toolbar, description and title texts,
     * divider, info view, coordinator, cover, description, then progress bar.
     */
    override fun createBinding(view: View): ViewBinding {
        val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.appBarLayout)
        val collapsingToolbarLayout: CollapsingToolbarLayout? =
            ViewBindings.findChildViewById(view, R.id.collapsingToolbarLayout)
        val ConsciousDescriptionTextView: TextView? =
            ViewBindings.findChildViewById(view, R.id.consciousBrandDescriptionTextView)
        val ConsciousTitleTextView: TextView? =
            ViewBindings.findChildViewById(view, R.id.consciousBrandTitleTextView)
        val ConsciousDivider: View? = ViewBindings.findChildViewById(view, R.id.consciousDivider)
        val ConsciousInfoView: ConsciousInfoView? =
            ViewBindings.findChildViewById(view, R.id.consciousInfoView)
        val coordinatorLayout: CoordinatorLayout? =
            ViewBindings.findChildViewById(view, R.id.coordinatorLayout)
        val CoverImageView: ImageView? = ViewBindings.findChildViewById(view, R.id.coverImageView)
        val descriptionTextView: TextView? = ViewBindings.findChildViewById(view, R.id.descriptionTextView)
        val progressBar: View? = ViewBindings.findChildViewById(view, R.id.progressBar)
        if (appBarLayout != null) {
            if (collapsingToolbarLayout != null) {
                if (ConsciousDescriptionTextView != null) {
                    if (ConsciousTitleTextView != null) {
                        if (ConsciousDivider != null) {
                            if (ConsciousInfoView != null) {
                                if (coordinatorLayout != null) {
                                    if (CoverImageView != null) {
                                        if (descriptionTextView != null) {
                                            if (progressBar != null) {
                                                // The app bar, collapsing toolbar and coordinator
                                                // are only checked for presence and are not passed
                                                // in. The casts of the root to LinearLayout and of
                                                // the progress bar to ContentLoadingProgressBar
                                                // throw if the views have other types.
                                                val AboutBrandBinding = AboutBrandBinding(
                                                    view as LinearLayout,
                                                    ConsciousDescriptionTextView,
                                                    ConsciousTitleTextView,
                                                    ConsciousDivider,
                                                    ConsciousInfoView,
                                                    CoverImageView,
                                                    descriptionTextView,
                                                    LineItemFilterWriter(progressBar as ContentLoadingProgressBar)
                                                )
                                                return AboutBrandBinding
                                            }
                                            // Each fallthrough reports the full resource name of
                                            // the id that was null.
                                            val resourceName = view.getResources()
                                                .getResourceName(R.id.progressBar)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                        val resourceName = view.getResources()
                                            .getResourceName(R.id.descriptionTextView)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                    val resourceName = view.getResources()
                                        .getResourceName(R.id.coverImageView)
                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                }
                                val resourceName = view.getResources()
                                    .getResourceName(R.id.coordinatorLayout)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                            val resourceName = view.getResources()
                                .getResourceName(R.id.consciousInfoView)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        val resourceName =
                            view.getResources().getResourceName(R.id.consciousDivider)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    val resourceName = view.getResources()
                        .getResourceName(R.id.consciousBrandTitleTextView)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val resourceName = view.getResources()
                    .getResourceName(R.id.consciousBrandDescriptionTextView)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val resourceName =
                view.getResources().getResourceName(R.id.collapsingToolbarLayout)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = view.getResources().getResourceName(R.id.appBarLayout)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object
}
