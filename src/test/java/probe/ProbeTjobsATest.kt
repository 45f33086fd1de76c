package probe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.FreshProcess
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphqlBackend

@RunWith(RobolectricTestRunner::class)
class ProbeTjobsATest {
    init { FreshProcess.reset(); System.setProperty(GraphqlBackend.SETTING, "local") }
    @After fun after() = FreshProcess.reset()

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun dump(f: Fragment, ind: String = "") {
        println("$ind${f.javaClass.name} hidden=${f.isHidden} view=${f.view != null}")
        f.childFragmentManager.fragments.forEach { dump(it, "$ind  ") }
    }
    private fun texts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out += v.text.toString()
        if (v is RecyclerView) out += "[RV items=${v.adapter?.itemCount}]"
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
    private fun tab(item: Int) {
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        idleUntil { false.also { } ; true }
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        idleUntil { false }
        dump(activity.supportFragmentManager.findFragmentById(R.id.container)!!)
        println("TEXTS " + texts(main.requireView()))
    }

    @Test fun home() = tab(R.id.homeItem)
    @Test fun brands() = tab(R.id.brandsItem)
    @Test fun search() = tab(R.id.searchItem)
}
