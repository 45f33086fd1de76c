/*
 * Runs each task at once on the calling thread, with no queueing.
 */
package executor

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
