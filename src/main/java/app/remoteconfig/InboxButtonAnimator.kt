package app.remoteconfig

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Animation state of one inbox button: a roll plays the icon animation from the start; a roll
 * with the progress trigger plays it once more when it ends, and a roll with the restart trigger
 * plays it again every few minutes. A roll while the animation is still playing is ignored.
 */
class InboxButtonAnimator {

    /** Actions that start a roll; shared by every inbox button, so one action animates them all. */
    val inboxButtonActionListener: Lazy<Subject<Unit>> = sharedActions

    private val animationState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** While true, the animation may not go back below [minLimitedProgress]. */
    var limitMinProgress: Boolean = false

    /** The furthest progress reached by the animation that is playing. */
    var minLimitedProgress: Float = 0f

    /** Whether the animation plays once more when it reaches its end. */
    var progressRestartTrigger: Boolean = false

    /** Whether a finished animation schedules the next roll. */
    var turnOnScheduleRestart: Boolean = false

    /** The pending scheduled roll, if any. */
    var animationScheduleDisposable: Disposable? = null

    /** True while the animation is shown playing or finished; false resets it to the start. */
    fun getAnimationStateListener(): BehaviorSubject<Boolean> = animationState

    fun rollAnimationTrigger(useProgressTrigger: Boolean = false, restartTrigger: Boolean) {
        if (limitMinProgress) return
        limitMinProgress = true
        minLimitedProgress = 0f
        progressRestartTrigger = useProgressTrigger
        turnOnScheduleRestart = restartTrigger
        animationState.onNext(true)
    }

    private companion object {
        val sharedActions: Lazy<Subject<Unit>> = lazy { PublishSubject.create<Unit>().toSerialized() }
    }
}
