/*
 * Fills the shared score row layout with GraduateScore data; a null item leaves the row unchanged.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.GraduateScore
import com.prividor.touristrunning.databinding.TcItemScoreBinding

class GraduateListAdapter : BaseBindingAdapter<TcItemScoreBinding, GraduateScore>() {
    override fun convert(
        helper: VBViewHolder<TcItemScoreBinding>,
        item: GraduateScore?
    ) {
        val vb = helper.vb
        item?.run {
            vb.tvTestName.text = gradeName
            // total is shown through toString, tvResult receives rank, and tvRank receives
            // testState.
            vb.tvFormatScore.text = total.toString()
            vb.tvResult.text = rank
            vb.tvRank.text = testState
        }
    }
}
