/*
 * Single-choice list of schools. chooseItem remembers the item at a position and redraws every
 * row, so only rows equal to it by equals show as checked and the earlier check clears. Before any
 * choice, no row is checked.
 */
package com.prividor.schoolrunning.ui.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.SchoolCS
import com.prividor.touristrunning.databinding.ItemListChooseBinding

class SchoolAdapter : BaseBindingAdapter<ItemListChooseBinding, SchoolCS>() {

    private var chooseItem: SchoolCS? = null

    override fun convert(helper: VBViewHolder<ItemListChooseBinding>, item: SchoolCS?) {
        val vb = helper.vb
        item?.let {
            vb.tvName.text = it.name
            vb.iconChoose.isChecked = chooseItem != null && it == chooseItem
        }
    }

    fun chooseItem(position: Int) {
        chooseItem = getItem(position)
        notifyDataSetChanged()
    }
}
