package app.remoteconfig

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.core.text.HtmlCompat
import app.catalog.ImageLoadCallback
import app.di.providers.CenteredImageSpan
import app.dispatch3.Colors
import app.home2.SizeValue
import app.log.AppLogger
import androidx.core.content.ContextCompat.getDrawable as getDrawableCompat
import app.navigation5.AnimationOptions
import app.util.getDimensionPixelSize
import app.util.parseColorOrNull
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.bumptech.glide.Glide
import com.dratero.shop.R
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.SchemaOption
import java.net.URISyntaxException
import java.util.Locale

object UiHelper {

    /**
     * Read once, when the object is first used, from the system display metrics, so it keeps that
     * pixel width through later rotations.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Adds the symbol to an already formatted number with one space between: position Before gives
     * '€ 12', any other position gives '12 €', and a null currency returns the input unchanged.
     */
    fun formatPrice(formatted: String, currencyData: CurrencyData?): String = when {
        currencyData == null -> formatted
        currencyData.position == CurrencyPosition.Before -> "${currencyData.symbol} $formatted"
        else -> "$formatted ${currencyData.symbol}"
    }

    /**
     * Builds at most two parts joined by ' / ': value, query and range as one part, then one part
     * per size entry; the separator is tinted with R.color.silver only when hasQuery is true.
     */
    fun buildFilterSummary(
        context: Context,
        appliedQuery: String,
        valueSchema: String?,
        rangeSchema: String?,
        sizeMap: Map<SchemaOption, SizeValue>?,
        schemaOptions: List<SchemaOption>,
        hasQuery: Boolean
    ): CharSequence {
        val limit = 2
        val separator = if (hasQuery) {
            " / ".asStyledString(ForegroundColorSpan(context.getColor(R.color.silver)))
        } else {
            SpannableString.valueOf(" / ")
        }

        // Build ordering index based on schemaOptions
        val orderMap = schemaOptions.withIndex().associate { (index, schemaOption) ->
            schemaOption to index
        }

        // 1. Collect all display parts, skipping null/blank
        val allParts = buildList {
            // The schema name INT counts as no label: value INT, query 'M' and range null give
            // 'M', and an all-blank result adds no part because joinNonEmpty returns null.
            val valueLabel = if (valueSchema == "INT") null else valueSchema
            joinNonEmpty(valueLabel, appliedQuery, rangeSchema)?.let { add(it) }
            // Entries follow their index in schemaOptions; an unlisted option maps to
            // Int.MAX_VALUE and sorts after the listed ones, with ties broken by schema name. A
            // null sizeMap adds nothing.
            sizeMap?.entries
                ?.sortedWith(
                    compareBy<Map.Entry<SchemaOption, SizeValue>> { entry ->
                        orderMap[entry.key] ?: Int.MAX_VALUE
                    }.thenBy { entry -> entry.key.schema }
                )
                ?.mapNotNullTo(this) {
                    val (schemaOption, sizeValue) = it
                    val schemaKey = schemaOption.schema
                    // Same INT rule here: schema INT, size 42 and unit EU give '42 EU'. An entry
                    // that joins to null is dropped before the limit is applied, so it uses no
                    // slot.
                    val schemaName = if (schemaKey == "INT") null else schemaKey
                    joinNonEmpty(schemaName, sizeValue.size, sizeValue.unit)
                }
        }

        // 2. Take only the first 2
        val parts = allParts.take(limit)
        // With no parts the result is an empty String, not a spannable.
        if (parts.isEmpty()) return ""

        // 3. Build with separators
        return SpannableStringBuilder().apply {
            parts.forEachIndexed { i, part ->
                if (i > 0) append(separator)
                append(part)
            }
        }
    }

    /**
     * Drops nulls, trims, drops empties and joins with single spaces: (' S ', null, '') gives 'S',
     * and no usable part gives null rather than an empty string.
     */
    fun joinNonEmpty(vararg parts: String?): String? {
        return parts.filterNotNull()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(" ")
            .takeIf { it.isNotBlank() }
    }

