/*
 * An RxJava consumer of Disposable, suited to doOnSubscribe, that marks the view model's progress
 * as visible when work starts.
 */
package changeemail

import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingStartConsumer (
    private val loadingState2: ChangeEmailViewModel
    ) :
     Consumer<Disposable> {

    override fun accept(t: Disposable) {
        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        loadingState2._progressVisible.postValue(true)
    }


}
