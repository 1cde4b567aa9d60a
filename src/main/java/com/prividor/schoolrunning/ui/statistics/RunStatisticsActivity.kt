/*
 * Shows running statistics in tabbed pages together with a start and end date that the user picks
 * in bottom-anchored date pickers. onCreate waits until the root view has a laid-out height above
 * 100 before calling initView, and firstShow makes sure initView runs only once. initView sets the
 * range from the first day of the current month to today and only then attaches the click
 * listeners that open the pickers, so mStartDate and mEndDate are set before any picker reads
 * them. Each picker limits its range using the other date, which keeps start no later than end,
 * and a confirmed choice stores a new Calendar and posts event 210.
 */
package com.prividor.schoolrunning.ui.statistics

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.ui.adapter.StatisticsPageAdapter
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunStatisticsBinding

import java.util.Calendar

class RunStatisticsActivity : BaseActivity(), View.OnClickListener {
    private var mAdapter: StatisticsPageAdapter? = null
    /**
     * Set in initView and replaced by each confirmed start-picker choice; it also serves as the
     * lower bound of the end picker.
     */
    lateinit var mStartDate: Calendar
    lateinit var mEndDate: Calendar
    /**
     * Makes sure initView runs only once, whichever path in onCreate reaches it first.
     */
    private var firstShow = true

    private lateinit var binding: ActivityRunStatisticsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunStatisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Straight after setContentView the root usually has no height yet, so the layout-listener
        // branch is the common path.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            initView()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first callback so that later layout passes do
                    // not call it again.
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
        binding.nvTitle.setTitle("跑步统计", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        val tabTextSize = resources.getDimensionPixelSize(R.dimen.txt_13)
        mAdapter = StatisticsPageAdapter(supportFragmentManager)
        binding.vpContent.adapter = mAdapter
        // Keeps one page on each side of the current page alive.
        binding.vpContent.offscreenPageLimit = 1
        with(binding.tabs) {
            setTextSize(tabTextSize)
            setViewPager(binding.vpContent)
        }
        val maxDate = Calendar.getInstance()
        mStartDate = Calendar.getInstance()
        mEndDate = Calendar.getInstance()
        // Moves the start to day 1 of the current month and year, keeping the current time of day;
        // the end stays at now.
        mStartDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), 1)
        binding.tvStartTime.text = TimeUtils.getTime(mStartDate.time)
        binding.tvEndTime.text = TimeUtils.getTime(mEndDate.time)
        binding.llStartTime.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)

    }

    /**
     * Description:           开始时间选择器
     */
    private fun initStartTimePicker(v: View) {
        // The start picker spans from January 1 ten years back (month 0 is January) up to the
        // current end date, so a start after the end cannot be chosen.
        val calendarMin = Calendar.getInstance()
        calendarMin.set(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1)

        //形参left 时间选择器 左边界，right 时间选择器 右边界
        val pvTimeDialog = TimePickerBuilder(this) { date, v -> //选中事件回调
            binding.tvStartTime.text = TimeUtils.getTime(date)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // A new Calendar replaces the field instead of changing the existing one; event 210 is
            // the same code that the end picker posts.
            mStartDate = calendar
            postEdwinEvent(210)
        }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(calendarMin, mEndDate)
                .setDate(mStartDate)
                .isDialog(true)
                .build()

        val dialog = pvTimeDialog.dialog
        // The full-width, bottom-aligned container with zero side margins, together with bottom
        // window gravity and the slide animation, makes the picker dialog appear as a bottom
        // sheet.
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        pvTimeDialog.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
        // Shows the dialog and passes in the clicked row.
        pvTimeDialog.show(v)

    }

    /**
     * Description:           结束时间选择器
     */
    private fun initEndTimePicker(v: View) {
        //默认是当前时间
        val calendarMax = Calendar.getInstance()
        // The end picker spans from the current start date up to now, so no future date and no
        // date before the start can be chosen.
        val pvTimeDialog = TimePickerBuilder(this) { date, v ->
            binding.tvEndTime.text = TimeUtils.getTime(date)
            val calendar = Calendar.getInstance()
            calendar.time = date
            mEndDate = calendar
            postEdwinEvent(210)
        }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(mStartDate, calendarMax)
                .setDate(mEndDate)
                .isDialog(true)
                .build()
        val dialog = pvTimeDialog.dialog
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        pvTimeDialog.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
        pvTimeDialog.show(v)
    }

    /**
     * Routes each click by view id to the matching picker; other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_start_time -> initStartTimePicker(v)
            R.id.ll_end_time -> initEndTimePicker(v)
        }
    }
}
