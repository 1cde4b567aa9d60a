/*
 * Shows a full-screen viewer that pages through a list of AddImagesInfo with a ViewPager.
 * actionStart stores the list and start index in companion fields, then launches the activity.
 * onCreate reads those fields and closes at once if the list is empty; otherwise PhotoAdapter
 * fills the pager. A title shows a "current/total" counter, which is updated on each page
 * selection.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.ui.adapter.PhotoAdapter
import com.prividor.touristrunning.databinding.ActivityPhotoWatchBinding

/**
 * 看图
 *
 */
class PhotoWatchActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoWatchBinding
    private lateinit var mAdapter: PhotoAdapter

    /**
     * The list and start position are handed over through these fields, not Intent extras.
     * actionStart sets them before the activity is created; a screen the system restores in a new
     * process finds the list empty and closes.
     */
    companion object {
        /**
         * These are shared by all instances, so a second actionStart replaces the list whose size
         * an already-open viewer reads in onPageSelected.
         */
        var mImageList: List<AddImagesInfo> = emptyList()
        /**
         * Zero-based; the counter adds 1, so curPos 2 in a list of 5 shows "3/5".
         */
        var mCurPos = 0

        /**
         * 启动看图页面
         *
         * @param context
         * @param imageList 待浏览的图片列表
         * @param curPos    当前图片位置
         */
        fun actionStart(context: Context, imageList: List<AddImagesInfo>, curPos: Int) {
            mImageList = imageList
            mCurPos = curPos
            val intent = Intent(context, PhotoWatchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check comes before inflation, and finishing returns before initView, so the
        // uninitialized binding is never read.
        if (mImageList.isEmpty()) {
            finish()
            return
        }
        binding = ActivityPhotoWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mAdapter = PhotoAdapter(this, mImageList)
        binding.vpPhoto.adapter = mAdapter
        // Keeps up to two pages on each side of the current one alive, so nearby images are
        // already built when the user swipes.
        binding.vpPhoto.offscreenPageLimit = 2
        binding.vpPhoto.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // position is zero-based; with 4 images, selecting position 3 shows "4/4".
                binding.tvTitle.text = String.format(
                    "%1\$d/%2\$d",
                    position + 1, mImageList.size
                )
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The next line sets the counter directly so it appears even when no page change is
        // reported, as when mCurPos is 0 and the current item does not change.
        binding.vpPhoto.currentItem = mCurPos
        binding.tvTitle.text = String.format("%1\$d/%2\$d", mCurPos + 1, mImageList.size)
    }
}
