/*
 * Function0 that builds an object chosen by $type: 0 a Handler on the main looper, 1 a list
 * serializer for LabelData, and any other value a list serializer for ContainerSizeData. Each
 * invoke returns a new instance, and any sharing is left to the caller.
 */
package app.product;

import android.os.Handler;
import android.os.Looper;

import com.dratero.shop.core.model.remote.LabelData;
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData;

import functions.Function0;
import shared.ArrayListSerializer;

public final class SingletonSupplier implements Function0 {
  public final int $type;

  public SingletonSupplier(int $type) {
    this.$type = $type;
  }

  @Override
  public Object invoke() {
    switch ($type) {
      case 0: {
                        return new Handler(Looper.getMainLooper());
      }
      case 1: {
                        return new ArrayListSerializer<>(LabelData.$serializer.INSTANCE);
      }
      default: {
                        return new ArrayListSerializer<>(AlgoliaProductData.ContainerSizeData.$serializer.INSTANCE);
      }
    }
  }
}
