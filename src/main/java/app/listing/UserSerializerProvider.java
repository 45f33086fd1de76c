/*
 * On invoke, supplies a ListSerializer over StringSerializer.INSTANCE for any classId; the
 * branches differ only in which Companion field is read first.
 */
package app.listing;

import com.dratero.shop.core.model.local.User;
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

import kotlin.jvm.functions.Function0;

import serialization.ListSerializer;
import serialization.StringSerializer;

public final class UserSerializerProvider implements Function0 {

    public final int classId;

    public UserSerializerProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Reading User.Companion initializes User; the default branch instead initializes
                // AlgoliaSearchBrandData, so classId decides which class gets loaded.
                User.Companion companion = User.Companion;
                return new ListSerializer(StringSerializer.INSTANCE);
            default:
                AlgoliaSearchBrandData.Companion companion2 = AlgoliaSearchBrandData.Companion;
                return new ListSerializer(StringSerializer.INSTANCE);
        }
    }
}
