/*
 * Reports each RecyclerView adapter position to an IOnExposureListener the first time a check
 * finds that child showing more than half its height. Checks run once after the first global
 * layout that has children, on scroll callbacks other than large settling steps, and whenever
 * checkExposure is called directly. The RecyclerView is held weakly, so every step re-reads the
 * reference and returns quietly once it is gone. Reported positions are remembered, so each
 * position fires at most once per instance.
 */
package com.huawei.petal.ride.search.dynamic

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kotlin.math.abs

class SiteItemExposureListener(recyclerView: RecyclerView?, private val listener: IOnExposureListener?) {

    private var scrollState = 0
    private val recyclerViewRef: WeakReference<RecyclerView> = WeakReference(recyclerView)

    private val exposedPositions = ArrayList<Int>() // 已曝光的位置，用于避免重复上报
    private var enabled = true
    /**
     * Cleared after the first layout-driven check, so later layouts never trigger checks on their
     * own.
     */
    private var pendingLayoutCheck: Boolean = true
    private val visibleRect: Rect = Rect()

    init {
        recyclerViewRef.get()?.apply {
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed before the child check, so a first layout with zero children uses up
                    // this listener and no layout-driven check follows; scrolls or direct calls
                    // must cover that case.
                    recyclerViewRef.get()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (recyclerViewRef.get()?.childCount == 0) {
                        return
                    }
                    if (pendingLayoutCheck) {
                        checkExposure()
                        pendingLayoutCheck = false
                    }
                }
            })
        }
        recyclerViewRef.get()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (!enabled) {
                    return
                }

                // 惯性滑动且滑动距离较大时跳过曝光检测
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && abs(dy) > 50) {
                    return
                }
                checkExposure()
            }
        })
    }

    fun checkExposure() {
        if (!enabled) {
            return
        }
        val childCount = recyclerViewRef.get()?.childCount
        if (childCount == 0 || childCount == null) {
            return
        }
        for (i in 0 until childCount) {
            val child = recyclerViewRef.get()?.getChildAt(i) ?: continue
            // Fills the shared visibleRect in the child's own coordinates, so more than half must
            // show: for a 100px child, 51px visible passes and 50px does not.
            child.getLocalVisibleRect(visibleRect)
            val boundary = recyclerViewRef.get()?.bottom
            if (visibleRect.height() > child.height / 2 && boundary != null && visibleRect.top < boundary) {
                exposeItem(child)
            }
        }
    }

    private fun exposeItem(view: View): Boolean {
        val position = recyclerViewRef.get()?.getChildAdapterPosition(view)
        if (position == null || position < 0) {
            return false
        }
        // Drops positions already in the list, so scrolling back to an item never reports it
        // again.
        if (exposedPositions.contains(position)) {
            return false
        }
        exposedPositions.add(position)
        listener?.onItemExposed(position)
        return true
    }

    fun isEnabled(): Boolean {
        return enabled
    }
    interface IOnExposureListener {
        fun onItemExposed(position: Int)
    }
}
