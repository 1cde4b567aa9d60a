/*
 * Shows the user's area appointment records as four tabs, one AppointAreaListFragment for each
 * status code from TAB_PENDING to TAB_CANCEL, in a view pager tied to a tab strip. onCreate
 * inflates the layout, then builds the tabs through initView once the root view has a height. The
 * firstShow flag lets initView run only once, whichever path reaches it.
 */
package com.prividor.teaching.ui

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.prividor.common.base.BaseActivity
import com.prividor.tc.adapter.MyPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

class MyAppointAreaActivity: BaseActivity() {

    private lateinit var binding: ActivityTabPageBinding

    private var firstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the root view is already taller than 100 pixels the tabs are built now; otherwise the
        // build waits for the first global layout pass.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so later layout passes do not
                    // run it again.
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
        binding.nvTitle.setTitle(getString(R.string.teach_area_apply_record), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // Both arrays are cast from nullable arrays; the loop below fills all four slots before
        // the adapter reads them.
        val pages = arrayOfNulls<Fragment>(4) as Array<Fragment>
        val titles = arrayOfNulls<CharSequence>(4) as Array<CharSequence>

        val txtSize = resources.getDimensionPixelSize(R.dimen.txt_13)

        // Status codes 1 to 4 map to slots 0 to 3, so the tab order follows the code order.
        for (i in AppointAreaListFragment.TAB_PENDING..AppointAreaListFragment.TAB_CANCEL) {
            val f1 = AppointAreaListFragment()
            val args1 = Bundle()
            // This key must equal AppointAreaListFragment.ARG_TAB_STATE, which the fragment reads
            // in initViewsAndEvents.
            args1.putString("arg_tab", i.toString())
            f1.arguments = args1

            pages[i - 1] = f1

            when (i) {
                AppointAreaListFragment.TAB_PENDING -> {
                    titles[i - 1] = "待审核"
                }
                AppointAreaListFragment.TAB_PASS -> {
                    titles[i - 1] = "审核通过"
                }
                AppointAreaListFragment.TAB_REJECT -> {
                    titles[i - 1] = "审核拒绝"
                }
                else -> {
                    // The else branch covers TAB_CANCEL, the only value left in the range.
                    titles[i - 1] = "取消"
                }
            }
        }

        val pageAdapter = MyPageAdapter(supportFragmentManager, pages, titles)

        binding.vpContent.adapter = pageAdapter
        // The view pager keeps up to two pages on each side of the current one loaded.
        binding.vpContent.offscreenPageLimit = 2

        binding.tabs.setTextSize(txtSize)
        binding.tabs.setViewPager(binding.vpContent)
    }
}
