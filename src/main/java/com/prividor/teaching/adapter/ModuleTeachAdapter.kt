/*
 * Shows a grid or list of modules, each drawn from an AddImagesInfo as a local image resource plus
 * a caption.
 */
package com.prividor.teaching.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.touristrunning.databinding.TeachItemModuleBinding

class ModuleTeachAdapter : BaseBindingAdapter<TeachItemModuleBinding, AddImagesInfo>() {

    override fun convert(helper: VBViewHolder<TeachItemModuleBinding>?, item: AddImagesInfo?) {

        helper!!.vb.apply {
            item?.apply {
                // imgUrl must hold an Int resource id here, because any other value makes the cast
                // throw.
                itemImage.setImageResource(imgUrl as Int)
                itemName.text = type
            }
        }
    }
}
