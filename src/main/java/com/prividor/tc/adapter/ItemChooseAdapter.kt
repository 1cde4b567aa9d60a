/*
 * Shows ItemChoose entries in the sub-score row layout, with name in tvScore and id in tvResult; a
 * null item leaves the row unchanged.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.touristrunning.databinding.TcItemSubScoreBinding

class ItemChooseAdapter : BaseBindingAdapter<TcItemSubScoreBinding, ItemChoose>() {
    override fun convert(
        helper: VBViewHolder<TcItemSubScoreBinding>,
        item: ItemChoose?
    ) {
        val vb = helper.vb
        item?.run {
            vb.tvScore.text = name
            vb.tvResult.text = id
        }
    }
}
