/*
 * Produces a fresh object on every invoke, chosen by the $r8$classId fixed at construction: an
 * RxJava subject seeded with an empty list, a serializer for lists of coupons, or a serializer for
 * lists of strings.
 */
package analytics;

import com.dratero.shop.core.model.local.Cart;
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class DataFactory implements Function0 {
    public final int $r8$classId;

    public DataFactory(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // createDefault makes each new subscriber receive the empty list at once, before
                // any later list is pushed.
                return BehaviorSubject.createDefault(new ArrayList<>());
            case 1:
                Cart.OrderSummaryData.Companion companion = Cart.OrderSummaryData.Companion;
                return new ArrayListSerializer<>(Cart.Coupon.Companion.serializer());
            // Every id other than 0 and 1 lands here, not only 2.
            default:
                AlgoliaProductData.Companion algoliaCompanion = AlgoliaProductData.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
