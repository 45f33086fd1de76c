/*
 * Converts between byte arrays and lowercase hex text, reads and sets the charset parameter of a
 * Ktor ContentType, and derives flash-sale state from a HomePageCardData end date. It also tests
 * the sign of a threetenbp Duration and routes coroutine errors to the RxJava error hook.
 * isFlashSaleInactive builds on isFlashSale and the parsed countdown value. The IoUtils object
 * forwards to two of the extension functions.
 */
package app.io

import app.home2.HomePageCardData
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.Duration
import kotlin.coroutines.CoroutineContext
import io.ktor.http.ContentType
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

fun bytesToHex(bytes: ByteArray): String {
    val hexChars = "0123456789abcdef"
    val result = StringBuilder(2 * bytes.size)
    bytes.forEach {
        val i = it.toInt()
        // `shr` and `and` share infix precedence and group left to right, so this is (i shr 4) and
        // 0x0f; the mask drops sign extension, so byte -1 gives 15 twice and prints "ff".
        result.append(hexChars[i shr 4 and 0x0f])
        result.append(hexChars[i and 0x0f])
    }

    return result.toString()
}

fun String.hexToBytes(): ByteArray {
    require(this.length % 2 == 0) { "Expected a string of even length" }
    val byteCount = length / 2
    val result = ByteArray(byteCount)
    for (i in 0 until byteCount) {
        val first = this[i * 2]
        val second = this[i * 2 + 1]
        // Character.digit accepts both cases, so "0aFF" gives [10, -1]; an empty string gives an
        // empty array.
        val digit1 = Character.digit(first, 16)
        val digit2 = Character.digit(second, 16)
        require(digit1 != -1 && digit2 != -1) { "input is not hexadecimal" }
        // The sum ranges 0..255 and toByte wraps values above 127, so 255 becomes -1.
        result[i] = (digit1 * 16 + digit2).toByte()
    }
    return result
}

fun ContentType.charset(): Charset? {
    val charsetParameter = parameter("charset") ?: return null

    // Unknown or malformed names raise IllegalArgumentException subclasses, which turn into null
    // like a missing parameter.
    return try {
        Charset.forName(charsetParameter)
    } catch (_: IllegalArgumentException) {
        null
    }
}

fun ContentType.withCharset(charset: Charset): ContentType = withParameter("charset", charset.name())

fun HomePageCardData.getFlashSaleCountdownValue(): ZonedDateTime? = flashSaleEndDate?.let {
    // A date string without an offset fails OffsetDateTime.parse and yields null, the same as a
    // missing end date.
    runCatching { OffsetDateTime.parse(it).toZonedDateTime() }.getOrNull()
}

fun HomePageCardData.isFlashSale() = cardDisplayType == "FLASH_SALE"

fun HomePageCardData.isFlashSaleInactive() =
    isFlashSale() && getFlashSaleCountdownValue()?.let { ZonedDateTime.now() > it } ?: false

/**
 * Infix `or` binds tighter than `!=` and `&&`, so this means nonzero and seconds >= 0; -0.5s is
 * stored as seconds -1 plus 500000000 nanos, so it fails.
 */
fun Duration.isPositiveRange() = seconds or nano.toLong() != 0L && seconds >= 0

fun Duration.isNullOrNegativeRange() = seconds or nano.toLong() == 0L || seconds < 0

@OptIn(InternalCoroutinesApi::class)
fun Throwable.reportError(context: CoroutineContext) {
    // Kotlin's coroutine CancellationException is this same class, so cancellation is never
    // reported.
    if (this is CancellationException) return
    try {
        RxJavaPlugins.onError(this)
    } catch (e2: Throwable) {
        // A failure inside the Rx hook is attached to the original error, and the original then
        // goes to the coroutine handler of context.
        addSuppressed(e2)
        handleCoroutineException(context, this)
    }
}
object IoUtils {
    fun reportError(error: Throwable, context: CoroutineContext) = error.reportError(context)

    fun isPositiveRange(timeLeft: Duration) = timeLeft.isPositiveRange()
}
