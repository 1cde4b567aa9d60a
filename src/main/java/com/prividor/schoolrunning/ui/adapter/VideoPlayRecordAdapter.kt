/*
 * Binds each nullable VideoInfo to a play-record row with a fixed success status, the recorded
 * duration and the creation time. The cover comes from one adapter-wide URL set through
 * setVideoCoverImgUrl, not from the item. It should therefore be set before rows bind, since rows
 * that are already bound keep their old image until they are rebound.
 */
package com.prividor.schoolrunning.ui.adapter

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterVideoPlayRecordItemBinding

/**
 * @Description: 视频播放记录列表适配器
 * */
class VideoPlayRecordAdapter :
    BaseBindingAdapter<AdapterVideoPlayRecordItemBinding, VideoInfo?>() {

    private var videoCoverImgUrl: String = ""

    fun setVideoCoverImgUrl(url: String) {
        this.videoCoverImgUrl = url
    }

    override fun convert(helper: VBViewHolder<AdapterVideoPlayRecordItemBinding>?, item: VideoInfo?) {
        val binding: AdapterVideoPlayRecordItemBinding = helper!!.vb
        item?.let {
            Glide.with(APP.getContext())
                .load(videoCoverImgUrl)
                .centerCrop()
                .placeholder(R.mipmap.ic_default_video)
                .error(R.mipmap.ic_default_video).into(binding.ivSubVideo)
            // The status text is the same constant for every row, whatever the item holds.
            binding.tvSubStatus.text = "打卡成功"
            binding.tvSubVideoName.text = "打卡时长：" + StringUtil.getMinuteSecondTime(it.recordTime)
            binding.tvVideoPlayTime.text = "打卡时间：" + TimeUtils.getTime(it.createTime)
        }
    }

}
