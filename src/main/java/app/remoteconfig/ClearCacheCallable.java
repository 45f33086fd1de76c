/*
 * Clears the cache held by the install referrer source's client when that cache is present, then
 * returns Unit, so the Callable signals only completion.
 */
package app.remoteconfig;

import java.util.concurrent.Callable;

import lang.Unit;
import storage.ClearableCache;

public final class ClearCacheCallable implements Callable {
    public final InstallReferrerSource owner;

    public ClearCacheCallable(InstallReferrerSource installReferrerSource) {
        this.owner = installReferrerSource;
    }

    @Override
    public final Object call() {
        InstallReferrerSource installReferrerSource = this.owner;
        ClearableCache cache = installReferrerSource.client.cache;
        if (cache != null) {
            cache.clear();
        }
        return Unit.INSTANCE;
    }
}
