/*
 * Shows the tourist homework list as tabbed pages in a ViewPager, with a title-bar button that
 * opens PublishRunPlanActivity. onCreate delays initView until the root view has a real size. If
 * the height read right away is above 100, it builds at once; otherwise a one-shot global layout
 * listener builds it after layout. The firstShow flag makes initView run at most once across both
 * paths.
 */
package com.prividor.schoolrunning.tourist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.tourist.adapter.TouristHomeWorkPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

class TouristHomeWorkListActivity : BaseActivity() {


    private lateinit var binding: ActivityTabPageBinding

    private lateinit var mAdapter: TouristHomeWorkPageAdapter

    var mRunType = 0

    lateinit var uploadFileInfoDao: UploadFileInfoDao

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uploadFileInfoDao = AppDatabase.getDatabase(this).uploadFileInfoDao()
        // Right after setContentView the view has usually not been measured yet, so the height is
        // typically 0 and the listener branch is taken.
        val heightDiff: Int = binding.rootView.height
        if (heightDiff > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    public override fun onGlobalLayout() {
                        // Removed on its first callback so that later layout passes do not call it
                        // again.
                        binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false
                            initView()
                        }
                    }
                }
            )
        }
    }

    private fun initView() {
        val title = intent.getStringExtra("title")
        mRunType = intent.getIntExtra("runType", 0)
        binding.nvTitle.setTitle(title, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // Opens the publish screen with the current run type and editState 0, under request code
        // 10001.
        binding.nvTitle.setRightBtn("发布计划", resources.getColor(R.color.white)) { view: View? ->
            val intent = Intent(this, PublishRunPlanActivity::class.java)
            intent.putExtra("runType", mRunType)
            intent.putExtra("editState", 0)
            startActivityForResult(intent, 10001)
        }

        val textSize = resources.getDimensionPixelSize(R.dimen.txt_13)
        mAdapter = TouristHomeWorkPageAdapter(supportFragmentManager)
        binding.vpContent.setAdapter(mAdapter)
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate their fragments.
        binding.vpContent.offscreenPageLimit = 2
        binding.tabs.setTextSize(textSize)
        // Runs after the adapter is set so that the tab strip has pages to bind to.
        binding.tabs.setViewPager(binding.vpContent)
    }

    /**
     * Declared last but initialised when the instance is constructed, so it already holds true
     * when onCreate first reads it.
     */
    private var firstShow = true
}
