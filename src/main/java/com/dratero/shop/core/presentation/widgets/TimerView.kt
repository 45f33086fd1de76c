/*
 * Shows a countdown as days, hours, minutes and seconds in four text views, driven by a one-second
 * RxJava interval. startCountdown draws the remaining time at once, then turns each tick into a
 * fresh Duration through EndTimeMapper and redraws on the main thread. When the duration reaches
 * zero or below, updateDisplay calls the ended listener and the subscription disposes itself. The
 * disposable is stored in timerDisposable so that a later countdown cancels the running one, and
 * it is also returned to the caller.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.threeten.bp.temporal.ChronoUnit
import databinding.TimerViewBinding
import androidx.core.view.children
import org.threeten.bp.Instant
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import app.util.layoutInflater
import app.util.logRx
import app.util.observeOnMainThread
import app.util.subscribeDefault
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding = TimerViewBinding.inflate(layoutInflater, this)
    private var timerDisposable: Disposable? = null
    private var onTimerEndedListener: (() -> Unit)? = null

    init {
        if (isInEditMode) {
            updateDisplay(Duration.of(0, ChronoUnit.SECONDS), false)
        } else {
            updateDisplay(Duration.ZERO, false)
        }
    }

    /**
     * Zero or negative input shows 00 in every field and calls the ended listener only when
     * invokeListener is true. Otherwise days are whole days and the other fields are remainders
     * within their unit; for example, 90061 seconds shows 01 days, 01 hours, 01 minutes and 01
     * seconds. Days are not capped, so 100 days prints three digits.
     */
    fun updateDisplay(timeLeft: Duration, invokeListener: Boolean) {
        val seconds = binding.secondsTextView
        val minutes = binding.minutesTextView
        val hours = binding.hoursTextView
        val days = binding.daysTextView

        with(timeLeft) {
            when {
                timeLeft.isZero || timeLeft.isNegative -> {
                    days.text = "00"
                    hours.text = "00"
                    minutes.text = "00"
                    seconds.text = "00"
                    if (invokeListener) {
                        onTimerEndedListener?.invoke()
                    }
                }
                else -> {
                    // 86400 seconds per day
                    days.text = String.format(
                        Locale.getDefault(),
                        "%02d",
                        timeLeft.seconds / 86400L
                    )
                    // toHoursPart is called on timeLeft through the enclosing with block, giving
                    // the hours left over after whole days.
                    hours.text = String.format(
                        Locale.getDefault(),
                        "%02d",
                        toHoursPart()
                    )
                    minutes.text = String.format(
                        Locale.getDefault(),
                        "%02d",
                        (timeLeft.seconds / 60L % 60L).toInt()
                    )
                    seconds.text = String.format(
                        Locale.getDefault(),
                        "%02d",
                        (timeLeft.seconds % 60L).toInt()
                    )
                }
            }
        }
    }

    fun startCountdown(endTime: Instant): Disposable {
        // Cancels any countdown already running on this view, so only one interval updates the
        // fields at a time.
        timerDisposable?.dispose()
        // Draws at once because interval gives its first tick only after one second; if endTime
        // has already passed, the listener fires here.
        updateDisplay(Duration.between(Instant.now(), endTime), true)
        // doOnSubscribe stores the live disposable in timerDisposable, so both the next
        // startCountdown call and the zero check below can cancel it.
        return Observable
            .interval(1L, TimeUnit.SECONDS)
            .map(EndTimeMapper(endTime))
            .doOnSubscribe { timerDisposable = it }
            .logRx()
            .observeOnMainThread()
            .doOnNext { timeLeft ->
                updateDisplay(timeLeft, true)
                // Stops the ticks after the final update, which has already shown 00 and called
                // the listener.
                if (timeLeft.isZero || timeLeft.isNegative) {
                    timerDisposable?.dispose()
                }
            }
            .subscribeDefault()
    }

    /** Counts down to the given zoned end time (its instant). */
    fun startCountdown(endTime: ZonedDateTime): Disposable = startCountdown(endTime.toInstant())

    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun setOnTimerEndedListener(onTimerEnded: () -> Unit) {
        onTimerEndedListener = onTimerEnded
    }

    /**
     * Recolours only the direct children that are TextView instances.
     */
    fun setTextColor(color: Int) {
        children
            .filter { it is TextView }
            .forEach { (it as TextView).setTextColor(color) }
    }
}
