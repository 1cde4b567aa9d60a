/*
 * Shows a yearly score screen as five tabs, one for the current year and one for each of the four
 * years before it. Each tab holds a ScoreListFragment whose "arg_tab" argument is that year as a
 * string. initView runs once, guarded by firstShow, either right away if the root view already has
 * a height over 100 or on the first global layout pass.
 */
package com.prividor.tc.ui.student

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.prividor.common.base.BaseActivity
import com.prividor.tc.adapter.MyPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding
import java.util.Calendar

class ScoreActivity : BaseActivity() {
    private var firstShow: Boolean = true
    private lateinit var binding: ActivityTabPageBinding
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Right after setContentView the root has usually not been measured yet, so its height is
        // 0 and the listener branch runs.
        if(binding.rootView.getHeight() > 100&&firstShow){
            firstShow=false
            initView()
        }else {
            binding.rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so it handles only one layout pass;
                        // firstShow still guards against a second initView.
                        binding.rootView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false;
                            initView()
                        }
                    }
                })
        }

    }
    private fun initView() {
        binding.nvTitle.setTitle(getString(R.string.tc_home_item_annual_performance), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        val fragments = arrayOfNulls<Fragment>(5)
        val title = arrayOfNulls<CharSequence>(5)
        // The pixel size of txt_13 is used below as the tab text size.
        val top_offset = resources.getDimensionPixelSize(R.dimen.txt_13)
        //获取当前年
        var year: Int = Calendar.getInstance().get(Calendar.YEAR)
        //生成当前与之前四年共五年
        for (i in 0 until 5) {
            val fragment = ScoreListFragment()
            val args = Bundle()
            args.putString("arg_tab", "" + year)
            fragment.arguments = args
            fragments[i] = fragment
            // year-- is a post-decrement: with current year Y, tab 0 gets Y and tab 4 gets Y-4,
            // and each fragment's argument matches its title.
            title[i] = "" + year--
        }
        val myPageAdapter = MyPageAdapter(supportFragmentManager, fragments, title)
        binding.vpContent.setAdapter(myPageAdapter)
        // A limit of 5 with five pages keeps every year's fragment alive while switching tabs.
        binding.vpContent.setOffscreenPageLimit(5)
        binding.tabs.setTextSize(top_offset)
        binding.tabs.setViewPager(binding.vpContent)
    }

}
