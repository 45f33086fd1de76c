/*
 * Shows three score pillars, for animals, people and planet, each with a group that is shown or
 * hidden, a progress bar and a score text, all updated together by updateScores. The layout is
 * inflated into this view when it is built, and init then sets the rounded background and side
 * padding. In the layout editor, random scores fill the pillars as a preview.
 */
package com.dratero.shop.catalog.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratero.shop.R
import app.presentation.view.ConsciousPillarsBinding
import math.GoodOnYouScoreData
import kotlin.random.Random
import app.util.getDimensionPixelSize2
import app.util.layoutInflater

class ConsciousPillarsView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Initialized before the init block runs, because property initializers and init blocks run in
     * declaration order, so init can already call updateScores.
     */
    private val binding = ConsciousPillarsBinding.inflate(layoutInflater(), this)

    init {
        setBackgroundResource(R.drawable.background_rounded_white_three)
        val paddingPixels = context.getDimensionPixelSize2(R.dimen.margin_12)
        // Only left and right padding change; top and bottom keep their current values.
        setPadding(paddingPixels, paddingTop, paddingPixels, paddingBottom)
        if (isInEditMode) {
            // nextInt(3, 6) yields 3 to 5, so every pillar is visible in the preview.
            updateScores(Random.nextInt(3, 6), Random.nextInt(3, 6), Random.nextInt(3, 6))
        }
    }

    // A pillar is shown only for scores from 3 to 5; missing scores count as 0.
    fun updateScores(animals: Int?, people: Int?, planet: Int?) {
        // For example, updateScores(null, 4, 7) hides animals (0) and planet (7) and shows people,
        // yet all three texts and progress bars are still set.
        val animalsScore: Int = animals ?: 0
        val peopleScore: Int = people ?: 0
        val planetScore: Int = planet ?: 0
        setAnimalsVisible(3 <= animalsScore && animalsScore < 6)
        binding.animalsProgressBar.progress =
            GoodOnYouScoreData.clamp(animalsScore, 3, 5)
        binding.animalsScoreTextView.text = context.getString(
            R.string.score,
            animalsScore,
            5
        )
        setPeopleVisible(3 <= peopleScore && peopleScore < 6)
        binding.peopleProgressBar.progress =
            GoodOnYouScoreData.clamp(peopleScore, 3, 5)
        binding.peopleScoreTextView.text = context.getString(
            R.string.score,
            peopleScore,
            5
        )
        setPlanetVisible(3 <= planetScore && planetScore < 6)
        binding.planetProgressBar.progress =
            GoodOnYouScoreData.clamp(planetScore, 3, 5)
        binding.planetScoreTextView.text = context.getString(
            R.string.score,
            planetScore,
            5
        )
    }

    fun setAnimalsVisible(isVisible: Boolean) {
        binding.animalsGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPeopleVisible(isVisible: Boolean) {
        binding.peopleGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPlanetVisible(isVisible: Boolean) {
        binding.planetGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
