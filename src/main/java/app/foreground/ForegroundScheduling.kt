package app.foreground

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/** Delivers the result on the main thread, where the screen in the foreground is updated. */
fun <T : Any> Single<T>.observeOnForeground(): Single<T> = observeOn(AndroidSchedulers.mainThread())
