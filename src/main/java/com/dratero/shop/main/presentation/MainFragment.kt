/*
 * Hosts the bottom-navigation shell. Each tab's fragment lives in tabContainer, tagged with the
 * tab's name. Switching tabs hides the visible fragment and shows or adds the target in one
 * transaction instead of replacing it, so tabs keep their state. The presenter drives everything
 * through the MainView methods: they switch tabs, show the closed-store and in-app message
 * dialogs, and slide the navigation bar or animate the favourites badge. The Cicerone navigator
 * holder gets the visible container's navigator, or the root navigator, in onResume and loses it
 * in onPause.
 */
package com.dratero.shop.main.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import app.di.providers.BaseContainerFragment
import common.BindingFragment
import app.di.providers.ScreenLifecycle as BottomNavigationPlaceholder
import app.di.providers.Helpers.listenForDismissRequest as addOnDismissListener
import navigation.RouterHolder as Cicerone
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppLocation
import com.iterable.iterableapi.IterableInAppMessage
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.InAppMessageData
import com.dratero.shop.main.di.BottomNavigationComponent
import com.dratero.shop.main.presentation.animation.BottomNavigationAnimator
import com.dratero.shop.main.presentation.animation.FavouritesBadgeAnimator
import com.dratero.shop.main.presentation.closedstore.ClosedStoreDialog
import app.flow.MainComponent
import main.nav.BaseTabFragment
import main.nav.NestedScrollTabFragment as HomeContainerFragment
import app.bindings.NavigationBinding
import dev.chrisbanes.insetter.Insetter
import app.util.showDialog as showDialogFragment
import app.inappmessage.InAppMessageDialogFragment
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import locale.Language
import logging.AppLogger
import app.main.navigation.MainView
import app.main.navigation.OpenLinkAction
import menu.ToggleNavigationListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.CategoryData
import app.navigation4.CommandQueue
import app.navigation4.NavigationRouter
import app.bridge.Checkpoint
import app.remoteconfig.JsonConfig.jsonSerializer as json
import tabs.MainScreen
import app.main.tabs.MainTab

class MainFragment : BindingFragment<NavigationBinding>(), MainView {

  @Inject
  lateinit var globalRouter: NavigationRouter

  @Inject
  lateinit var cicerone: Cicerone<CategoryData>

  @InjectPresenter
  lateinit var presenter: MainPresenter

  /**
   * Read first in onCreate for injection and again in providePresenter, so both use the same
   * component; onDestroy may clear the factory's stored instance.
   */
  internal val presenterComponent: Lazy<MainComponent> = lazy {
    MainComponent.Factory.obtain(appComponent)
  }

  private val bottomNavigationComponent: BottomNavigationComponent by scheduleAction {
    BottomNavigationComponent(binding.navigation)
  }

  private val bottomNavigationAnimator: BottomNavigationAnimator by scheduleAction {
    bottomNavigationComponent.bottomNavigationAnimator
  }

  private val favouritesBadgeAnimator: FavouritesBadgeAnimator by scheduleAction {
    bottomNavigationComponent.favouritesBadgeAnimator
  }

  // Used when the visible tab is not a container with its own navigator
  private val rootNavigator: Navigator by lazy {
    // Built on the first onResume that finds a visible tab which is not a BaseContainerFragment;
    // it adds its screens to the same tabContainer through childFragmentManager.
    AppNavigator(requireActivity(), R.id.tabContainer, childFragmentManager)
  }

  /**
   * showProduct searches this map in reverse by tab name, for example MainTab.SEARCH finds
   * R.id.searchItem. A tab missing from the map is never shown.
   */
  internal val tabsByItemId: Map<Int, MainTab> = mapOf(
    R.id.homeItem to MainTab.HOME,
    R.id.brandsItem to MainTab.BRANDS,
    R.id.searchItem to MainTab.SEARCH,
    R.id.favouritesItem to MainTab.FAVOURITES,
    R.id.profileItem to MainTab.PROFILE,
  )

  @ProvidePresenter
  fun providePresenter(): MainPresenter = presenterComponent.value.getMainPresenter()

  override val layoutId: Int = R.layout.fragment_main

  override fun createBinding(view: View): NavigationBinding = NavigationBinding.bind(view)

  override val analyticsScreen: AnalyticsScreen? = null

