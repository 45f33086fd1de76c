/*
 * Turns install state updates into a single-result stream. Status codes 0 and 6 emit Declined, and
 * 11 emits FlexibleUpdateDownloaded, each followed by completion; code 5 fails the stream with
 * IllegalStateException.
 */
package app.startup;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class UpdateStatusListener implements InstallStateUpdatedListener {

    public final ObservableEmitter<UpdateState> emitter;

    public UpdateStatusListener(final ObservableEmitter<UpdateState> emitter) {
        this.emitter = emitter;
    }

    // Maps the reported install status code to an update result; other codes are ignored.
    @Override
    public final void onStateUpdate(final InstallState installState) {
        switch (installState.installStatus()) {
            case 0:
            case 6:
                // Completing right after onNext keeps the stream to one value; an RxJava emitter
                // drops events after completion or error, so later updates do nothing.
                emitter.onNext(UpdateState.Declined);
                emitter.onComplete();
                break;

            case 11:
                emitter.onNext(UpdateState.FlexibleUpdateDownloaded);
                emitter.onComplete();
                break;

            case 5:
                emitter.onError(new IllegalStateException("Failed to update app"));
                break;
        }
    }
}
