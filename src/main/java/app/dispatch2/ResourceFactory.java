/*
 * Builds a new object on each invoke, chosen by kind: 0 gives a Handler on the main looper, 1 the
 * serializer of CollectionItemAnalyticsData, and any other kind a fill Paint. Nothing is cached,
 * so callers get separate instances.
 */
package app.dispatch2;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;

import kotlin.jvm.functions.Function0;

public final class ResourceFactory implements Function0 {

    public final int kind;

    public ResourceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Handler(Looper.getMainLooper());
            case 1:
                return CollectionItemAnalyticsData.Companion.serializer();
            default:
                // anti-aliased translucent black fill
                Paint paint = new Paint(1);
                paint.setColor(Color.parseColor("#33000000"));
                paint.setStyle(Paint.Style.FILL);
                return paint;
        }
    }

}
