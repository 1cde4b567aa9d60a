/*
 * Hosts a title bar and a tab strip bound to a ViewPager of score task pages. Pager setup waits
 * until the root view has been laid out, and the firstShow flag makes initView run only once.
 */
package com.prividor.schoolrunning.ui.score

import android.os.Bundle
import android.view.ViewTreeObserver

import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.ui.adapter.TrainScorePageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

/**
 *  评分任务列表页
 */
class TrainScoreListActivity : BaseActivity() {

    private lateinit var binding : ActivityTabPageBinding

    private var firstShow = true

    private lateinit var mAdapter: TrainScorePageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 获得根视图的高度（这个方法得在布局结束后才能使用）
        val height = binding.rootView.height
        // Right after setContentView no layout pass has run yet, so the height is normally 0 and
        // setup is deferred to a global layout listener.
        if (height > 100 && firstShow) {
            // 初始化布局
            firstShow = false
            initView()
        }else{
            // 获取视图树观察者
            val viewTreeObserver: ViewTreeObserver = binding.rootView.viewTreeObserver
            // 给视图树观察者设置监听
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, because global layout fires
                    // again on every later layout pass.
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if (firstShow) {
                        firstShow = false
                        // 初始化布局
                        initView()
                    }
                }
            })

        }
    }

    private fun initView() {
        binding.nvTitle.setTitle("评分任务列表", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        val txtSize13 = resources.getDimensionPixelSize(R.dimen.txt_13)
        // viewpager  设置adapter  并设置缓存的界面的数量
        mAdapter = TrainScorePageAdapter(supportFragmentManager)

        binding.vpContent.adapter = mAdapter
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        binding.vpContent.offscreenPageLimit = 2
        binding.tabs.setTextSize(txtSize13)
        // 将标签栏与ViewPager关联
        binding.tabs.setViewPager(binding.vpContent)

    }

}
