/*
 * Base list adapter that inflates each row through the view binding class named as the subclass's
 * first type argument, so it passes layout id 0 to the base adapter.
 */
package com.prividor.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

abstract class BaseBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
	BaseQuickAdapter<T, VBViewHolder<VB>>(0, data) {

	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
		// This works only when the concrete adapter extends this class directly with concrete type
		// arguments, as ModuleAdapter does; otherwise the casts fail.
		val type = javaClass.genericSuperclass as ParameterizedType
		val aClass = type.actualTypeArguments[0] as Class<*>
		val method = aClass.getDeclaredMethod(
			"inflate",
			LayoutInflater::class.java,
			ViewGroup::class.java,
			Boolean::class.java
		)
		//上面这个inflate方法，是通过反射得到当前VB的inflate
		val inflate = method.invoke(
			null,
			LayoutInflater.from(parent.context),
			parent,
			false
		)
        val binding: VB = inflate as VB
		return VBViewHolder(binding, binding.root)
	}

}
