/*
 * Shows a workbench screen of four icon grids and, on pull-to-refresh, reloads the signed-in
 * user's profile into SPUtil storage. onCreate inflates the binding, builds the grids and
 * registers this activity as the refresh listener. onRefresh picks the teacher or student endpoint
 * from the stored user type. Each request shows a loading dialog, then copies the response fields
 * into SPUtil. Both the success and the error path hide the dialog and stop the swipe spinner.
 */
package com.prividor.teaching.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.teaching.adapter.ModuleTeachAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TeachStudentWorkActivityBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 工作台
 */
class StudentWorkActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both services are built when the activity is constructed, against the same CRM host, because
     * onRefresh may call either one.
     */
    private val studentService: StudentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val teacherService: TeacherService = ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)

    /**
     * Assigned in onCreate before initView runs; any binding access before that throws because the
     * property is lateinit.
     */
    private lateinit var binding: TeachStudentWorkActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeachStudentWorkActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        // onCreate itself starts no request, so the profile is only fetched when the user pulls to
        // refresh.
        binding.swipe.setOnRefreshListener(this)
    }

    fun initView() {
        binding.nvTitle.setTitle("工作台", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // 场地预约
        var imageList = mutableListOf<AddImagesInfo>()
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_area, resources.getString(R.string.teach_area_apply)))
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_area_record, resources.getString(R.string.teach_area_apply_record)))

        // With 4 spans, the two entries in this grid fill half of one row.
        val manager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.rvTeachArea.layoutManager = manager
        val adapter = ModuleTeachAdapter()
        adapter.setNewData(imageList)
        binding.rvTeachArea.adapter = adapter
        // Only this first grid gets a click listener here; taps on the other three grids start
        // nothing from this class.
        adapter.setOnItemClickListener { adapter, view, position ->
            val addImagesInfo = adapter?.getItem(position) as AddImagesInfo
            // imgUrl holds the drawable resource id, so the icon id picks the screen to open; any
            // other id does nothing.
            when (addImagesInfo.imgUrl) {
                R.mipmap.ic_teach_area -> { //申请场地
                    startActivity(Intent(this@StudentWorkActivity, AreaListActivity::class.java))
                }
                R.mipmap.ic_teach_area_record -> { // 申请记录
                    startActivity(Intent(this@StudentWorkActivity, MyAppointAreaActivity::class.java))
                }
            }
        }

        // 体育器材
        imageList = mutableListOf<AddImagesInfo>()
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_equipment, resources.getString(R.string.teach_sport_equipment_apply)))
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_apply_record, resources.getString(R.string.teach_sport_equipment_apply_record)))

        val manager1 = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.rvTeachSportEquipment.layoutManager = manager1
        val adapter1 = ModuleTeachAdapter()
        adapter1.setNewData(imageList)
        binding.rvTeachSportEquipment.adapter = adapter1

        // 我的课堂
        imageList = mutableListOf<AddImagesInfo>()
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_course_list, resources.getString(R.string.teach_course_list)))
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_course_test, resources.getString(R.string.teach_course_test)))
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_homework, resources.getString(R.string.teach_course_homework)))
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_leave_record, resources.getString(R.string.teach_course_leave)))

        val manager2 = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.rvTeachCourse.layoutManager = manager2
        val adapter2 = ModuleTeachAdapter()
        adapter2.setNewData(imageList)
        binding.rvTeachCourse.adapter = adapter2

        // 消息通知
        imageList = mutableListOf<AddImagesInfo>()
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_news, resources.getString(R.string.teach_message_my)))
        imageList.add(AddImagesInfo(R.mipmap.ic_teach_notice, resources.getString(R.string.teach_notify_list)))


        val manager3 = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.rvTeachNotifyMessage.layoutManager = manager3
        val adapter3 = ModuleTeachAdapter()
        adapter3.setNewData(imageList)
        binding.rvTeachNotifyMessage.adapter = adapter3
    }

    override fun onRefresh() {
        // Types 2 and 4 use the teacher endpoint and every other value uses the student one.
        // getTeacherInfo stores 4 for a teacher response with userType 1, so later refreshes stay
        // on the teacher branch.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
            getTeacherInfo()
        } else {
            getUserInfo()
        }
    }

    private fun getUserInfo() {
        // The dialog opened here is hidden first in both the result and the error callback.
        showLoadingDlg()
        val observable = studentService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result: Result<User> ->
            hideLoadingDlg()
            // Code 0 counts as success. Any other code logs the message and status and toasts the
            // server's msg. A code of 0 with null data saves nothing, and the spinner still stops.
            if (result.code == 0) {
                if (result.data != null) {
                    val info = result.data
                    // The stored user type decides the branch onRefresh takes next time. If this
                    // response returns 2 or 4, the next refresh goes to the teacher endpoint.
                    SPUtil.saveUserType(info!!.userType)
                    SPUtil.saveUserSex(info.sex)
                    SPUtil.savePhone(info.mobile)
                    SPUtil.saveNickName(info.nickname)
                    SPUtil.saveUserName(info.username)
                    SPUtil.saveAvatar(info.avatar)
                    SPUtil.saveBindingId(info.bindingId)

                    // Address, email and ID number come from the nested student object; the safe
                    // calls pass null through when that object is absent.
                    SPUtil.saveAddress(info.student?.homeAddress)
                    SPUtil.saveEmail(info.student?.email)
                    SPUtil.saveIdNumber(info.student?.idNumber)

                    SPUtil.saveAvatar(info.avatar)
                    // Height and weight are only written when present, so a null in the response
                    // leaves any earlier stored value in place.
                    info.height?.let { SPUtil.saveHeight(it) }
                    info.weight?.let { SPUtil.saveWeight(it) }

                    // School, college, major and class are optional nested objects; each id/name
                    // pair is read with safe calls and saved as it comes.
                    SPUtil.saveSchoolId(info.school?.id)
                    SPUtil.saveSchoolName(info.school?.schoolName)

                    SPUtil.saveCollegeId(info.college?.id)
                    SPUtil.saveCollegeName(info.college?.collegeName)

                    SPUtil.saveMajorName(info.major?.majorName)
                    SPUtil.saveMajorId(info.major?.id)

                    // 班级管理
                    SPUtil.saveClassId(info.classes?.id)
                    SPUtil.saveGradeClassName(info.classes?.classesName)
                }

            } else {
                Log.e(getTAG(), "数据获取异常：" + result.msg + "\n状态码：" + result.code)
                APP.showToast(result.msg)
            }
            // The spinner is cleared after either branch, so a failed server code does not leave
            // the refresh indicator running.
            binding.swipe.isRefreshing = false
        }, { throwable ->
            Log.e(getTAG(), "throwable:" + throwable.message)
            // On a transport or parsing error the dialog and spinner are cleared just as on
            // success, and a generic failure toast is shown.
            hideLoadingDlg()
            APP.showToast("请求失败!")
            binding.swipe.isRefreshing = false
        })
    }

    private fun getTeacherInfo() {
        showLoadingDlg()
        // The teacher call runs on the io scheduler and delivers its result on the main thread, so
        // SPUtil writes and UI updates happen there.
        val observable = teacherService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result ->
            hideLoadingDlg()
            if (result.code == 0) {
                if (result.data != null) {
                    val info = result.data

                    // A teacher-endpoint user with userType 1 is stored as type 4, with the mobile
                    // number as user code. Example: userType 1 and mobile X save type 4 and code
                    // X. Any other type is saved unchanged, with teacherCode as the code.
                    if (info!!.userType == 1) {
                        SPUtil.saveUserType(4)
                        SPUtil.saveUserCode(info.mobile)
                    } else {
                        SPUtil.saveUserType(info.userType)
                        SPUtil.saveUserCode(info!!.teacher?.teacherCode)
                    }
                    SPUtil.saveUserSex(info.sex)
                    SPUtil.savePhone(info.mobile)
                    SPUtil.saveNickName(info.nickname)
                    SPUtil.saveAvatar(info.avatar)
                    SPUtil.saveBindingId(info.bindingId)
                    SPUtil.saveAddress(info.teacher?.homeAddress)
                    // Email is read from the top-level info object, while address and ID number
                    // come from the nested teacher object.
                    SPUtil.saveEmail(info.email)
                    SPUtil.saveIdNumber(info.teacher?.idNumber)
                    // reviewFlag is saved only on this teacher path; the student path does not
                    // write it.
                    SPUtil.saveReviewFlag(info.reviewFlag)

                    SPUtil.saveSchoolId(info.school?.id)
                    SPUtil.saveSchoolName(info.school?.schoolName)

                    SPUtil.saveCollegeId(info.college?.id)
                    SPUtil.saveCollegeName(info.college?.collegeName)


                    // 班级管理
                    SPUtil.saveClassId(info.classes?.id)
                    SPUtil.saveGradeClassName(info.classes?.classesName)
                }
            } else {
                Log.e(getTAG(), "数据获取异常：" + result.msg + "\n状态码：" + result.code)
                APP.showToast(result.msg)
            }
            // As on the student path, the refresh indicator is reset whatever the response code
            // was.
            binding.swipe.isRefreshing = false
        }, { throwable ->
            Log.e("TAG", "throwable:" + throwable.message)
            hideLoadingDlg()
            APP.showToast("请求失败!")
            binding.swipe.isRefreshing = false
        })
    }
}
