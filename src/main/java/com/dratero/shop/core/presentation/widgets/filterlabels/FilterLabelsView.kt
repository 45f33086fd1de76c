/*
 * Shows a horizontally scrolling row of filter labels with backward and forward buttons. Taps on
 * labels reach the adapter, which passes the chosen label, possibly null, through onLabelChanged
 * to labelChangeListener. The buttons jump the list by roughly one screen of items. The scroll
 * listener built with this view drives onLabelsScrolled, which hides each button once the list
 * cannot scroll further that way.
 */
package com.dratero.shop.core.presentation.widgets.filterlabels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.view.FilterLabelsBinding
import app.shop.ui2.FilterLabelsAdapter
import app.shop.ui2.FilterLabelsScrollListener
import app.home2.FilterLabelData
import com.dratero.shop.R

class FilterLabelsView : FrameLayout {
    private val binding by lazy { FilterLabelsBinding.bind(this) }

    private val adapter = FilterLabelsAdapter { onLabelChanged(it) }

    var labelChangeListener: ((FilterLabelData?) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // The layout must be inflated into this view before the lazy binding is first read on the
        // next line, because bind looks up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_filter_labels, this, true)
        binding.scrollForwardButton.setOnClickListener { onScrollForward() }
        binding.scrollBackwardButton.setOnClickListener { onScrollBackward() }
        binding.labelsRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@FilterLabelsView.adapter
            addOnScrollListener(FilterLabelsScrollListener(this@FilterLabelsView))
        }
    }

    fun setLabels(labels: List<FilterLabelData>, activeLabel: FilterLabelData?) {
        adapter.setActiveItem(activeLabel)
        adapter.setElements(labels)
    }

    fun setOnLabelChangeListener(onLabelChangeListener: (FilterLabelData?) -> Unit) {
        labelChangeListener = onLabelChangeListener
    }

    private fun onScrollForward() {
        // Jumps ahead by childCount (the number of item views currently laid out) past the last
        // visible position, clamped to the last index. With childCount 4 and 10 items, last
        // visible 3 gives 7, while last visible 7 gives 11, which is clamped to 9.
        val layoutManager = binding.labelsRecyclerView.layoutManager as LinearLayoutManager
        val elementWidth = layoutManager.childCount
        val completeSize = layoutManager.itemCount
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        val visibleElementsWidth = lastVisiblePosition + elementWidth

        val offset = if (visibleElementsWidth >= completeSize) {
            completeSize - 1
        } else {
            visibleElementsWidth
        }

        binding.labelsRecyclerView.smoothScrollToPosition(offset)
    }

    private fun onScrollBackward() {
        // Mirrors onScrollForward towards the start: first visible 5 minus childCount 4 gives 1,
        // and first visible 2 gives -2, which is clamped to 0.
        val layoutManager = binding.labelsRecyclerView.layoutManager as LinearLayoutManager
        val elementWidth = layoutManager.childCount
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        val scrollableElementsWidth = firstVisiblePosition - elementWidth

        val offset = if (scrollableElementsWidth < 0) {
            0
        } else {
            scrollableElementsWidth
        }
        binding.labelsRecyclerView.smoothScrollToPosition(offset)
    }

    /**
     * Shows each scroll button only while the labels can still scroll that way.
     */
    fun onLabelsScrolled(recyclerView: RecyclerView) {
        binding.scrollBackwardButton.isVisible = recyclerView.canScrollHorizontally(-1)
        binding.scrollForwardButton.isVisible = recyclerView.canScrollHorizontally(1)
    }

    private fun onLabelChanged(item: FilterLabelData?) {
        labelChangeListener?.invoke(item)
    }
}
