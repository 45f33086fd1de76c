/*
 * Looks up text for a numeric value, and an iterator of text-to-value entries, by style alone; the
 * field and locale arguments are ignored. A style with no stored map or list gives null rather
 * than an empty result, and a() also returns null for a value missing from the style's map.
 */
package dp;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class d_2 extends h_2 {
    public final n_2.b_2 b;

    public d_2(n_2.b_2 textMaps) {
        this.b = textMaps;
    }

    @Override
    public final String a(fp.i_2 field, long value, o_2 style, Locale locale) {
        Map<Long, String> map = this.b.a.get(style);
        if (map != null) {
            return map.get(value);
        }
        return null;
    }

    @Override
    public final Iterator<Map.Entry<String, Long>> b(fp.i_2 field, o_2 style, Locale locale) {
        List list = (List) this.b.b.get(style);
        if (list != null) {
            return list.iterator();
        }
        return null;
    }
}
