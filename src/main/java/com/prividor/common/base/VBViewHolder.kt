/*
 * View holder that also keeps the row's binding, so adapters reach views through vb.
 */
package com.prividor.common.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

class VBViewHolder<VB : ViewBinding>(val vb: VB, view: View): BaseViewHolder(view)
