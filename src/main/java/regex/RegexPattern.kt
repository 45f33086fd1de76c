/*
 * With needFix, it wraps the pattern in a group and adds one to flags: "a|b" with flags 2 becomes
 * "(a|b)" with flags 3.
 */
package regex

class RegexPattern(
    regexRaw: String,
    flags: Int,
    needFix: Boolean,
) {

    @JvmOverloads
    constructor(
        regexRaw: String,
        flags: Int = 0,
    ) : this(regexRaw, flags, false)

    val regex = if (needFix) "($regexRaw)" else regexRaw

    val flags = if (needFix) flags + 1 else flags
}
