/*
 * Shows a brand's overall rating, its three pillar scores and its certifications, plus a "how we
 * rate" text whose wording depends on where the view is placed. The attribute-set constructor
 * inflates the layout and reads the initial placement from XML. Callers then push data through
 * setRatingAndCertifications and register the link callback. Both the placement setter and the
 * data setter change the certifications divider's visibility, so whichever runs last decides it.
 */
package com.dratero.shop.catalog.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isNotEmpty
import androidx.core.view.updatePadding
import com.dratero.shop.R
import com.dratero.shop.core.model.local.CertificationData
import app.presentation.view.ConsciousInfoViewBinding
import app.presentation.view.LayoutBrandCertificationBinding
import com.dratero.shop.catalog.presentation.widgets.ConsciousInfoViewStyleable
import app.util.getDimensionPixelSize2 as dimenPx
import app.util.hide
import app.util.TextViewUtils.linkifyText as hyperlinkText
import app.util.layoutInflater
import app.util.show

internal class ConsciousInfoView : ConstraintLayout {

    private lateinit var binding: ConsciousInfoViewBinding
    /**
     * Read only when the link is clicked, so a listener set after the placement still takes
     * effect.
     */
    private var howWeRateClickListener: (() -> Unit)? = null
    /**
     * The Pdp initializer writes the backing field without running the setter; the setter needs
     * binding to be inflated first.
     */
    var target: Placement = Placement.Pdp
        set(value) {
            field = value
            when (value) {
                Placement.Pdp -> {
                    binding.certificationsDivider.hide()
                    val text = context.getString(R.string.good_on_you_ratings_are_based_pdp)
                    val linkText = context.getString(R.string.click_here)
                    binding.howWeRateTextView.text = text
                    // The click lambda calls howWeRateClickListener at click time rather than
                    // capturing its current value.
                    binding.howWeRateTextView.hyperlinkText(linkText) {
                        howWeRateClickListener?.invoke()
                    }
                }
                Placement.AboutBrand -> {
                    // The divider shows only if certification rows were already added; during XML
                    // init the list is still empty.
                    if (binding.certificationsLinearLayout.isNotEmpty()) {
                        binding.certificationsDivider.show()
                    }
                    val text = context.getString(R.string.good_on_you_ratings_are_based_about_brand)
                    val linkText = context.getString(R.string.click_here)
                    binding.howWeRateTextView.text = text
                    binding.howWeRateTextView.hyperlinkText(linkText) {
                        howWeRateClickListener?.invoke()
                    }
                }
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        binding = ConsciousInfoViewBinding.inflate(layoutInflater, this)
        updatePadding(bottom = context.dimenPx(R.dimen.margin_24))

        context.withStyledAttributes(attrs, ConsciousInfoViewStyleable.attributes) {
            // Attribute index 0 holds the placement, and the current value (Pdp = 0) is the
            // default when the attribute is absent.
            var targetValue = target.value
            targetValue = getInt(
                0,
                targetValue
            )
            // single throws if the XML integer matches no Placement, for example 2. Assigning
            // through the setter applies the matching text.
            target = Placement.values().single { it.value == targetValue }
        }

        // Sample data so the layout preview shows a filled view.
        if (isInEditMode) {
            val certifications = listOf(
                CertificationData(1, "PETA Cruelty Free"),
                CertificationData(2, "Global Organic Textile Standard")
            )
            setRatingAndCertifications(3, 4, 5, 4, certifications)
        }
    }

    fun setRatingAndCertifications(
        animalWelfareRating: Int?,
        humanRightsRating: Int?,
        prestigeRating: Int?,
        rating: Int?,
        certifications: List<CertificationData>?,
    ) {
        // Requires an overall rating of 3..5 and at least one pillar in 3..5; null pillars count
        // as 0. Example: rating 4 with pillars (null, 2, 3) passes because of the 3, while (null,
        // 2, null) fails. On failure nothing is updated and the previous content stays.
        val ratingAndPillarsAreValid =
            rating != null && (rating in 3..5) &&
                ((animalWelfareRating ?: 0) in 3..5 ||
                    (humanRightsRating ?: 0) in 3..5 ||
                    (prestigeRating ?: 0) in 3..5)

        if (ratingAndPillarsAreValid) {
            binding.pillarsView.updateScores(
                animalWelfareRating,
                humanRightsRating,
                prestigeRating
            )

            // Validity already ensured rating is non-null and within 3..5, so the else branch only
            // logs.
            binding.ratingTextView.text = when (requireNotNull(rating)) {
                5 -> context.getString(R.string.overall_rating_is_great)
                4 -> context.getString(R.string.overall_rating_is_good)
                3 -> context.getString(R.string.overall_rating_is_a_start)
                else -> {
                    timber.log.Timber.d("Unhandled rating: $rating")
                    ""
                }
            }
            binding.ratingView.setRating(rating)
            if (certifications.isNullOrEmpty()) {
                binding.certificationsDivider.hide()
                binding.certificationsTitleTextView.hide()
                binding.certificationsDescriptionTextView.hide()
                binding.certificationsLinearLayout.hide()
            } else {
                binding.certificationsDivider.show()
                binding.certificationsTitleTextView.show()
                // The description appears only in AboutBrand. Otherwise this branch leaves its
                // visibility as the layout or an earlier call set it.
                if (target == Placement.AboutBrand) {
                    binding.certificationsDescriptionTextView.show()
                }
                binding.certificationsLinearLayout.show()
                // Clearing first makes repeated calls replace the rows instead of appending to
                // them.
                binding.certificationsLinearLayout.removeAllViews()
                for (certificate in certifications) {
                    // Inflating with attachToParent false lets each row be configured before it is
                    // added explicitly below.
                    LayoutBrandCertificationBinding.inflate(
                        layoutInflater,
                        binding.certificationsLinearLayout,
                        false
                    ).apply {
                        // Ids 1 to 9 have icons; any other id keeps the image view's layout
                        // default.
                        val iconRes: Int? = when (certificate.id) {
                            1 -> R.drawable.ic_cert_id_1
                            2 -> R.drawable.ic_cert_id_2
                            3 -> R.drawable.ic_cert_id_3
                            4 -> R.drawable.ic_cert_id_4
                            5 -> R.drawable.ic_cert_id_5
                            6 -> R.drawable.ic_cert_id_6
                            7 -> R.drawable.ic_cert_id_7
                            8 -> R.drawable.ic_cert_id_8
                            9 -> R.drawable.ic_cert_id_9
                            else -> null
                        }

                        iconRes?.let {
                            iconImageView.setImageResource(it)
                        }
                        nameTextView.text = certificate.name

                        binding.certificationsLinearLayout.addView(root)
                    }
                }
            }
        }
    }

    /**
     * Passing null clears the callback, so clicks on the link do nothing.
     */
    fun setOnHowWeRateClickListener(listener: (() -> Unit)?) {
        this.howWeRateClickListener = listener
    }

    /**
     * value is the integer stored in the XML attribute and is matched when the view is inflated.
     */
    enum class Placement(val value: Int) {
        Pdp(0),
        AboutBrand(1)
    }
}
