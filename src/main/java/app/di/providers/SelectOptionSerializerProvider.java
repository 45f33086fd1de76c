/*
 * Gives Unit when $r8$classId is 0; any other id gets a fresh serializer for lists of select-field
 * options, encoding each element with the Option serializer.
 */
package app.di.providers;

import com.dratero.shop.core.model.SelectFormField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class SelectOptionSerializerProvider implements Function0 {
    public final int $r8$classId;

    public SelectOptionSerializerProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        // Ids are told apart only as 0 or not 0.
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                SelectFormField.Companion companion = SelectFormField.Companion;
                return new ArrayListSerializer<>(SelectFormField.Option.Companion.serializer());
        }
    }
}
