/*
 * Supplier whose result depends on the kind fixed at construction: 0 builds a value adjusted to
 * the presenter's locale, 1 an ItemListAdapter for the account menu fragment, 2 an SQLite open
 * helper, and any other kind a value taken from a component created once per process. Each branch
 * casts the argument, so an argument that does not match its kind throws ClassCastException.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.menu2.DelegateFunction;
import app.ui.catalog.ItemListAdapter;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ProviderFactory implements Function0<Object> {
    public final Object arg;
    /**
     * Chooses the branch in invoke; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int kind;

    public ProviderFactory(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    // Each kind lazily builds a different value from its argument.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                SignUpWithEmailPresenter signUpWithEmailPresenter = (SignUpWithEmailPresenter) arg;
                dp.b_2 fallback = dp.b_2.f;
                dp.c_2 builder = new dp.c_2();
                builder.b(new dp.c_2.i_2());
                dp.b_2 formatter = builder.o().d(cp.l_2.m);
                Locale locale = (Locale) signUpWithEmailPresenter.locale.getValue();
                // A copy is made only when the built value's locale differs from the presenter's;
                // the copy keeps the other four fields and swaps in the presenter's locale.
                if (!formatter.b.equals(locale)) {
                    formatter = new dp.b_2(formatter.a, locale, formatter.c, formatter.d, formatter.e);
                }
                return formatter;
            case 1:
                MenuMyAccountFragment menuMyAccountFragment = (MenuMyAccountFragment) arg;
                KProperty<Object>[] properties = MenuMyAccountFragment.delegatedProperties;
                return new ItemListAdapter<>(new DelegateFunction(menuMyAccountFragment, 0));
            case 2:
                m2.e_2 owner = (m2.e_2) arg;
                m2.e_2.a_2 holder = new m2.e_2.a_2();
                holder.a = null;
                SQLiteOpenHelper helper = new m2.e_2.b_2(owner.k_3, owner.l, holder, owner.m);
                // Write-ahead logging follows the owner's flag and is set before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(owner.o);
                return helper;
            default:
                Context base = (Context) arg;
                db.t_2 component;
                // Locking on the class makes sure the shared component is created at most once,
                // even when several threads call invoke together.
                synchronized (db.d_2.class) {
                    if (db.d_2.k == null) {
                        // The application context is preferred so the shared component does not
                        // hold a shorter-lived context; the given context is used only when this
                        // returns null.
                        Context applicationContext = base.getApplicationContext();
                        if (applicationContext != null) {
                            base = applicationContext;
                        }
                        db.d_2.k = new db.t_2(new db.h_2(base, 0));
                    }
                    component = db.d_2.k;
                }
                return (db.b_2) ((eb.c_2) component.k).zza();
        }
    }
}
