/*
 * Binds one statistics row per TotalScoreStatisticsRpe: a 1-based row number, the key's division
 * and facility, the raw counts, and four percentages formatted with two decimals. Every rate is
 * recomputed from the item on each bind.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.TotalScoreStatisticsRpe
import com.prividor.touristrunning.databinding.TcItemStatisticsBinding
import java.text.DecimalFormat

class StaticsAdapter : BaseBindingAdapter<TcItemStatisticsBinding, TotalScoreStatisticsRpe>() {
    override fun convert(helper: VBViewHolder<TcItemStatisticsBinding>, item: TotalScoreStatisticsRpe?) {
        val vb = helper.vb
        item?.let {
            // Subtracting the header rows gives the zero-based data index, so with one header,
            // layoutPosition 1 is shown as "1".
            val i = helper.layoutPosition -headerLayoutCount
            vb.tvIndex.text = "${i+1}"
            vb.tvStatisticsDivision.text = it.key.division
            vb.tvStatisticsFacility.text = it.key.facility
            vb.tvStatisticsTotalNum.text = "${it.total}"
            vb.tvStatisticsCompleted.text = "${it.completed}"
            vb.tvStatisticsNotCompleted.text = "${it.notCompleted}"
            vb.tvStatisticsNoneTest.text = "${it.noneTest}"
            val format = DecimalFormat("0.00")
            // A zero total shows "0%" instead of dividing; otherwise 3 completed out of 4 gives
            // 75.00.
            val completeRate = if(it.total!=0) format.format(it.completed!!*100f/it.total!!) else "0"
            vb.tvStatisticsCompleteRate.text = "$completeRate%"
            // The rates are fractions that are summed and then scaled, so 0.3 and 0.2 show as
            // 50.00%.
            vb.tvStatisticsGoodRate.text="${format.format((it.liangHaoRate!!+it.youXiuRate!!)*100.0)}%"
            vb.tvStatisticsJigeRate.text="${format.format((it.liangHaoRate!!+it.youXiuRate!!+it.jiGeRate!!)*100.0)}%"
            vb.tvStatisticsBujigeRate.text="${format.format(it.buJiGeRate!!*100.0)}%"
        }
    }
}
