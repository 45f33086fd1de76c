/*
 * Returns the calling thread's id through a static, Java-callable function.
 */
package app.filelock

object ThreadIds {
  @JvmStatic
  fun currentThreadId(): Long = Thread.currentThread().id
}
