/*
 * DisposeHandle for a delayed task: disposing removes the task from the owner's handler callbacks,
 * so a task still pending is withdrawn.
 */
package app.ui.lifecycle;

import scheduling.DelayedTask;
import scheduling.DisposeHandle;

public final class DelayedRunnableDisposable implements DisposeHandle {
    public final HandlerDispatcher owner;
    public final DelayedTask runnable;

    public DelayedRunnableDisposable(HandlerDispatcher owner, DelayedTask runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override // scheduling.DisposeHandle
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.runnable);
    }
}
