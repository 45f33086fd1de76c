/*
 * Returns Unit for $r8$classId 0 and otherwise a new enum serializer over every PromoType
 * constant.
 */
package app.di.providers;

import com.dratero.shop.core.model.remote.CatalogPromotionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumSerializer;

public final class PromoTypeProvider implements Function0 {
    public final int $r8$classId;

    public PromoTypeProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                CatalogPromotionData.Companion companion = CatalogPromotionData.Companion;
                // The string is the serial name; values() supplies the constants the serializer
                // maps to and from, in declaration order.
                return new EnumSerializer<>("com.dratero.shop.core.model.remote.CatalogPromotionData.PromoType", CatalogPromotionData.PromoType.values());
        }
    }
}
