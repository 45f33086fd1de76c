/*
 * Holds reflected handles and chains them to read in-app purchases. It gets the client instance,
 * runs the query with "inapp", and passes that result and the given list to the purchases query.
 * It then reads the purchases from the outcome. A null at any step returns null, and a thrown
 * error is recorded with CrashShield. While CrashShield reports this instance as tracked, the call
 * returns null at once.
 */
package reflection

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import util.crash.CrashShield

class PlayBillingClient(
    val clientClass: Class<*>,
    val billingResultClass: Class<*>,
    val getInstanceMethod: Method,
    val queryMethod: Method,
    val queryPurchasesMethod: Method,
    val getPurchasesMethod: Method,
) {
    fun queryPurchases(list: ArrayList<*>): Any? {
        if (CrashShield.isTracked(this)) return null
        return try {
            // A null receiver invokes getInstanceMethod as a static method.
            val billingClientImpl = ReflectionUtils.invokeSafe(clientClass, getInstanceMethod, null) ?: return null
            val billingResult = ReflectionUtils.invokeSafe(billingResultClass, queryMethod, billingClientImpl, "inapp") ?: return null
            val purchasesResult = ReflectionUtils.invokeSafe(
                billingResultClass,
                queryPurchasesMethod,
                billingResult,
                list
            ) ?: return null
            ReflectionUtils.invokeSafe(billingResultClass, getPurchasesMethod, purchasesResult)
        } catch (t: Throwable) {
            CrashShield.trackCrash(this, t)
            null
        }
    }

    companion object {
        @JvmField
        var instance: PlayBillingClient? = null

        @JvmField
        val initialized = AtomicBoolean(false)
    }
}
