package app.serialization

/**
 * Kind of a serial descriptor; its string form and hash come from the simple class name.
 */
public sealed class SerialKind {

    public object EnumKind : SerialKind()

    public object ContextualKind : SerialKind()

    /**
     * Every subclass is an object, so a name always exists, e.g. "EnumKind".
     */
    final override fun toString(): String = this::class.simpleName!!

    /**
     * Equal names give equal hashes.
     */
    final override fun hashCode(): Int = toString().hashCode()
}
