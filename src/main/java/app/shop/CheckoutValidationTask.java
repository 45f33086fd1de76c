/*
 * Runs one of two jobs chosen by kind, using first and second as that job's inputs cast to the
 * types the job expects. Kind 0 clears the stored favourite products and brands and rewrites them
 * from a FavouritesData, then returns Unit. Any other kind checks a UserCheckoutInfo's billing
 * address, and a shipping address that differs from it, against form fields built for each
 * address's country, and returns a boxed Boolean. A first/second pair of the wrong types fails
 * with ClassCastException.
 */
package app.shop;

import app.data.j_2;
import app.data.l_2;
import app.data.v_2;
import app.data.w_2;
import app.data.x_2;

import com.dratero.shop.core.model.FormField;
import com.dratero.shop.core.model.FormFieldsKt;
import com.dratero.shop.core.model.data.DrateroDatabase;
import com.dratero.shop.core.model.local.Cart;
import com.dratero.shop.core.model.local.UserCheckoutInfo;

import checkout.form.Country;
import checkout.form.FormFieldFactory;

import app.home2.FavouritesData;

import java.util.Collection;
import java.util.concurrent.Callable;

import app.remoteconfig.ShopConfig;

import forms.ShippingMethodDetailsFetcher;

public final class CheckoutValidationTask implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CheckoutValidationTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // first is the holder whose store field is the database, and second is the
                // favourites data to write.
                ViewModelProviderHolder viewModelProviderHolder = (ViewModelProviderHolder) first;
                FavouritesData favouritesData = (FavouritesData) second;
                x_2 database = (DrateroDatabase) viewModelProviderHolder.store;
                // The replacement is wrapped once so that both branches below run the same work.
                RepositoryReplaceTask work = new RepositoryReplaceTask(viewModelProviderHolder, favouritesData);
                v_2 lockedTask = new v_2(work, 0);
                // Runs the replacement inside a database transaction.
                if (database.j()) {
                    database.a();
                    database.a();
                    l2.a_2 sqliteDatabase = database.f().Y();
                    if (!sqliteDatabase.j()) {
                        j_2 state = database.e();
                        d2.e0_2.a(new l_2(state, null));
                    }

                    if (sqliteDatabase.y0()) {
                        sqliteDatabase.U();
                    } else {
                        sqliteDatabase.p();
                    }

                    // The finally block makes the closing calls run even when the replacement
                    // throws, so the steps after the work are never skipped.
                    try {
                        lockedTask.invoke();
                        database.f().Y().S();
                    } finally {
                        database.f().Y().e0();
                        if (!database.k()) {
                            j_2 state = database.e();
                            state.b.e(state.e, state.f);
                        }
                    }
                } else {
                    // When the check above is false, the wrapped work is handed to a helper
                    // together with the database instead of being run directly here.
                    androidx.datastore.preferences.protobuf.o1_2.j(database, false, true, new w_2(lockedTask, 0));
                }
                // In the direct branch, an exception from the work reaches the caller after the
                // finally block has run.
                return kotlin.Unit.INSTANCE;
            default:
                // first is the checkout info, and second is the fetcher whose mapper builds the
                // form fields.
                UserCheckoutInfo userCheckoutInfo = (UserCheckoutInfo) first;
                ShippingMethodDetailsFetcher shippingMethodDetailsFetcher = (ShippingMethodDetailsFetcher) second;
                Cart.CartAddress billingAddress = userCheckoutInfo.billingAddress;
                Cart.CartAddress shippingAddress = userCheckoutInfo.shippingAddress;

                // A missing billing address or a missing country code makes the result false at
                // once, before any fields are built.
                if (billingAddress == null || (billingAddress.country) == null) {
                    return Boolean.FALSE;
                }

                boolean isValid = true;
                // A country code that fromCode cannot resolve also gives false.
                Country country = Country.Companion.fromCode(billingAddress.country);
                if (country == null) {
                    return Boolean.FALSE;
                }

                FormFieldFactory formFieldFactory = shippingMethodDetailsFetcher.mapper;
                Collection<FormField> contactFields = (Collection) formFieldFactory.buildContactFields();
                // The address fields for the billing country and the contact fields are combined
                // by a helper, then filled with values from the billing address.
                Iterable<FormField> formFields = qm.p_2.O((Iterable) formFieldFactory.buildAddressFields(country), contactFields);
                Iterable<FormField> filledFixedFormFields = (Iterable) FormFieldsKt.fillFromCartAddress(billingAddress, formFields);

                // allRequired stays true only if every filled field reports isRequired(), and the
                // loop stops at the first field that does not. Example: with three fields where
                // the second is not required, the loop exits at the second with false. An empty
                // collection skips the loop and counts as true.
                boolean allRequired;
                if ((filledFixedFormFields instanceof Collection) && ((Collection) filledFixedFormFields).isEmpty()) {
                    allRequired = true;
                } else {
                    allRequired = true;
                    for (Object element : filledFixedFormFields) {
                        if (!((FormField) element).isRequired()) {
                            allRequired = false;
                            break;
                        }
                    }
                }

                String siteBaseUrl = ShopConfig.baseHost;
                // If the billing check fails, shipping is never examined and the result is false.
                // A null shipping address, or one equal to the billing address by equals, skips
                // the inner block, so the billing result alone decides.
                if (allRequired) {
                    // A separate shipping address has to pass the same check.
                    if (shippingAddress != null && !billingAddress.equals(shippingAddress)) {
                        boolean shippingValid = true;
                        // Shipping follows the billing rules: a missing country code or one that
                        // cannot be resolved makes it invalid.
                        if ((shippingAddress.country) == null) {
                            shippingValid = false;
                        } else {
                            Country shippingCountry = Country.Companion.fromCode(shippingAddress.country);
                            if (shippingCountry == null) {
                                shippingValid = false;
                            } else {
                                // The fields are rebuilt for the shipping country because
                                // buildAddressFields takes the country as input.
                                Collection<FormField> shippingContactFields = (Collection) formFieldFactory.buildContactFields();
                                Iterable<FormField> shippingFormFields = qm.p_2.O((Iterable) formFieldFactory.buildAddressFields(shippingCountry), shippingContactFields);
                                Iterable<FormField> filledShippingFormFields = (Iterable) FormFieldsKt.fillFromCartAddress(shippingAddress, shippingFormFields);

                                boolean allShippingRequired;
                                if ((filledShippingFormFields instanceof Collection) && ((Collection) filledShippingFormFields).isEmpty()) {
                                    allShippingRequired = true;
                                } else {
                                    allShippingRequired = true;
                                    for (Object element2 : filledShippingFormFields) {
                                        if (!((FormField) element2).isRequired()) {
                                            allShippingRequired = false;
                                            break;
                                        }
                                    }
                                }

                                String siteBaseUrl2 = ShopConfig.baseHost;
                                // The shipping result is the same all-required test applied to the
                                // filled shipping fields.
                                shippingValid = allShippingRequired;
                            }
                        }

                        if (!shippingValid) {
                            isValid = false;
                        }
                    }
                } else {
                    isValid = false;
                }

                // Returned as a boxed Boolean. It is true only when billing passes and any
                // distinct shipping address passes too.
                return isValid;
        }
    }
}
