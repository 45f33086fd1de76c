package uiutils

import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/** The RecyclerViews among this group's direct children; a ViewPager2 holds its pages in one. */
fun ViewGroup.recyclerViews(): List<RecyclerView> = children.filterIsInstance<RecyclerView>().toList()
