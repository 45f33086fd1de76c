/*
 * Deletes the entries for one language through the exporter's source, cast to EntityDao. It
 * returns Unit.
 */
package app.shop;

import app.dao.EntityDao;

import java.util.concurrent.Callable;

public final class WishlistHeaderTask implements Callable {
    public final ProfileEmailExporter exporter;
    public final String language;

    public WishlistHeaderTask(ProfileEmailExporter profileInteractor, String language) {
        this.exporter = profileInteractor;
        this.language = language;
    }

    /**
     * The language string from construction is passed to deleteByLanguage unchanged.
     */
    @Override
    public final Object call() {
        ((EntityDao) exporter.source).deleteByLanguage(language);
        return kotlin.Unit.INSTANCE;
    }
}
