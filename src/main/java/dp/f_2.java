/*
 * Combines two sources to answer lookups. A date-based field goes to m when m is non-null, while
 * all other fields, and every field when m is null, go to n. Queries b and a return the stored o
 * and p directly, query c is answered by n, and any other query is handed this object through its
 * own a().
 */
package dp;

import app.components.p_2;

public final class f_2 extends b2.d_2 {
    public final fp.e_2 n;
    public final cp.b_2 m;
    public final cp.g_2 o;
    public final p_2 p;

    public f_2(cp.b_2 date, fp.e_2 temporal, cp.g_2 chronology, p_2 zone) {
        super(false);
        this.m = date;
        this.n = temporal;
        this.o = chronology;
        this.p = zone;
    }

    @Override
    public final <R> R d(fp.k<R> query) {
        if (query == fp.j_2.b) {
            return (R) this.o;
        }
        if (query == fp.j_2.a) {
            return (R) this.p;
        }
        if (query == fp.j_2.c) {
            return (R) this.n.d(query);
        }
        return query.a(this);
    }

    @Override
    public final long g(fp.i_2 field) {
        fp.e_2 date = this.m;
        // The type check declares m as fp.e_2 here, but the dispatch matches i() and j(): a null m
        // or a non-date field goes to n.
        return (date == null || !field.isDateBased()) ? this.n.g(field) : date.g(field);
    }

    @Override
    public final boolean i(fp.i_2 field) {
        cp.b_2 date = this.m;
        return (date == null || !field.isDateBased()) ? this.n.i(field) : date.i(field);
    }

    @Override
    public final fp.m_2 j(fp.i_2 field) {
        b2.d_2 date = this.m;
        return (date == null || !field.isDateBased()) ? this.n.j(field) : date.j(field);
    }
}
