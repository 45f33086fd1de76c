/*
 * Holds the minimum gap, sixty days in milliseconds, between review requests.
 */
package appreview

import java.util.concurrent.TimeUnit

object AppReviewConfig {

    val APP_REVIEW_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(60)

}