    /**
     * Both explicit colours win when both are set; id themed_label uses color as the background
     * with textColor, which may be null; otherwise a fixed #F9F9F9 background carries color as the
     * text. A null or unparsable text colour falls back to anthracite_9 on a #FFFFFF background
     * and to white on any other, and an unparsable background becomes null.
     */
    internal fun createLabelColors(context: Context, labelData: LabelData): Colors {
        val firstColor = labelData.color
        val backgroundColor = labelData.backgroundColor
        val labelTextColor = labelData.textColor
        val (background, text) = when {
            backgroundColor != null && labelTextColor != null -> {
                backgroundColor to labelTextColor
            }

            labelData.id == "themed_label" -> {
                firstColor to labelTextColor
            }

            else -> {
                "#F9F9F9" to labelData.color
            }
        }

        val clearBackground = background.parseColorOrNull()
        // The #FFFFFF test trims and ignores case, so ' #ffffff ' matches while '#F9F9F9' does
        // not.
        val textColor = if (background.trim().equals("#FFFFFF", ignoreCase = true)) {
            context.getColor(R.color.anthracite_9)
        } else {
            Color.WHITE
        }
        val clearText = text?.parseColorOrNull() ?: textColor
        return Colors(clearBackground, clearText)
    }

    /**
     * A #FFFFFF color (spaces and case ignored) or one that fails to parse is replaced by
     * anthracite_9; any other color is used as parsed.
     */
    fun labelTextColor(context: Context, labelData: LabelData): Int {
        val firstColor = labelData.color
        val textColor = if (firstColor.trim().equals("#FFFFFF", ignoreCase = true)) {
            context.getColor(R.color.anthracite_9)
        } else {
            firstColor.parseColorOrNull() ?: context.getColor(R.color.anthracite_9)
        }
        return textColor
    }

    /**
     * A blank intro gives empty text even when a label is present; a blank label gives the intro
     * alone; otherwise the label follows after one space, tinted anthracite_9 and sized by the
     * text_size_14 dimension.
     */
    fun formatLabelText(context: Context, introText: String?, label: String?): CharSequence {
        return when {
            introText.isNullOrBlank() -> ""
            label.isNullOrBlank() -> introText
            else -> TextUtils.concat(
                introText,
                " ",
                label.asStyledString(
                    ForegroundColorSpan(context.getColor(R.color.anthracite_9)),
                    AbsoluteSizeSpan(context.getDimensionPixelSize(R.dimen.text_size_14))
                )
            )
        }
    }

    /**
     * Only the price carries the strike span: prefix 'was ' gives 'was ' followed by a
     * struck-through '10 €', and prefix and suffix stay unstyled.
     */
    fun crossedOutPrice(currency: CurrencyData, value: Float, prefix: String = "", suffix: String = ""): CharSequence {
        return TextUtils.concat(
            prefix,
            formatPriceValue(currency, value).asStyledString(StrikethroughSpan()),
            suffix
        )
    }

    /**
     *  Formats the price value, with the currency symbol placed before or after it.
     */
    fun formatPriceValue(currencyData: CurrencyData?, value: Float): String {
        // Whole values drop the fraction and others keep two decimals: 10.0 gives '10' and 9.5
        // gives '9.50', or '9,50' when the default locale uses a comma.
        val formatString = if (value % 1 == 0f) "%.0f" else "%.2f"
        val formatted = String.format(Locale.getDefault(), formatString, value)

        return when {
            currencyData == null -> formatted
            currencyData.position == CurrencyPosition.Before -> "${currencyData.symbol} $formatted"
            else -> "$formatted ${currencyData.symbol}"
        }
    }

    /**
     * There is no else branch, so this compiles only while these three cases cover GenderType; a
     * new value must be mapped here.
     */
    fun genderStringRes(type: GenderType) = when (type) {
        GenderType.Women -> R.string.women
        GenderType.Men -> R.string.men
        GenderType.Kids -> R.string.kids
    }

