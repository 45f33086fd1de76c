/*
 * Displays a flash sale banner that either counts down to the sale's end or states that the sale
 * has ended. When the timer reports its end, the whole banner is hidden.
 */
package com.dratero.shop.catalog.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.TimerView
import app.ui.state.FlashSaleBinding
import io.reactivex.rxjava3.disposables.Disposable
import org.threeten.bp.ZonedDateTime
import app.util.hide
import app.util.layoutInflater
import app.util.show

class FlashSaleBannerView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = FlashSaleBinding.inflate(layoutInflater(), this)

    init {
        setBackgroundResource(R.drawable.background_flash_sale_banner)
        binding.timerView.setOnTimerEndedListener { hide() }
    }

    fun showSaleEnded() {
        binding.label.setText(R.string.this_sale_has_ended_more_coming_soon)
        // Bell icon on the left of the label; 0 clears the top, right and bottom drawables.
        binding.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bell_ringing_tilted, 0, 0, 0)
        binding.timerView.hide()
    }

    fun showCountdown(endTime: ZonedDateTime): Disposable {
        // Compares ZonedDateTime values, so ZonedDateTime.now() and endTime are taken on the same scale.
        if (ZonedDateTime.now() < endTime) {
            binding.label.setText(R.string.selling_fast)
            val timerView: TimerView = binding.timerView
            timerView.show()
        } else {
            showSaleEnded()
        }
        // The countdown is started whether or not the sale is already over, and its Disposable is
        // handed to the caller.
        return binding.timerView.startCountdown(endTime.toInstant())
    }
}
