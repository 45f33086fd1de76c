/*
 * Routes Rx callbacks and also acts as a leveled logger, depending on how it is built. As a
 * Consumer, accept sends a value by kind to a text search presenter, a language menu presenter or
 * a favourites tab presenter. apply maps a Throwable through PromotionErrorMapper. An instance
 * built from a LoggerComponent funnels every level method into log, which prints to logcat and,
 * for warnings and errors, also appends a short line to the component's writer. The getters read
 * parts of that component and throw NullPointerException when the component or the part is null.
 */
package app.rx.handlers

import android.text.TextUtils
import android.util.Log
import app.analytics.AnalyticsTracker
import app.rx.LogConstants
import app.rx.LogSettings
import app.rx.LogTags
import app.rx.LogWriter
import app.rx.Logger
import app.rx.LoggerComponent
import app.shop.PromotionErrorMapper
import app.state.LoadingState
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter
import favourites.tab.FavouriteTabView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.Serializable

open class Logger2(val target: Any?, val kind: Int) : Consumer<Any>, Function<Any, Any?> {
  override fun accept(obj: Any) {
    when (kind) {
      0 -> {
        val carousels = obj as List<Nothing>
        val presenter = target as TextSearchPresenter
        presenter.carousels = carousels
        presenter.updateSearchResults()
      }
      1 -> {
        obj as Disposable
        val presenter = target as MenuLanguagePresenter
        // This branch receives the subscription's Disposable and only casts it. isLoading is set
        // before the view shows loading.
        presenter.isLoading = true
        presenter.viewState.showLoading()
      }
      else -> {
        obj as LoadingState
        ((target as BaseFavouriteTabPresenter<*>).viewState as FavouriteTabView).showProgress()
      }
    }
  }

  override fun apply(obj: Any): Any? = PromotionErrorMapper.mapError(
      target as PromotionErrorMapper, obj as Throwable
  )

  /**
   * Fixes kind at 3 and stores the component as target, which log and the getters cast back to
   * LoggerComponent.
   */
  constructor(component: LoggerComponent) : this(component, 3) {
    z8.l_2.i(component)
  }

  fun verbose(s: String?) {
    log(2, s, null, null, null)
  }

  fun verboseValue(obj: Any?, s: String?) {
    log(2, s, obj, null, null)
  }

  fun debugValue(obj: Any?, s: String?) {
    log(3, s, obj, null, null)
  }

  fun error(s: String?) {
    log(6, s, null, null, null)
  }

  fun errorValue(obj: Any?, s: String?) {
    log(6, s, obj, null, null)
  }

  fun warn(s: String?) {
    log(5, s, null, null, null)
  }

  fun warnWithData(s: String?, serializable: Serializable?) {
    log(5, s, serializable, null, null)
  }

  fun warnWithDataAndCause(s: String?, obj: Any?, serializable: Serializable?) {
    log(5, s, obj, serializable, null)
  }

  /**
   * i is an android.util.Log priority (2 verbose, 3 debug, 5 warn, 6 error). When the component
   * has no logger, the message goes only to logcat.
   */
  fun log(i: Int, s: String?, obj: Any?, obj2: Any?, serializable: Serializable?) {
    val lVar = (target as LoggerComponent?)?.logger
    if (lVar != null) {
      val tag = LogTags.logTag.get() as String
      if (Log.isLoggable(tag, i)) {
        Log.println(i, tag, formatMessage(s, obj, obj2, serializable))
      }
      // Levels below 5 (WARN) stop after logcat, so only warnings and errors reach the stored log.
      if (i < 5) {
        return
      }
      // The line is built and written under the logger's lock, so concurrent callers don't
      // interleave writes to the store.
      synchronized(lVar) {
        z8.l_2.i(s)
        val cVar = (lVar.target as LoggerComponent).config
        val sb = StringBuilder()
        // The line is '3', then the level string's character at index i (level 5 gives 'W'), then
        // 'C' or 'c' by whether config is enabled, then the version, a colon and the sanitized
        // message.
        sb.append("3")
        sb.append("01VDIWEA?"[i])
        sb.append((if (cVar.isEnabled()) 67 else 99).toChar())
        sb.append(LogConstants.version)
        sb.append(":")
        sb.append(formatMessage(s, Logger.sanitize(obj), Logger.sanitize(obj2), Logger.sanitize(serializable)))
        var sb2 = sb.toString()
        // Anything past 1024 characters is cut off before storage.
        if (sb2.length > 1024) {
          sb2 = sb2.substring(0, 1024)
        }
        val logWriter = (lVar.target as LoggerComponent).writer
        // A missing or uninitialized writer drops the line, and logcat output has already happened
        // by then.
        val jVar = if (logWriter != null && logWriter.initialized) logWriter else null
        if (jVar == null) {
          return@synchronized
        }
        jVar.store.write(sb2)
      }
    } else {
      val tag2 = LogTags.logTag.get() as String
      if (Log.isLoggable(tag2, i)) {
        Log.println(i, tag2, formatMessage(s, obj, obj2, serializable))
      }
    }
  }

  /**
   * Each getter asserts a non-null component and part with !!, so it throws instead of returning
   * null.
   */
  val logger: Logger
    get() {
      val lVar = (target as LoggerComponent?)!!.logger
      LoggerComponent.ensureInitialized(lVar)
      return lVar!!
    }

  val settings: LogSettings
    get() {
      val logSettings = (target as LoggerComponent?)!!.settings
      LoggerComponent.ensureInitialized(logSettings)
      return logSettings!!
    }

  val writer: LogWriter
    get() {
      val logWriter = (target as LoggerComponent?)!!.writer
      LoggerComponent.ensureInitialized(logWriter)
      return logWriter!!
    }

  val tracker: AnalyticsTracker
    get() {
      val bVar = (target as LoggerComponent?)!!.tracker
      z8.l_2.i(bVar)
      return bVar!!
    }

  companion object {

    /**
     * Null becomes an empty string, so formatMessage skips it. The Boolean and Throwable branches
     * give the same text as toString.
     */
    fun toLogString(obj: Any?): String {
      if (obj == null) {
        return ""
      }
      if (obj is String) {
        return obj
      }
      return if (obj is Boolean) {
        if (obj) "true" else "false"
      } else if (obj is Throwable) {
        obj.toString()
      } else {
        obj.toString()
      }
    }

    /**
     * Separators go only between non-empty parts. Message "save" with values null, 42 and "x"
     * gives "save: 42, x". With no message it gives "42, x".
     */
    fun formatMessage(message: String?, obj: Any?, obj2: Any?, obj3: Any?): String {
      val log = toLogString(obj)
      val log2 = toLogString(obj2)
      val log3 = toLogString(obj3)
      val sb = StringBuilder()
      var str = ""
      if (!TextUtils.isEmpty(message)) {
        sb.append(message)
        str = ": "
      }
      if (!TextUtils.isEmpty(log)) {
        sb.append(str)
        sb.append(log)
        str = ", "
      }
      if (!TextUtils.isEmpty(log2)) {
        sb.append(str)
        sb.append(log2)
        str = ", "
      }
      if (!TextUtils.isEmpty(log3)) {
        sb.append(str)
        sb.append(log3)
      }
      return sb.toString()
    }
  }
}
