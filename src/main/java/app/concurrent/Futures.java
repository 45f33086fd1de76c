/*
 * Waits on a future that should already be complete without letting thread interrupts abort the
 * wait, and runs a task that routes a future's outcome to a trigger callback.
 * RegisterTriggerTask.run first takes a failure the future exposes directly, then falls back to
 * getUninterruptibly; any failure goes to callback.onFailure. On success it touches the callback's
 * registry: it verifies state, clears the in-progress flag and asks for the next trigger, in that
 * order.
 */
package app.concurrent;

import androidx.datastore.preferences.protobuf.o1_2;

import common.VariantBase;

import engagement.EngagementRegistry;
import engagement.TriggerCallback;

import internal.FailureAccess;

import java.util.concurrent.ExecutionException;

import objects.ToStringHelper;

public final class Futures extends VariantBase {

    protected Futures() {
        super(0);
    }

    /**
     * Waits for an already completed future, retrying on interrupts and restoring the interrupt flag afterwards.
     */
    public static void getUninterruptibly(ListenableFuture<?> future) throws ExecutionException {
        o1_2.f(future.isDone(), "Future was expected to be done: %s", future);
        boolean interrupted = false;
        try {
            // get is retried after every interrupt, so the loop ends only when get returns
            // normally or throws ExecutionException or an unchecked exception, which propagate to
            // the caller.
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true; // will be re-interrupted in "finally" below
                }
            }
        } finally {
            // The interrupt swallowed inside the loop is re-raised here, so callers still see the
            // thread as interrupted even though the wait itself ignored it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runnable meant to run once the future completes, turning its outcome into either onFailure
     * or the registry's next-trigger step.
     */
    public static final class RegisterTriggerTask<V> implements Runnable {

        public final ListenableFuture<V> future;
        public final TriggerCallback callback;

        public RegisterTriggerTask(ListenableFuture<V> future, TriggerCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // A FailureAccess future can hand over its failure without calling get, so a failed
            // future skips the wait and the ExecutionException wrapping entirely.
            if (future instanceof FailureAccess) {
                Throwable throwable = ((FailureAccess) future).failureOrNull();
                if (throwable != null) {
                    callback.onFailure(throwable);
                    return;
                }
            }

            try {
                Futures.getUninterruptibly(future);
            } catch (ExecutionException e) {
                // The cause is unwrapped so the callback receives the exception the future failed
                // with, not the ExecutionException wrapper.
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }

            // Reached only when the future succeeded; the registry comes from the callback, so
            // each task advances the registry its callback belongs to.
            EngagementRegistry engagementRegistry = callback.registry;
            engagementRegistry.verifyState();
            // The in-progress flag is cleared before registerNextTrigger is called, so the next
            // registration starts with the flag already reset.
            engagementRegistry.registrationInProgress = false;
            engagementRegistry.registerNextTrigger();
            engagementRegistry.logs().debug.log(callback.trigger.uri, "registerTriggerAsync ran. uri");
        }

        @Override
        public final String toString() {
            ToStringHelper helper = new ToStringHelper(RegisterTriggerTask.class.getSimpleName());
            // Appends the callback as an unnamed value
            ToStringHelper.ValueHolder holder = new ToStringHelper.ValueHolder();
            // The helper keeps its values as a linked list; linking the new holder after the
            // current tail and moving the tail appends the callback as the last, unnamed value.
            helper.holderTail.next = holder;
            helper.holderTail = holder;
            holder.value = callback;
            return helper.toString();
        }
    }
}
