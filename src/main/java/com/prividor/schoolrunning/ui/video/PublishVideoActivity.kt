/*
 * Collects a video assignment and posts it. The school, college, major and class rows each fetch
 * their list from CommonService when tapped and then open a single-choice dialog; picking a new
 * entry at one level clears the levels below it. Students and videos come back through
 * onActivityResult from their own screens. publishVideo checks the name, school, videos and date,
 * fills PublishVideoTaskForm from the current choices and the select type, and sends it on an IO
 * thread, with the reply handled on the main thread.
 */
package com.prividor.schoolrunning.ui.video

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import com.prividor.schoolrunning.bean.PublishVideoTaskForm
import com.prividor.schoolrunning.bean.RequestChooseForm
import com.prividor.schoolrunning.bean.SchoolInfo
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.dialog.ChooseClassesDialog
import com.prividor.schoolrunning.dialog.ChooseCollegeDialog
import com.prividor.schoolrunning.dialog.ChooseMajorDialog
import com.prividor.schoolrunning.dialog.ChooseSchoolDialog
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.CommonService
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.ChooseStudentAdapter
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.widget.AddVideosView
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityPublishVideoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

/**
 * 发布视频作业: a name, the students (by school / college / major / class, or picked one by one),
 * the videos (from VideoChooseListActivity) and a finish date, sent with
 * VideoService.publishVideoTask. On success the result is RESULT_OK.
 */
class PublishVideoActivity : BaseActivity(), View.OnClickListener {
    /**
     * These tell the two result screens apart in onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE_CHOOSE_STUDENT = 10010
        private const val REQUEST_CODE_CHOOSE_VIDEO = 10011
    }

    private lateinit var binding: ActivityPublishVideoBinding
    /**
     * The current choice at each level, null until picked. mCurSchoolItem may start as a stub that
     * holds only the saved school id; once the school list loads, it is swapped for the matching
     * full entry.
     */
    private var mCurSchoolItem: SchoolInfo? = null
    private var mCurCollegeItem: CollegeInfo? = null
    private var mCurMajorItem: MajorInfo? = null
    private var mCurGradeClassItem: ClassesInfo? = null
    private var mCurSelectTypeItem: ItemChoose? = null //选择学生类型
    private lateinit var pvTime: TimePickerView
    /**
     * The last list fetched for each level. The dialogs index into these, so the position a dialog
     * returns is read from the same list it showed.
     */
    private var schoolList = ArrayList<SchoolInfo>()
    private var collegeList = ArrayList<CollegeInfo>()
    private var majorList = ArrayList<MajorInfo>()
    private var gradeClassList = ArrayList<ClassesInfo>()
    private var selectTypeList = ArrayList<ItemChoose>()
    /**
     * Students picked one by one. Each return from StudentSelectListActivity adds to it, and it is
     * sent as studentIds only when the type is not "1".
     */
    private var studentList = ArrayList<StudentInfo>()
    private var chooseStudentAdapter: ChooseStudentAdapter = ChooseStudentAdapter()

