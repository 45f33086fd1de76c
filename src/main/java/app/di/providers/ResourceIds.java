/*
 * Holds six shared int arrays of attribute ids, each listed in ascending order; 2130903955 occurs
 * in four of them. The fields are final, yet any code can still overwrite array elements.
 */
package app.di.providers;

// Styleable attribute id arrays.
public final class ResourceIds {
    public static final int[] toolbarIconIds = {2130903432, 2130903469, 2130903811, 2130903926, 2130903955};
    public static final int[] chipStyleIds = {2130903493, 2130903495};
    public static final int[] fieldStyleIds = {2130903481, 2130903491, 2130903497, 2130903502, 2130903503, 2130903955};
    public static final int[] dividerIds = {2130903955};
    public static final int[] buttonStyleIds = {2130903501, 2130903504, 2130903858, 2130903955, 2130903998};
    public static final int[] badgeStyleIds = {2130903494, 2130903496, 2130903498};
}
