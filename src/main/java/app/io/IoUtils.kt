package app.io

import app.home2.HomePageCardData
import bp.BannerData
import bp.InstantParser
import org.threeten.bp.Duration as TimeLeft
import buffer.PooledBuffer
import channels.ChannelCopy
import charsets.CharsetNames
import context.TaskContext
import io.ktor.utils.io.a0_2
import io.ktor.utils.io.a_2
import io.ktor.utils.io.v_2
import io.ktor.utils.io.w_2
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import mapping.ExceptionReporter
import mapping.FailedValue
import mapping.ResultWrapper
import media.MediaType
import scope.ScopedContinuation

internal suspend fun w_2.copyBytesSlow(out: a0_2, limit: Long): Long {
    var copied = 0L
    val tmp = PooledBuffer.pool.borrow()
    val max = tmp.capacity
    val endGuard = !out.w()
    try {
        // Loops until exactly limit bytes are copied or the source reports end of input.
        while (limit - copied != 0L) {
            val rem = limit - copied
            // Each read is capped at the smaller of the pooled buffer capacity and the bytes still
            // owed.
            tmp.resetForWrite(minOf(max.toLong(), rem).toInt())
            val rc = t(tmp)

            if (rc == -1) break

            out.i(tmp)
            copied += rc

            // Flushes only when the source has nothing buffered, so data already written is not
            // held back while the next read waits.
            if (endGuard && f() == 0) {
                out.flush()
            }
        }
    } catch (cause: Throwable) {
        // The destination is closed with the cause before rethrowing, so its readers see the same
        // failure.
        out.a(cause)
        throw cause
    } finally {
        // The borrowed buffer goes back to the pool on every exit path, including failure.
        tmp.release(PooledBuffer.pool)
    }

    return copied
}

fun bytesToHex(bytes: ByteArray): String {
    val hexChars = "0123456789abcdef"
    // Two hex digits per byte; masking with 0x0f keeps negative bytes in range, so -1 gives "ff".
    val result = StringBuilder(2 * bytes.size)
    bytes.forEach {
        val i = it.toInt()
        result.append(hexChars[i shr 4 and 0x0f])
        result.append(hexChars[i and 0x0f])
    }

    return result.toString()
}

fun String.hexToBytes(): ByteArray {
    // Odd length or any non-hex digit throws IllegalArgumentException; upper and lower case digits
    // are both accepted.
    require(this.length % 2 == 0) { "Expected a string of even length" }
    val byteCount = length / 2
    val result = ByteArray(byteCount)
    for (i in 0 until byteCount) {
        val first = this[i * 2]
        val second = this[i * 2 + 1]
        val digit1 = Character.digit(first, 16)
        val digit2 = Character.digit(second, 16)
        require(digit1 != -1 && digit2 != -1) { "input is not hexadecimal" }
        result[i] = (digit1 * 16 + digit2).toByte()
    }
    return result
}

fun MediaType.charset(): Charset? {
    // Returns null when the parameter is missing or names a charset the JVM does not know.
    val charsetParameter = parameter("charset") ?: return null

    return try {
        Charset.forName(charsetParameter)
    } catch (_: IllegalArgumentException) {
        null
    }
}

fun MediaType.withCharset(charset: Charset): MediaType = withParameter("charset", CharsetNames.nameOf(charset))

fun HomePageCardData.getFlashSaleCountdownValue(): BannerData? = flashSaleEndDate?.let {
    // An unparseable end date gives null instead of throwing.
    runCatching { InstantParser.parse(it).value() }.getOrNull()
}

fun HomePageCardData.isFlashSale() = cardDisplayType == "FLASH_SALE"

fun HomePageCardData.isFlashSaleInactive() =
    isFlashSale() && getFlashSaleCountdownValue()?.let { BannerData.now() > it } ?: false

/**
 * Runs [block] on [receiver] without dispatching and returns its result, or [COROUTINE_SUSPENDED]
 * when it has not finished yet.
 */
fun <T, R> ScopedContinuation<T>.runWithReceiver(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        // Runs in the caller's thread without a dispatcher; a synchronous throw is turned into a
        // failed value.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        FailedValue(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = completeOnce(result)
    // Completion may still wait for child jobs, which is reported as suspended.
    if (state === ResultWrapper.waitingChildren) return COROUTINE_SUSPENDED
    if (state is FailedValue) throw state.cause
    return ResultWrapper.unbox(state)
}

/**
 * Copy [limit] bytes from this to [out].
 * May suspend if no bytes available.
 *
 * Returns number of bytes copied.
 */
suspend fun w_2.copyBytes(out: a0_2, limit: Long): Long {
    // Copying a channel into itself is rejected with IllegalArgumentException.
    require(this !== out)

    if (limit == 0L) return 0

    // Same-kind channels use their own transfer paths before falling back to the buffered loop.
    if (this is a_2 && out is a_2) {
        return out.G(this, limit)
    }

    if (this is v_2 && out is v_2) {
        return ChannelCopy.copySequential(this, out)
    }

    return copyBytesSlow(out, limit)
}

/**
 * Nonzero only if either field is nonzero; a zero duration is neither positive nor counted as
 * nonzero.
 */
fun TimeLeft.isPositiveRange() = seconds or nano.toLong() != 0L && seconds >= 0

fun TimeLeft.isNullOrNegativeRange() = seconds or nano.toLong() == 0L || seconds < 0

fun Throwable.reportError(context: TaskContext) {
    // Cancellation is normal control flow and is never reported.
    if (this is CancellationException) return
    try {
        // If the global RxJava handler throws, that failure is attached as suppressed and the
        // original is reported directly.
        RxJavaPlugins.onError(this)
    } catch (e2: Throwable) {
        addSuppressed(e2)
        ExceptionReporter.report(this, context)
    }
}