  /**
   * The target is found by the tag tab.name, the same tag used when it is added. commit() is not
   * run at once, so a fragment added here has no view yet when the scroll checks below run.
   */
  private fun switchTab(tab: MainTab, checkpoint: Checkpoint?, scrollToTop: Boolean) {
    val existingFragment = childFragmentManager.findFragmentByTag(tab.name) as? BaseContainerFragment
    var addedFragment: BaseContainerFragment? = null
    childFragmentManager.commit {
      val visibleFragment = this@MainFragment.visibleFragment
      if (visibleFragment is Fragment) {
        hide(visibleFragment)
      }
      // The hidden tab lets go of the shared navigator at once, so a screen opened before the
      // switch is applied (a link's page) waits for the shown tab's navigator instead.
      if (visibleFragment is BaseContainerFragment && visibleFragment !== existingFragment &&
          (visibleFragment.navigatorHolder as? CommandQueue)?.navigator === visibleFragment.navigator) {
        visibleFragment.navigatorHolder.removeNavigator()
      }
      // Adds a fresh fragment built from the tab's screen the first time a tab is opened, keeping
      // it as the target if it is a container.
      if (existingFragment?.isAdded != true) {
        val newFragment = tab.screen.createFragment(childFragmentManager.fragmentFactory)
        add(R.id.tabContainer, newFragment, tab.name)
        addedFragment = newFragment as? BaseContainerFragment
      }
      if (existingFragment != null) {
        show(existingFragment)
      }
    }
    val targetFragment = existingFragment ?: addedFragment
    // Reselecting with scrollToTop only expands the app bar when the tab has a view and an empty
    // back stack. Otherwise it goes back to the root: with a checkpoint, BackTo(null) clears the
    // stack and Replace puts the checkpoint in place of the root screen. A newly added tab takes
    // that second path.
    if (scrollToTop) {
      if (targetFragment != null && targetFragment.view != null &&
          targetFragment.childFragmentManager.backStackEntryCount == 0) {
        targetFragment.expandAppBar()
      } else if (targetFragment != null) {
        if (checkpoint != null) {
          targetFragment.viewBinding.executeCommands(BackTo(null), Replace(checkpoint as Screen))
        } else {
          targetFragment.navigateToRoot()
        }
      }
    } else if (checkpoint != null && targetFragment != null) {
      targetFragment.viewBinding.navigateTo(checkpoint as Screen)
    }
  }

  override fun showProduct(
    tabScreen: MainTab, checkpoint: Checkpoint?, scrollContentToTop: Boolean
  ) {
    // Matches by name rather than by identity. The menu item is checked before the switch so the
    // bar and the shown tab stay in step.
    val itemId = tabsByItemId.entries.find { entry -> entry.value.name == tabScreen.name }?.key
    if (itemId != null) {
      binding.navigation.menu.findItem(itemId).isChecked = true
      switchTab(tab = tabScreen, checkpoint = checkpoint, scrollToTop = scrollContentToTop)
    }
  }

  /**
   * Any closed-store dialog already shown is dismissed first, so at most one is added under the
   * tag, built for the given language code.
   */
  override fun showFilters(language: Language) {
    val existingClosedStoreDialogFragment =
        childFragmentManager.findFragmentByTag(CLOSED_STORE_DIALOG_TAG)
    if (existingClosedStoreDialogFragment is DialogFragment) {
      existingClosedStoreDialogFragment.dismiss()
    }
    childFragmentManager.showDialogFragment(
      ClosedStoreDialog.newInstance(language.code), CLOSED_STORE_DIALOG_TAG
    )
  }

  /**
   * Every path calls onHandled exactly once. It is called at once when the message is skipped or
   * rejected, and on the dialog's dismissal when one is shown.
   */
  override fun showDialog(iterableInAppMessage: IterableInAppMessage, onHandled: () -> Unit) {
    if (iterableInAppMessage.isInboxMessage) {
      AppLogger.debug("InAppMessage is an inbox message. Ignoring")
      onHandled()
      return
    }

    // An empty payload makes requireNotNull throw, and a malformed one makes decoding throw.
    // runCatching turns both into a logged error and a null result.
    val inAppMessageData = Result.runCatching {
      val payload = iterableInAppMessage.customPayload.toString()
      requireNotNull(
        if (payload.isNotEmpty()) json.decodeFromString<InAppMessageData>(payload) else null
      )
    }.also {
      it.exceptionOrNull()?.let { error -> AppLogger.debug(error) }
    }.getOrNull()

    // A message is shown only if its template value is known to InAppMessageData.Template and
    // isValid() passes. Otherwise it is logged and released.
    if (inAppMessageData != null &&
        InAppMessageData.Template.fromValue(inAppMessageData.template) != null) {
      if (inAppMessageData.isValid()) {
        // A dialog that has just been closed (its dismissal calls onHandled, which brings the next
        // message) leaves first, so it isn't taken for one still visible.
        childFragmentManager.executePendingTransactions()
        val dialogFragment = childFragmentManager.findFragmentByTag(
          IN_APP_MESSAGE_DIALOG_TAG
        ) as? DialogFragment

        if (dialogFragment != null && !dialogFragment.isDetached) {
          AppLogger.debug("Another InApp is still visible. InApp ${iterableInAppMessage.messageId} ignored")
          onHandled.invoke()
          return // Another InApp is still displayed
        }

        // The open is tracked only after the duplicate check, so a message ignored because another
        // is visible is not counted as opened.
        IterableApi.getInstance().trackInAppOpen(iterableInAppMessage, IterableInAppLocation.IN_APP)

        val link = inAppMessageData.link
        val inAppDialog = InAppMessageDialogFragment.newInstance(inAppMessageData)
        childFragmentManager.showDialogFragment(inAppDialog, IN_APP_MESSAGE_DIALOG_TAG)
        // The positive-button result opens the message's link, or an empty link when it has none.
        inAppDialog.setFragmentResultListener("POSITIVE_BUTTON_CLICKED_REQUEST") { _, _ ->
          OpenLinkAction(iterableInAppMessage, link.orEmpty(), this@MainFragment).invoke()
        }
        inAppDialog.addOnDismissListener { onHandled.invoke() }
        return
      }
      AppLogger.debug("InAppMessageData is missing required data: $inAppMessageData")
      onHandled.invoke()
      return
    }
    AppLogger.debug("Unknown inAppMessage type: ${inAppMessageData?.template}")
    onHandled.invoke()
  }

