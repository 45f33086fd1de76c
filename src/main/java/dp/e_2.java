/*
 * Tracks state while text is matched: flags d and e, a locale, and a list of entries whose last
 * one, returned by b(), receives each parsed field value. e() records a value and reports a
 * conflict when a field already holds a different number. a() and f() compare characters exactly
 * when d is true and ignore case otherwise. The copy constructor carries over the settings but
 * starts with one fresh empty entry, so no values are shared with the source.
 */
package dp;

import app.data.a0_2;

import app.components.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public final class e_2 {
    public boolean d;
    public final i_2 b;
    public final Locale a;
    public final ArrayList<a_2> f;
    public final cp.g_2 c;
    public boolean e;

    /**
     * Holds parsed values keyed by field, plus the value set through the outer d(). Reads go
     * through the map, so only fields that were stored count as supported.
     */
    public final class a_2 extends b2.d_2 {
        public ArrayList q;
        public boolean o;
        public p_2 m;
        public final HashMap n = new HashMap();
        public final bp.l_2 p = bp.l_2.l;

        public a_2() {
            super(false);
            this.m = null;
        }

        @Override
        public final <R> R d(fp.k<R> query) {
            if (query == fp.j_2.b) {
                return null;
            }
            // Query b gives null, queries a and d give m, and m stays null until the outer d()
            // sets it; every other query goes to the superclass.
            return (query == fp.j_2.a || query == fp.j_2.d) ? (R) this.m : (R) super.d(query);
        }

        @Override
        public final long g(fp.i_2 field) {
            HashMap hashMap = this.n;
            if (hashMap.containsKey(field)) {
                return ((Long) hashMap.get(field)).longValue();
            }
            // A field absent from the map throws instead of returning a default, so check i()
            // first.
            throw new UnsupportedTemporalTypeException(bp.a_2.a("Unsupported field: ", field));
        }

        @Override
        public final boolean i(fp.i_2 field) {
            return this.n.containsKey(field);
        }

        @Override
        public final int n(fp.i_2 field) {
            HashMap hashMap = this.n;
            if (hashMap.containsKey(field)) {
                return a0_2.p(((Long) hashMap.get(field)).longValue());
            }
            throw new UnsupportedTemporalTypeException(bp.a_2.a("Unsupported field: ", field));
        }

        @Override
        public final String toString() {
            // The middle slot always prints null.
            return this.n.toString() + "," + ((Object) null) + "," + this.m;
        }
    }

    public e_2(b_2 formatter) {
        this.d = true;
        this.e = true;
        ArrayList<a_2> arrayList = new ArrayList<>();
        this.f = arrayList;
        this.a = formatter.b;
        this.b = formatter.c;
        this.c = formatter.e;
        // The list starts with one entry, so b() has an element to return from construction on.
        arrayList.add(new a_2());
    }

    public final boolean a(char first, char second) {
        if (this.d) {
            return first == second;
        }
        // The case-insensitive path treats characters as equal if they match directly, after
        // upper-casing, or after lower-casing.
        if (first != second && Character.toUpperCase(first) != Character.toUpperCase(second)) {
            return Character.toLowerCase(first) == Character.toLowerCase(second);
        }
        return true;
    }

    public final a_2 b() {
        ArrayList<a_2> arrayList = this.f;
        return arrayList.get(arrayList.size() - 1);
    }

    public final Long c(fp.i_2 field) {
        return (Long) b().n.get(field);
    }

    public final void d(p_2 zone) {
        a0_2.i(zone, "zone");
        b().m = zone;
    }

    @Override
    public final String toString() {
        return b().toString();
    }

    public final int e(fp.i_2 field, long value, int errorPos, int successPos) {
        a0_2.i(field, "field");
        Long previous = (Long) b().n.put(field, Long.valueOf(value));
        // put returns the earlier value. If there was none, or the same value comes again (5 then
        // 5), successPos is returned. If 5 was stored and 7 arrives, ~errorPos is returned, so
        // errorPos 3 gives -4, a negative value the caller can tell apart from a position. The new
        // value stays in the map either way.
        return (previous == null || previous.longValue() == value) ? successPos : ~errorPos;
    }

    public final boolean f(CharSequence charSequence, int i, CharSequence charSequence2, int i2, int length) {
        // Regions that run past either sequence return false before any charAt call; a length of 0
        // within bounds returns true.
        if (i + length > charSequence.length() || i2 + length > charSequence2.length()) {
            return false;
        }
        if (this.d) {
            int i4 = 0;
            while (i4 < length) {
                if (charSequence.charAt(i + i4) != charSequence2.charAt(i2 + i4)) {
                    return false;
                }
                i4++;
            }
            return true;
        } else {
            for (int i5 = 0; i5 < length; i5++) {
                char charAt = charSequence.charAt(i + i5);
                char charAt2 = charSequence2.charAt(i2 + i5);
                if (charAt != charAt2 && Character.toUpperCase(charAt) != Character.toUpperCase(charAt2) && Character.toLowerCase(charAt) != Character.toLowerCase(charAt2)) {
                    return false;
                }
            }
            return true;
        }
    }

    public e_2(e_2 other) {
        this.d = true;
        this.e = true;
        ArrayList<a_2> arrayList = new ArrayList<>();
        this.f = arrayList;
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        // The true defaults set above are overwritten here with the source's flags.
        this.d = other.d;
        this.e = other.e;
        arrayList.add(new a_2());
    }
}
