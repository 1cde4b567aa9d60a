/*
 * Shows the user's applications as two swipeable tabs. It inflates the tab-page layout and defers
 * building the tabs until the root view has been laid out. Then it fills a ViewPager with two
 * ApplyListFragment pages, each told its tab index through its arguments. A tab strip is bound to
 * that pager.
 */
package com.prividor.tc.ui.student

import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import com.prividor.common.base.BaseActivity
import com.prividor.tc.adapter.MyPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

class ApplyListActivity : BaseActivity() {

    private lateinit var binding: ActivityTabPageBinding
    private var firstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Build the tabs once the root view has been laid out
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.rootView
                            .viewTreeObserver.removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false
                            initView()
                        }
                    }
                })
        }
    }

    private fun initView() {
        binding.nvTitle.setTitle("我的申请", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // Tab i gets the string "0" or "1" as ARG_TAB_STATE, and ApplyListFragment later parses it
        // with toInt() to choose which list to request.
        val fragments = arrayOfNulls<Fragment>(2)
        var fragment: Fragment
        val mTitles = arrayOfNulls<CharSequence>(2)
        val textSize = resources.getDimensionPixelSize(R.dimen.txt_13)
        for (i in 0..1) {
            fragment = ApplyListFragment()
            val arg = Bundle()
            arg.putString(ApplyListFragment.ARG_TAB_STATE, i.toString())
            fragment.arguments = arg
            fragments[i] = fragment
            mTitles[i] = when (i) {
                0 -> "年度"
                else -> "单项"
            }
        }

        val adapter = MyPageAdapter(supportFragmentManager, fragments, mTitles)
        binding.vpContent.adapter = adapter
        // With only two pages, a limit of 1 keeps both fragments alive, so swiping back does not
        // rebuild a tab.
        binding.vpContent.offscreenPageLimit = 1
        binding.tabs.textSize = textSize
        binding.tabs.setViewPager(binding.vpContent)
    }
}
