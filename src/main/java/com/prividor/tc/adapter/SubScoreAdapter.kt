/*
 * Binds each SubData to a row: score is set as it is, while result goes through a string template
 * so that any type is turned into text.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.SubData
import com.prividor.touristrunning.databinding.TcItemSubScoreBinding

class SubScoreAdapter : BaseBindingAdapter<TcItemSubScoreBinding, SubData>() {
    override fun convert(helper: VBViewHolder<TcItemSubScoreBinding>, item: SubData?) {
        val vb = helper.vb
        item?.let {
            vb.tvScore.text = it.score
            vb.tvResult.text = "${it.result}"
        }
    }
}
