/*
 * Returns Unit for $r8$classId 0, a freshly generated view id for 1, and for any other id a new
 * serializer for lists of strings.
 */
package app.di.providers;

import android.view.View;

import com.dratero.shop.core.model.remote.AvailableShopTypeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ViewIdProvider implements Function0 {
    public final int $r8$classId;

    public ViewIdProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // generateViewId hands out a new id on each call; the int is boxed to fit the
                // Object return.
                return Integer.valueOf(View.generateViewId());
            default:
                AvailableShopTypeData.Companion companion = AvailableShopTypeData.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
