/*
 * Requests a JVM garbage collection whenever it runs as an RxJava Action.
 */
package com.dratero.shop.auth.presentation.welcome

import io.reactivex.rxjava3.functions.Action

object GcAction : Action {
    override fun run() {
        System.gc()
    }
}
