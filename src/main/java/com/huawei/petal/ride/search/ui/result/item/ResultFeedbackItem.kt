/*
 * A search-result row whose look depends on whether the result type is hotel or restaurant. Those
 * rows get a card background chosen by dark mode and fixed margins. Other types have their bottom
 * margin cleared and their card style set by AutoCompleteSiteIndexHelper from their position in
 * the data list. Each bind also sets an arrow icon, which is mirrored and moved to the start under
 * RTL. It also sets a click listener that hands the item's text, the source and the
 * construction-time handler to SearchResultUtil.
 */
package com.huawei.petal.ride.search.ui.result.item

import android.text.TextUtils
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.utils.MirrorImgUtil
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.ResultFeedbackItemBinding
import com.huawei.petal.ride.search.common.BaseData
import com.huawei.petal.ride.search.helper.AutoCompleteSiteIndexHelper
import com.huawei.petal.ride.search.util.SearchResultUtil

class ResultFeedbackItem(
    type: String?,
    private val source: String,
    private val afterClickHandler: () -> Unit
) : BaseData() {

    /**
     * Computed once at construction; a null type matches neither value, so the row takes the
     * non-card layout.
     */
    private val hotelOrRestaurant = TextUtils.equals(type, "HOTEL") ||
        TextUtils.equals(type, "RESTAURANT")

    override fun bindItem(
        viewBinding: ViewDataBinding,
        data: ArrayList<BaseData>,
        position: Int,
        isDarkMode: Boolean
    ) {
        // Any other binding type is left untouched.
        if (viewBinding !is ResultFeedbackItemBinding) {
            return
        }

        // Both branches set the root's bottom margin, so a reused view doesn't keep a value from
        // an earlier bind of the other kind.
        if (hotelOrRestaurant) {
            viewBinding.root.background = CommonUtil.getDrawable(
                if (isDarkMode) R.drawable.hos_card_bg_dark else R.drawable.hos_card_bg
            )
            // The params are changed in place: 12 dp below the root, and 4 dp above and below the
            // inner layout.
            val rl = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
            rl.bottomMargin = CommonUtil.dpToPx(CommonUtil.getContext(), 12)
            val rcl = viewBinding.layout.layoutParams as ViewGroup.MarginLayoutParams
            rcl.bottomMargin = CommonUtil.dpToPx(CommonUtil.getContext(), 4)
            rcl.topMargin = CommonUtil.dpToPx(CommonUtil.getContext(), 4)
        } else {
            (viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            AutoCompleteSiteIndexHelper.applyItemCardStyle(viewBinding.root, position, data, isDarkMode)
        }

        val icon = CommonUtil.getDrawable(
            if (isDarkMode) R.drawable.ic_public_arrow_right_gray_feedback_dark
            else R.drawable.ic_public_arrow_right_gray_feedback
        )
        // setCompoundDrawablesWithIntrinsicBounds takes absolute left/right slots, so under RTL
        // the mirrored icon goes into the left slot; otherwise the icon sits on the right.
        if (MirrorImgUtil.isNeedRtl()) {
            val mirrorIcon = MirrorImgUtil.createMirroredDrawable(CommonUtil.getContext(), icon)
            viewBinding.itemText.setCompoundDrawablesWithIntrinsicBounds(mirrorIcon, null, null, null)
        } else {
            viewBinding.itemText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }

        // text is read when the click happens, not when the row is bound.
        viewBinding.root.setOnClickListener { SearchResultUtil.onResultClicked(text, source, afterClickHandler) }
    }

    /**
     * Always false, so the category adapter's count of shown items before a category never
     * includes this row.
     */
    override fun isShown() = false

    /**
     * The layout resource id doubles as the view type.
     */
    override fun getViewType(): Int {
        return R.layout.result_feedback_item
    }

    fun isHotelOrRestaurant() = hotelOrRestaurant
}
