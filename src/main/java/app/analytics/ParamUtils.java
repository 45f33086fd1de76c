package app.analytics;

import app.rx.CartItem;

public final class ParamUtils {

    /**
     * Returns the prefix followed by the index, or an empty string if the index is not positive.
     */
    public static String indexedKey(int i, String prefix) {
        // Zero or negative indices are logged and produce an empty key rather than "prefix0".
        if (i <= 0) {
            CartItem.log("index out of range for prefix", prefix);
            return "";
        }
        return prefix + i;
    }
}
