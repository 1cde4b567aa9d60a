/*
 * Hosts a tab strip over a view pager of student video pages and sets them up only once the root
 * view has a real size. If the root view already measures over 100 pixels tall in onCreate, setup
 * runs at once. Otherwise it runs on the first global layout pass. The firstShow flag keeps
 * initView from running more than once.
 */
package com.prividor.schoolrunning.ui.video

import android.os.Bundle
import android.view.ViewTreeObserver
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.ui.adapter.StudentVideoPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

class StudentVideoListActivity:BaseActivity() {

    private lateinit var binding: ActivityTabPageBinding

    private var mAdapter: StudentVideoPageAdapter?=null

    /**
     * Cleared just before initView runs, so a later layout callback cannot build the pager a
     * second time.
     */
    private var firstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Right after setContentView the root usually has not been measured, so its height is 0
        // and the layout-listener branch is taken.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            // Wait for the first layout pass before setting up the pages
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{

                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so later layout passes such
                    // as rotation or keyboard changes do not reach it.
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if (firstShow){
                        firstShow = false
                        initView()
                    }
                }

            })
        }
    }

    private fun initView() {

        binding.nvTitle.setTitle(resources.getString(R.string.item_running_video), resources.getColor(R.color.white))

        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        val textSize = resources.getDimensionPixelSize(R.dimen.txt_13)
        mAdapter = StudentVideoPageAdapter(supportFragmentManager)
        binding.vpContent.adapter = mAdapter
        // Keeps two pages on each side of the current page alive, so nearby tab fragments keep
        // their loaded lists when the user switches tabs.
        binding.vpContent.offscreenPageLimit = 2
        binding.tabs.setTextSize(textSize)
        // The tab strip reads its tabs from the pager's adapter, so this call must come after the
        // adapter is set.
        binding.tabs.setViewPager(binding.vpContent)
    }
}
