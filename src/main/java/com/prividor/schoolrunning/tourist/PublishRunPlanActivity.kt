/*
 * Lets a user fill in a running plan (name, target distance, target time and finish date) and
 * publishes it through the run module's HomeWorkService. onCreate inflates the binding and then
 * calls initData, initView and initListener in that order, so publishHomeworkTask exists with its
 * fixed settings before any click can reach publishHomeWork. Text watchers on the distance and
 * time fields refresh an average speed preview, and the bottom date picker writes the chosen day
 * into the finish time label. On publish the fields are validated and copied into that same task
 * object, which is sent on an IO thread, and the reply is handled on the main thread.
 */
package com.prividor.schoolrunning.tourist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.ui.video.StudentSelectListActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityPublishRunPlanBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.Calendar

class PublishRunPlanActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPublishRunPlanBinding
    private var mRunType = 0
    /**
     * Created once in initData and reused for every publish attempt; publishHomeWork overwrites
     * its distance, time, name, finish time, creation time and speed before each request.
     */
    private lateinit var publishHomeworkTask: PublishHomeworkTask

    //时间选择器
    private lateinit var pvTime: TimePickerView
    /**
     * Built when the activity instance is constructed, using the base URL that SPUtil returns for
     * the run module code.
     */
    private val homeWorkService: HomeWorkService = ServiceFactory.newService(
        HomeWorkService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishRunPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.nvTitle.setTitle("发布计划", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.llFinishTime.setOnClickListener(this)
        binding.tvPublish.setOnClickListener(this)
        initTimePicker()
    }

    /**
     * Must run before initView and any click handling, because publishHomeWork relies on the
     * lateinit publishHomeworkTask assigned here.
     */
    private fun initData() {
        mRunType = intent.getIntExtra("runType", 0)
        //任务参数写死
        publishHomeworkTask = PublishHomeworkTask().apply {
            playHandler = 1
            playModer = 1
            playType = 2
            taskArea = 0
            teacherId = SPUtil.getBindingId()
        }
    }

    private fun initTimePicker() {

        val selectedDate = Calendar.getInstance()//系统当前时间
        val endDate = Calendar.getInstance()
        // The picker range starts at the current date, and this Calendar.set(year, month, day)
        // call moves endDate to 1 January of the year ten years ahead, since month 0 is January.
        endDate[Calendar.getInstance()[Calendar.YEAR] + 10, 0] = 1

        //时间选择器
        pvTime = TimePickerBuilder(this@PublishRunPlanActivity) { date, _ ->
            binding.tvFinishTime.text = TimeUtils.getTime(date)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(selectedDate, endDate)
            .isDialog(true)
            .build()
        // Restyles the picker's dialog so it spans the full width and slides in from the bottom of
        // the screen.
        val mDialog = pvTime.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog.window
        // The dialog's window can be null, so the animation and gravity are applied only when it
        // exists.
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
        }
    }

    /**
     * Both watchers call showAveSpeed, so editing either field refreshes the preview.
     */
    private fun initListener() {
        binding.etTargetDistance.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                showAveSpeed()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.etTargetTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                showAveSpeed()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    /**
     * Clears the preview when either field is blank. Otherwise it shows distance divided by time,
     * rounded half up to two decimals with an m/s suffix: 1000 and 300 give 3.333…, shown as
     * 3.33m/s. A time of 0 skips the update, so the division never runs with a zero divisor.
     */
    @SuppressLint("SetTextI18n")
    private fun showAveSpeed() {
        val runTime = binding.etTargetTime.text.toString().trim()
        val runDistance = binding.etTargetDistance.text.toString().trim()
        if (runTime == "" || runDistance == "")
            binding.tvAveSpeed.text = ""
        else {
            if (runTime.toInt() > 0) {
                val aveSpeed = BigDecimal.valueOf((runDistance.toInt() * 1.0f / runTime.toInt()).toDouble())
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                binding.tvAveSpeed.text = "${aveSpeed}m/s"
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select_student -> {
                startActivityForResult(
                    Intent(this, StudentSelectListActivity::class.java),
                    10010
                )
            }
            R.id.ll_finish_time -> pvTime.show(v)
            R.id.tv_publish -> {
                // Returns without publishing whenever SingleClickUtil.clickAble reports false for
                // this view id.
                if (!SingleClickUtil.clickAble(v.id)) return
                publishHomeWork()
            }
        }
    }

    /**
     * Checks run in this order: a non-blank name, non-blank distance and time, neither of them
     * zero, then a chosen finish time. The first failure shows a toast and stops, and the loading
     * dialog appears only once every check passes.
     */
    @SuppressLint("SetTextI18n")
    private fun publishHomeWork() {
        val name = binding.etHomeWorkName.text.toString().trim()
        if (name == "") {
            APP.showToast("计划名称不能为空")
            return
        }
        val runTime = binding.etTargetTime.text.toString().trim()
        val runDistance = binding.etTargetDistance.text.toString().trim()
        if (runTime == "" || runDistance == "") {
            APP.showToast("目标距离和时间不能为空")
            return
        }
        if (runDistance.toInt() == 0 || runTime.toInt() == 0) {
            APP.showToast("目标距离和时间不能为0")
            return
        }
        // Uses the same rounding as the preview but converts the result to Float for the task, so
        // 5000 over 1800 gives 2.777… stored as 2.78.
        val aveSpeed = BigDecimal.valueOf((runDistance.toInt() * 1.0f / runTime.toInt()).toDouble())
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toFloat()
        val finishTime = binding.tvFinishTime.text.toString().trim()
        if (finishTime == "") {
            APP.showToast("完成时间不能为空")
            return
        }

        showLoadingDlg("发布中...")
        publishHomeworkTask.apply {
            taskDistance = runDistance.toInt()
            taskTime = runTime.toInt()
            taskname = name
            taskLastfinishTime = finishTime
            createTime = TimeUtils.getCurrentTime()
            this.aveSpeed = aveSpeed
        }

        homeWorkService.publishTouristTask(APP.getRunTagApi(), publishHomeworkTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A code of 0 counts as success: it shows a toast, posts event 240 and closes the
                // screen. Any other code shows the server's msg and leaves the form open so it can
                // be sent again.
                if (it.code == 0) {
                    APP.showToast("任务发布成功")
                    postEdwinEvent(240)
                    finish()
                } else
                    APP.showToast(it.msg)
                hideLoadingDlg()
            }, {
                // Request or parsing errors end up here; hideLoadingDlg is called in both the
                // success and the error callback, so the dialog is closed on either path.
                APP.showToast("任务发布失败!")
                hideLoadingDlg()
            })
    }


}
