package app.ui.theme;

// Attribute resource id arrays.
public final class ThemeAttrIds {
    /**
     * Resource ids; their order must match the indexes used to read the styled attributes.
     */
    public static final int[] FIRST_ATTRS = {2130903898};
    public static final int[] SECOND_ATTRS = {2130903933, 2130903953};
}
