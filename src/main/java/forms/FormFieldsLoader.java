/*
 * Callable that resolves two country codes and builds one address form field list for each,
 * returning both in an AddressFormData. Each list is that country's address fields followed by
 * contact fields, both taken from the FormFieldFactory held by the injected fetcher. All work runs
 * on the thread that calls call.
 */
package forms;

import app.checkout2.AddressFormData;
import checkout.form.Country;
import checkout.form.FormFieldFactory;
import com.dratero.shop.core.model.FormField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import collections.ListUtils;

public final class FormFieldsLoader implements Callable {
    public final String countryCode;
    public final String otherCountryCode;

    /**
     * Only its mapper, a FormFieldFactory, is read here.
     */
    public final ShippingMethodDetailsFetcher repository;

    public FormFieldsLoader(String countryCode, String otherCountryCode, ShippingMethodDetailsFetcher repository) {
        this.countryCode = countryCode;
        this.otherCountryCode = otherCountryCode;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        Country.Companion.getClass();

        // Both codes must resolve to a Country; an unknown code fails the call with
        // IllegalStateException before any fields are built.
        Country country = Country.Companion.fromCode(this.countryCode);
        if (country == null) {
            throw new IllegalStateException("Unknown countryCode: ".concat(this.countryCode));
        }
        Country otherCountry = Country.Companion.fromCode(this.otherCountryCode);
        if (otherCountry == null) {
            throw new IllegalStateException("Unknown countryCode: ".concat(this.otherCountryCode));
        }

        // Address fields of each country followed by the shared contact fields
        FormFieldFactory formFieldFactory = this.repository.mapper;
        // buildContactFields is called once per list rather than once for both.
        Collection<FormField> collection = (Collection) formFieldFactory.buildContactFields();
        // Example: address fields [street, city] and contact fields [phone] give fields = [street,
        // city, phone].
        ArrayList fields = ListUtils.plus((Iterable) formFieldFactory.buildAddressFields(country), collection);
        Collection<FormField> collection1 = (Collection) formFieldFactory.buildContactFields();
        ArrayList otherFields = ListUtils.plus((Iterable) formFieldFactory.buildAddressFields(otherCountry), collection1);
        // The first list belongs to countryCode and the second to otherCountryCode, in that order.
        return new AddressFormData(fields, otherFields);
    }
}
