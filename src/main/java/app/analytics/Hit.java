/*
 * Base type for hits, with an abstract copyTo and a static recursive renderer for debug text.
 * toDebugString drops empty strings and zero or false values, joins list items with commas, and
 * sorts map entries by key, leaving out entries whose rendered value is empty. Nested lists and
 * maps get brackets and braces; top-level ones do not.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class Hit {

    private static final int MAX_RECURSIONS = 10;

    /**
     * Renders a value for debugging; empty, zero and false values become an empty string.
     */
    public static String toDebugString(int depth, Object object) {
        // Depth rises by one per nesting level, so rendering stops at level 11 and returns this
        // text instead of recursing further.
        if (depth > MAX_RECURSIONS) {
            return "ERROR: Recursive toString calls";
        }
        if (object == null) {
            return "";
        } else if (object instanceof String) {
            String stringObject = (String) object;
            if (!TextUtils.isEmpty(stringObject)) {
                return stringObject;
            }
        } else if (object instanceof Integer) {
            Integer integerObject = (Integer) object;
            if (integerObject != 0) {
                return object.toString();
            }
        } else if (object instanceof Long) {
            Long longObject = (Long) object;
            if (longObject != 0) {
                return object.toString();
            }
        } else if (object instanceof Double) {
            Double doubleObject = (Double) object;
            if (doubleObject != 0.0) {
                return object.toString();
            }
        } else if (object instanceof Boolean) {
            Boolean booleanObject = (Boolean) object;
            if (booleanObject) {
                return object.toString();
            }
        } else if (object instanceof List) {
            StringBuilder sb = new StringBuilder();
            // "nest" lists by not opening "[" at depth 0.
            if (depth > 0) {
                sb.append("[");
            }
            List<?> list = (List<?>) object;
            int startingLength = sb.length();
            for (Object subObject : list) {
                // The separator depends on output length, not item position, so empty items vanish
                // without stray commas at the start: ["", "a", "b"] gives "a, b".
                if (sb.length() > startingLength) {
                    sb.append(", ");
                }
                String entryDebugToStringValue = toDebugString(depth + 1, subObject);
                sb.append(entryDebugToStringValue);
            }
            if (depth > 0) {
                sb.append("]");
            }
            return sb.toString();
        } else if (object instanceof Map) {
            StringBuilder sb = new StringBuilder();
            // Copying into a TreeMap sorts entries by key, so the output order does not depend on
            // the source map's order.
            Map<String, Object> map = new TreeMap<>((Map) object);
            boolean first = true;
            int startingLength = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                String valueDebugToStringValue = toDebugString(depth + 1, value);
                // An entry whose value renders empty is dropped, key included.
                if (!TextUtils.isEmpty(valueDebugToStringValue)) {
                    // "nest" maps by not opening "{" at depth 0.
                    if (depth > 0 && first) {
                        sb.append("{");
                        first = false;
                        startingLength = sb.length();
                    }
                    if (sb.length() > startingLength) {
                        sb.append(", ");
                    }
                    sb.append(key);
                    sb.append('=');
                    sb.append(valueDebugToStringValue);
                }
            }
            // At depth 1, {b=0, a=1} gives "{a=1}", a map whose values all render empty gives "",
            // and at depth 0 no braces are added.
            if (!first) {
                sb.append("}");
            }
            return sb.toString();
        } else {
            return object.toString();
        }
        // Reached only by empty strings and by zero or false numbers and booleans.
        return "";
    }

    public abstract void copyTo(Hit object);
}