  override fun showLoading() {
    favouritesBadgeAnimator.start()
  }

  /**
   * Waits for layout so translationY reflects the bar's placed state, and slides the bar out only
   * when it is fully shown (translationY 0).
   */
  override fun showContent() {
    val navigation = binding.navigation
    navigation.doOnLayout {
      if (navigation.translationY == 0f) {
        bottomNavigationAnimator.slideOut()
      }
    }
  }

  /**
   * When refreshing starts, any running bar animation is cancelled and the bar slides back in
   * unless it is already at 0. When refreshing stops, it slides in only if it sits fully
   * off-screen, with translationY equal to its height.
   */
  override fun setRefreshing(refreshing: Boolean) {
    val navigation = binding.navigation
    navigation.doOnLayout {
      if (refreshing) {
        val animator = bottomNavigationAnimator
        animator.animator.cancel()
        if (navigation.translationY != 0f) {
          animator.slideIn()
        }
      } else if (navigation.translationY == navigation.height.toFloat()) {
        bottomNavigationAnimator.slideIn()
      }
    }
  }

  override fun hideContent() {
    favouritesBadgeAnimator.stop()
  }

  override fun showEmpty() {
    favouritesBadgeAnimator.removeBadge()
  }

  /**
   * Sends a back press to every tab fragment, hidden ones included.
   */
  override fun showError() {
    childFragmentManager.fragments.forEach { fragment ->
      if (fragment is BaseTabFragment) {
        fragment.handleBackPress()
      }
    }
  }

  /**
   * Takes the first non-hidden child. If that child is not a BottomNavigationPlaceholder, the
   * result is null and no later child is checked.
   */
  private val visibleFragment: BottomNavigationPlaceholder?
    get() = childFragmentManager.fragments.firstOrNull { !it.isHidden } as? BottomNavigationPlaceholder

  /**
   * Also requires that the global router's visible screen is no longer MainScreen.
   */
  override fun isLeaving(): Boolean =
    super.isLeaving() && globalRouter.visibleScreen !is MainScreen

  override fun teardownToolbar() {
    // Cancels any running bar animation before the base teardown.
    bottomNavigationAnimator.animator.cancel()
    super.teardownToolbar()
  }

  /**
   * A visible tab that handles back wins. Outside the home container, back selects the home item
   * and counts as consumed. On home with nothing to handle, it returns false so the caller goes
   * on.
   */
  override fun isBackAllowed(): Boolean {
    val fragment = visibleFragment
    return if (fragment != null && fragment.isBackAllowed()) {
      true
    } else if (visibleFragment !is HomeContainerFragment) {
      binding.navigation.selectedItemId = R.id.homeItem
      true
    } else {
      false
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the injected fields are set before the base class's creation
    // work.
    presenterComponent.value.injectMainFragment(this)
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The factory's stored component is cleared only when isLeaving reports true; other destroys
    // keep it.
    if (isLeaving()) {
      MainComponent.Factory.instance = null
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Insetter.builder()
      .padding(WindowInsetsCompat.Type.systemBars())
      .applyToView(view)
    // The navigation bar's own insets listener is removed; the root view takes the system-bar
    // padding instead.
    binding.navigation.setOnApplyWindowInsetsListener(null)
    binding.navigation.setOnNavigationItemSelectedListener(
      ToggleNavigationListener(
        mainFragment = this
      )
    )
    // An empty child manager means nothing was restored, so the home tab is opened and brought to
    // its root.
    if (childFragmentManager.fragments.isEmpty()) {
      showProduct(tabScreen = MainTab.HOME, checkpoint = null, scrollContentToTop = true)
    }
  }

  override fun onResume() {
    super.onResume()
    val fragment = visibleFragment
    // The navigator is chosen from the tab visible at resume time; switchTab may release it later
    // when that tab is hidden.
    val navigator = if (fragment is BaseContainerFragment) fragment.navigator else rootNavigator
    cicerone.getNavigatorHolder().setNavigator(navigator)
  }

  override fun onPause() {
    // Released before super.onPause, so no navigator stays bound to a paused fragment.
    cicerone.getNavigatorHolder().removeNavigator()
    super.onPause()
  }

  companion object {
    private const val CLOSED_STORE_DIALOG_TAG = "CLOSED_STORE_DIALOG_TAG"
    private const val IN_APP_MESSAGE_DIALOG_TAG = "IterableInAppMessageDialogTag"
  }

}
