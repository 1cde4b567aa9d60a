/*
 * Binds each entry into a row with an icon and a label. imgUrl must hold an Int drawable resource
 * id, since convert casts it before setImageResource; type becomes the label.
 */
package com.prividor.schoolrunning.ui.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.touristrunning.databinding.ItemModuleRunMyBinding

class ModuleRunMyAdapter  :
    BaseBindingAdapter<ItemModuleRunMyBinding, AddImagesInfo>() {


    override fun convert(helper: VBViewHolder<ItemModuleRunMyBinding>, item: AddImagesInfo?) {
        val vb = helper.vb
        item?.let {
            vb.itemImage.setImageResource(it.imgUrl as Int)
            vb.itemName.text = it.type
        }
    }

}
