/*
 * Binds each VideoInfo to a row built from AdapterStudentSubVideoItemBinding. convert shows the
 * cover, name, size, duration, status and record count, and colours the status by its code. It
 * wires the play and record buttons to one optional listener, which receives the row's data index
 * and the item.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterStudentSubVideoItemBinding

class StudentSubVideoAdapter : BaseBindingAdapter<AdapterStudentSubVideoItemBinding, VideoInfo>() {

    interface OnVideoClickLister {
        fun onPlayClick(view: View, position: Int, data: VideoInfo)

        fun onRecordClick(view: View, position: Int, data: VideoInfo)
    }
    private var mVideoClickListener: OnVideoClickLister? = null

    fun setOnVideoClickListener(listener: OnVideoClickLister) {
        this.mVideoClickListener = listener
    }

    override fun convert(
        helper: VBViewHolder<AdapterStudentSubVideoItemBinding>,
        item: VideoInfo?
    ) {
        helper.vb?.apply {
            item?.let {
                // The default video image stands in while the cover loads and when the load fails.
                Glide
                    .with(APP.getContext())
                    .load(it.videoCoverImgUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_video)
                    .error(R.mipmap.ic_default_video)
                    .into(ivSubVideo)

                tvSubVideoName.text = it.videoName

                tvVideoSize.text = "大小：${it.videoSize}MB"
                // videoSize is shown as given with an MB suffix, while videoTime is formatted by
                // StringUtil.getMinuteSecondTime.
                tvVideoTime.text = "时长：${StringUtil.getMinuteSecondTime(it.videoTime)}"
                tvSubStatus.text = it.statusStr
                tvVideoPlayCount.text = "${it.recordCount}"
                // Status 3 is green and every other status is red.
                if(it.status == 3) {
                    tvSubStatus.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                } else {
                    tvSubStatus.setTextColor(helper.itemView.context.resources.getColor(R.color.red))
                }


                val position = helper.layoutPosition - headerLayoutCount
                // Click handlers are attached only if a listener was set before this row bound.
                // position is the layout position minus the header count, fixed at bind time.
                if (mVideoClickListener != null) {
                    tvPlay.setOnClickListener { view ->
                        mVideoClickListener!!.onPlayClick(view, position, it)
                    }
                    tvPlayRecord.setOnClickListener { view ->
                        mVideoClickListener!!.onRecordClick(view, position, it)
                    }
                }
            }

        }
    }
}
