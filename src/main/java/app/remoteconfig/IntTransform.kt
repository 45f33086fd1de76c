/*
 * Functional interface that maps one Int to another, so a lambda can implement it.
 */
package app.remoteconfig

fun interface IntTransform {
    fun transformInt(value: Int): Int
}
