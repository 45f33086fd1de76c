/*
 * For $r8$classId 0 invoke returns Unit; otherwise it returns a Method for getThreadSession on
 * SQLiteDatabase, opened with setAccessible, and repeats that lookup on every call since nothing
 * is cached.
 */
package app.di.providers;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThreadSessionMethodProvider implements Function0 {
    public final int $r8$classId;

    public ThreadSessionMethodProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                // Hidden SQLiteDatabase method looked up by reflection; null when it is not available.
                Method method = null;
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                    return method;
                } catch (Throwable unused) {
                    return method;
                }
        }
    }
}
