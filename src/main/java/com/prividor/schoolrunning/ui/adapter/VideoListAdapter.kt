/*
 * Binds each nullable VideoInfo to a list row. The row shows the cover through Glide, with a
 * default image as placeholder and on error, plus name, suffix, size in MB, formatted duration,
 * and a select icon that reflects the item's checked state. Tapping the icon passes the view, the
 * item's position among data rows and the item to the listener set with setOnChooseClickListener.
 * Without a listener, taps do nothing. Null items leave the row's views as they were.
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
import com.prividor.touristrunning.databinding.AdapterVideoListItemBinding

/**
 * @Description: 视频列表适配器
 */
class VideoListAdapter : BaseBindingAdapter<AdapterVideoListItemBinding, VideoInfo?>() {

    private var mChooseClickListener: OnChooseClickLister? = null

    fun setOnChooseClickListener(listener: OnChooseClickLister) {
        mChooseClickListener = listener
    }

    override fun convert(helper: VBViewHolder<AdapterVideoListItemBinding>?, item: VideoInfo?) {
        val binding: AdapterVideoListItemBinding = helper!!.vb
        if (item != null) {
            Glide.with(APP.getContext())
                .load(item.videoCoverImgUrl)
                .centerCrop()
                .placeholder(R.mipmap.ic_default_video)
                .error(R.mipmap.ic_default_video).into(binding.ivSubVideo)
            binding.tvVideoName.text = item.videoName
            binding.tvVideoFormat.text = item.videoSuffix.toString()
            // Size is printed as-is with a unit suffix, so a videoSize of 12 shows "12MB".
            binding.tvVideoSize.text = item.videoSize.toString() + "MB"
            binding.tvVideoTime.text = StringUtil.getMinuteSecondTime(item.videoTime).toString()
            // The icon only mirrors mChecked; this adapter never changes mChecked itself.
            binding.ivSelect.isSelected = item.mChecked
            // Header rows are subtracted: with one header, layoutPosition 3 gives 2. The value is
            // captured when the row binds.
            val i = helper.layoutPosition - headerLayoutCount
            binding.ivSelect.setOnClickListener { view ->
                mChooseClickListener?.let {
                    mChooseClickListener?.onChooseClick(view, i, item)
                }
            }
        }
    }

    interface OnChooseClickLister {
        fun onChooseClick(view: View, position: Int, data: VideoInfo)
    }

}
