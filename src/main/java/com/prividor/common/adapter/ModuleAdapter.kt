/*
 * Binds each ModuleInfo to a list row: Glide loads imgUrl into itemImage, centre-cropped, with
 * defaultImage shown while loading and on failure, and name goes into itemName.
 */
package com.prividor.common.adapter

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.touristrunning.databinding.ItemModuleInfoBinding

class ModuleAdapter : BaseBindingAdapter<ItemModuleInfoBinding, ModuleInfo>() {

	override fun convert(helper: VBViewHolder<ItemModuleInfoBinding>?, item: ModuleInfo?) {
		helper!!.vb.apply {
			// A null item leaves the recycled row showing its earlier content.
			item?.apply {
				Glide.with(APP.getContext())
					.load(imgUrl)
					.centerCrop()
					.placeholder(defaultImage)
					.error(defaultImage)
					.into(itemImage)

				itemName.text = name
			}
		}
	}

}
