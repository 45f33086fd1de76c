/*
 * Declares main and IO schedulers, and io() and ui() are default shorthands that delegate to those
 * two getters.
 */
package app.remoteconfig

import io.reactivex.rxjava3.core.Scheduler

interface SchedulerProvider {
    fun getMainScheduler(): Scheduler
    fun getIoScheduler(): Scheduler
    fun io(): Scheduler = getIoScheduler()
    fun ui(): Scheduler = getMainScheduler()
}
