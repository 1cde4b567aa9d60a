/*
 * Binds module tiles, each made of an icon, a name taken from type, and a count badge that appears
 * only for positive counts.
 */
package com.prividor.tc.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.ItemImageNews
import com.prividor.touristrunning.databinding.TcItemModuleChooseBinding

class TcModuleChooseAdapter : BaseBindingAdapter<TcItemModuleChooseBinding, ItemImageNews>() {
    override fun convert(helper: VBViewHolder<TcItemModuleChooseBinding>, item: ItemImageNews?) {
        val vb = helper.vb
        item?.let {
            // imgUrl must hold an Int drawable resource ID; any other type fails the cast.
            vb.itemImage.setImageResource(it.imgUrl as Int)
            vb.itemName.text = it.type
            // Both branches set visibility because a recycled row keeps whatever state it had
            // last.
            if (it.count > 0) {
                vb.tvNews.visibility = View.VISIBLE
                vb.tvNews.text = "${it.count}"
            } else {
                vb.tvNews.visibility = View.GONE
            }
        }
    }
}
