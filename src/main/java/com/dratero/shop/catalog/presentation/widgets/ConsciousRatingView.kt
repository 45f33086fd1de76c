/*
 * Shows a rating as a row of five icons, where only the icon whose position equals the rating uses
 * its selected drawable and the rest use unselected ones. In the layout editor it previews a
 * rating of 5.
 */
package com.dratero.shop.catalog.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratero.shop.R
import app.presentation.view.ConsciousRatingBinding
import app.util.layoutInflater

class ConsciousRatingView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = ConsciousRatingBinding.inflate(layoutInflater(), this)

    init {
        if (isInEditMode) {
            setRating(5)
        }
    }

    /**
     * Every icon is set again on each call, so an earlier selection never lingers; null or a value
     * outside 1 to 5 leaves all five unselected.
     */
    fun setRating(rating: Int?) {
        binding.rating1ImageView.setImageResource(
            if (rating != 1) R.drawable.ic_conscious_score_1_unselected else R.drawable.ic_conscious_score_1_selected
        )
        binding.rating2ImageView.setImageResource(
            if (rating != 2) R.drawable.ic_conscious_score_2_unselected else R.drawable.ic_conscious_score_2_selected
        )
        binding.rating3ImageView.setImageResource(
            if (rating != 3) R.drawable.ic_conscious_score_3_unselected else R.drawable.ic_conscious_score_3_selected
        )
        binding.rating4ImageView.setImageResource(
            if (rating != 4) R.drawable.ic_conscious_score_4_unselected else R.drawable.ic_conscious_score_4_selected
        )
        binding.rating5ImageView.setImageResource(
            if (rating != 5) R.drawable.ic_conscious_score_5_unselected else R.drawable.ic_conscious_score_5_selected
        )
    }
}
