/*
 * Shows one running record in two tabs, a track map and a details page. The record comes from the
 * "record" intent extra. From its configured speeds, onCreate takes the smallest value as
 * fastSpeed and the largest as slowSpeed, and exposes both, with the record, through
 * RunDetailHost. Building the tabs waits until the root view has a height above 100 pixels. The
 * firstShow flag makes sure initView runs only once.
 */
package com.prividor.schoolrunning.tourist

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.prividor.common.base.BaseActivity
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.tourist.adapter.RunDetailPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabMapPageBinding

class TouristRunDetailActivity : BaseActivity(), RunDetailHost {
    private lateinit var binding: ActivityTabMapPageBinding

    // 轨迹
    lateinit var fragRunDetailMap: RunDetailMapFragment

    // 详情
    private lateinit var fragRunDetail: RunDetailFragment

    private lateinit var mAdapter: RunDetailPageAdapter

    //跑步记录
    override var recordInfo: RunningRecordInfo? = null

    /**
     * Both values stay 0 when the record has no speed configuration.
     */
    override var slowSpeed = 0f
    override var fastSpeed = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabMapPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        recordInfo = intent.getParcelableExtra("record")
        // Worked example for configured speeds 5.0, 3.5 and 7.0. The first entry sets fastSpeed to
        // 5.0, and slowSpeed rises from 0 to 5.0. Then 3.5 lowers fastSpeed, and 7.0 raises
        // slowSpeed. The result is fast 3.5 and slow 7.0.
        if (!recordInfo?.infoConfigSpeedList.isNullOrEmpty()) {
            recordInfo?.infoConfigSpeedList?.apply {
                var i = 0
                for (speed in this) {
                    if (i == 0) {
                        // Seeding fastSpeed from the first entry is needed, because starting from
                        // 0 it would never be lowered by the comparison below.
                        fastSpeed = speed.configSpeed!!.toFloat()
                    }
                    if (slowSpeed < speed.configSpeed!!.toFloat()) {
                        slowSpeed = speed.configSpeed!!.toFloat()
                    }
                    if (fastSpeed > speed.configSpeed!!.toFloat()) {
                        fastSpeed = speed.configSpeed!!.toFloat()
                    }
                    i++
                }
            }
        }

        // Right after setContentView the view is usually not laid out yet, so the layout listener
        // path normally runs.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on the first layout pass, so it does not
                        // fire on every later pass.
                        binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false
                            initView()
                        }
                    }
                })
        }
    }

    private fun initView() {
        binding.nvTitle.setTitle(recordInfo?.taskname ?: "户外跑步", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // The share action needs all-files access from API 30 onward. It is requested first if not
        // yet granted, and the share view opens from the grant callback.
        binding.nvTitle.setImageRightBtn(R.mipmap.ic_share) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    PermissionHelper.requestManager(this) {
                        fragRunDetailMap.showShareView()
                    }
                } else {
                    fragRunDetailMap.showShareView()
                }
            } else {
                fragRunDetailMap.showShareView()
            }
        }

        // fragRunDetailMap is assigned only here. The share click above uses it, which works
        // because a click can only come after initView has finished.
        fragRunDetailMap = RunDetailMapFragment()
        fragRunDetail = RunDetailFragment()

        val fragments = arrayOf<Fragment>(fragRunDetailMap, fragRunDetail)

        // Tab titles are matched to the fragments by position, so both arrays must keep the same
        // order.
        val tabss = arrayOf<CharSequence>("轨迹", "详情")
        val tabsSize = resources.getDimensionPixelSize(R.dimen.txt_13)

        mAdapter = RunDetailPageAdapter(supportFragmentManager, fragments, tabss)
        binding.vpContent.adapter = mAdapter
        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        binding.vpContent.offscreenPageLimit = 2
        binding.vpContent.setPagingEnabled(false)
        binding.tabs.setTextSize(tabsSize)
        binding.tabs.setViewPager(binding.vpContent)
    }

    /**
     * Although declared last, this is set to true when the activity is constructed, before
     * onCreate reads it.
     */
    private var firstShow = true
}
