package app.ui.catalog;

import app.auth2.MessageSink;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 needs a Function0 target, and any other kind needs a MessageSink.Listener. A
        // mismatched pair throws ClassCastException only when run.
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
            default:
                ((MessageSink.Listener) this.target).onCompleted();
                return;
        }
    }
}
