/*
 * Base screen fragment that inflates layoutId, styles the window's system bars once its view
 * exists, and reports a screen view to analytics each time it resumes or changes hidden state
 * while it is visible. The app component is fetched lazily from the application context on first
 * use. The disposable helper is resumed in onViewCreated and disposed in teardownToolbar (run from
 * onDestroyView), but only while trackingEnabled is true, so that flag must be set before the view
 * is created for the two calls to pair up. Visibility and closing checks also consult any parent
 * fragment that implements ScreenLifecycle.
 */
package app.di.providers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import app.di.AppComponent
import app.di.ComponentHolder
import app.dispatch3.SystemBarConfigurationData
import app.util.setDarkNavigationBar
import app.util.setFormattedText
import app.util.setLightNavigationBar
import com.newrelic.agent.android.NewRelic
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.BaseFragmentHelper
import com.dratero.shop.menu.presentation.scoped
import moxy.MvpAppCompatFragment

abstract class BaseFragment : MvpAppCompatFragment(), ScreenLifecycle, BaseFragmentHelper {

    /**
     * Builds a fresh default on every read; subclasses override it, and onViewCreated reads it
     * once into a local so that all bar settings come from the same instance.
     */
    open val systemBarsStyle: SystemBarConfigurationData
        get() = SystemBarConfigurationData()

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * When null, trackScreenView sends nothing.
     */
    abstract val analyticsScreen: AnalyticsScreen?

    var trackingEnabled = false
    /**
     * Computed on first access by ProviderLambda2 type 0, which goes through getContext, so the
     * first read must happen while the fragment is attached.
     */
    val appComponentLazy: Lazy<Any?> = lazy(ProviderLambda2(this, 0))

    val helperLazy: Lazy<Any?> = lazy(HelperProvider(this, 0))
    /**
     * Reading this creates the helper; lifecycle methods touch it only when trackingEnabled is
     * true, but scheduleAction creates it in every case.
     */
    private val helper: DisposableGroup
        get() = helperLazy.value as DisposableGroup

    val appComponent: AppComponent
        get() = appComponentLazy.value as AppComponent

    /** The app component under the name that the screens' listeners and providers call. */
    fun getAnalytics(): AppComponent = appComponent

    val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    /**
     * False if this fragment, its parent, or any ancestor reachable through a chain of
     * ScreenLifecycle parents is hidden.
     */
    open val isVisibleToUser: Boolean
        get() = isHidden == false && isHiddenInHierarchy == false

    /**
     * The order of checks matters: a configuration change returns false even when the activity is
     * also finishing; a finishing activity returns true; otherwise the answer comes from canClose.
     */
    open fun isLeaving(): Boolean {
        when {
            activity?.isChangingConfigurations == true -> return false
            activity?.isFinishing == true -> return true
            else -> return canClose()
        }
    }

    /**
     * True when this fragment is being removed before its state was saved, or when its parent
     * screen can close. For example, a child that is not itself removed still returns true while
     * its ScreenLifecycle parent is being removed.
     */
    final override fun canClose(): Boolean {
        return (isRemoving == true && isStateSaved == false) ||
                (parentFragment as? ScreenLifecycle)?.canClose() == true
    }

    /**
     * The default onBackPressed returns true, so screens that override neither method always allow
     * back.
     */
    override fun isBackAllowed(): Boolean = onBackPressed()

    /**
     * Returns true when this screen handled the back press; screens override this or
     * isBackAllowed.
     */
    open fun onBackPressed(): Boolean = true

    // The activity asks the fragment in its container; containers pass it on to their children.
    override fun handleBackPressed(): Boolean = isBackAllowed()

    /**
     * The hidden argument is ignored; visibility is recomputed from this fragment and its
     * ancestors, because the parent sends this after its own hidden state changes.
     */
    override fun onVisibilityChanged(hidden: Boolean) {
        if (isVisibleToUser) {
            trackScreenView(null)
        }
    }

    /**
     * Parses as (parent hidden ?: false) || (parent's own hierarchy flag ?: false). The recursion
     * stops at the first parent that is not a ScreenLifecycle, although that parent's isHidden is
     * still counted.
     */
    final override val isHiddenInHierarchy: Boolean
        get() = parentFragment?.isHidden ?: false ||
                (parentFragment as? ScreenLifecycle)?.isHiddenInHierarchy ?: false

