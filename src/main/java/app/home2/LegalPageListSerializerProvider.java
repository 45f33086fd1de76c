/*
 * Each call returns a new list serializer whose elements use the generated LegalPageData
 * serializer singleton.
 */
package app.home2;

import com.dratero.shop.core.model.remote.LegalInfoData;
import com.dratero.shop.core.model.remote.LegalPageData;

import functions.Function0;
import serialization.ListSerializer;

public final class LegalPageListSerializerProvider implements Function0 {

    @Override
    public final Object invoke() {
        LegalInfoData.Companion companion = LegalInfoData.Companion;
        return new ListSerializer<>(LegalPageData.$serializer.INSTANCE);
    }
}
