/*
 * A Callable whose kind decides how source and items are cast and used. Kind 0 collects BrandData
 * from a RecyclerView's visible items. Kind 1 and every other kind pass the pair to a static call
 * on FcmBroadcastProcessor or FirebaseRemoteConfig and return its result.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RecyclerViewExtensions;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dratero.shop.core.model.remote.BrandData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

    public final int kind;
    public final Object source;
    public final Object items;

    public ResultCallable(int kind, Object source, Object items) {
        this.kind = kind;
        this.source = source;
        this.items = items;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RecyclerView view = (RecyclerView) this.source;
                List list = (List) this.items;
                // Each visible entry's a value goes, with the full list, to qm.p_2.E. Only
                // non-null results are kept, in iteration order, so no visible items yields an
                // empty list.
                Iterable iterable = (Iterable) RecyclerViewExtensions.visibleItems(view);
                ArrayList brands = new ArrayList<>();
                for (qm.u_2 indexed : (Iterable<qm.u_2>) iterable) {
                    BrandData brand = (BrandData) qm.p_2.E(indexed.a, list);
                    if (brand != null) {
                        brands.add(brand);
                    }
                }
                return brands;
            case 1:
                // The source must be a Context and the items an Intent.
                return FcmBroadcastProcessor.b((Context) this.source, (Intent) this.items);
            default:
                // The source must be the FirebaseRemoteConfig instance and the items its settings.
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) this.source, (FirebaseRemoteConfigSettings) this.items);
        }
    }

}
