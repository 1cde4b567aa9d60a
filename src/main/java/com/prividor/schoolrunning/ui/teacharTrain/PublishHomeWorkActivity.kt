/*
 * Builds a form for a teacher to create a running assignment, or to reopen an existing one where
 * only its exam time window can change, and sends it to the server. onCreate calls initData, then
 * initView, then initListener; initView depends on mRunType, mEditState and homeWork already being
 * read from the launch extras. School, college, major and class form a cascade: each row click
 * fetches a list through commonService, stores it in a field list and opens a picker dialog, and a
 * new choice clears the levels below it. Submitting runs publishHomeWork for a new task, which
 * fills the shared publishHomeworkTask, or updateTimeLimit for an edited one, which posts homeWork
 * itself. Either one closes the screen with RESULT_OK when the reply code is 0.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ClassesInfo
import com.prividor.schoolrunning.bean.CollegeInfo
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.bean.MajorInfo
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestChooseForm
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.schoolrunning.bean.SchoolInfo
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.dialog.ChooseClassesDialog
import com.prividor.schoolrunning.dialog.ChooseCollegeDialog
import com.prividor.schoolrunning.dialog.ChooseMajorDialog
import com.prividor.schoolrunning.dialog.ChooseSchoolDialog
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.dialog.ChooseTimeDialog
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.CommonService
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.ui.adapter.ChooseStudentAdapter
import com.prividor.schoolrunning.ui.runningArea.RunningAreaActivity
import com.prividor.schoolrunning.ui.video.StudentSelectListActivity
import com.prividor.schoolrunning.utils.CountTextWatcher
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.schoolrunning.utils.TextWatchCallBack
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityPublishHomeWorkBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * 发布作业
 */
class PublishHomeWorkActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate before any other method runs; every view access in the class goes
     * through it.
     */
    private lateinit var binding: ActivityPublishHomeWorkBinding
    /**
     * Read from the runType extra. A value of 1 gives the task title and any other value gives the
     * contest title, and the value is copied into runType when publishing.
     */
    private var mRunType: Int = 0
    /**
     * Decides two things: whether initView locks and prefills the fields, and whether the publish
     * button runs publishHomeWork or updateTimeLimit.
     */
    private var mEditState = 0  //0  发布  1  编辑
    /**
     * Current school. initView may seed it from the stored school id alone, and getSchoolList
     * swaps it for the matching server entry. While it is null, the college, major and class
     * pickers refuse to open.
     */
    private var mCurSchoolItem: SchoolInfo? = null
    /**
     * Current college, major and class. A level is reset to null whenever a level above it changes
     * to a different entry in the picker dialogs.
     */
    private var mCurCollegeItem: CollegeInfo? = null
    private var mCurMajorItem: MajorInfo? = null
    private var mCurGradeClassItem: ClassesInfo? = null
    /**
     * Set to the first entry of selectTypeList in initView and afterwards only replaced by an
     * entry of that list. Id 1 shows the college, major and class rows; id 2 shows the picked
     * student list.
     */
    private var mCurSelectTypeItem: ItemChoose? = null //选择学生类型
    /**
     * Id of the running area returned by RunningAreaActivity. It is sent only for a check-in task.
     */
    private var mRunningAreaId: String? = null
    /**
     * Date picker for the finish time. It is built at the end of initView, so it exists before the
     * finish-time row can be tapped.
     */
    private lateinit var pvTime: TimePickerView
    /**
     * Filled by the fetch methods and handed to the picker dialogs. A dialog reports a position
     * into these same lists, so each list must not change while its dialog is open.
     */
    private var schoolList = ArrayList<SchoolInfo>()
    private var collegeList = ArrayList<CollegeInfo>()
    private var majorList = ArrayList<MajorInfo>()
    private var gradeClassList = ArrayList<ClassesInfo>()

    /**
     * Check-in methods with ids 1, 2 and 4, built in initData. The chosen id is parsed to Int for
     * checkInMethod.
     */
    private var checkMethodList = ArrayList<ItemChoose>()
    private var mCheckMethodItem: ItemChoose? = null //打卡方式
    /**
     * Both services use the base URL stored for the run module. commonService serves the picker
     * lists, and homeWorkService publishes new tasks and updates time limits.
     */
    private val commonService =
        ServiceFactory.newService(CommonService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var homeWorkService =
        ServiceFactory.newService(HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    /**
     * Task passed in through the homeWork extra in edit mode, otherwise null. updateTimeLimit
     * changes and sends this object.
     */
    private var homeWork: PublishHomeworkTask? = null

    /**
     * Request body for a new task, created once in initData with its fixed fields. publishHomeWork
     * fills the rest on each attempt, so a retry reuses the same object.
     */
    private lateinit var publishHomeworkTask: PublishHomeworkTask

    /**
     * Bounds of the exam window in hours and minutes, defaulting to 00:00 and 23:00. The time
     * dialogs keep start strictly earlier than end by comparing minutes since midnight.
     */
    var startH = 0
    var startM = 0
    var endH = 23
    var endM = 0


    /**
     * Two selection types built in initView. Id 1 targets the school hierarchy and id 2 targets
     * individually picked students.
     */
    private var selectTypeList = ArrayList<ItemChoose>()
    /**
     * Students returned from StudentSelectListActivity. Their ids become studentIds when type 2 is
     * published.
     */
    private var studentList = ArrayList<StudentInfo>()
    private var chooseStudentAdapter: ChooseStudentAdapter = ChooseStudentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishHomeWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run first: initView and the listeners read the extras, homeWork and checkMethodList
        // that initData sets up.
        initData()
        initView()
        initListener()
    }

    private fun initView() {
        // Only mRunType 1 gives the task title; any other value, including the default 0, gives
        // the contest title.
        if (mRunType == 1) {
            binding.nvTitle.setTitle("发布任务", resources.getColor(R.color.white))
        } else {
            binding.nvTitle.setTitle("发布竞赛", resources.getColor(R.color.white))
        }
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // When a school name is stored, it is shown and an id-only SchoolInfo becomes the current
        // school. This lets the college, major and class pickers work without first picking a
        // school.
        if (!TextUtils.isEmpty(SPUtil.getSchoolName())) {
            binding.tvSchool.text = SPUtil.getSchoolName()
            val schoolInfo = SchoolInfo()
            schoolInfo.id = SPUtil.getSchoolId()
            mCurSchoolItem = schoolInfo
        }

        // Cleared before filling so repeated calls keep exactly two options. The first option is
        // preselected, so a new form starts in school-hierarchy mode.
        selectTypeList.clear()
        selectTypeList.add(ItemChoose("默认", "1"))
        selectTypeList.add(ItemChoose("指定", "2"))
        mCurSelectTypeItem = selectTypeList[0]
        updateSelectUI()

        chooseStudentAdapter.setNewData(studentList)
        chooseStudentAdapter.setOnDeleteClickListener(object :
            ChooseStudentAdapter.OnDeleteClickLister {
            // Removes the tapped row by its position through the adapter, then redraws the whole
            // list.
            override fun onDeleteClick(view: View, position: Int, data: StudentInfo?) {
                chooseStudentAdapter.remove(position)
                chooseStudentAdapter.notifyDataSetChanged()
            }
        })
        binding.rvSelectStudent.run {
            layoutManager = LinearLayoutManager(this@PublishHomeWorkActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = DefaultItemAnimator()
            adapter = chooseStudentAdapter
        }

        // Every one of these rows routes to onClick, which switches on the view id.
        binding.llSchool.setOnClickListener(this)
        binding.llCollege.setOnClickListener(this)
        binding.llMajor.setOnClickListener(this)
        binding.llGradeClass.setOnClickListener(this)
        binding.llRunningArea.setOnClickListener(this)
        binding.llFinishTime.setOnClickListener(this)
        binding.tvPublish.setOnClickListener(this)
        binding.llRunCheckMethod.setOnClickListener(this)
        binding.llStartTime.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)
        binding.llSelectType.setOnClickListener(this)
        binding.tvSelectStudent.setOnClickListener(this)

        // Edit mode disables the name, hierarchy, task type, targets, speeds, area, check-in and
        // finish time inputs, greys their labels, and fills them from homeWork. The exam window
        // rows and the selection type stay usable.
        if (mEditState == 1) {
            binding.etHomeWorkName.isEnabled = false
            binding.llSchool.isEnabled = false
            binding.llCollege.isEnabled = false
            binding.llMajor.isEnabled = false
            binding.llGradeClass.isEnabled = false

            binding.rbRunningTrain.isEnabled = false
            binding.rbRunningSign.isEnabled = false
            binding.etTargetDistance.isEnabled = false
            binding.etTargetTime.isEnabled = false
            binding.etTargetMaxSpeed.isEnabled = false
            binding.etTargetMinSpeed.isEnabled = false
            binding.llRunningArea.isEnabled = false
            binding.rbRunOrder.isEnabled = false
            binding.rbRunDisorder.isEnabled = false
            binding.llRunCheckMethod.isEnabled = false
            binding.llFinishTime.isEnabled = false

            binding.tvSchool.setTextColor(resources.getColor(R.color.grey))
            binding.tvCollege.setTextColor(resources.getColor(R.color.grey))
            binding.tvMajor.setTextColor(resources.getColor(R.color.grey))
            binding.tvGradeClass.setTextColor(resources.getColor(R.color.grey))
            binding.tvRunningArea.setTextColor(resources.getColor(R.color.grey))
            binding.tvCheckInMethod.setTextColor(resources.getColor(R.color.grey))
            binding.tvAveSpeed.setTextColor(resources.getColor(R.color.grey))
            binding.tvFinishTime.setTextColor(resources.getColor(R.color.grey))
            if (homeWork != null) {
                binding.etHomeWorkName.setText(homeWork?.taskname)
                binding.tvSchool.text = homeWork?.schoolName
                binding.tvCollege.text = homeWork?.collegeName
                binding.tvMajor.text = homeWork?.majorName
                binding.tvGradeClass.text = homeWork?.classesName

                // gamesType 1 is a training run and shows distance, time and average speed. Any
                // other value is shown as a check-in run with area, check-in order and method.
                if (homeWork?.gamesType == 1) {//跑训
                    binding.viewRunningArea.visibility = View.GONE
                    binding.llRunningArea.visibility = View.GONE
                    binding.viewRunningCheckInType.visibility = View.GONE
                    binding.llRunCheckType.visibility = View.GONE
                    binding.viewRunningCheckMethod.visibility = View.GONE
                    binding.llRunCheckMethod.visibility = View.GONE
                    binding.viewTargetDistance.visibility = View.VISIBLE
                    binding.llTargetDistance.visibility = View.VISIBLE
                    binding.viewTargetTime.visibility = View.VISIBLE
                    binding.llTargetTime.visibility = View.VISIBLE
                    binding.viewAveSpeed.visibility = View.VISIBLE
                    binding.llAveSpeed.visibility = View.VISIBLE

                    binding.rbRunningTrain.isChecked = true
                    binding.etTargetDistance.setText("${homeWork?.taskDistance}")
                    binding.etTargetTime.setText("${homeWork?.taskTime}")
                    binding.tvAveSpeed.setText("${homeWork?.aveSpeed}")
                } else {
                    binding.viewRunningArea.visibility = View.VISIBLE
                    binding.llRunningArea.visibility = View.VISIBLE
                    binding.viewRunningCheckInType.visibility = View.VISIBLE
                    binding.llRunCheckType.visibility = View.VISIBLE
                    binding.viewRunningCheckMethod.visibility = View.VISIBLE
                    binding.llRunCheckMethod.visibility = View.VISIBLE
                    binding.viewTargetDistance.visibility = View.GONE
                    binding.llTargetDistance.visibility = View.GONE
                    binding.viewTargetTime.visibility = View.GONE
                    binding.llTargetTime.visibility = View.GONE
                    binding.viewAveSpeed.visibility = View.GONE
                    binding.llAveSpeed.visibility = View.GONE
                    binding.rbRunningSign.isChecked = true
                    binding.tvRunningArea.setText(homeWork?.runningAreaName)
                    // checkInType 1 checks the ordered button; any other value checks the
                    // unordered one.
                    if (homeWork?.checkInType == 1) {
                        binding.rbRunOrder.isChecked = true
                    } else {
                        binding.rbRunDisorder.isChecked = true
                    }
                    binding.tvCheckInMethod.setText(homeWork?.checkInMethodStr)
                }

                binding.etTargetMaxSpeed.setText("${homeWork?.maxSpeed}")
                binding.etTargetMinSpeed.setText("${homeWork?.minSpeed}")
                binding.tvFinishTime.setText(homeWork?.taskLastfinishTime)

                //是否设置考试时间
                val canCheckIn = homeWork?.timeLimit
                // timeLimit 1 turns the window on and shows its stored start and end. A null or
                // any other value turns it off and hides the rows.
                if (canCheckIn != null && canCheckIn == 1) {
                    binding.viewTimeChoose.visibility = View.VISIBLE
                    binding.llTimeChoose.visibility = View.VISIBLE
                    binding.rbHomeWorkLimitStateOn.isChecked = true
                    binding.tvStartTime.setText(homeWork?.timeLimitStart)
                    binding.tvEndTime.setText(homeWork?.timeLimitEnd)
                } else {
                    binding.rbHomeWorkLimitStateOff.isChecked = true
                    binding.viewTimeChoose.visibility = View.GONE
                    binding.llTimeChoose.visibility = View.GONE
                }
            }
        }

        // Built last so the picker exists before the finish-time row can be tapped.
        initTimePicker()
    }

    private fun initData() {
        // Both extras default to 0, so a launch without them publishes a new task with the contest
        // title.
        mRunType = intent.getIntExtra("runType", 0)
        mEditState = intent.getIntExtra("editState", 0) //0  发布  1  编辑
        if (mEditState == 1) {
            // homeWork is read only in edit mode. If the extra is missing it stays null, initView
            // skips the prefill, and updateTimeLimit sends nothing.
            homeWork = intent.getParcelableExtra("homeWork")
        }
        // Fields that never vary are set once here: play handler, mode, type, task area and the
        // bound teacher id. publishHomeWork sets everything else.
        publishHomeworkTask = PublishHomeworkTask()
        publishHomeworkTask.playHandler = 1
        publishHomeworkTask.playModer = 1
        publishHomeworkTask.playType = 2
        publishHomeworkTask.taskArea = 0
        publishHomeworkTask.teacherId = SPUtil.getBindingId()
        // Cleared before filling so the list holds exactly these three entries. Their ids 1, 2 and
        // 4 are the values checkInMethod can receive.
        checkMethodList.clear()
        checkMethodList.add(
            ItemChoose(resources.getString(R.string.run_checkIn_method_take_photo), "1")
        )
        checkMethodList.add(
            ItemChoose(
                resources.getString(R.string.run_checkIn_method_answer_question),
                "2"
            )
        )
        checkMethodList.add(
            ItemChoose(
                resources.getString(R.string.run_checkIn_method_scan_qrcode),
                "4"
            )
        )
    }

    private fun initTimePicker() {
        val beginCalendar: Calendar = Calendar.getInstance()
        val endCalendar: Calendar = Calendar.getInstance()
        // Month index 0 is January, so the upper bound is 1 January of the year ten years from
        // now. For example, if the current year is Y, the latest choice is the first day of year
        // Y+10.
        endCalendar.set(Calendar.getInstance()[Calendar.YEAR] + 10, 0, 1)
        // Only year, month and day columns are shown. A picked date goes into the finish-time
        // label as formatted by TimeUtils.getTime, and publishHomeWork later reads that label
        // text.
        pvTime =
            TimePickerBuilder(this) { date: Date, view -> binding.tvFinishTime.text = TimeUtils.getTime(date) }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(beginCalendar, endCalendar)
                .isDialog(true)
                .build()
        // The picker runs as a dialog whose container is stretched to full width and pinned to the
        // bottom, with the picker library's slide animation on its window.
        val mDialog: Dialog = pvTime.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime.getDialogContainerLayout().setLayoutParams(params)
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initListener() {
        // Switching the task type only toggles the two groups of rows. publishHomeWork decides the
        // type later by reading which radio button is checked.
        binding.rgHomeWorkType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_running_train) {
                //跑训
                binding.viewRunningArea.visibility = View.GONE
                binding.llRunningArea.visibility = View.GONE
                binding.viewRunningCheckInType.visibility = View.GONE
                binding.llRunCheckType.visibility = View.GONE
                binding.viewRunningCheckMethod.visibility = View.GONE
                binding.llRunCheckMethod.visibility = View.GONE
                binding.viewTargetDistance.visibility = View.VISIBLE
                binding.llTargetDistance.visibility = View.VISIBLE
                binding.viewTargetTime.visibility = View.VISIBLE
                binding.llTargetTime.visibility = View.VISIBLE
                binding.viewAveSpeed.visibility = View.VISIBLE
                binding.llAveSpeed.visibility = View.VISIBLE
            } else if (checkedId == R.id.rb_running_sign) {
                //打卡跑
                binding.viewRunningArea.visibility = View.VISIBLE
                binding.llRunningArea.visibility = View.VISIBLE
                binding.viewRunningCheckInType.visibility = View.VISIBLE
                binding.llRunCheckType.visibility = View.VISIBLE
                binding.viewRunningCheckMethod.visibility = View.VISIBLE
                binding.llRunCheckMethod.visibility = View.VISIBLE
                binding.viewTargetDistance.visibility = View.GONE
                binding.llTargetDistance.visibility = View.GONE
                binding.viewTargetTime.visibility = View.GONE
                binding.llTargetTime.visibility = View.GONE
                binding.viewAveSpeed.visibility = View.GONE
                binding.llAveSpeed.visibility = View.GONE
            }
        }

        //设置目标跑步
        binding.etTargetDistance.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // A change in either target field recomputes the average speed label.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                showAveSpeed()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding.etTargetTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                showAveSpeed()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // The callbacks are empty, so these watchers act on the speed text only through
        // CountTextWatcher itself.
        binding.etTargetMaxSpeed.addTextChangedListener(
            CountTextWatcher(
                binding.etTargetMaxSpeed,
                TextWatchCallBack { },
                5, 2
            )
        ) //最大速度
        binding.etTargetMinSpeed.addTextChangedListener(
            CountTextWatcher(
                binding.etTargetMinSpeed,
                TextWatchCallBack { },
                5, 2
            )
        ) //最小速度
        //考试时间
        binding.rgHomeWorkLimitState.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_home_work_limit_state_off) {
                // Hiding the window rows keeps the chosen times. The on button alone decides
                // whether timeLimit is set to 1 or 2 when sending.
                binding.viewTimeChoose.visibility = View.GONE
                binding.llTimeChoose.visibility = View.GONE
            } else if (checkedId == R.id.rb_home_work_limit_state_on) {
                binding.viewTimeChoose.visibility = View.VISIBLE
                binding.llTimeChoose.visibility = View.VISIBLE
            }
        }
    }

    //计算平均速度
    private fun showAveSpeed() {
        // Computes distance divided by time, rounded half up to two decimals. For example, 1000
        // and 300 give 3.333…, shown as 3.33m/s. An empty field on either side clears the label.
        val timeStr = binding.etTargetTime.text.toString().trim()
        val targetStr = binding.etTargetDistance.text.toString().trim()
        if (timeStr != "" && targetStr != "") {
            val time = timeStr.toInt()
            val target = targetStr.toInt()
            if (time > 0) {
                // Multiplying by 1f makes the division floating point; integer division would give
                // 3 for 1000/300.
                val avg = target * 1f / time
                val decimal = BigDecimal.valueOf(avg.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP);
                binding.tvAveSpeed.text = "${decimal}m/s"
            }
        } else {
            binding.tvAveSpeed.text = ""
        }
    }


    /**
     * Id 1 shows the college, major and class rows and hides the student list; any other id does
     * the reverse. Hidden choices remain in their fields.
     */
    private fun updateSelectUI() {
        binding.tvSelectType.text = mCurSelectTypeItem!!.name
        if (mCurSelectTypeItem!!.id == "1") {
            binding.llCollege.visibility = View.VISIBLE
            binding.viewCollege.visibility = View.VISIBLE
            binding.llMajor.visibility = View.VISIBLE
            binding.viewMajor.visibility = View.VISIBLE
            binding.llGradeClass.visibility = View.VISIBLE
            binding.viewGradeClass.visibility = View.VISIBLE

            binding.llSelectStudent.visibility = View.GONE
        } else {
            binding.llCollege.visibility = View.GONE
            binding.viewCollege.visibility = View.GONE
            binding.llMajor.visibility = View.GONE
            binding.viewMajor.visibility = View.GONE
            binding.llGradeClass.visibility = View.GONE
            binding.viewGradeClass.visibility = View.GONE

            binding.llSelectStudent.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // The dialog opens at the current type's index and reports the chosen position. The
            // rows are redrawn even when the same type is picked again.
            R.id.ll_select_type -> {
                //选择学生类型
                ChooseSingleDialog.newInstance(
                    "请选择类型",
                    selectTypeList.indexOf(mCurSelectTypeItem),
                    selectTypeList
                )
                    .setOnTimeChooseListener {
                        val typeItem = selectTypeList[it]
                        if (mCurSelectTypeItem != typeItem) {
                            mCurSelectTypeItem = typeItem
                        }
                        updateSelectUI()
                    }
                    .show(supportFragmentManager, "__ChooseSelectType")
            }

            R.id.tv_select_student -> {
                //选择学生
                val studentIntent = Intent(this, StudentSelectListActivity::class.java)
                // Sends the current picks to the list screen. Its result comes back under request
                // code 10010 in onActivityResult.
                val bundle = Bundle()
                bundle.putParcelableArrayList("chooseStudentList", studentList)
                studentIntent.putExtras(bundle)
                startActivityForResult(studentIntent, 10010)
            }

            // Each hierarchy row fetches a fresh list before opening its dialog. College, major
            // and class first need a current school.
            R.id.ll_school -> {
                getSchoolList()
            }
            R.id.ll_college -> {
                if (mCurSchoolItem == null) {
                    APP.showToast("请先选学校")
                    return
                }
                getCollegeList()
            }
            R.id.ll_major -> {
                if (mCurSchoolItem == null) {
                    APP.showToast("请先选学校")
                    return
                }
                getMajorList()
            }
            R.id.ll_grade_class -> {
                if (mCurSchoolItem == null) {
                    APP.showToast("请先选学校")
                    return
                }
                getGradeClassList()
            }

            //选择跑区
            R.id.ll_running_area -> {
                // The chosen area comes back under request code 10002 in onActivityResult.
                startActivityForResult(
                    Intent(this, RunningAreaActivity::class.java),
                    10002
                )
            }

            //选择打卡方式
            R.id.ll_run_check_method -> {
                // When no method is chosen yet, indexOf(null) returns -1, which is the index the
                // dialog is given.
                ChooseSingleDialog.newInstance(
                    getString(R.string.run_checkIn_method_hint),
                    checkMethodList.indexOf(mCheckMethodItem),
                    checkMethodList
                )
                    .setOnTimeChooseListener {
                        mCheckMethodItem = checkMethodList[it]
                        binding.tvCheckInMethod.text = mCheckMethodItem!!.name
                    }
                    .show(supportFragmentManager, "__ChooseCheckMethod")
            }

            R.id.ll_finish_time -> {
                //完成时间
                pvTime.show(v)
            }

            R.id.tv_publish -> {
                // Returns without doing anything when SingleClickUtil.clickAble refuses this view
                // id.
                if (!SingleClickUtil.clickAble(v.id)) {
                    return
                }
                // Edit mode sends only the time window. A new task goes through the full checks in
                // publishHomeWork.
                if (mEditState == 1) {
                    updateTimeLimit()
                } else {
                    publishHomeWork()
                }

            }

            // Times are compared as minutes since midnight; for example, 08:30 is 510. A start is
            // kept only if it is strictly earlier than the current end, so 23:00 is refused while
            // the end is still the default 23:00.
            R.id.ll_start_time -> {
                //起始时间
                ChooseTimeDialog()
                    .setTitle(getString(R.string.item_start_time))
                    .setMinuteType(3)
                    .setCurTime(startH, startM)
                    .setOkStr(getString(R.string.common_str_ok))
                    .setCancelStr(getString(R.string.common_str_cancel))
                    .setOnTimeChooseListener { hour, minute ->
                        if (hour * 60 + minute < endH * 60 + endM) {
                            startH = hour
                            startM = minute
                            binding.tvStartTime.text = getStartTimeStr(hour, minute)
                        } else {
                            APP.showToast("起始时间不能大于结束时间")
                        }

                    }
                    .show(supportFragmentManager, "__choose_start_time__")
            }
            // The end must be strictly later than the current start. For example, with a start of
            // 08:00 (480), an end of 08:00 is refused and 08:15 (495) is kept.
            R.id.ll_end_time -> {
                //结束时间
                ChooseTimeDialog()
                    .setTitle(getString(R.string.item_end_time))
                    .setMinuteType(3)
                    .setCurTime(endH, endM)
                    .setOkStr(getString(R.string.common_str_ok))
                    .setCancelStr(getString(R.string.common_str_cancel))
                    .setOnTimeChooseListener { hour, minute ->
                        if (startH * 60 + startM < hour * 60 + minute) {
                            endH = hour
                            endM = minute
                            binding.tvEndTime.text = getStartTimeStr(hour, minute)
                        } else {
                            APP.showToast("结束时间不能小于起始时间")
                        }
                    }
                    .show(supportFragmentManager, "__choose_end_time__")
            }
        }
    }


    /**
     * Picking a different school, as judged by equals, clears the college, major and class
     * choices, their lists and their labels. Picking the same school again keeps them. The label
     * is refreshed in both cases.
     */
    private fun showSchoolDialog() {
        ChooseSchoolDialog.newInstance(
            getString(R.string.hint_school),
            schoolList.indexOf(mCurSchoolItem),
            schoolList
        )
            .setOnTimeChooseListener {
                val curItem = schoolList[it]
                val isSameSchool = mCurSchoolItem != null && mCurSchoolItem!!.equals(curItem)
                if (!isSameSchool) {
                    mCurSchoolItem = curItem
                    collegeList.clear()
                    mCurCollegeItem = null
                    binding.tvCollege.text = ""
                    majorList.clear()
                    mCurMajorItem = null
                    binding.tvMajor.text = ""
                    gradeClassList.clear()
                    mCurGradeClassItem = null
                    binding.tvGradeClass.text = ""
                }
                binding.tvSchool.text = mCurSchoolItem!!.schoolName
            }
            .show(supportFragmentManager, "__ChooseSchool")
    }

    /**
     * A different college clears the major and class choices below it. The school choice is
     * untouched.
     */
    private fun showCollegeDialog() {
        ChooseCollegeDialog.newInstance(
            getString(R.string.hint_college),
            collegeList.indexOf(mCurCollegeItem),
            collegeList
        )
            .setOnTimeChooseListener {
                val curItem = collegeList[it]
                val isSameCollege = mCurCollegeItem != null && mCurCollegeItem!!.equals(curItem)
                if (!isSameCollege) {
                    mCurCollegeItem = curItem
                    majorList.clear()
                    mCurMajorItem = null
                    binding.tvMajor.text = ""
                    gradeClassList.clear()
                    mCurGradeClassItem = null
                    binding.tvGradeClass.text = ""
                }
                binding.tvCollege.text = mCurCollegeItem!!.collegeName
            }
            .show(supportFragmentManager, "__ChooseCollege")
    }

    /**
     * A different major clears only the class choice.
     */
    private fun showMajorDialog() {
        ChooseMajorDialog.newInstance(
            getString(R.string.hint_major),
            majorList.indexOf(mCurMajorItem),
            majorList
        )
            .setOnTimeChooseListener {
                val curItem = majorList[it]
                val isSameMajor = mCurMajorItem != null && mCurMajorItem!!.equals(curItem)
                if (!isSameMajor) {
                    mCurMajorItem = curItem
                    gradeClassList.clear()
                    mCurGradeClassItem = null
                    binding.tvGradeClass.text = ""
                }
                binding.tvMajor.text = mCurMajorItem!!.majorName
            }
            .show(supportFragmentManager, "__ChooseMajor")
    }
    /**
     * Class is the lowest level, so a new pick resets nothing else.
     */
    private fun showClassDialog() {
        ChooseClassesDialog.newInstance(
            getString(R.string.hint_grade_class),
            gradeClassList.indexOf(mCurGradeClassItem),
            gradeClassList
        )
            .setOnTimeChooseListener {
                mCurGradeClassItem = gradeClassList[it]
                binding.tvGradeClass.text = mCurGradeClassItem!!.classesName
            }
            .show(supportFragmentManager, "__ChooseGradeClass")
    }




    private fun getStartTimeStr(hour: Int, minute: Int): String {
        // Zero-fills both parts and pads two spaces on each side; for example, 8 and 5 give "
        // 08:05  ". Both time labels use this, and the senders trim the padding before use.
        return String.format("  %02d:%02d  ", hour, minute)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //选择跑区
            10002 -> {
                // A cancelled area pick keeps the previous area and its label.
                if (resultCode == RESULT_OK) {
                    val mRunningArea: RunningArea? = data?.getParcelableExtra("runningArea")
                    mRunningAreaId = mRunningArea?.id
                    binding.tvRunningArea.text = mRunningArea?.runningAreaName
                }
            }
            //添加学生
            10010 -> {
                // Returned students are added to the existing picks, and the whole list is then
                // handed to the adapter again.
                if (resultCode == RESULT_OK) {
                    val bundle = data?.extras
                    val addList =
                        bundle?.getParcelableArrayList<StudentInfo>("chooseStudentList") as List<StudentInfo>
                    studentList.addAll(addList)
                    chooseStudentAdapter.setNewData(studentList)
                }
            }
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, school,
     * type-specific fields, speeds, finish time, then the exam window. Only after all checks pass
     * does it show the loading dialog and fill publishHomeworkTask.
     */
    private fun publishHomeWork() {
        val homeworkTitle = binding.etHomeWorkName.text.toString().trim()
        if (homeworkTitle == "") {
            APP.showToast("计划名称不能为空")
            return
        }
        if (mCurSchoolItem == null) {
            APP.showToast("学校不能为空")
            return
        }

        // Collects the ids of picked students and skips any null id. The list is sent only when
        // the selection type is not 1.
        val selectList: ArrayList<String> = ArrayList()
        for (item: StudentInfo in studentList) {
            item.id?.let { it1 -> selectList.add(it1) }
        }

        // The task type is read from the checked radio button, not from which rows are visible.
        val isSignTask = binding.rbRunningSign.isChecked
        val isOrderCheckIn = binding.rbRunOrder.isChecked
        // The area is checked through its label text, which the 10002 result sets together with
        // mRunningAreaId.
        val runningArea = binding.tvRunningArea.text.toString()
        val targetTime = binding.etTargetTime.text.toString().trim()
        val targetDistance = binding.etTargetDistance.text.toString().trim()
        var aveSpeedFloat = 0F
        if (isSignTask) {
            //验证打卡跑参数
            if (runningArea == "") {
                APP.showToast("打卡跑需选择跑区")
                return
            }
            if (mCheckMethodItem == null) {
                APP.showToast("打卡跑需选择打卡方式")
                return
            }
        } else {
            if (targetTime == "" || targetDistance == "") {
                APP.showToast("目标距离和时间不能为空")
                return
            }
            // Zero is refused here, so the average speed below never divides by zero.
            if (targetDistance.toInt() == 0 || targetTime.toInt() == 0) {
                APP.showToast("目标距离和时间不能为0")
                return
            }

            // Uses the same rounding as showAveSpeed; for example, 5000 m over 1200 gives 4.1666…,
            // stored as 4.17.
            val avg = targetDistance.toInt() * 1f / targetTime.toInt()
            val decimal = BigDecimal.valueOf(avg.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP);
            aveSpeedFloat = decimal.toFloat()
        }
        val targetMaxSpeed = binding.etTargetMaxSpeed.text.toString().trim()
        val targetMinSpeed = binding.etTargetMinSpeed.text.toString().trim()
        if (targetMaxSpeed == "" || targetMinSpeed == "") {
            APP.showToast("最大速度和最小速度不能为空")
            return
        }
        // Compared as Float, so equal values pass. For example, a min of 3.5 with a max of 3 is
        // refused.
        if (targetMinSpeed.toFloat() > targetMaxSpeed.toFloat()) {
            APP.showToast("最大速度不能小于最小速度")
            return
        }
        val finishTime = binding.tvFinishTime.text.toString().trim()
        if (finishTime == "") {
            APP.showToast("完成时间不能为空")
            return
        }
        //是否设置考试时间
        val canCheckIn = binding.rbHomeWorkLimitStateOn.isChecked
        val startTimeStr = binding.tvStartTime.text.toString().trim()
        val endTimeStr = binding.tvEndTime.text.toString().trim()
        // When the window is on, both labels only need to be non-empty. Their order is already
        // kept by the time dialogs.
        if (canCheckIn && (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr))) {
            APP.showToast("起始时间和结束不能为空")
            return
        }

        showLoadingDlg("发布中...")
        if (isSignTask) {
            // A check-in task gets checkInType 1 for ordered or 2 for unordered, gamesType 2, and
            // zero distance and time. A training task clears the area and method, and sets
            // checkInType 0 and gamesType 1. Both branches set all six fields, so a retry after
            // switching type leaves none from the earlier attempt.
            publishHomeworkTask.checkInType = if (isOrderCheckIn) 1 else 2
            publishHomeworkTask.gamesType = 2 //打卡跑
            publishHomeworkTask.runningAreaId = mRunningAreaId
            // Not null here, because the check-in branch above returns when no method is chosen.
            publishHomeworkTask.checkInMethod = mCheckMethodItem?.id!!.toInt()
            publishHomeworkTask.taskDistance = 0
            publishHomeworkTask.taskTime = 0
        } else {
            publishHomeworkTask.checkInType = 0
            publishHomeworkTask.runningAreaId = null
            publishHomeworkTask.checkInMethod = null
            publishHomeworkTask.taskDistance = targetDistance.toInt()
            publishHomeworkTask.taskTime = targetTime.toInt()
            publishHomeworkTask.gamesType = 1 //训练
        }

        publishHomeworkTask.runType = mRunType
        publishHomeworkTask.taskname = homeworkTitle
        // Hierarchy ids are sent as they are, so any unchosen level is sent as null.
        publishHomeworkTask.schoolId = mCurSchoolItem?.id
        publishHomeworkTask.collegeId = mCurCollegeItem?.id
        publishHomeworkTask.majorId = mCurMajorItem?.id
        publishHomeworkTask.classesId = mCurGradeClassItem?.id
        publishHomeworkTask.taskLastfinishTime = finishTime
        publishHomeworkTask.createTime = TimeUtils.getCurrentTime()
        // Stays 0 for a check-in task, since only the training branch computes it.
        publishHomeworkTask.aveSpeed = aveSpeedFloat
        publishHomeworkTask.maxSpeed = targetMaxSpeed.toFloat()
        publishHomeworkTask.minSpeed = targetMinSpeed.toFloat()

        // timeLimit 1 sends the trimmed start and end. timeLimit 2 sends no window, with both
        // times null.
        if (canCheckIn) {
            publishHomeworkTask.timeLimit = 1
            publishHomeworkTask.timeLimitStart = startTimeStr
            publishHomeworkTask.timeLimitEnd = endTimeStr
        } else {
            publishHomeworkTask.timeLimit = 2
            publishHomeworkTask.timeLimitStart = null
            publishHomeworkTask.timeLimitEnd = null
        }
        // Type 1 sends no student ids; any other type sends the collected id list.
        if (mCurSelectTypeItem?.id == "1") {
            //按学校添加
            publishHomeworkTask.selectType = mCurSelectTypeItem?.id
            publishHomeworkTask.studentIds = null
        } else {
            //按学生添加
            publishHomeworkTask.selectType = mCurSelectTypeItem?.id
            publishHomeworkTask.studentIds = selectList
        }

        // The request runs on the io scheduler and its reply is handled on the main thread. Code 0
        // closes the screen with RESULT_OK. Any other code shows the server message and keeps the
        // form for another try.
        homeWorkService.publishTask(APP.getRunTagApi(), publishHomeworkTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                if (t.code == 0) {
                    APP.showToast("任务发布成功")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    APP.showToast(t.msg)
                }
                hideLoadingDlg()
            }, { throwable ->
                Log.e(TAG, "throwable:${throwable.message}")
                // A transport or parsing error logs its message, shows a toast and leaves the form
                // open.
                APP.showToast("任务发布失败!")
                hideLoadingDlg()
            })
    }

    /**
     * Edit mode changes only the exam window of the task passed in. It checks the times as
     * publishHomeWork does, writes timeLimit (1 or 2) and both trimmed time strings into homeWork,
     * and posts that object whole.
     */
    private fun updateTimeLimit() {
        //是否设置考试时间
        val canCheckIn = binding.rbHomeWorkLimitStateOn.isChecked
        val startTimeStr = binding.tvStartTime.text.toString().trim()
        val endTimeStr = binding.tvEndTime.text.toString().trim()
        if (canCheckIn && (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr))) {
            APP.showToast("起始时间和结束不能为空")
            return
        }
        homeWork?.timeLimit = if (canCheckIn) 1 else 2
        homeWork?.timeLimitStart = startTimeStr
        homeWork?.timeLimitEnd = endTimeStr
        // When homeWork is null, nothing is sent and no loading dialog appears.
        homeWork?.let {
            showLoadingDlg("更新中...")
            homeWorkService.updateTimeLimit(APP.getRunTagApi(), it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                    if (t.code == 0) {
                        APP.showToast("任务更新成功")
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        APP.showToast(t.msg)
                    }
                    hideLoadingDlg()
                }, { throwable ->
                    Log.e(TAG, "throwable:${throwable.message}")
                    APP.showToast("任务更新失败!")
                    hideLoadingDlg()
                })
        }
    }


    private fun getSchoolList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        // Fetches with an empty form, so the list is not filtered by anything.
        commonService.getSchoolList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    schoolList.clear()
                    schoolList.addAll(t.data)
                    for (sc in t.data) {
                        // Whenever the fetched list holds the current school's id, mCurSchoolItem
                        // becomes that list entry. This replaces the id-only SchoolInfo built in
                        // initView, so schoolList.indexOf in the dialog can find the entry and
                        // schoolName comes from the server data.
                        if (sc.id == mCurSchoolItem?.id) {
                            mCurSchoolItem = sc
                        }
                    }
                }
                // The dialog opens even when the reply code is not 0, showing whatever list was
                // kept from before.
                showSchoolDialog()
            }, { throwable ->
                hideLoadingDlg()
                // A failed request shows a toast and opens no dialog.
                APP.showToast("请求失败!")
            })

    }

    private fun getCollegeList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        // Not null here, because onClick returns before this call when no school is chosen.
        form.schoolId = mCurSchoolItem!!.id
        commonService.getCollegeList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    collegeList.clear()
                    collegeList.addAll(t.data)
                }
                showCollegeDialog()
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    private fun getMajorList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        form.schoolId = mCurSchoolItem!!.id
        // Filtered by school and by college; the college id is sent as null when no college is
        // chosen.
        form.collegeId = mCurCollegeItem?.id
        commonService.getMajorList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    majorList.clear()
                    majorList.addAll(t.data)
                }
                showMajorDialog()
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    private fun getGradeClassList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        form.schoolId = mCurSchoolItem!!.id
        form.collegeId = mCurCollegeItem?.id
        // Filtered by school, college and major, where college and major may each be null.
        form.majorId = mCurMajorItem?.id
        commonService.getClassesList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    gradeClassList.clear()
                    gradeClassList.addAll(t.data)
                }
                // As with the other levels, the dialog opens on any reply code, but not on a
                // request error.
                showClassDialog()
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }
}
