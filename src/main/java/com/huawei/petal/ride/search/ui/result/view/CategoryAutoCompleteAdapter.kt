/*
 * Adapter for an outer list whose rows are each a nested MapRecyclerView showing one category of
 * results. Each row gets a MapMultipleAdapter that numbers its items after the shown items of all
 * earlier categories. Each row also gets the shared decoration and the scroll listener at the same
 * index in counterListener. That listener is given the row's items and recounts what is visible
 * once layout has run. The last category gets extra bottom padding, and offset selects how that
 * padding is computed. counterListener needs at least as many entries as data.
 */
package com.huawei.petal.ride.search.ui.result.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huawei.maps.commonui.view.MapRecyclerView
import com.huawei.petal.ride.search.common.BaseData
import com.huawei.petal.ride.search.common.MapMultipleAdapter
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback

internal class CategoryAutoCompleteAdapter(
    private val context: Context,
    private val data: List<ArrayList<BaseData>>,
    private val clickCallback: SiteClickCallback,
    private val itemDecoration: RecyclerView.ItemDecoration,
    private val counterListener: Array<AutoCompleteHelper.VisibleCounterScrollListener>,
    var offset: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overscroll, fling and nested scrolling are switched off on every inner list.
     */
    private fun createViewHolder(): CategoryViewHolder {
        val recycler = MapRecyclerView(context)
        with(recycler) {
            enableOverScroll(false)
            enablePhysicalFling(false)
            layoutParams = ViewGroup.MarginLayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            isNestedScrollingEnabled = false
        }

        return CategoryViewHolder(recycler)
    }

    internal inner class CategoryViewHolder constructor(
        val recycler: MapRecyclerView
    ) : RecyclerView.ViewHolder(recycler) {

        /**
         * Assigned in bindCategory; calling refresh before the first bind throws, because the
         * property is lateinit.
         */
        private lateinit var listener: AutoCompleteHelper.VisibleCounterScrollListener

        fun bindCategory(categoryData: ArrayList<BaseData>, index: Int) {
            // Counts shown items in all earlier categories; for example, with 3 and 2 shown before
            // index 2, numbering starts at 5.
            var beforesum = 0
            for (i in 0 until index) {
                beforesum += data[i].filter { it.isShown }.size
            }

            // A new adapter and layout manager are created on every bind.
            val adapter = MapMultipleAdapter(clickCallback, beforesum)
            adapter.onDataListChanged(categoryData)
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(context)
            // Removed first, so a rebound holder doesn't end up with the decoration twice.
            recycler.removeItemDecoration(itemDecoration)
            recycler.addItemDecoration(itemDecoration)

            // The last category is padded so that the list fills the remaining height
            val paddingBottom = if (index != data.size - 1) {
                12.dpToPx().toInt()
            } else {
                if (offset == 0) {
                    // Estimate from a fixed height per item: with a 2000 px screen, 5 items, 80 px
                    // padding and a 112 px bar, this gives 2000 - 400 - 112 = 1488.
                    screenHeight - (categoryData.size * padding) - bottomBarHeight
                } else {
                    // Exact width is the screen width minus 32 dp; the height spec 0 is
                    // UNSPECIFIED, so the measured height is the list's full content height.
                    val spec = View.MeasureSpec.makeMeasureSpec(
                        screenWidth - 32.dpToPx().toInt(),
                        View.MeasureSpec.EXACTLY
                    )
                    recycler.measure(spec, 0)
                    recycler.computeVerticalScrollRange()

                    val listHeight = recycler.measuredHeight
                    // Pads only the shortfall up to offset: offset 900 and a measured height of
                    // 600 give 300; a list taller than offset gets 0.
                    if (listHeight > offset) {
                        0
                    } else {
                        offset - listHeight
                    }
                }
            }

            listener = counterListener[index]
            listener.replaceItems(categoryData)
            recycler.setPadding(0, 0, 0, paddingBottom)
            // Removed first, so each holder keeps only one copy of the listener.
            recycler.removeOnScrollListener(listener)
            recycler.addOnScrollListener(listener)
            // Posted so the count runs after the new adapter has been laid out.
            recycler.post { listener.updateVisibleCount(recycler) }
        }

        fun refresh() {
            listener.updateVisibleCount(recycler)
        }
    }

    override fun getItemCount() = data.size

    /**
     * Each position is its own view type, so a holder is only reused for the same category
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder()
    }

    /**
     * Holders of any other type are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CategoryViewHolder)?.bindCategory(data[position], position)
    }
}
