/*
 * Shows the main screen: a ViewPager of tab pages under a bottom bar of home, running and my tabs,
 * with the pages chosen by the stored user type. onCreate inflates the binding, then initView
 * wires the tab clicks and page listener, builds the pages and marks the home tab selected. After
 * that it sets the AMap privacy flags, copies a face detector asset to external storage and opens
 * the running record DAO. A tab tap sets the pager item and repaints the tabs; a swipe repaints
 * them through onPageSelected. Icon images and text selected states are kept in step by hand on
 * both paths.
 */
package com.prividor.schoolrunning.ui

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocationClient
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.tourist.fragment.TouristHomeFragment
import com.prividor.schoolrunning.tourist.fragment.TouristMyFragment
import com.prividor.schoolrunning.tourist.fragment.TouristRunningFragment
import com.prividor.schoolrunning.ui.adapter.TabFragmentPagerAdapter
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.schoolrunning.ui.fragment.RunningFragment
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.FileUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.xupdate.CustomUpdateParser
import com.prividor.schoolrunning.xupdate.CustomUpdatePrompter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityMainBinding
import com.xuexiang.xupdate.XUpdate
import java.io.File

class MainActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityMainBinding
    lateinit var llHome: LinearLayout
    lateinit var ivHome: ImageView
    lateinit var llRunning: LinearLayout
    lateinit var ivRunning: ImageView
    lateinit var llMy: LinearLayout
    lateinit var ivMy: ImageView
    lateinit var vpContent: ViewPager
    /**
     * Stays null until the last step of onCreate sets it from AppDatabase.
     */
    private var runningRecordDao:RunningRecordDao?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Must come after binding is assigned, since initView reads every view from it.
        initView()
        Log.e("csTest", "sha1:" + CommonUtils.sHA1(this))
        // Tells the AMap location SDK that the privacy notice was shown and agreed to; the SDK
        // expects this before a location client is created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        loadJalralioFaceModule()
        runningRecordDao=AppDatabase.getDatabase(this).runningRecordDao()
    }


    /**
     * The check URL joins the CRM host, the run tag API segment and the stored school id;
     * CustomUpdateParser reads the response and CustomUpdatePrompter shows the prompt.
     */
    private fun xupdate() {
        XUpdate.newBuild(this)
             .updateUrl(HttpUrlManager.HOST_URL_CRM + "/" + APP.getRunTagApi() + "/system/software-version/getAndroidAppVersion?id=" + SPUtil.getSchoolId())
            .updateParser(CustomUpdateParser(false))
            .updatePrompter(CustomUpdatePrompter())
            .update()

    }

    /**
     * Copies the asset to the root of external storage under the same file name.
     */
    private fun loadJalralioFaceModule() {
        //这一句仅仅是要加载随着sdk放置到内存卡的模型目录
        FileUtil.CopyAssets(this, "JalralioFaceDetector2.0.ats",
            Environment.getExternalStorageDirectory().toString() + File.separator + "JalralioFaceDetector2.0.ats")
    }


    private fun initView() {
        llHome = binding.llHome
        ivHome = binding.ivHome
        llRunning = binding.llRunning
        ivRunning = binding.ivRunning
        llMy = binding.llMy
        ivMy = binding.ivMy
        vpContent = binding.vpContent
        llHome.setOnClickListener(this)
        llRunning.setOnClickListener(this)
        llMy.setOnClickListener(this)
        vpContent.addOnPageChangeListener(MyPagerChangeListener())

        val fragmentList = ArrayList<Fragment>()
        // User types 2 and 4 get only two pages and the running tab is hidden, so page 1 is My for
        // them. Type 1 gets three pages. Any other type gets the three tourist pages.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
            fragmentList.addAll(listOf(HomeFragment(), MyFragment()))
            llRunning.visibility = View.GONE
        } else if (SPUtil.getUserType() == 1) {
            fragmentList.addAll(listOf(HomeFragment(), RunningFragment(), MyFragment()))
        } else {
            fragmentList.addAll(listOf(TouristHomeFragment(), TouristRunningFragment(), TouristMyFragment()))
        }
        val adapter = TabFragmentPagerAdapter(supportFragmentManager, fragmentList)
        vpContent.adapter = adapter
        vpContent.currentItem = 0
        // With at most three pages, a limit of 3 keeps every page alive, so switching tabs never
        // rebuilds a fragment.
        vpContent.offscreenPageLimit = 3
        // Setting currentItem to 0 on a fresh pager does not fire onPageSelected, so the home
        // tab's selected look is set here directly.
        ivHome.setImageResource(R.mipmap.home_selected)
        binding.tvHome.isSelected = true

    }

    /**
     * Sets the pager item and repaints all three tabs. If the page changes, onPageSelected
     * repaints them again to the same state. For user type 2 or 4 there are two pages, so item 2
     * from the my tab is clamped by ViewPager to 1, and onPageSelected(1) then shows My as
     * selected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //首页
            R.id.ll_home -> {
                vpContent.currentItem = 0
                ivHome.setImageResource(R.mipmap.home_selected)
                ivRunning.setImageResource(R.mipmap.running)
                ivMy.setImageResource(R.mipmap.my)
                binding.tvHome.isSelected = true
                binding.tvRunning.isSelected = false
                binding.tvMy.isSelected = false
            }
            //跑步
            R.id.ll_running -> {
                vpContent.currentItem = 1
                ivHome.setImageResource(R.mipmap.home)
                ivRunning.setImageResource(R.mipmap.running_selected)
                ivMy.setImageResource(R.mipmap.my)
                binding.tvHome.isSelected = false
                binding.tvRunning.isSelected = true
                binding.tvMy.isSelected = false
            }
            //我
            R.id.ll_my -> {
                vpContent.currentItem = 2
                ivHome.setImageResource(R.mipmap.home)
                ivRunning.setImageResource(R.mipmap.running)
                ivMy.setImageResource(R.mipmap.my_selected)
                binding.tvHome.isSelected = false
                binding.tvRunning.isSelected = false
                binding.tvMy.isSelected = true
            }

        }
    }


    /**
     * Keeps the tab bar matching the page when the user swipes; only page selection matters here.
     */
    inner class MyPagerChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * Position is a page index, not a tab, so its meaning depends on how many pages initView
         * built.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                //首页
                0 -> {
                    ivHome.setImageResource(R.mipmap.home_selected)
                    ivRunning.setImageResource(R.mipmap.running)
                    ivMy.setImageResource(R.mipmap.my)
                    binding.tvHome.isSelected = true
                    binding.tvRunning.isSelected = false
                    binding.tvMy.isSelected = false
                }
                //跑步
                1 -> {
                    // Must match the user type test in initView: for types 2 and 4 index 1 is the
                    // My page, since those users have no running page.
                    if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
                        ivHome.setImageResource(R.mipmap.home)
                        ivRunning.setImageResource(R.mipmap.running)
                        ivMy.setImageResource(R.mipmap.my_selected)
                        binding.tvHome.isSelected = false
                        binding.tvRunning.isSelected = false
                        binding.tvMy.isSelected = true
                    } else {
                        ivHome.setImageResource(R.mipmap.home)
                        ivRunning.setImageResource(R.mipmap.running_selected)
                        ivMy.setImageResource(R.mipmap.my)
                        binding.tvHome.isSelected = false
                        binding.tvRunning.isSelected = true
                        binding.tvMy.isSelected = false
                    }
                }
                //我
                2 -> {
                    // Only reached with three pages, where index 2 is always the My page.
                    ivHome.setImageResource(R.mipmap.home)
                    ivRunning.setImageResource(R.mipmap.running)
                    ivMy.setImageResource(R.mipmap.my_selected)
                    binding.tvHome.isSelected = false
                    binding.tvRunning.isSelected = false
                    binding.tvMy.isSelected = true
                }

            }
        }
    }
}
