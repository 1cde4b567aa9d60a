/*
 * Shows a screen whose title bar, paged content and tab strip are built only once the root view
 * has a real size. In onCreate the view is normally not laid out yet, so the else path registers a
 * one-shot global layout listener that runs initView. The firstShow flag ensures initView runs at
 * most once, whichever path reaches it first.
 */
package com.prividor.schoolrunning.ui.applyFor

import android.os.Bundle
import android.view.ViewTreeObserver
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.ui.adapter.ApprovalPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

class ApprovalListActivity : BaseActivity() {
    private lateinit var binding: ActivityTabPageBinding

    private var mAdapter: ApprovalPageAdapter? = null
    /**
     * Guards initView so the direct path and the layout listener can't both build the pager.
     */
    private var firstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            // Build the tabs once the root view has been laid out
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener is removed on its first call so that later layout passes
                        // don't trigger it again.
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
        binding.nvTitle.setTitle("审批免测列表", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        val textSize = resources.getDimensionPixelSize(R.dimen.txt_13)
        mAdapter = ApprovalPageAdapter(supportFragmentManager)
        binding.vpContent.adapter = mAdapter
        // Keeps up to two pages on each side of the current one alive, so swiping between nearby
        // tabs doesn't recreate their fragments.
        binding.vpContent.offscreenPageLimit = 2

        binding.tabs.setTextSize(textSize)
        // Links the tab strip to the pager after the adapter has been attached above.
        binding.tabs.setViewPager(binding.vpContent)

    }
}
