/*
 * Returns Unit for $r8$classId 0 and, for any other id, builds a new serializer for lists of
 * LabelData; each invoke makes its own serializer instance.
 */
package app.di.providers;

import com.dratero.shop.core.model.remote.LabelData;
import com.dratero.shop.core.model.remote.ProductShortData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class LabelSerializerProvider implements Function0 {
    public final int $r8$classId;

    public LabelSerializerProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                ProductShortData.Companion companion = ProductShortData.Companion;
                // Each element is encoded by the LabelData serializer taken from its companion.
                return new ArrayListSerializer<>(LabelData.Companion.serializer());
        }
    }
}
