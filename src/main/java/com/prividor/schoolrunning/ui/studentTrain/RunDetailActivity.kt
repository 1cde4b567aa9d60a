/*
 * Hosts a two-page pager, with a track map and a detail page, for the running record passed in the
 * "record" intent extra. As RunDetailHost it exposes that record and the fastest and slowest
 * configured speeds, which are computed in onCreate before any page exists. View setup waits until
 * the root view has a usable height, and firstShow ensures initView runs once. The share button
 * calls showShareView on the track fragment, first requesting all-files access on Android 11 and
 * later if it is not yet granted.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.prividor.common.base.BaseActivity
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.tourist.RunDetailFragment
import com.prividor.schoolrunning.tourist.RunDetailHost
import com.prividor.schoolrunning.tourist.adapter.RunDetailPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabMapPageBinding

class RunDetailActivity : BaseActivity(), RunDetailHost {

    private lateinit var binding: ActivityTabMapPageBinding

    //跑步记录
    override var recordInfo: RunningRecordInfo? = null
    internal lateinit var fragRunDetailMap: RunDetailTrackFragment
    private lateinit var fragRunDetail: RunDetailFragment

    private var mAdapter: RunDetailPageAdapter? = null


    override var fastSpeed = 0f
    override var slowSpeed = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabMapPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recordInfo = intent.getParcelableExtra("record")
        // fastSpeed ends as the smallest configSpeed and slowSpeed as the largest: for 5, 3, 7 the
        // first sets fast to 5, then fast becomes 3 and slow becomes 7. A null configSpeed throws.
        if (!recordInfo?.infoConfigSpeedList.isNullOrEmpty()) {
            var i = 0
            recordInfo?.infoConfigSpeedList!!.forEach {
                val value = it.configSpeed!!
                if (i == 0) fastSpeed = value
                if (slowSpeed < value) slowSpeed = value
                if (fastSpeed > value) fastSpeed = value
                i++
            }
        }
        // Before the first layout the height is 0, so setup normally runs from the global layout
        // listener instead.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself so that later layouts do not re-run setup.
                        binding.rootView.viewTreeObserver
                            .removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false
                            initView()
                        }
                    }
                })
        }
    }

    /**
     * Property initializers run at construction, so this is true before onCreate reads it.
     */
    private var firstShow = true
    private fun initView() {
        binding.nvTitle.setTitle(recordInfo?.taskname ?: "户外跑步",resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // The click handler only uses fragRunDetailMap when clicked, by which time the lines below
        // have assigned it.
        binding.nvTitle.setImageRightBtn(R.mipmap.ic_share) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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
        fragRunDetailMap = RunDetailTrackFragment()
        fragRunDetail = RunDetailFragment()
        val fragments: Array<Fragment> =  arrayOf(fragRunDetailMap, fragRunDetail)
        val mTitles: Array<CharSequence> = arrayOf("轨迹","详情")
        // This dimension is used as the tab text size.
        val height = this.resources.getDimensionPixelSize(R.dimen.txt_13)
        mAdapter = RunDetailPageAdapter(supportFragmentManager, fragments, mTitles)
        binding.vpContent.adapter = mAdapter
        // Both fragments stay alive, and swiping is disabled, so pages change only through the tab
        // strip.
        binding.vpContent.offscreenPageLimit = 2
        binding.vpContent.setPagingEnabled(false)
        binding.tabs.setTextSize(height)
        binding.tabs.setViewPager(binding.vpContent)

    }


}
