/*
 * Click listener that forwards its bound item to one of two callbacks, chosen by kind.
 */
package ui.listeners;

import android.view.View;

import app.search.model.SearchBrand;

import brandlist.BrandAdapter;

import com.dratero.shop.core.model.remote.BrandData;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * A kind of 0 sends the item as a SearchBrand to the ColorData handler's onClick. Any other
     * value sends it as BrandData to the BrandAdapter's onBrandClick. Handler and item types must
     * match kind, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object handler;
    public final Object item;

    public ActionClickListener(int kind, Object argument, Object property) {
        this.kind = kind;
        this.handler = argument;
        this.item = property;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ColorData) handler).onClick.invoke((SearchBrand) item);
                return;
            default:
                ((BrandAdapter) handler).onBrandClick.invoke((BrandData) item);
                return;
        }
    }
}