    /**
     * Both services use the RUN module base URL, so ServiceFactory gives them one shared Retrofit.
     * They are built when the activity object is constructed, before onCreate.
     */
    private val commonService =
        ServiceFactory.newService(CommonService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private val videoService =
        ServiceFactory.newService(VideoService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.nvTitle.setTitle("发布视频", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // A school saved in preferences is preselected, so publishing works without opening the
        // school dialog. The stub carries only the id; the name comes from preferences.
        if (!TextUtils.isEmpty(SPUtil.getSchoolName())) {
            binding.tvSchool.text = SPUtil.getSchoolName()
            val schoolInfo = SchoolInfo()
            schoolInfo.id = SPUtil.getSchoolId()
            mCurSchoolItem = schoolInfo
        }

        // The first type is preselected, and updateSelectUI must run after this so that the rows
        // shown match it.
        selectTypeList.clear()
        selectTypeList.add(ItemChoose("默认", "1"))
        selectTypeList.add(ItemChoose("指定", "2"))
        mCurSelectTypeItem = selectTypeList[0]
        updateSelectUI()

        chooseStudentAdapter.setNewData(studentList)
        chooseStudentAdapter.setOnDeleteClickListener(object :
            ChooseStudentAdapter.OnDeleteClickLister {
            // The row is removed by its position in the adapter, and the whole list is then
            // redrawn.
            override fun onDeleteClick(view: View, position: Int, data: StudentInfo?) {
                chooseStudentAdapter.remove(position)
                chooseStudentAdapter.notifyDataSetChanged()
            }
        })
        binding.rvSelectStudent.run {
            layoutManager = LinearLayoutManager(this@PublishVideoActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = DefaultItemAnimator()
            adapter = chooseStudentAdapter
        }

        // onAdd opens the video picker for a result; onPreview plays the tapped video with
        // isSignIn set to false.
        binding.addVideos.setAddImagesViewListener(object : AddVideosView.AddImagesViewListener {
            override fun onAdd() {
                startActivityForResult(
                    Intent(this@PublishVideoActivity, VideoChooseListActivity::class.java),
                    REQUEST_CODE_CHOOSE_VIDEO
                )
            }

            override fun onPreview(item: VideoInfo, lists: List<VideoInfo>?) {
                val intent = Intent(this@PublishVideoActivity, VideoPlayActivity::class.java)
                intent.putExtra("videoInfo", item)
                intent.putExtra("isSignIn", false)
                startActivity(intent)
            }
        })

        binding.llSchool.setOnClickListener(this)
        binding.llCollege.setOnClickListener(this)
        binding.llMajor.setOnClickListener(this)
        binding.llGradeClass.setOnClickListener(this)
        binding.llFinishTime.setOnClickListener(this)
        binding.llSelectType.setOnClickListener(this)
        binding.tvSelectStudent.setOnClickListener(this)
        binding.tvPublish.setOnClickListener(this)

        initTimePicker()
    }

    private fun initTimePicker() {
        val beginCalendar: Calendar = Calendar.getInstance()
        val endCalendar: Calendar = Calendar.getInstance()
        // The range runs from now to 1 January ten years ahead; month 0 is January in Calendar.
        // The picked date is written with TimeUtils.getTime, and publishVideo later sends that
        // text as lastFinishTime.
        endCalendar.set(Calendar.getInstance()[Calendar.YEAR] + 10, 0, 1)
        // The flags show the year, month and day columns and hide hour, minute and second.
        pvTime =
            TimePickerBuilder(this) { date: Date, view -> binding.tvFinishTime.text = TimeUtils.getTime(date) }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(beginCalendar, endCalendar)
                .isDialog(true)
                .build()
        // In dialog mode the picker lives in its own Dialog. The container params stretch it
        // across the width and pin it to the bottom, and the window gets the library's slide
        // animation.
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

    private fun updateSelectUI() {
        // Both reads use !!, so mCurSelectTypeItem must be set first, as initView does.
        binding.tvSelectType.text = mCurSelectTypeItem!!.name
        // Type "1" picks students through college, major and class; type "2" one by one.
        val byClass = mCurSelectTypeItem!!.id == "1"
        val classVisibility = if (byClass) View.VISIBLE else View.GONE
        binding.llCollege.visibility = classVisibility
        binding.viewCollege.visibility = classVisibility
        binding.llMajor.visibility = classVisibility
        binding.viewMajor.visibility = classVisibility
        binding.llGradeClass.visibility = classVisibility
        binding.viewGradeClass.visibility = classVisibility
        // Hiding the class rows keeps any earlier choices in them, and publishVideo still sends
        // those ids in the form along with the type.
        binding.llSelectStudent.visibility = if (byClass) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_select_type -> {
                // Opens with the current type checked; a new choice is stored and the visible rows
                // change at once.
                ChooseSingleDialog.newInstance(
                    "请选择类型",
                    selectTypeList.indexOf(mCurSelectTypeItem),
                    selectTypeList
                )
                    .setOnTimeChooseListener {
                        mCurSelectTypeItem = selectTypeList[it]
                        updateSelectUI()
                    }
                    .show(supportFragmentManager, "__ChooseSelectType")
            }

            R.id.tv_select_student -> {
                // Passes the current picks along with the request. Whatever list comes back is
                // appended in onActivityResult.
                val studentIntent = Intent(this, StudentSelectListActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList("chooseStudentList", studentList)
                studentIntent.putExtras(bundle)
                startActivityForResult(studentIntent, REQUEST_CODE_CHOOSE_STUDENT)
            }

            // School has no precondition. The other three levels need a school first, because
            // their requests read its id with !!.
            R.id.ll_school -> getSchoolList()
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

            // pvTime is built in initView, so it exists by the time any click arrives.
            R.id.ll_finish_time -> pvTime.show(v)

            R.id.tv_publish -> {
                // clickAble decides by view id whether this tap goes through; when it refuses,
                // nothing is sent.
                if (!SingleClickUtil.clickAble(v.id)) {
                    return
                }
                publishVideo()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker leaves the students and videos as they were.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE_STUDENT -> {
                // The returned students are added to the end of studentList, not swapped in, and
                // the adapter is then given the whole list again.
                val addList = data?.extras?.getParcelableArrayList<StudentInfo>("chooseStudentList")
                if (addList != null) {
                    studentList.addAll(addList)
                    chooseStudentAdapter.setNewData(studentList)
                }
            }
            REQUEST_CODE_CHOOSE_VIDEO -> {
                // The picker returns the whole choice, so it replaces the videos shown.
                val videoList = data?.extras?.getParcelableArrayList<VideoInfo>("chooseVideoList")
                if (videoList != null) {
                    // Every returned video gets type "2" before it reaches the view.
                    videoList.forEach { it.type = "2" }
                    binding.addVideos.clearVideos()
                    binding.addVideos.addAddImages(videoList)
                }
            }
        }
    }

    private fun publishVideo() {
        // The checks run in this order: name, school, videos, date. The first one that is empty
        // shows its toast and stops the publish.
        val title = binding.etHomeWorkName.text.toString().trim()
        if (title == "") {
            APP.showToast("视频作业名称不能为空")
            return
        }
        if (mCurSchoolItem == null) {
            APP.showToast("学校不能为空")
            return
        }
        // Whatever the video view holds is sent; a null list and an empty list both count as no
        // video.
        val videoList = binding.addVideos.getImages()
        if (videoList.isNullOrEmpty()) {
            APP.showToast("请选择发布视频")
            return
        }
        val finishTime = binding.tvFinishTime.text.toString().trim()
        if (finishTime == "") {
            APP.showToast("完成时间不能为空")
            return
        }

        val form = PublishVideoTaskForm()
        form.videoPublishName = title
        form.teacherId = SPUtil.getBindingId()
        // Lower levels go as null when they were not picked. Example: with only a school and a
        // college chosen, majorId and classesId are sent as null.
        form.schoolId = mCurSchoolItem?.id
        form.collegeId = mCurCollegeItem?.id
        form.majorId = mCurMajorItem?.id
        form.classesId = mCurGradeClassItem?.id
        form.lastFinishTime = finishTime
        form.itemList = videoList
        form.selectType = mCurSelectTypeItem?.id
        // selectType "1" goes by school, college, major and class; "2" sends the picked students.
        if (mCurSelectTypeItem?.id == "1") {
            form.studentIds = null
        } else {
            // Students without an id are dropped by mapNotNull.
            form.studentIds = studentList.mapNotNull { it.id }
        }

        showLoadingDlg("发布中...")
        // The request runs on the IO scheduler and its result on the main thread, so the toasts,
        // setResult and finish run on the UI thread.
        videoService.publishVideoTask(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                // This module answers 0 on success. Any other code shows the server's msg and
                // leaves the screen open with the form still filled.
                if (t.code == 0) {
                    APP.showToast("发布成功")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    APP.showToast(t.msg)
                }
            }, { throwable ->
                Log.e(TAG, "throwable:${throwable.message}")
                // The form stays filled, so the teacher can tap publish again.
                APP.showToast("发布失败!")
                hideLoadingDlg()
            })
    }

    private fun getSchoolList() {
        showLoadingDlg()
        // An empty RequestChooseForm carries no filter.
        commonService.getSchoolList(APP.getRunTagApi(), RequestChooseForm())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    schoolList.clear()
                    schoolList.addAll(t.data)
                    // Swaps the id-only stub for the matching full entry, so that indexOf in the
                    // dialog below can find the current school by that same object.
                    for (sc in t.data) {
                        if (sc.id == mCurSchoolItem?.id) {
                            mCurSchoolItem = sc
                        }
                    }
                }
                // The dialog opens even when the reply code is not 0. It then shows the list from
                // the previous fetch, which is empty on first use.
                ChooseSchoolDialog.newInstance(getString(R.string.hint_school), schoolList.indexOf(mCurSchoolItem), schoolList)
                    .setOnTimeChooseListener {
                        // it is the position picked in schoolList.
                        val curItem = schoolList[it]
                        // Another school clears college, major and class, whose lists depend on it.
                        if (mCurSchoolItem != curItem) {
                            mCurSchoolItem = curItem
                            mCurCollegeItem = null
                            binding.tvCollege.text = ""
                            mCurMajorItem = null
                            binding.tvMajor.text = ""
                            mCurGradeClassItem = null
                            binding.tvGradeClass.text = ""
                        }
                        // The name is set even when the same school is picked again, so a stub
                        // that was swapped for the full entry gets its name shown.
                        binding.tvSchool.text = mCurSchoolItem!!.schoolName
                    }
                    .show(supportFragmentManager, "__ChooseSchool")
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    private fun getCollegeList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        // Colleges are requested for the chosen school; onClick has already checked that it is not
        // null.
        form.schoolId = mCurSchoolItem!!.id
        commonService.getCollegeList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    collegeList.clear()
                    collegeList.addAll(t.data)
                }
                ChooseCollegeDialog.newInstance(getString(R.string.hint_college), collegeList.indexOf(mCurCollegeItem), collegeList)
                    .setOnTimeChooseListener {
                        val curItem = collegeList[it]
                        // A new college clears major and class but keeps the school.
                        if (mCurCollegeItem != curItem) {
                            mCurCollegeItem = curItem
                            mCurMajorItem = null
                            binding.tvMajor.text = ""
                            mCurGradeClassItem = null
                            binding.tvGradeClass.text = ""
                        }
                        binding.tvCollege.text = mCurCollegeItem!!.collegeName
                    }
                    .show(supportFragmentManager, "__ChooseCollege")
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    private fun getMajorList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        form.schoolId = mCurSchoolItem!!.id
        // College is sent only if one is picked; otherwise the field stays null.
        form.collegeId = mCurCollegeItem?.id
        commonService.getMajorList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    majorList.clear()
                    majorList.addAll(t.data)
                }
                ChooseMajorDialog.newInstance(getString(R.string.hint_major), majorList.indexOf(mCurMajorItem), majorList)
                    .setOnTimeChooseListener {
                        val curItem = majorList[it]
                        // A new major clears only the class below it.
                        if (mCurMajorItem != curItem) {
                            mCurMajorItem = curItem
                            mCurGradeClassItem = null
                            binding.tvGradeClass.text = ""
                        }
                        binding.tvMajor.text = mCurMajorItem!!.majorName
                    }
                    .show(supportFragmentManager, "__ChooseMajor")
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    private fun getGradeClassList() {
        showLoadingDlg()
        val form = RequestChooseForm()
        form.schoolId = mCurSchoolItem!!.id
        // The class request carries every level picked so far, with the unpicked ones sent as
        // null.
        form.collegeId = mCurCollegeItem?.id
        form.majorId = mCurMajorItem?.id
        commonService.getClassesList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoadingDlg()
                if (t.code == 0) {
                    gradeClassList.clear()
                    gradeClassList.addAll(t.data)
                }
                ChooseClassesDialog.newInstance(getString(R.string.hint_grade_class), gradeClassList.indexOf(mCurGradeClassItem), gradeClassList)
                    .setOnTimeChooseListener {
                        // Class is the last level, so picking it clears nothing.
                        mCurGradeClassItem = gradeClassList[it]
                        binding.tvGradeClass.text = mCurGradeClassItem!!.classesName
                    }
                    .show(supportFragmentManager, "__ChooseGradeClass")
            }, { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }
}
