/*
 * Supplies RxJava schedulers through SchedulerProvider: the Android main thread for UI work and
 * the shared io pool for blocking work.
 */
package app.remoteconfig

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class AppSchedulers : SchedulerProvider {

    override fun getMainScheduler(): Scheduler =
        AndroidSchedulers.mainThread()

    override fun getIoScheduler(): Scheduler =
        Schedulers.io()
}
