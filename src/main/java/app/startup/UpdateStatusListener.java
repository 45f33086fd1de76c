package app.startup;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class UpdateStatusListener implements fb.a_2 {

    public final ObservableEmitter<UpdateState> emitter;

    public UpdateStatusListener(final ObservableEmitter<UpdateState> emitter) {
        this.emitter = emitter;
    }

    // Maps the reported install status code to an update result; other codes are ignored.
    @Override
    public final void a(final fb.b_2 installState) {
        // Declined and downloaded both complete the emitter after one value; status 5 fails it;
        // any other code leaves the stream open.
        switch (installState.c()) {
            case 0:
            case 6:
                emitter.onNext(UpdateState.Declined);
                emitter.onComplete();
                break;

            case 11:
                emitter.onNext(UpdateState.FlexibleUpdateDownloaded);
                emitter.onComplete();
                break;

            case 5:
                emitter.a(new IllegalStateException("Failed to update app"));
                break;
        }
    }
}
