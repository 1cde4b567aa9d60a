/*
 * Shows a strip of WeekDay cells and highlights one chosen item. Callers pick it through
 * chooseItem(position), which stores the item and rebinds every row so the old highlight is
 * cleared and the new one is drawn.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.WeekDay
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemWeekdayBinding

class WeekAdapter : BaseBindingAdapter<TcItemWeekdayBinding, WeekDay>() {

    /**
     * Null means no cell is highlighted; it can be written only through chooseItem.
     */
    var chooseItem: WeekDay? = null
        private set

    override fun convert(helper: VBViewHolder<TcItemWeekdayBinding>, item: WeekDay?) {
        val vb = helper.vb
        item?.let {
            vb.tvDay.text = it.monthDay
            vb.tvWeek.text = it.weekStr
            // Uses ==, so a match follows WeekDay's equals.
            if (it == chooseItem) {
                vb.llWeek.background =
                    helper.itemView.resources.getDrawable(R.drawable.button_bg_green)
                vb.tvDay.setTextColor(helper.itemView.resources.getColor(R.color.white))
                vb.tvWeek.setTextColor(helper.itemView.resources.getColor(R.color.white))
            } else {
                vb.llWeek.background =
                    helper.itemView.resources.getDrawable(R.drawable.button_bg_white)
                vb.tvDay.setTextColor(helper.itemView.resources.getColor(R.color.black))
                vb.tvWeek.setTextColor(helper.itemView.resources.getColor(R.color.black))
            }
        }
    }

    fun chooseItem(position: Int) {
        chooseItem = getItem(position)
        // Every row has to be rebound because both the previously chosen row and the new one
        // change appearance.
        notifyDataSetChanged()
    }
}
