/*
 * Function0 chosen by $type. Type 0 resumes the photo gallery fragment's postponed enter
 * transition. Type 1 inflates the phone form field layout into a PhoneFormFieldView and builds its
 * binding. Any other value gets the filter component for a BrandFragment from its cached catalog
 * component and scope key. Type 1 is the only branch that throws on its own.
 */
package app.product;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratero.shop.R;
import com.dratero.shop.catalog.presentation.brand.BrandFragment;
import com.dratero.shop.catalog.presentation.product.PhotoGalleryAdapter;
import com.dratero.shop.core.presentation.widgets.NonEditableTextInputLayout;

import app.catalog.di.CatalogComponent2;
import app.catalog.di.FilterScopeComponentsKt;
import formbinding.LayoutPhoneFormFieldBinding;
import form.field.views.PhoneFormFieldView;
import functions.Function0;
import runtime.Unit;
import app.util.ViewExtensionsKt;

public final class ViewActionInvoker implements Function0 {
  public final int $type;

  public final Object $owner;

  public ViewActionInvoker(Object owner, int $type) {
    this.$owner = owner;
    this.$type = $type;
  }

  @Override
  public Object invoke() {
    switch ($type) {
      case 0: {
                        ((PhotoGalleryAdapter) $owner).fragment.startPostponedEnterTransition();;
                        return Unit.INSTANCE;
      }
      case 1: {
                        PhoneFormFieldView view = (PhoneFormFieldView) $owner;
                        // Inflating with the view as parent attaches the layout's children to it;
                        // the view itself is then passed with each id below.
                        ViewExtensionsKt.layoutInflater(view).inflate(R.layout.layout_phone_form_field, view);
                        // id always holds the id currently being checked, so a failed check names
                        // the first missing child.
                        int id = R.id.countryCodeInputEditText;
                        TextInputEditText countryCodeInputEditText = (TextInputEditText) io.ktor.utils.io.u_2.k(view, R.id.countryCodeInputEditText);
                        if (countryCodeInputEditText != null) {
                          // Example: if the country code edit text is present but the next value
                          // is null, id already equals countryCodeInputLayout, and the exception
                          // names that resource.
                          id = R.id.countryCodeInputLayout;
                          NonEditableTextInputLayout countryCodeInputLayout = (NonEditableTextInputLayout) io.ktor.utils.io.u_2.k(view, R.id.countryCodeInputLayout);
                          if (countryCodeInputLayout != null) {
                            id = R.id.phoneNumberInputEditText;
                            TextInputEditText phoneNumberInputEditText = (TextInputEditText) io.ktor.utils.io.u_2.k(view, R.id.phoneNumberInputEditText);
                            if (phoneNumberInputEditText != null) {
                              id = R.id.phoneNumberInputLayout;
                              TextInputLayout phoneNumberInputLayout = (TextInputLayout) io.ktor.utils.io.u_2.k(view, R.id.phoneNumberInputLayout);
                              if (phoneNumberInputLayout != null) {
                                // The binding is built only when all four values are non-null.
                                return new LayoutPhoneFormFieldBinding(view, countryCodeInputEditText, countryCodeInputLayout, phoneNumberInputEditText, phoneNumberInputLayout);
                              }
                            }
                          }
                        }
                        String missingId = view.getResources().getResourceName(id);
                        // Any null value ends here with a NullPointerException whose message
                        // carries the resource name returned by getResourceName.
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      default: {
                        // presenterCache.getValue() must yield a CatalogComponent2, or this cast
                        // fails.
                        return FilterScopeComponentsKt.getFilterByComponent(((CatalogComponent2) ((BrandFragment) $owner).presenterCache.getValue()), ((BrandFragment) $owner).scopeKey());
      }
    }
  }
}
