/*
 * A no-argument factory whose kind selects one of nine actions or values, with the target cast to
 * the type that kind expects. Some kinds perform a side effect and return Unit, such as opening a
 * URL, navigating or closing a screen. Others return a new object: a DisposableGroup, a DAO, a
 * view binding, a boxed Boolean or a BehaviorSubject. Nothing is cached, so each invoke builds a
 * fresh object.
 */
package app.dispatch2;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.ClickTarget;
import app.dao.FavouriteBrandDaoImpl;
import app.di.providers.BaseDialogFragment;
import app.di.providers.DisposableGroup;
import app.di.providers.PresenterFragment;
import app.navigation.BrandRouting;
import app.presentation.view.ItemSortOptionBinding;
import app.product.ProductFragment;
import app.product.ProductViewModel;
import app.remoteconfig.ListState;
import app.remoteconfig.UiHelper;
import app.shop.ui.FilterChipView;
import app.util.ViewExtensionsKt;

import com.dratero.shop.R;
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment;
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter;
import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.core.model.data.DrateroDatabase_Impl;
import com.dratero.shop.core.model.remote.ProductData;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter;
import com.dratero.shop.search.presentation.categories.CategoryListFragment;
import com.dratero.shop.search.presentation.categories.CategoryListPresenter;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueFactory implements Function0 {

    public final int kind;
    public final Object target;

    public LazyValueFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only case 3 and the default branch read this flag, and it stays true unless case 3
        // obtains an ActivityManager.
        boolean defaultValue = true;
        switch (this.kind) {
            case 0: {
                BaseCatalogPresenter presenter = (BaseCatalogPresenter) this.target;
                Context context = presenter.context;
                // A CatalogFallbackFunction of kind 0 for the same presenter is passed to openUrl
                // along with the help-centre URL.
                UiHelper.openUrl(context, context.getString(R.string.help_center_participating_brands_url),
                        new CatalogFallbackFunction(presenter, 0));
                return Unit.INSTANCE;
            }
            case 1:
                ((BaseDialogFragment) this.target).disposablesCreated = true;
                return new DisposableGroup();
            case 2: {
                CategoryListFragment fragment = (CategoryListFragment) this.target;
                CategoryListPresenter presenter = fragment.requirePresenter();
                // The navigation is tracked before the router moves to the inbox.
                presenter.analytics.trackNavigation(ClickTarget.Inbox, AnalyticsScreen.CategoryList);
                presenter.router.navigateToInbox();
                return Unit.INSTANCE;
            }
            case 3: {
                ActivityManager manager = h0.a_2.b_2.b(((WelcomeFragment) this.target).getContext(), ActivityManager.class);
                // When no ActivityManager is obtained, defaultValue stays true and the device is
                // treated as low-RAM. Otherwise the manager's own isLowRamDevice answer is
                // returned as a boxed Boolean.
                if (manager == null) {
                    hp.a_2.a.c("ActivityManager is null, assuming low RAM device");
                } else {
                    defaultValue = manager.isLowRamDevice();
                }
                return defaultValue;
            }
            case 4: {
                PresenterFragment fragment = (ProductFragment) this.target;
                ProductViewModel presenter = (ProductViewModel) fragment.getViewModel();
                ProductData product = presenter.product;
                // Without a loaded product nothing is opened. When a product is present, its brand
                // must be non-null for the slug lookup.
                if (product != null) {
                    BrandRouting.openBrand(presenter.router, product.brand.slug, presenter.getScreen(), null, null, 60);
                }
                return Unit.INSTANCE;
            }
            case 5:
                return new FavouriteBrandDaoImpl((DrateroDatabase_Impl) this.target);
            case 6: {
                ViewGroup group = (FilterChipView) this.target;
                // Inflates with attachToRoot false and then adds the view explicitly, so the row
                // is already inside the chip group before its children are checked.
                View view = ViewExtensionsKt.layoutInflater(group).inflate(R.layout.item_sort_option, group, false);
                group.addView(view);
                // tracks the id of the first required child that is missing
                int missingId = R.id.dividerImageView;
                // Children are checked in a fixed order, and missingId moves one step ahead after
                // each hit. If dividerImageView exists but endImageView does not, missingId is
                // endImageView and the error names it. dividerImageView and itemConstraintLayout
                // are checked but not kept in the binding.
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dividerImageView) != null) {
                    missingId = R.id.endImageView;
                    ImageView endImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.endImageView);
                    if (endImageView != null) {
                        missingId = R.id.itemConstraintLayout;
                        if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.itemConstraintLayout) != null) {
                            missingId = R.id.titleTextView;
                            TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleTextView);
                            if (titleTextView != null) {
                                // The inflated root must be a LinearLayout, or the cast fails.
                                return new ItemSortOptionBinding((LinearLayout) view, endImageView, titleTextView);
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; missingId still holds that child's id.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 7:
                ((NotificationsConsentPresenter) this.target).router.closeScreen();
                return Unit.INSTANCE;
            default: {
                // Yields true only for a value above zero; 0, negatives and NaN give false, since
                // NaN > 0 is false. For example, 0.5 gives true and 0.0 gives false. defaultValue
                // is always true here because only case 3 changes it.
                Boolean value = !(((ListState) this.target).value > 0.0F) ? false : defaultValue;
                // The subject starts with this value, so a new subscriber receives it at once.
                return BehaviorSubject.createDefault(value);
            }
        }
    }

}
