/*
 * Adapts one target object to three callback interfaces, and each callback casts target to a
 * different type: i_2 for the dialog callback, AnalyticsManager for assignment logging and
 * ObservableEmitter for failures. An instance therefore serves only the callbacks that match its
 * target's actual type, and any other callback throws ClassCastException.
 */
package app.auth2

import android.os.Bundle
import cloud.eppo.android.logging.Assignment
import cloud.eppo.android.logging.AssignmentLogger
import com.facebook.FacebookException
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import analytics2.ExperimentParam
import analytics2.SubjectParam
import analytics2.SubjectAttributesParam
import analytics2.TimestampParam
import analytics2.VariationParam
import analytics2.UserIdParam
import app.auth2.i_2
import com.facebook.internal.WebDialog
import io.reactivex.rxjava3.core.ObservableEmitter
import y9.d_2

class AssignmentLoggerAdapter(val target: Any) :
    WebDialog.b_2, AssignmentLogger, d_2 {
    override fun a(bundle: Bundle?, facebookException: FacebookException?) {
        (this.target as i_2).V2(bundle, facebookException)
    }

    override fun logAssignment(assignment: Assignment) {
        val manager = this.target as AnalyticsManager
        // Sends one EppoRandomizedAssignment event per assignment. The subject is reported twice,
        // under SubjectParam and UserIdParam, and each subject attribute is flattened to its
        // string value so the map holds plain strings.
        manager.trackEventWithParams(
            AnalyticsEvent.EppoRandomizedAssignment,
            mapOf(
                ExperimentParam to assignment.experiment,
                SubjectParam to assignment.subject,
                VariationParam to assignment.variation,
                TimestampParam to assignment.timestamp,
                UserIdParam to assignment.subject,
                SubjectAttributesParam to assignment.subjectAttributes.mapValues { it.value.stringValue() }
            )
        )
    }

    /**
     * Passes the exception to the emitter's a method without wrapping it.
     */
    override fun onFailure(exc: Exception) {
        (this.target as ObservableEmitter<*>).a(exc)
    }

}
