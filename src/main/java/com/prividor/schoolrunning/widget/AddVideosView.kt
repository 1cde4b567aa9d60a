/*
 * A FrameLayout hosting a grid RecyclerView of videos, configured from AddImagesStyle attributes.
 * Construction reads the icon resources, column count and add limit, then inflates the layout and
 * builds an AddVideosAdapter seeded with one VideoInfo of type "1". Clicks are routed by view id
 * to the AddImagesViewListener: rl_add calls onAdd, and iv_content calls onPreview. Callers add or
 * clear items through this view and read them back with getImages.
 */
package com.prividor.schoolrunning.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.ui.adapter.AddVideosAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.LayoutAddImagesBinding

class AddVideosView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Each of these stays -1 when its attribute is not given, and is passed to the adapter as is.
     */
    private var addImgs = -1
    private var addCloseImgs = -1
    private var addErrImgs = -1
    /**
     * These defaults apply when the attributes are absent: 3 columns and a limit of 9.
     */
    private var columnNums = 3
    private var add_limit_nums = 9

    private var mAdapter: AddVideosAdapter? = null

    init {
        val typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.AddImagesStyle)

        addImgs = typeArray.getResourceId(R.styleable.AddImagesStyle_add_imgs, -1)
        addCloseImgs = typeArray.getResourceId(R.styleable.AddImagesStyle_add_close_imgs, -1)
        addErrImgs = typeArray.getResourceId(R.styleable.AddImagesStyle_add_err_imgs, -1)
        columnNums = typeArray.getInt(R.styleable.AddImagesStyle_column_nums, 3)
        add_limit_nums = typeArray.getInt(R.styleable.AddImagesStyle_add_limit_nums, 9)
        // Recycling here is possible because initView uses only the values already copied into
        // fields.
        typeArray.recycle()
        initView()
    }

    /**
     * This listener is public and is also set by setAddImagesViewListener. Clicks are dropped
     * while it is null.
     */
    var listener: AddImagesViewListener? = null
    fun setAddImagesViewListener(listener: AddImagesViewListener) {
        this.listener = listener
    }

    private fun initView() {
        // Inflates with attachToRoot false and then calls addView, so the root is attached exactly
        // once.
        val binding = DataBindingUtil.inflate<LayoutAddImagesBinding>(LayoutInflater.from(mContext), R.layout.layout_add_images, this, false)
        addView(binding.root)

        // The column count is capped at 3 before it sizes both the grid and the adapter, so an
        // attribute of 4 gives a 3-column grid.
        if (columnNums > 3) {
            columnNums = 3
        }
        binding.rvContent.layoutManager = GridLayoutManager(mContext, columnNums)
        mAdapter = AddVideosAdapter(mContext, columnNums, addImgs, addCloseImgs, addErrImgs, add_limit_nums)
        binding.rvContent.adapter = mAdapter

        // The adapter holds this type "1" item before any videos are added.
        mAdapter!!.addItem(VideoInfo().apply { type = "1" })

        mAdapter!!.setOnAddListener(object : AddVideosAdapter.OnAddClickListener {
            override fun onAddClick(view: View, item: VideoInfo?) {
                // Ids other than rl_add and iv_content are ignored.
                when (view!!.id) {
                    R.id.rl_add -> {
                        listener?.onAdd()
                    }

                    R.id.iv_content -> {
                        if (listener != null) {
                            // The preview list is null when the adapter has no item list;
                            // otherwise it is the result of processEnd on a copy.
                            listener!!.onPreview(item!!, mAdapter!!.items?.run { mAdapter!!.processEnd(ArrayList(this)) })
                        }
                    }
                }
            }
        })
    }

    /**
     * mAdapter is assigned during construction, so the !! here and in clearVideos and getImages do
     * not meet null.
     */
    fun addAddImages(lists: List<VideoInfo>) {
        mAdapter!!.addItems(lists)
    }

    fun clearVideos(){
        mAdapter!!.clearData()
    }

    /**
     * Returns null when the adapter has no item list; otherwise the result of processEnd on a copy, so the add cell stays shown.
     */
    fun getImages(): ArrayList<VideoInfo>? {
        return mAdapter!!.items?.run { mAdapter!!.processEnd(ArrayList(this)) }
    }

    /**
     * The host implements this. onPreview receives the tapped item and the same list that
     * getImages returns.
     */
    interface AddImagesViewListener {
        fun onAdd()
        fun onPreview(item: VideoInfo, lists: List<VideoInfo>?)
    }
}
