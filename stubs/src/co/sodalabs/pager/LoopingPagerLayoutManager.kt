package co.sodalabs.pager

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Stand-in for the looping pager layout manager (co.sodalabs, not served here): lays the pages out
 * in one horizontal row, from the first to the last, without wrapping around.
 */
class LoopingPagerLayoutManager : LinearLayoutManager(null, HORIZONTAL, false)
