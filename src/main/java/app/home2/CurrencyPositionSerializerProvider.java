/*
 * Each call returns a new enum serializer for CurrencyPosition, identified by its fully qualified
 * name and built from all of its values.
 */
package app.home2;

import com.dratero.shop.core.model.CurrencyPosition;
import com.dratero.shop.core.model.remote.CurrencyData;

import functions.Function0;
import serialization.EnumSerializer;

public final class CurrencyPositionSerializerProvider implements Function0 {

    @Override
    public final Object invoke() {
        CurrencyData.Companion companion = CurrencyData.Companion;
        return new EnumSerializer<>("com.dratero.shop.core.model.CurrencyPosition", CurrencyPosition.values());
    }
}
