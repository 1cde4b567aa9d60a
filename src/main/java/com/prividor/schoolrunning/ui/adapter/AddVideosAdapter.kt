/*
 * Backs a grid of square video tiles whose list mixes real videos (type "2") with an add
 * placeholder (type "1"); any other type is also drawn as an add tile. addItems strips
 * placeholders, appends new videos up to the configured count and re-adds a placeholder only while
 * room remains. Deleting a tile or clearing puts a placeholder back when none is left. Every list
 * change ends in notifyDataSetChanged, so all tiles rebind; cover and add taps go to
 * OnAddClickListener, while close taps delete in place.
 */
package com.prividor.schoolrunning.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ItemAddVideosBinding

/**
 * <p>
 *   @describe   添加视频的控件
 */
class AddVideosAdapter(

        var mContext: Context,
        var limtNum: Int,
        var addImgs: Int,
        var addCloseImgs: Int,
        var addErrImgs: Int, // 视频加载失败显示的图片
        var addLimitNums: Int //初始化的控件个数

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every tile, placeholder included; items, processEnd and processData all
     * mutate this same list in place.
     */
    var addImages: ArrayList<VideoInfo> = ArrayList()

    fun setOnAddListener(listener: OnAddClickListener) {
        this.listener = listener
    }

    /**
     * When null, taps on the add area and on a video cover are ignored.
     */
    var listener: OnAddClickListener? = null

    /**
     * Tile side in pixels, recomputed on each read as a quarter of the screen width, e.g. 1080 px
     * gives 270 px tiles.
     */
    val height: Int
        get() {
            val screenWidth = getScreenWidth(mContext)
            return screenWidth / 4
        }

    /**
     * Rounds to nearest: at density 2.75, 1 dp gives 1 × 2.75 + 0.5 = 3.25, truncated to 3.
     */
    private fun dip2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5).toInt()
    }

    private fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * Each tile gets a fixed square size plus a 1 dp margin on every side; the binding is kept on
     * the holder for onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemImagesBinding = DataBindingUtil.inflate<ItemAddVideosBinding>(LayoutInflater.from(mContext), R.layout.item_add_videos, parent, false)
        val params = RelativeLayout.LayoutParams(height, height)
        params.setMargins(dip2px(mContext, 1), dip2px(mContext, 1), dip2px(mContext, 1), dip2px(mContext, 1))
        itemImagesBinding.root.layoutParams = params
        val viewHolder = AddImagesViewHolder(itemImagesBinding.root)
        viewHolder.setBinding(itemImagesBinding)
        return viewHolder
    }

    /**
     * Type "2" shows the cover, name and close button and hides the add area; anything else shows
     * only the add area. A value of -1 for addImgs, addCloseImgs or addErrImgs selects the bundled
     * default drawable.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = (holder as? AddImagesViewHolder)!!
        val addImagesAdapterBinding = viewHolder.binding as ItemAddVideosBinding
        viewHolder.binding?.executePendingBindings()
        if (addImgs != -1) {
            addImagesAdapterBinding.ivAdd.setBackgroundResource(addImgs)
        } else {
            addImagesAdapterBinding.ivAdd.setBackgroundResource(R.mipmap.iv_add_images_add)
        }

        if (addCloseImgs != -1) {
            addImagesAdapterBinding.ivClose.setBackgroundResource(addCloseImgs)
        } else {
            addImagesAdapterBinding.ivClose.setBackgroundResource(R.mipmap.iv_add_img_close)
        }
        addImagesAdapterBinding.rlClose.setOnClickListener {
            //删除数据
            processDelete(getItem(position))
        }
        addImagesAdapterBinding.rlAdd.setOnClickListener {
            if (listener != null) {
                listener!!.onAddClick(addImagesAdapterBinding.rlAdd, getItem(position))
            }
        }
        addImagesAdapterBinding.ivContent.setOnClickListener {
            if (listener != null) {
                listener!!.onAddClick(addImagesAdapterBinding.ivContent, getItem(position))
            }
        }
        val addDataBean = getItem(position)!!
        if (addDataBean.type == "2") {
            addImagesAdapterBinding.ivContent.visibility = View.VISIBLE
            addImagesAdapterBinding.rlClose.visibility = View.VISIBLE
            addImagesAdapterBinding.rlAdd.visibility = View.GONE

            // Glide shows the error drawable when the cover fails to load; the two branches differ
            // only in which drawable that is.
            if (addErrImgs != -1) {
                val options = RequestOptions().error(addErrImgs)
                Glide.with(mContext).load(getItem(position)!!.videoCoverImgUrl).apply(options).into(addImagesAdapterBinding.ivContent)
                addImagesAdapterBinding.tvVideoName.text = getItem(position)!!.videoName
            } else {
                val options = RequestOptions().error(R.mipmap.iv_add_err)
                Glide.with(mContext).load(getItem(position)!!.videoCoverImgUrl).apply(options).into(addImagesAdapterBinding.ivContent)
                addImagesAdapterBinding.tvVideoName.text = getItem(position)!!.videoName
            }

        } else {
            addImagesAdapterBinding.ivContent.visibility = View.GONE
            addImagesAdapterBinding.rlAdd.visibility = View.VISIBLE
            addImagesAdapterBinding.rlClose.visibility = View.GONE
        }
    }

    /**
     * 处理删除数据
     * @param data
     */
    private fun processDelete(data: VideoInfo?) {

        // Removes by equality, then appends a placeholder through addItem if none remains, e.g.
        // three videos with no add tile regain one after a delete.
        addImages.remove(data)
        if (!hasAdd()) {
            val addDataBean = VideoInfo()
            addDataBean.type = "1"
            addItem(addDataBean)
        } else {
            notifyDataSetChanged()
        }

    }

    /**
     * Since nothing remains after clear, this always ends with a single add tile.
     */
    fun clearData() {
        addImages.clear()
        if (!hasAdd()) {
            val addDataBean = VideoInfo()
            addDataBean.type = "1"
            addItem(addDataBean)
        } else {
            notifyDataSetChanged()
        }
    }


    fun addItems(lists: List<VideoInfo>) {
        processData(lists)
    }

    fun addItem(data: VideoInfo) {
        addImages.add(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the live addImages list, not a copy.
     */
    val items: ArrayList<VideoInfo>?
        get() {
            if (addImages == null) {
                addImages = ArrayList()
            }
            return addImages
        }

    /**
     * Strips placeholders, then stops if the remaining count has reached limtNum. With
     * addLimitNums = 3 and one video present, adding one gives 1 + 1 = 2 < 3, so two videos plus
     * an add tile; adding three gives 4, so only subList(0, 3 - 1), two new videos, is taken and
     * no add tile is shown.
     */
    fun processData(addDatas: List<VideoInfo>) {
        val mListDatas = items
        val datas = processEnd(mListDatas!!)
        if (datas.size >= limtNum) {
            notifyDataSetChanged()
            return
        }
        //原有数据加上需要添加数据的个数小于给定的初始化个数，则添加+ 号，否则只需要返回控件，不需要添加按钮了
        if (datas.size + addDatas.size < addLimitNums) {
            datas.addAll(addDatas)
            val addDataBean = VideoInfo()
            addDataBean.type = "1"
            datas.add(addDataBean)

        } else {
            datas.addAll(addDatas.subList(0, addLimitNums - datas.size))
        }

        notifyDataSetChanged()
    }

    /**
     * Removes every type "1" entry through the iterator, avoiding ConcurrentModificationException,
     * and returns the same list object.
     */
    fun processEnd(addDatas: ArrayList<VideoInfo>): ArrayList<VideoInfo> {
        val addList = addDatas.iterator()
        var info: VideoInfo
        while (addList.hasNext()) {
            info = addList.next()
            if (info.type == "1") {
                addList.remove()
            }
        }
        return addDatas
    }

    private fun hasAdd(): Boolean {
        val items = this.items
        items!!.forEach {
            if (it.type == "1") {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return addImages.size
    }

    /**
     * Gives null for a position at or past the list size instead of throwing.
     */
    fun getItem(position: Int): VideoInfo? {

        return if (addImages != null && position < addImages!!.size) {
            addImages!![position]
        } else {
            null
        }

    }

    inner class AddImagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var viewBinding: ViewDataBinding? = null

        val binding: ViewDataBinding?
            get() = viewBinding

        fun setBinding(viewBinding: ViewDataBinding) {
            this.viewBinding = viewBinding
        }
    }

    /**
     * item is the bound entry: the placeholder when the add area is tapped, a video when its cover
     * is tapped.
     */
    interface OnAddClickListener {
        fun onAddClick(view: View, item: VideoInfo?)
    }
}
