/*
 * Shows the tourist running home screen: a goal label, a start button and this year's running
 * totals fetched from the run service. The goal is restored from SPUtil at setup, changed through
 * ChooseGoalDialog or the custom edit dialog, and held in mGoalType and mGoalValue. It is saved
 * back only when toRunningActivity actually launches RunningTouristActivity. Starting a run goes
 * through location permission, then background location and activity recognition on Q and above,
 * then a GPS check. Statistics load once after the first real layout, and again on swipe refresh
 * or event 240, and the request is disposed with the view.
 */
package com.prividor.schoolrunning.tourist.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunStatisticsMonth
import com.prividor.schoolrunning.bean.TouristStatisticsForm
import com.prividor.schoolrunning.dialog.ChooseGoalDialog
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.tourist.RunningTouristActivity
import com.prividor.schoolrunning.ui.PermissionSetActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.CountTextWatcher
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentRunningTouristBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own click and swipe-refresh listener, so onClick dispatches on view id and onRefresh
 * reloads the statistics.
 */
class TouristRunningFragment: BaseFragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach and used for permission checks, GPS checks and intents; because it is
     * lateinit, reading it before attach throws.
     */
    lateinit var mContext: Context
    private lateinit var binding: FragmentRunningTouristBinding
    private var homeWorkNameTask: PublishHomeworkTask? = null
    private var mGoalType = RunningTouristActivity.GOAL_NULL      //目标类型 0-无；1-距离；2-时间；3-卡路里
    /**
     * The unit depends on mGoalType (kilometres, minutes or kilocalories), and the value is 0f
     * when no goal is set.
     */
    private var mGoalValue = 0f    //目标
    /**
     * Created once per fragment instance, using the base URL stored for the run module at that
     * moment.
     */
    private val runningRecordService: RunningRecordService =
        ServiceFactory.newService(
            RunningRecordService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
        )
    /**
     * Together with startM, this holds the last pair returned by ChooseGoalDialog, and both are
     * passed back through setCurTime when the dialog is opened again.
     */
    private var startH="" //自定义跑步目标-时间选择弹窗的小时-第一个数据
    private var startM="" //自定义跑步目标-时间选择弹窗的分钟-第二个数据
    private val goalList=ArrayList<String>()   //自定义跑步目标-目标类型集合
    /**
     * Each ItemChoose pairs a display name with its numeric value, which is kept in id; these
     * lists are built from parallel resource arrays in initViewsAndEvents.
     */
    private val goalDistanceList=ArrayList<ItemChoose>()   //自定义跑步目标-距离目标集合
    private val goalTimeList=ArrayList<ItemChoose>()     //自定义跑步目标-时间目标集合
    private val goalCaloriesList=ArrayList<ItemChoose>()   //自定义跑步目标-卡路里目标集合
    /**
     * Guards lazyLoad so the first statistics request is issued once, whichever of its two paths
     * triggers it.
     */
    private var firstShow = true
    private var statisticsDisposable: Disposable? = null

    override fun getContentView(): View {
        binding = FragmentRunningTouristBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewsAndEvents() {
        binding.btRunning.setOnClickListener(this)
        binding.tvHomeWorkName.setOnClickListener(this)
        binding.tvGuize.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)

        val goalArray = APP.getContext().resources.getStringArray(R.array.custom_goal)
        val goalDistanceArray = APP.getContext().resources.getStringArray(R.array.custom_distance_goal)
        val goalDistanceValueArray = APP.getContext().resources.getStringArray(R.array.custom_distance_goal_value)
        val goalTimeArray = APP.getContext().resources.getStringArray(R.array.custom_time_goal)
        val goalTimeValueArray = APP.getContext().resources.getStringArray(R.array.custom_time_goal_value)
        val goalCaloriesArray = APP.getContext().resources.getStringArray(R.array.custom_calories_goal)
        val goalCaloriesValueArray = APP.getContext().resources.getStringArray(R.array.custom_calories_goal_value)

        // Each label array and its value array are read by the same index, so a value array
        // shorter than its label array makes the loop throw.
        for (i in goalArray.indices){
            goalList.add(goalArray[i])
        }
        for (i in goalDistanceArray.indices){
            goalDistanceList.add(ItemChoose(goalDistanceArray[i],goalDistanceValueArray[i]))
        }
        for (i in goalTimeArray.indices){
            goalTimeList.add(ItemChoose(goalTimeArray[i],goalTimeValueArray[i]))
        }
        for (i in goalCaloriesArray.indices){
            goalCaloriesList.add(ItemChoose(goalCaloriesArray[i],goalCaloriesValueArray[i]))
        }

        mGoalType = SPUtil.getGoalType()
        mGoalValue = SPUtil.getGoalValue()
        // Restored values are formatted as Float, so a saved distance of 5 shows as 5.0公里, unlike
        // the preset path in onClick, which prints the id string.
        when(mGoalType){
            RunningTouristActivity.GOAL_DISTANCE-> binding.tvHomeWorkName.text = "${mGoalValue}公里"
            RunningTouristActivity.GOAL_TIME-> binding.tvHomeWorkName.text = "${mGoalValue}分钟"
            RunningTouristActivity.GOAL_CALORIES-> binding.tvHomeWorkName.text = "${mGoalValue}千卡"
            else->{
                binding.tvHomeWorkName.text = "设置目标"
            }
        }
    }

    override fun lazyLoad() {
        // Loads at once only if the root view already has a real height; otherwise it waits for
        // one layout pass. The listener removes itself on its first callback, and firstShow stops
        // a later lazyLoad from repeating the request.
        if(binding.rootView.height>100 && firstShow) {
            firstShow=false
            getTotalStatistics()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if(firstShow) {
                        firstShow = false
                        getTotalStatistics()
                    }
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext=context
    }

    override fun onClick(view: View?) {
        view?.let {
            when(it.id){
                R.id.tv_home_work_name->{
                    activity?.let{ activity->
                        ChooseGoalDialog()
                            .setTitle(getString(R.string.tourist_set_goal))
                            .setCurTime(startH,startM)
                            .setOkStr(getString(R.string.common_str_ok))
                            .setCancelStr(getString(R.string.common_str_cancel))
                            .setOnTimeChooseListener { startH, startM ->
                                val indexOf=goalList.indexOf(startH)
                                // The lambda parameters shadow the fields of the same name, so the
                                // qualified form is what stores the pair for the next setCurTime
                                // call.
                                this.startH=startH
                                this.startM=startM
                                // The first value's position in goalList picks the goal kind: 0
                                // clears the goal, and 1 to 3 are distance, time and calories. A
                                // value not in the list gives -1 and changes nothing.
                                when(indexOf){
                                    1->{
                                        // The custom entry only opens the edit dialog, and
                                        // mGoalType keeps its old value until that dialog is
                                        // confirmed, so quitting it keeps the previous goal.
                                        if(startM=="自定义"){
                                            showEditDlg(RunningTouristActivity.GOAL_DISTANCE)
                                        } else {
                                            mGoalType=RunningTouristActivity.GOAL_DISTANCE
                                            // Matches the second value against item names and uses
                                            // the matching item's id as the number; an item with
                                            // id "5" makes mGoalValue 5.0 and the label 5公里. If
                                            // nothing matches, the value stays as it was while the
                                            // type has already switched.
                                            for (i in goalDistanceList.indices){
                                                if(startM==goalDistanceList[i].name){
                                                    mGoalValue=goalDistanceList[i].id.toFloat()
                                                    binding.tvHomeWorkName.text = "${goalDistanceList[i].id}公里"
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    2->{
                                        if(startM=="自定义"){
                                            showEditDlg(RunningTouristActivity.GOAL_TIME)
                                        } else {
                                            // Same lookup as the distance case, with the value in
                                            // minutes.
                                            mGoalType=RunningTouristActivity.GOAL_TIME
                                            for (i in goalTimeList.indices){
                                                if(startM==goalTimeList[i].name){
                                                    mGoalValue=goalTimeList[i].id.toFloat()
                                                    binding.tvHomeWorkName.text = "${goalTimeList[i].id}分钟"
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    3->{
                                        if(startM=="自定义"){
                                            showEditDlg(RunningTouristActivity.GOAL_CALORIES)
                                        } else {
                                            // Same lookup as the distance case, with the value in
                                            // kilocalories.
                                            mGoalType=RunningTouristActivity.GOAL_CALORIES
                                            for (i in goalCaloriesList.indices){
                                                if(startM==goalCaloriesList[i].name){
                                                    mGoalValue=goalCaloriesList[i].id.toFloat()
                                                    binding.tvHomeWorkName.text = "${goalCaloriesList[i].id}千卡"
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    // Clears the goal; the type becomes none, the value 0f, and
                                    // the label goes back to the set-goal string.
                                    0->{
                                        mGoalType=RunningTouristActivity.GOAL_NULL
                                        mGoalValue=0f
                                        binding.tvHomeWorkName.text = resources.getString(R.string.tourist_set_goal)
                                    }
                                }
                            }.show(activity.supportFragmentManager,"__choose_goal__")
                    }
                }
                R.id.bt_running->{
                    // Below Android M there are no runtime permissions to ask for, so the run
                    // starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Foreground location is requested first. Only after it is granted does Q
                        // and above also check background location, and the run starts only
                        // through toRunningActivity.
                        PermissionHelper.requestLocation(activity as AppCompatActivity) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (ContextCompat.checkSelfPermission(
                                        mContext,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                    )
                                    != PackageManager.PERMISSION_GRANTED
                                ) {
                                    // Asks the user to pick the always-allow option before the
                                    // background location request appears.
                                    Toast.makeText(activity,"为了保证跑步记录的稳定性，请选择【始终允许】访问位置信息",Toast.LENGTH_LONG).show()
                                    PermissionHelper.requestBackgroundLocation(activity as AppCompatActivity) {
                                        toRunningActivity()
                                    }
                                } else {
                                    toRunningActivity()
                                }
                            }else{
                                toRunningActivity()
                            }
                        }
                    } else {
                        toRunningActivity()
                    }
                }
                R.id.tv_guize->{
                    PermissionSetActivity.actionStart(mContext)
                }
            }
        }
    }

    /**
     * 自定义跑步目标时-弹出编辑框
     * @param type 弹窗类型[1-距离；2-时间; 3-热量]
     */
    private fun showEditDlg(type: Int) {
        // The dialog is shown empty, and its content is set at the end by setContentView. Because
        // it is not cancelable, back or an outside touch does not close it; only the quit button
        // or a valid confirm does.
        val mChooseDialog= AlertDialog.Builder(
            requireActivity()
        ).setCancelable(false).show()
        val window = mChooseDialog.window
        if (window != null) {
            // An AlertDialog built with no focusable content keeps this flag, which would stop the
            // soft keyboard from showing for the EditTexts added later.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // A transparent background, so only the inflated layout's own background is visible.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_goal, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val etGoalValue = view.findViewById<EditText>(R.id.et_goal_value)
        val etGoalValueOther = view.findViewById<EditText>(R.id.et_goal_value_other)
        val tvTips=view.findViewById<TextView>(R.id.tv_tips)
        // Distance uses the decimal field with a CountTextWatcher, while time and calories share
        // the other field, whose text is parsed as an integer.
        when(type){
            RunningTouristActivity.GOAL_DISTANCE->{
                etGoalValue.visibility=View.VISIBLE
                etGoalValueOther.visibility=View.GONE
                tvTitle.text = "距离"
                etGoalValue.hint = "如：13.14"
                tvTips.text="可输入0.1-100公里"
                etGoalValue.addTextChangedListener(CountTextWatcher(etGoalValue,{  },5,2))
            }
            RunningTouristActivity.GOAL_TIME->{
                etGoalValue.visibility=View.GONE
                etGoalValueOther.visibility=View.VISIBLE
                tvTitle.text = "时间"
                etGoalValueOther.hint = "请输入目标时间"
                tvTips.text="只能输入整数(10-1440分钟)"
            }
            RunningTouristActivity.GOAL_CALORIES->{
                etGoalValue.visibility=View.GONE
                etGoalValueOther.visibility=View.VISIBLE
                tvTitle.text = "热量"
                etGoalValueOther.hint = "请输入目标热量"
                tvTips.text="只能输入整数(100-5000千卡)"
            }
        }
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        view.findViewById<TextView>(R.id.tv_quit).setOnClickListener { mChooseDialog.dismiss() }
        tvConfirm.setOnClickListener {
            when(type){
                RunningTouristActivity.GOAL_DISTANCE->{
                    val str=etGoalValue.text.toString().trim()
                    if(TextUtils.isEmpty(str)){
                        APP.showToast("请输入目标距离！")
                        return@setOnClickListener
                    }
                    // Out-of-range input turns the tip red and leaves the dialog open. For
                    // example, 0.05 fails the lower bound, while 13.14 passes and shows as
                    // 13.14公里.
                    if(str.toFloat()<0.1||str.toFloat()>100){
                        tvTips.setTextColor(resources.getColor(R.color.red))
                        return@setOnClickListener
                    }
                    mGoalValue=str.toFloat()
                    binding.tvHomeWorkName.text = "${mGoalValue}公里"
                }
                RunningTouristActivity.GOAL_TIME->{
                    val str=etGoalValueOther.text.toString().trim()
                    if(TextUtils.isEmpty(str)){
                        APP.showToast("请输入目标时间！")
                        return@setOnClickListener
                    }
                    // Both bounds are inclusive. 9 turns the tip red, while 90 sets mGoalValue to
                    // 90.0 and the label to 90分钟.
                    if(str.toInt()<10||str.toInt()>1440){
                        tvTips.setTextColor(resources.getColor(R.color.red))
                        return@setOnClickListener
                    }
                    mGoalValue=str.toFloat()
                    binding.tvHomeWorkName.text = "${str.toInt()}分钟"
                }
                RunningTouristActivity.GOAL_CALORIES->{
                    val str=etGoalValueOther.text.toString().trim()
                    if(TextUtils.isEmpty(str)){
                        APP.showToast("请输入目标热量！")
                        return@setOnClickListener
                    }
                    // Both bounds are inclusive, so 100 and 5000 pass and 99 turns the tip red.
                    if(str.toInt()<100||str.toInt()>5000){
                        tvTips.setTextColor(resources.getColor(R.color.red))
                        return@setOnClickListener
                    }
                    mGoalValue=str.toFloat()
                    binding.tvHomeWorkName.text = "${str.toInt()}千卡"
                }
            }
            // This line is reached only after a branch has passed its checks, so the type changes
            // together with a valid value.
            mGoalType=type
            mChooseDialog.dismiss()
        }
        mChooseDialog.setContentView(view)
    }

    /**
     * On Q and above, activity recognition is requested first. On every path, the run starts only
     * when AppDevice reports location on; otherwise a confirm dialog offers to open GPS settings,
     * and no goal is saved.
     */
    internal fun toRunningActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.requestRECOGNITION(activity as AppCompatActivity) {
                if(AppDevice.isOPen(mContext)){
                    val intent = Intent(mContext, RunningTouristActivity::class.java)
                    intent.putExtra("homeWorkTask",homeWorkNameTask)
                    intent.putExtra("goalType",mGoalType)
                    intent.putExtra("goalValue",mGoalValue)
                    startActivity(intent)
                    // The goal is persisted only after the run screen is launched, so
                    // initViewsAndEvents restores the last goal that was actually used.
                    SPUtil.saveGoalType(mGoalType)
                    SPUtil.saveGoalValue(mGoalValue)
                } else {
                    DialogHelper.getConfirmDialog(activity,"温馨提示","为了定位更加精确，请打开GPS","确定","取消",false,
                        { _, _ ->
                            AppDevice.openGPS(mContext)
                        },{_,_->}).show()
                }
            }
        } else {
            // Below Q there is no activity recognition request; the rest matches the branch above.
            if(AppDevice.isOPen(mContext)){
                val intent = Intent(mContext, RunningTouristActivity::class.java)
                intent.putExtra("homeWorkTask",homeWorkNameTask)
                intent.putExtra("goalType",mGoalType)
                intent.putExtra("goalValue",mGoalValue)
                startActivity(intent)
                SPUtil.saveGoalType(mGoalType)
                SPUtil.saveGoalValue(mGoalValue)
            } else {
                DialogHelper.getConfirmDialog(activity,"温馨提示","为了定位更加精确，请打开GPS","确定","取消",false,
                    { _, _ ->
                        AppDevice.openGPS(mContext)
                    },{_,_->}).show()
            }
        }
    }

    //查询当前学期总的跑步统计情况....
    private fun getTotalStatistics() {
        val startDate=Calendar.getInstance()  //获取当前日期...
        val endDate=Calendar.getInstance()    //获取当前日期
        val calendar=Calendar.getInstance()   //获取当天日期
        startDate.set(calendar[Calendar.YEAR],0,1)   //设置为当前年的第一天...
        endDate.set(calendar[Calendar.YEAR]+1,0,1)   //设置为下一年的第一天...
        val startTime=TimeUtils.getTime(startDate.time)
        // The endTime sent to the server is the current moment, formatted by TimeUtils.getTime.
        val endTime=TimeUtils.getTime(calendar.time)

        val form= TouristStatisticsForm()
        form.queryType=0
        form.startTime=""
        // The form goes out with queryType 0, an empty startTime and endTime set to now.
        form.endTime=endTime
        //获取当前学期跑步统计情况
        statisticsDisposable = this.runningRecordService.queryStatistics(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ data: Result<RunStatisticsMonth> ->
                val code = data.code
                // Code 0 means success and fills in the total distance and run count; any other
                // code shows the server's msg as a toast.
                if (code == 0) {
                    val statics = data.data
                    // playDistanceTotal goes through StringUtil.meterToKilometre before display,
                    // while the run count is shown as the raw total.
                    binding.tvAllComplete.text= StringUtil.meterToKilometre(statics.playDistanceTotal.toLong())
                    binding.tvAllRunCount.text=statics.total.toString()
                } else {
                    APP.showToast(data.msg)
                }
                // The refresh spinner is stopped on success, on a server error code and in the
                // network error callback alike, so every reply ends a swipe refresh.
                binding.swipe.isRefreshing = false
            }, { APP.showToast("请求失败!");binding.swipe.isRefreshing = false })
    }

    /**
     * A null event or event code is ignored; code 240 reloads the totals.
     */
    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        event?.eventCode?.let {
            when(it){
                //重新获取跑步统计数据
                240->{
                    getTotalStatistics()
                }
            }
        }
    }

    /**
     * The swipe gesture reloads the totals, and the spinner is cleared in the callbacks of
     * getTotalStatistics.
     */
    override fun onRefresh() {
        getTotalStatistics()
    }

    override fun onDestroyView() {
        // Disposing before the view is destroyed stops a late reply from writing to binding after
        // the view is gone.
        statisticsDisposable?.dispose()
        super.onDestroyView()
    }
}
