/*
 * Returns, per invoke, either a new empty CompositeDisposable when $r8$classId is 0 or, for any
 * other id, a serializer for lists of strings.
 */
package app.di.providers;

import com.dratero.shop.core.model.remote.ProductShortData;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class DisposableAndPromoProvider implements Function0 {
    public final int $r8$classId;

    public DisposableAndPromoProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // A fresh container each time, so disposing one caller's container leaves the
                // others untouched.
                return new CompositeDisposable();
            default:
                ProductShortData.Companion companion = ProductShortData.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
