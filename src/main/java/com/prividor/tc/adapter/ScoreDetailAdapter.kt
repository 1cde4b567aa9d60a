/*
 * Binds RankScore entries to the level, result and score views, with result converted by toString;
 * a null item leaves the row unchanged.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.RankScore
import com.prividor.touristrunning.databinding.TcItemScoreDetailBinding

class ScoreDetailAdapter : BaseBindingAdapter<TcItemScoreDetailBinding, RankScore>() {
    override fun convert(helper: VBViewHolder<TcItemScoreDetailBinding>, item: RankScore?) {
        val vb = helper.vb
        item?.run {
            vb.tvLevel.text=item.level
            vb.tvResult.text=item.result.toString()
            vb.tvScore.text=item.score
        }

    }
}
