/*
 * Declares a callback that is told when something starts and ends.
 */
package app.foreground

interface Listener {
  fun start()

  fun end()
}
