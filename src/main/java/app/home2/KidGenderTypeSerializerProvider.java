/*
 * Each call returns a list serializer whose elements use an enum serializer over every
 * KidGenderType value, named by that enum's qualified class name.
 */
package app.home2;

import com.dratero.shop.core.model.KidGenderType;
import com.dratero.shop.core.model.remote.ProductShortData;

import functions.Function0;
import serialization.EnumSerializer;
import serialization.ListSerializer;

public final class KidGenderTypeSerializerProvider implements Function0 {

    @Override
    public final Object invoke() {
        ProductShortData.Companion companion = ProductShortData.Companion;
        return new ListSerializer<>(new EnumSerializer<>("com.dratero.shop.core.model.KidGenderType", KidGenderType.values()));
    }
}
