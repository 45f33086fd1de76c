/*
 * A countdown label that rewrites a days:hours:minutes:seconds string each second until a target
 * instant. After that it shows the flash-sale-ended text and notifies the ended listener.
 * startCountdown disposes any earlier tick stream, renders the remaining time at once, and then
 * starts an RxJava interval whose values are applied on the main thread. Only one countdown ticks
 * at a time, because each new stream's Disposable replaces the old one in tickDisposable.
 */
package com.dratero.shop.core.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import com.dratero.shop.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.threeten.bp.temporal.ChronoUnit
import app.util.layoutInflater
import app.util.log
import app.util.observeOnMainThread
import app.util.subscribeLogged
import app.account.SimpleTimerTextViewBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

class SimpleTimerTextView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Captured in doOnSubscribe so a new startCountdown, or reaching zero, can stop the running
     * interval.
     */
    private var tickDisposable: Disposable? = null

    private var timerEndedListener: (() -> Unit)? = null

    private val regularTypeface: Typeface? by lazy { ResourcesCompat.getFont(context, R.font.montserrat_regular) }
    private val semiboldTypeface: Typeface? by lazy { ResourcesCompat.getFont(context, R.font.montserrat_semibold) }

    private lateinit var binding: SimpleTimerTextViewBinding

    init {
        binding =
            SimpleTimerTextViewBinding.bind(layoutInflater(this).inflate(R.layout.layout_simple_timer_text_view, this))
        if (isInEditMode) {
            setTimeLeft(Duration.of(0, ChronoUnit.SECONDS))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTimeLeft(timeLeft: Duration) {
        val textView = binding.timerTextView
        // Zero or negative durations count as ended, and the editor preview passes zero to show
        // this state.
        if (timeLeft.isZero || timeLeft.isNegative) {
            textView.setText(R.string.flash_sale_has_ended)
            textView.typeface = regularTypeface
            timerEndedListener?.invoke()
        } else {
            val timerValue = timeLeft.seconds
            val locale = Locale.getDefault()
            // Example: 90061 seconds gives 1 day, toHoursPart 1, 1501 % 60 = 1 minute and 1
            // second, shown as 01:01:01:01. Days are not capped, so 100 or more days print three
            // digits.
            val days = timerValue / 86400
            val hours = timeLeft.toHoursPart()
            val minutes = (timerValue / 60 % 60).toInt()
            val seconds = (timerValue % 60).toInt()
            textView.text = String.format(locale, "%02d", days) +
                    ":" +
                    String.format(locale, "%02d", hours) +
                    ":" +
                    String.format(locale, "%02d", minutes) +
                    ":" +
                    String.format(locale, "%02d", seconds)
            textView.typeface = semiboldTypeface
        }
    }

    /** Counts down to the given zoned end time (its instant). */
    fun startCountdown(data: ZonedDateTime): Disposable = startCountdown(data.toInstant())

    fun startCountdown(data: Instant): Disposable {
        tickDisposable?.dispose()

        // Rendering once here makes the label correct before the first interval tick arrives one
        // second later.
        setTimeLeft(Duration.between(Instant.now(), data))

        return Observable.interval(1, TimeUnit.SECONDS)
            .map { Duration.between(Instant.now(), data) }
            .doOnSubscribe { tickDisposable = it }
            .log()
            .observeOnMainThread()
            .doOnNext { timeLeft ->
                setTimeLeft(timeLeft)
                // Stops the interval after the ended state has been drawn, so later ticks do not
                // render it again.
                if (timeLeft.isZero || timeLeft.isNegative) {
                    tickDisposable?.dispose()
                }
            }
            .subscribeLogged()
    }

    fun setOnTimerEndedListener(onTimerEnded: () -> Unit) {
        timerEndedListener = onTimerEnded
    }
}
