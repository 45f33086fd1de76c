/*
 * Checks how the available shop types come from remote config values laid over
 * FirebaseRemoteConfigManager.DEFAULTS, how the gender selection manager picks, stores and streams
 * a shop type, and how the home page shows the result. Each test reaches its objects through the
 * app's component graph by way of the config and genders getters, and writes values with
 * remoteValues. The @After hook puts the plain defaults back, so one test's values do not leak
 * into the next. Shop type lists are keyed by locale, and the tests write them under the language
 * code read from config.store, so that entry is the one meant for the app.
 */
package app.remoteconfig

import app.di.DataComponent
import app.di.ModuleHolder
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.tabs.TabLayout
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Remote config over the app's defaults, and the shop type (gender) selection that reads it. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest : FreshProcessTest() {

    /**
     * A getter rather than a stored val, so each access reads the component graph as it is at that
     * moment. Each cast throws ClassCastException if the graph holds another type.
     */
    private val config get() = ((App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent).moshiProvider.get() as FirebaseRemoteConfigManager

    /**
     * Each !! throws NullPointerException when there is no module instance or no user component,
     * so the tests that use genders need a session with a user component.
     */
    private val genders get() = ModuleHolder.moduleInstance!!.sessionProvider.get().userComponent!!.genderSelectionManager

    /** Values as the remote config would hold them, on top of the app's defaults. */
    private fun remoteValues(vararg values: Pair<String, Any>) {
        // The pairs are added to DEFAULTS with the map plus operator, so a key given here replaces
        // that key's default and every other key keeps its default. With no pairs, the defaults
        // alone are set.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.DEFAULTS + values)
    }

    /**
     * Runs after each test and calls remoteValues with no pairs, leaving only DEFAULTS set.
     */
    @After
    fun restoreDefaults() = remoteValues()

    @Test
    fun shopTypesAreReadForTheAppLanguageOverTheDefaults() {
        val language = config.store.getLanguage().code
        // There are two entries: locale "xx" offers women, and the app language offers men, kids
        // and pets. The expected [Men, Kids] shows that only the app language entry is read and
        // that "pets" yields no GenderType.
        remoteValues("available_shop_types" to """[{"shopTypes":["women"],"locale":"xx"},{"shopTypes":["men","kids","pets"],"locale":"$language"}]""")
        assertEquals(listOf(GenderType.Men, GenderType.Kids), config.getGenderTypes().blockingGet())
    }

    @Test
    fun aSelectedShopTypeIsReadBackAndStreamed() {
        // Subscribing before the change records the value held at subscription (Women) and then
        // Kids, which is what assertValues checks.
        val stream = genders.selectedGender.observe().test()
        genders.setGender(GenderType.Kids)
        assertEquals(GenderType.Kids, genders.getSelectedGender())
        stream.assertValues(GenderType.Women, GenderType.Kids)
    }

    @Test
    fun theDefaultShopTypeIsTheUsersPreferenceWhenOffered() {
        val account = ((App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent).accountRepository
        // A stored user whose shopPreferences list men makes Men the default while the defaults
        // still offer men.
        account.updateUser(User("u-1", optIn = false, gender = "male", shopPreferences = listOf("men"))).blockingGet()
        assertEquals(GenderType.Men, genders.resolveDefaultGender())

        // Once the app language entry offers only women and kids, the user's men preference is no
        // longer offered and the default becomes Women.
        remoteValues("available_shop_types" to """[{"shopTypes":["women","kids"],"locale":"${config.store.getLanguage().code}"}]""")
        assertEquals(GenderType.Women, genders.resolveDefaultGender())
    }

    /** A member of the men's shop: the home tab starts on it, selected. */
    @Test
    fun theHomeStartsOnTheMembersShop() {
        val account = ((App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent).accountRepository
        account.updateUser(User("u-1", optIn = false, gender = "male", shopPreferences = listOf("men"))).blockingGet()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Walks the fragment tree: the fragment in the activity's R.id.container, its child tagged
        // HOME, then that child's fragment in R.id.container. The as? cast makes the lambda return
        // null until the home page exists.
        val home = { activity.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.findFragmentByTag("HOME")
            ?.childFragmentManager?.findFragmentById(R.id.container) as? com.dratero.shop.home.presentation.HomePageFragment }
        // idleUntil returns whether the condition came true, and assertTrue fails the test if
        // homePageData never gets set.
        assertTrue(idleUntil { home()?.presenter?.homePageData != null })
        assertEquals(GenderType.Men, home()!!.presenter.genderType)
        // Each tab's tag holds a GenderType, so the selected tab is compared to Men directly.
        assertEquals(GenderType.Men, home()!!.binding.shopTypesTabLayout.run { getTabAt(selectedTabPosition)!!.tag })
    }

    @Test
    fun aSelectionThatRemoteConfigNoLongerOffersFallsBackToTheDefault() {
        genders.setGender(GenderType.Kids)
        // Kids was stored first, then remote config drops kids from the app language entry.
        remoteValues("available_shop_types" to """[{"shopTypes":["women","men"],"locale":"${config.store.getLanguage().code}"}]""")
        assertEquals(listOf(GenderType.Women, GenderType.Men), genders.getAvailableGenders())
        // getSelectedGender returns Women rather than the stored Kids, because Kids is no longer
        // among the available genders.
        assertEquals(GenderType.Women, genders.getSelectedGender())
    }

    @Test
    fun theHomePagesShopTypeSwitchOffersTheAvailableShopTypes() {
        remoteValues("available_shop_types" to """[{"shopTypes":["women","kids"],"locale":"${config.store.getLanguage().code}"}]""")
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // A local function rather than a val, so each call walks the fragment tree again and finds
        // the TabLayout once the home page view exists.
        fun tabs() = activity.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.findFragmentByTag("HOME")
            ?.childFragmentManager?.findFragmentById(R.id.container)?.view?.findViewById<TabLayout>(R.id.shopTypesTabLayout)
        assertTrue(idleUntil { tabs()?.tabCount == 2 })
        assertEquals(listOf(GenderType.Women, GenderType.Kids), (0 until 2).map { tabs()!!.getTabAt(it)!!.tag })
    }

    @Test
    fun withoutTheWomensShopTheHomeOpensOnTheFirstOfferedShopSelected() {
        val account = ((App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent).accountRepository
        // A female user with no shop preferences, while remote config offers kids and men but not
        // women.
        account.updateUser(User("u-1", optIn = false, gender = "female")).blockingGet()
        remoteValues("available_shop_types" to """[{"shopTypes":["kids","men"],"locale":"${config.store.getLanguage().code}"}]""")
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val home = { activity.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.findFragmentByTag("HOME")
            ?.childFragmentManager?.findFragmentById(R.id.container) as? com.dratero.shop.home.presentation.HomePageFragment }
        fun tabs() = home()?.view?.findViewById<TabLayout>(R.id.shopTypesTabLayout)
        assertTrue(idleUntil { tabs()?.tabCount == 2 })
        // The tabs keep the remote config order, so Kids comes first and Men second.
        assertEquals(listOf(GenderType.Kids, GenderType.Men), (0 until 2).map { tabs()!!.getTabAt(it)!!.tag })
        // The selected tab, the presenter and the gender selection manager must all agree on Kids,
        // the first shop offered.
        assertEquals(GenderType.Kids, tabs()!!.getTabAt(tabs()!!.selectedTabPosition)?.tag)
        assertEquals(GenderType.Kids, home()!!.presenter.genderType)
        assertEquals(GenderType.Kids, genders.getSelectedGender())
    }
}