    @JvmStatic
    fun copyToClipboard(context: Context, copiedText: String, messageId: Int?) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text labelled 'text'; the toast appears only when messageId is not
        // null.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", copiedText))
        messageId?.let {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Html.fromHtml with optional upper-casing.
     *
     * @param source the html text
     * @param uppercase the text should be converted to upper case
     * @return the text as spannable
     */
    fun fromHtmlText(source: String?, uppercase: Boolean): SpannableString {
        if (source.isNullOrEmpty()) return SpannableString("")

        val spanned: Spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)

        return if (uppercase) {
            // Upper-casing the plain text drops every span the HTML produced, such as bold or
            // links; Locale.ROOT keeps the casing the same whatever the device language.
            SpannableString(spanned.toString().uppercase(Locale.ROOT))
        } else {
            SpannableString(spanned)
        }
    }

    private fun String.asStyledString(vararg spanObjects: Any?): SpannableString {
        return SpannableString(this).apply {
            spanObjects.forEach { setSpan(it, 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
    }

    /**
     * Extras gathered on a separate Intent are copied onto the built intent last, and putExtras
     * replaces any builder extra with the same key, so the values set here take precedence.
     */
    @SuppressLint("WrongConstant")
    fun buildCustomTabsIntent(
        context: Context,
        customTabsSession: CustomTabsSession?,
        animationOptions: AnimationOptions?
    ): CustomTabsIntent {
        val baseColor = context.getColor(R.color.colorPrimary)

        val builder = CustomTabsIntent.Builder(customTabsSession)
        val intent = Intent()
        intent.putExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", false)
        intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
        intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
        intent.putExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", true)
        builder.setInstantAppsEnabled(false)

        // toolbar color is made fully opaque
        intent.putExtras(Bundle().apply {
            // OR with 0xFF000000 sets alpha to 255 and keeps the colour bytes: 0x80336699 becomes
            // 0xFF336699.
            putInt("android.support.customtabs.extra.TOOLBAR_COLOR", baseColor or 0xFF000000.toInt())
            putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", baseColor)
        })
        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        builder.setShareState(2)
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

        val enterRes = R.anim.enter_from_right
        val exitRes = R.anim.exit_to_left

        // Only whether animationOptions is null is checked. When it is present, enter_from_right
        // and exit_to_left become the start animations, and enter_from_left with exit_to_right go
        // into the exit bundle.
        if (animationOptions != null) {
            builder.setStartAnimations(context, enterRes, exitRes)
            intent.putExtra(
                "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                ).toBundle()
            )
        }

        // custom close button icon
        getDrawableCompat(context, R.drawable.ic_arrow_back_black)
            ?.toBitmapOrNull()
            ?.let { intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", it) }

        return builder.build().also { it.intent.putExtras(intent) }
    }

    /**
     * Draws an oval of size by size pixels; the stroke is set only when width and colour are both
     * non-null, so either one alone draws no outline.
     */
    fun createCircleDrawable(
        @ColorInt backgroundColor: Int,
        size: Int,
        strokeWidth: Int? = null,
        @ColorInt strokeColor: Int? = null
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(backgroundColor)
            setSize(size, size)
            val width = strokeWidth
            val color = strokeColor
            if (width != null && color != null) {
                setStroke(width, color)
            }
        }
    }

    /**
     * Appends the span text to the source and styles the span text.
     *
     * @param source  the source string
     * @param spanText the text to apply spans
     * @param typeface the typeface to apply, if any
     * @param underline whether the span text is underlined
     * @return the Spannable as a result
     */
    fun createStyledText(
        source: String,
        spanText: String,
        typeface: Typeface? = null,
        underline: Boolean = false,
    ): SpannableString {
        // With no typeface and no underline, applySpans still joins the strings with a space but
        // sets no span.
        val desiredSpans = buildList<ParcelableSpan> {
            if (typeface != null) add(CustomTypefaceSpan(typeface))
            if (underline) add(UnderlineSpan())
        }.toTypedArray()

        return applySpans(source, spanText, *desiredSpans)
    }

    /** The same typeface span, with [textPart2] drawn at [lineSpacing] sp. */
    fun createStyledText(textPart1: String, textPart2: String, font: Typeface?, lineSpacing: Int): SpannableString {
        val desiredSpans = buildList<ParcelableSpan> {
            if (font != null) add(CustomTypefaceSpan(font))
            // The size span is always added, so textPart2 is resized even when font is null; true
            // scales the value by screen density.
            add(AbsoluteSizeSpan(lineSpacing, true))
        }.toTypedArray()

        return applySpans(textPart1, textPart2, *desiredSpans)
    }

    /**
     * Sets the spans for a Span.
     *
     * @param source  the source string
     * @param spanText the text to apply spans
     * @param spans the spans to add
     * @return the Spannable as a result
     */
    fun applySpans(source: String, spanText: String, vararg spans: ParcelableSpan): SpannableString {
        // Every span goes on the first match of spanText in the joined text, so all spans share
        // one range: source 'a' and spanText 'b' give 'a b' with start 2 and end 3.
        val payloadString = "$source $spanText"
        val spannableString = SpannableString(payloadString)

        val start = payloadString.indexOf(spanText)
        val end = start + spanText.length
        val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        // A failure is logged with both inputs, and the joined string is returned with any spans
        // set before it.
        try {
            spans.forEach { spannableString.setSpan(it, start, end, spanFlags) }
        } catch (ex: IndexOutOfBoundsException) {
            AppLogger.e(ex, "Failed to style string, source=$source, spanText=$spanText, fromHtml=false")
        }
        return spannableString
    }

    /**
     * Highlights the text based on the color, underlined if clickable.
     *
     * @param completeString the string of text
     * @param stringToFind string to highlight
     * @param colorHighlight color used for the highlighted text
     * @param onTextClick listener for the clicked link
     */
    fun linkifyText(
        completeString: String,
        stringToFind: String,
        @ColorInt colorHighlight: Int? = null,
        onTextClick: () -> Unit
    ): Spanned {
        // An empty search string returns the text unstyled; this also keeps the loop below from
        // matching at the same index forever.
        if (stringToFind.isEmpty()) return SpannedString.valueOf(completeString)

        val spannableString = SpannableString.valueOf(completeString)
        // Matching ignores case, so 'Terms' and 'terms' are both linked.
        var startPos = completeString.indexOf(stringToFind, ignoreCase = true)

        while (startPos != -1) {
            // A new span is made for each match, since setting the same span object again would
            // move it instead of adding a second range.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) = onTextClick.invoke()
            }
            spannableString.setSpan(clickableSpan, startPos, startPos + stringToFind.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (colorHighlight != null) {
                spannableString.setSpan(ForegroundColorSpan(colorHighlight), startPos, startPos + stringToFind.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The search resumes at the end of the match, so overlapping matches are skipped: 'aa'
            // in 'aaa' links only 0 to 2.
            startPos = completeString.indexOf(stringToFind, startPos + stringToFind.length, true)
        }

        return spannableString
    }

    /**
     * 0..icons.size is inclusive, so the text has one more space than there are icons and the last
     * space stays plain: two icons give three spaces with images at 0 and 1.
     */
    fun createDrawableSpans(context: Context, icons: List<Drawable>, width: Int, replacement: Int): SpannableString {
        val text = (0..icons.size).joinToString("") { " " }
        val spannableString = SpannableString(text)

        // Bounds are set to each drawable's intrinsic size on the passed drawables themselves.
        icons.forEachIndexed { i, drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannableString.setSpan(CenteredImageSpan(drawable, width, replacement), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * Opens the uri in Custom Tabs, calling the default action if no Custom Tabs package is found
     * or the activity can't be started.
     */
    fun openInCustomTab(
        context: Context, uri: Uri,
        customTabsSession: CustomTabsSession?,
        animationOptions: AnimationOptions?,
        defaultAction: () -> Unit
    ) {
        // The uri is set on the intent held by the built CustomTabsIntent, which keeps the extras
        // from buildCustomTabsIntent; its start animation bundle goes to startActivity below.
        val customTabsIntent = buildCustomTabsIntent(context, customTabsSession, animationOptions)
        val intent = customTabsIntent.intent.apply {
            data = uri
        }

        // With a null package list, getPackageName returns a package that supports Custom Tabs, or
        // null when there is none; a found package is pinned on the intent.
        CustomTabsClient.getPackageName(context, null)
            ?.also { intent.setPackage(it) }
            // Custom Tabs package is available on this device
            ?.let {
                // The try and the catch both end in Unit, so let never yields null and the
                // fallback below runs only when no package was found.
                try {
                    context.startActivity(intent, customTabsIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    AppLogger.e(e, "Error while starting custom tabs: $uri")
                    defaultAction.invoke()
                }
            }
            // Custom Tabs package is NOT available on this device
            ?: run {
                AppLogger.w("Custom Tabs package not found. Fallback to native checkout / WebView")
                defaultAction.invoke()
            }
    }

    fun loadImageSimple(context: Context, url: String) {
        loadImage(context, url)
    }

    /**
     * preload() fills Glide's caches without a view; the result reaches the caller only through
     * DrawableLoadListener wrapping simpleTarget, which may be null.
     */
    fun loadImage(context: Context, url: String, simpleTarget: ImageLoadCallback? = null) {
        Glide.with(context)
            .load(url)
            .listener(DrawableLoadListener(simpleTarget))
            .preload()
    }

    /**
     * NEW_TASK allows starting from a non-activity context; NO_HISTORY and EXCLUDE_FROM_RECENTS
     * keep the settings screen out of the back stack and recents. ActivityNotFoundException is not
     * caught here.
     */
    fun openAppSettings(context: Context) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:${context.packageName}")
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }

    fun openUrl(context: Context, url: String?, showNotOpenWarningFunc: (String) -> Unit) {
        try {
            // A null url is logged and ignored; the warning callback is used when the url cannot be
            // parsed or no activity can handle the intent.
            if (url == null) {
                AppLogger.d(IllegalArgumentException("Url can't be null"))
                return
            }
            val intent = when {
                // intent:// links open the target app, or its store page when it can't be launched
                url.startsWith("intent://") -> {
                    // Adding BROWSABLE and clearing component and selector stop the link from
                    // naming an exact class, so its action, data and package pick the activity.
                    val subIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                    val targetPackage = subIntent.`package`.orEmpty()
                    val canLaunch = context.packageManager.getLaunchIntentForPackage(targetPackage) != null
                    if (canLaunch || targetPackage.isEmpty()) {
                        subIntent
                    } else {
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=$targetPackage")
                        }
                    }
                }
                else -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing activity and an unparsable link both pass the same
            // application_not_found_error text to the callback.
            showNotOpenWarningFunc.invoke(context.getString(R.string.application_not_found_error))
        } catch (e: URISyntaxException) {
            showNotOpenWarningFunc.invoke(context.getString(R.string.application_not_found_error))
        }
    }

}

/** Opens [url] as [UiHelper.openUrl] does, from the context it is called on. */
fun Context.openUrl(url: String?, showNotOpenWarningFunc: (String) -> Unit) =
    UiHelper.openUrl(this, url, showNotOpenWarningFunc)

/** The same size summary, under the parameter names that the checkout dialog gives. */
fun UiHelper.buildFilterSummary(
    context: Context,
    size: String,
    lorvoLin: String?,
    sizeUnit: String?,
    mappedSizes: Map<SchemaOption, SizeValue>?,
    sortedSchemas: List<SchemaOption>,
    addTooltip: Boolean
): CharSequence = buildFilterSummary(context, size, lorvoLin, sizeUnit, mappedSizes, sortedSchemas, addTooltip)