    /**
     * Final, so a subclass sets its layout only through layoutId; the view is inflated without
     * being attached to the container, and the fragment manager attaches it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Names the monitoring interaction after the concrete subclass, for example "Display
        // SearchFragment".
        NewRelic.setInteractionName("Display ${javaClass.simpleName}")
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the dispose call in teardownToolbar; if trackingEnabled changes between the
        // two, they no longer match.
        if (trackingEnabled) helper.resume()

        // Both transitions fade over 150 ms; clearTransitions sets them back to null.
        val onBoardingFadeDuration = 150L
        exitTransition = Fade(Fade.MODE_OUT).apply { duration = onBoardingFadeDuration }
        returnTransition = Fade(Fade.MODE_IN).apply { duration = onBoardingFadeDuration }

        // No window styling happens when the fragment has no activity.
        activity?.let { activity ->
            val systemBarsStyle = systemBarsStyle
            with(activity) {
                window.decorView.setBackgroundColor(systemBarsStyle.decorViewBackgroundColor)
                // The light or dark choice comes from isLightStatusBarEnabled, and statusBarColor
                // is passed into both helpers.
                if (systemBarsStyle.isLightStatusBarEnabled) {
                    setLightNavigationBar(systemBarsStyle.statusBarColor)
                } else {
                    setDarkNavigationBar(systemBarsStyle.statusBarColor)
                }
                WindowCompat.setDecorFitsSystemWindows(window, systemBarsStyle.decorFitsSystemWindows)
                // On API 30 and later the insets controller is used with
                // APPEARANCE_LIGHT_NAVIGATION_BARS as the mask, so passing 0 clears only that bit
                // and leaves the other appearance flags unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.let { insetsController ->
                        if (systemBarsStyle.isLightNavigationBarEnabled) {
                            insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                            )
                        } else {
                            insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                            )
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var flags = window.decorView.systemUiVisibility
                    flags = if (systemBarsStyle.isLightNavigationBarEnabled) {
                        flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    }
                    window.decorView.systemUiVisibility = flags
                }
                // Applied at every API level, after the light or dark appearance has been set.
                window.navigationBarColor = systemBarsStyle.navigationBarColor
            }
        }
    }

    /**
     * Runs from onDestroyView after super; subclasses that override it must call super so that the
     * helper, the navigation listener, the options menu and the support action bar are all
     * released.
     */
    @CallSuper
    open fun teardownToolbar() {
        if (trackingEnabled) helper.dispose()
        toolbar?.run {
            // Remove Fragment's navigation callback
            setNavigationOnClickListener(null)
        }
        setHasOptionsMenu(false)
        (activity as AppCompatActivity).setSupportActionBar(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        teardownToolbar()
    }

    /**
     * Tracks this screen if it is now visible, then tells every child ScreenLifecycle so it can
     * recompute its own visibility from the hierarchy.
     */
    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isVisibleToUser) {
            trackScreenView(null)
        }
        childFragmentManager.fragments
            .filterIsInstance<ScreenLifecycle>()
            .forEach { it.onVisibilityChanged(hidden) }
    }

    /**
     * Tracks on each resume while visible, so returning to a screen counts as a new view.
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            trackScreenView(null)
        }
    }

    /**
     * Final non-null override: when the fragment is detached, super returns null and the cast
     * throws a NullPointerException.
     */
    final override fun getContext(): Context {
        return super.getContext() as Context
    }

    /**
     * Sends through ComponentHolder.component rather than this fragment's appComponent;
     * customParams may be null.
     */
    open fun trackScreenView(customParams: Map<AnalyticsParam, Any>?) {
        analyticsScreen?.let { screen ->
            ComponentHolder.component.analytics().trackScreen(screen.analyticsName, customParams)
        }
    }

    /**
     * Extension on a string resource id, so 'R.string.x.showToast()' resolves the text before
     * showing it.
     */
    fun Int.showToast() {
        showToast(getString(this))
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    open fun showToastRes(@StringRes messageRes: Int) = showToast(getString(messageRes))

    /**
     * Looks for the title view only inside the toolbar; does nothing if either view is missing.
     */
    fun setTitleText(title: String) {
        toolbar?.findViewById<TextView>(R.id.titleTextView)?.setFormattedText(title)
    }

    /**
     * A null title keeps the current text. Showing the back button only installs the click
     * listener and does not set an icon, while hiding it removes the icon.
     */
    @SuppressLint("RestrictedApi")
    fun updateToolbar(@StringRes title: Int?, showBackButton: Boolean) {
        toolbar?.run {
            if (title != null) findViewById<TextView>(R.id.titleTextView).setText(title)
            if (showBackButton) {
                setNavigationOnClickListener(BackClickListener(this@BaseFragment))
            } else {
                setNavigationIcon(null)
            }
        }
    }

    /**
     * Always shows the back button; every setToolbarTitle(Int) and setupToolbar call ends up here.
     */
    fun showToolbarTitle(@StringRes title: Int? = null) {
        updateToolbar(title, showBackButton = true)
    }

    /** The toolbar calls of the debug screens. */
    fun setToolbarTitle(@StringRes title: Int) = showToolbarTitle(title)

    fun setToolbarTitle(title: String) = setTitleText(title)

    fun setupToolbar(@StringRes title: Int? = null) = showToolbarTitle(title)

    /** The app component under the names that the debug screens make their components from. */
    val coreComponent: AppComponent
        @JvmName("coreComponentOfScreen") get() = appComponent

    val parentComponent: AppComponent
        get() = appComponent

    fun findComponentDependencies(): AppComponent = appComponent

    /** The debug screens' adapters, made on first use. */
    fun <T> lazyProperty(init: () -> T): Lazy<T> = lazy(init)

    fun <T> adapterProperty(init: () -> T): Lazy<T> = lazy(init)

    fun <T : Any> viewLifecycleLazy(init: () -> T) = scoped(init)

    fun clearTransitions() {
        exitTransition = null
        returnTransition = null
    }

    /**
     * Searches only within the toolbar, so ids outside it are silently ignored; ClickAction type 0
     * runs the lambda on each click.
     */
    fun setViewClickAction(@IdRes id: Int, action: () -> Unit) {
        toolbar
            ?.findViewById<View>(id)
            ?.setOnClickListener(ClickAction(action, 0))
    }

    /**
     * Creates the helper if needed, even when trackingEnabled is false.
     */
    fun <T> scheduleAction(action: () -> T): DisposableLazy<T> = helper.addDisposable(action)

}
