/*
 * Builds two static int tables whose lengths come from the arrays returned for the arguments 5 and
 * 7. The first maps indexes 1 to 4 to themselves and the second maps indexes 1 to 6 to themselves,
 * while index 0 stays 0. Each store catches only NoSuchFieldError, so any other error escapes the
 * static initializer.
 */
package app.engagement;

// Ordinal lookup tables for switches over protobuf enum values.
public final class ProtoEnumMaps {
    public static final int[] ordinalMapFive;
    public static final int[] ordinalMapSeven;

    static {
        int[] mapFive = new int[androidx.datastore.preferences.protobuf.x_2.c(5).length];
        ordinalMapFive = mapFive;
        try {
            mapFive[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMapFive[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMapFive[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMapFive[4] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // The second table follows the same pattern, filling indexes 1 through 6.
        int[] mapSeven = new int[androidx.datastore.preferences.protobuf.x_2.c(7).length];
        ordinalMapSeven = mapSeven;
        try {
            mapSeven[1] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMapSeven[2] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMapSeven[3] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ordinalMapSeven[4] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            ordinalMapSeven[5] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            ordinalMapSeven[6] = 6;
        } catch (NoSuchFieldError unused10) {
        }
    }
}
