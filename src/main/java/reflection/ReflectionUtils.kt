/*
 * Wraps reflection lookups and calls so they return null instead of throwing. Missing classes or
 * methods, and access or invocation failures, give null without being recorded. Any other
 * throwable is recorded with CrashShield against this object. While CrashShield reports the object
 * as tracked, each method returns null without trying.
 */
package reflection

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import util.crash.CrashShield

object ReflectionUtils {

    fun forName(className: String): Class<*>? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            Class.forName(className)
        } catch (nfe: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashShield.trackCrash(ReflectionUtils::class.java, t)
            null
        }
    }

    fun getDeclaredMethodSafe(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        try {
            try {
                // getDeclaredMethod finds methods of any visibility declared by this class itself,
                // but not inherited ones.
                return clazz.getDeclaredMethod(methodName, *args)
            } catch (nme: NoSuchMethodException) {
                return null
            }
        } catch (t: Throwable) {
            CrashShield.trackCrash(ReflectionUtils::class.java, t)
            return null
        }
    }

    fun getMethodSafe(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        try {
            try {
                // getMethod finds only public methods, including inherited ones.
                val method: Method? = clazz.getMethod(methodName, *args)
                return method
            } catch (nme: NoSuchMethodException) {
                return null
            }
        } catch (t: Throwable) {
            CrashShield.trackCrash(ReflectionUtils::class.java, t)
            return null
        }
    }

    fun invokeSafe(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            // cast checks that the receiver is an instance of clazz. A mismatch throws
            // ClassCastException, which the outer catch records. A null obj stays null, which
            // suits static methods.
            val castedObject = obj?.let { clazz.cast(obj) }
            try {
                method.invoke(castedObject, *args)
            } catch (illegalAccessException: IllegalAccessException) {
                null
            } catch (invocationTargetException: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.trackCrash(ReflectionUtils::class.java, t)
            null
        }
    }
}
