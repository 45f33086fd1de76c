/*
 * Each call returns a new enum serializer for BrandData.BrandSaleType, named by its fully
 * qualified class name and built from every value of the enum.
 */
package app.home2;

import com.dratero.shop.core.model.remote.BrandData;
import com.dratero.shop.core.model.remote.ProductShortData;

import functions.Function0;
import serialization.EnumSerializer;

public final class BrandSaleTypeSerializerProvider implements Function0 {

    @Override
    public final Object invoke() {
        ProductShortData.Companion companion = ProductShortData.Companion;
        return new EnumSerializer<>("com.dratero.shop.core.model.remote.BrandData.BrandSaleType",
                BrandData.BrandSaleType.values());
    }
}
