/*
 * Turns install referrer data into the work of handling its deep link, for flatMapCompletable in
 * executePostLaunchActions.
 */
package app.deeplink3

import android.net.Uri
import com.dratero.shop.core.utils.InstallReferrerManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ReferrerUriMapper(deepLinkRouter: DeepLinkRouter) :
    Function<InstallReferrerManager.InstallReferrerData, CompletableSource> {
    @JvmField
    val deepLinkRouter: DeepLinkRouter

    init {
        this.deepLinkRouter = deepLinkRouter
    }


    override fun apply(referrerData: InstallReferrerManager.InstallReferrerData): CompletableSource {
        val uri: Uri? = referrerData.deepLink
        // Without a deep link it completes at once; otherwise the link goes through handleUri and
        // its Boolean result is dropped.
        return if (uri != null) DeepLinkRouter.handleUri(
            this.deepLinkRouter,
            uri
        ).ignoreElement() else Completable.complete()
    }
}
