/*
 * Shows system notices as tab pages: a ViewPager fed by NoticePageAdapter, with a tab strip bound
 * to it. Setup waits until the root view is taller than 100 pixels, or else until its first global
 * layout pass. The firstShow flag makes sure initView runs only once.
 */
package com.prividor.tc.ui.student

import android.os.Bundle
import android.view.ViewTreeObserver

import com.prividor.common.base.BaseActivity
import com.prividor.tc.adapter.NoticePageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

/**
 * description：系统通知页面
 */
class SystemNoticeActivity : BaseActivity() {
    private var mAdapter: NoticePageAdapter? = null
    private lateinit var binding: ActivityTabPageBinding
    private var firstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //view布局初始化完成之后再初始化view
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first call, so later layout passes
                        // never reach it again.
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
     * 初始化view
     */
    private fun initView() {
        binding.nvTitle.setTitle(getString(R.string.tc_home_item_system_notice), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // The dimension resource is read as whole pixels and passed to the tab strip as its text
        // size.
        val textSize = resources.getDimensionPixelSize(R.dimen.txt_13)

        mAdapter = NoticePageAdapter(supportFragmentManager)
        binding.vpContent.adapter = mAdapter
        // Keeps up to two pages on each side of the current one alive while swiping.
        binding.vpContent.offscreenPageLimit = 2
        binding.tabs.setTextSize(textSize)
        binding.tabs.setViewPager(binding.vpContent)
    }
}
