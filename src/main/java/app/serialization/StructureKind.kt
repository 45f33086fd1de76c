package app.serialization

/**
 * Kinds of structured descriptors; [ClassKind] is the one used for class descriptors.
 */
public sealed class StructureKind : SerialKind() {

    /**
     * The string form is the simple name, e.g. "ClassKind".
     */
    public object ClassKind : StructureKind()

    public object ObjectKind : StructureKind()

    public object ListKind : StructureKind()

    public object MapKind : StructureKind()
}
