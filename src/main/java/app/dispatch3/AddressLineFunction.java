/*
 * Function object that ignores its string argument and returns the postal code of the address
 * captured at construction, or null when no address was given.
 */
package app.dispatch3;

import com.dratero.shop.core.model.local.Cart;

import dn.l_2;

public final class AddressLineFunction implements l_2 {
    public final Cart.CartAddress address;

    public AddressLineFunction(Cart.CartAddress address) {
        this.address = address;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Cart.CartAddress cartAddress = this.address;
        // A null address gives null rather than throwing, so callers must accept a missing postal
        // code.
        if (cartAddress != null) {
            return cartAddress.postalCode;
        }
        return null;
    }
}
