/*
 * Singleton holding a shared initial value of zero.
 */
package app.telemetry

object DefaultsHolder {
  val initialValue: Int = 0
}
