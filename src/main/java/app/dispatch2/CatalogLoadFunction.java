/*
 * Captures a catalog fragment together with a title, subtitle, banner, position, and column and
 * row counts. When invoked, it passes them unchanged to showFilterItem and returns Unit. The
 * fields are final, so every invoke repeats the same call.
 */
package app.dispatch2;

import app.banner.BannerData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CatalogLoadFunction implements Function0 {

    public final BaseCatalogFragment fragment;
    public final String title;
    public final String subtitle;
    public final BannerData banner;
    public final int position;
    public final int columns;
    public final int rows;

    public CatalogLoadFunction(BaseCatalogFragment baseCatalogFragment, String title, String subtitle, BannerData banner, int position, int columns, int rows) {
        this.fragment = baseCatalogFragment;
        this.title = title;
        this.subtitle = subtitle;
        this.banner = banner;
        this.position = position;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final Object invoke() {
        this.fragment.showFilterItem(this.title, this.subtitle, this.banner, this.position, this.columns, this.rows);
        return Unit.INSTANCE;
    }

}
