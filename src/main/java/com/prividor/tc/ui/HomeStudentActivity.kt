/*
 * Student home screen that shows the signed-in student's cached profile, a three-column grid of
 * feature tiles and a QR button. onCreate inflates the binding, builds the grid with a zero notice
 * count, fills the header from SPUtil, then starts getNews, whose list size becomes the
 * system-notice tile's count. Pull-to-refresh runs getUserInfo and getNews together: the first
 * writes the server profile into SPUtil and re-reads it through refreshData, and both stop the
 * refresh spinner when they finish. Event code 270 also re-runs getNews.
 */
package com.prividor.tc.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.TcModuleChooseAdapter
import com.prividor.tc.bean.ItemImageNews
import com.prividor.tc.ui.student.AppointQueryActivity
import com.prividor.tc.ui.student.AppointmentActivity
import com.prividor.tc.ui.student.AssistantActivity
import com.prividor.tc.ui.student.GraduationScoreActivity
import com.prividor.tc.ui.student.HelpFeedBackActivity
import com.prividor.tc.ui.student.NoTestRequestActivity
import com.prividor.tc.ui.student.ScoreActivity
import com.prividor.tc.ui.student.StudentCodeActivity
import com.prividor.tc.ui.student.SubmitPhotoActivity
import com.prividor.tc.ui.student.SystemNoticeActivity
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcHomeStudentActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeStudentActivity : BaseActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned first thing in onCreate; initView, refreshData and both network callbacks all read
     * it, so nothing may touch it before that point.
     */
    private lateinit var binding: TcHomeStudentActivityBinding
    /**
     * The same list instance is cleared and refilled by refreshNews and then handed to the
     * adapter, so its contents are replaced on each rebuild.
     */
    private val moduleList = mutableListOf<ItemImageNews>()
    private var mAdapter: TcModuleChooseAdapter? = null
    /**
     * Both services are built as field initializers when the activity object is created, so the TC
     * base URL is whatever SPUtil holds at that moment; a later change in SPUtil only takes effect
     * for a new activity instance.
     */
    private val studentService =
        ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val tcService =
        ServiceFactory.newService(
            TCService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must happen before initView, which wires listeners and the RecyclerView
        // through this binding.
        binding = TcHomeStudentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Cached profile values appear at once, while getNews fills in the notice count only when
        // its reply arrives.
        refreshData()
        getNews()
    }

    private fun initView() {
        binding.nvTitle.setTitle("首页", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.ivQrcode.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)
        val manager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rv.layoutManager = manager
        mAdapter = TcModuleChooseAdapter()
        binding.rv.adapter = mAdapter
        // Tiles are routed by the icon resource stored in imgUrl, not by position, so reordering
        // entries in refreshNews keeps each tile opening the same screen; an icon with no branch
        // here does nothing when tapped.
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val item = adapter?.getItem(i) as ItemImageNews
            when (item.imgUrl) {
                R.mipmap.tc_ic_annual_performance -> {//年度成绩/体测成绩
                    startActivity(Intent(this, ScoreActivity::class.java))
                }
                R.mipmap.tc_ic_graduation_score -> {//毕业成绩
                    startActivity(Intent(this, GraduationScoreActivity::class.java))
                }
                R.mipmap.tc_ic_appointment -> {//预约
                    startActivity(Intent(this, AppointmentActivity::class.java))

                }
                R.mipmap.tc_ic_reservation_inquiry -> {//预约查询
                    startActivity(Intent(this, AppointQueryActivity::class.java))
                }
                R.mipmap.tc_ic_assistant -> {//助理
                    startActivity(Intent(this, AssistantActivity::class.java))
                }
                R.mipmap.tc_ic_feedback -> {//帮助反馈
                    startActivity(Intent(this, HelpFeedBackActivity::class.java))
                }
                R.mipmap.tc_ic_no_test -> {//免测申请
                    startActivity(Intent(this, NoTestRequestActivity::class.java))
                }
                R.mipmap.tc_ic_system_notice -> {//系统消息
                    startActivity(Intent(this, SystemNoticeActivity::class.java))
                }
                R.mipmap.tc_ic_take_photo -> {//拍照收集
                    startActivity(Intent(this, SubmitPhotoActivity::class.java))
                }
            }
        }
        // The adapter is attached just above, so this first build reaches it and the grid shows
        // with a notice count of 0 before any network reply.
        refreshNews(0)
    }

    private fun refreshData() {
        binding.tvStudentId.text = SPUtil.getUserCode()
        binding.tvUserName.text = SPUtil.getUserName()
        binding.tvSchool.text = SPUtil.getSchoolName()
        binding.tvClass.text = SPUtil.getGradeClassName()
    }

    /**
     * Rebuilds all nine tiles in a fixed order, which fills three rows in the three-column grid;
     * only the system-notice tile receives count, e.g. a reply with 5 items gives that tile 5.
     */
    private fun refreshNews(count: Int) {
        moduleList.clear()
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_annual_performance,
                resources.getString(R.string.tc_home_item_annual_performance)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_graduation_score,
                resources.getString(R.string.tc_home_item_graduation_score)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_appointment,
                resources.getString(R.string.tc_home_item_side_appointment)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_reservation_inquiry,
                resources.getString(R.string.tc_home_item_reservation_inquiry)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_no_test,
                resources.getString(R.string.tc_home_item_no_test_approval)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_system_notice,
                resources.getString(R.string.tc_home_item_system_notice),
                count
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_assistant,
                resources.getString(R.string.tc_home_item_test_assistant)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_feedback,
                resources.getString(R.string.tc_home_item_help_feedback)
            )
        )
        moduleList.add(
            ItemImageNews(
                R.mipmap.tc_ic_take_photo,
                resources.getString(R.string.tc_home_item_photo_collect)
            )
        )
        // Safe call: the list is built even if the adapter were missing, but it is only shown once
        // the adapter exists.
        mAdapter?.setNewData(moduleList)
    }

    override fun onClick(v: View?) {
        // Only the QR image registers this activity as its click listener, so other views never
        // reach this check.
        if (v?.id == R.id.iv_qrcode) {
            StudentCodeActivity.actionStart(this)
        }
    }

    /**
     * The two requests run at the same time and each clears isRefreshing on its own, so the
     * spinner stops when the first one finishes, not the last.
     */
    override fun onRefresh() {
        getUserInfo()
        getNews()
    }

    private fun getNews() {
        val platformId: String = SPUtil.getCSPlatformId()
        val currUser: String = SPUtil.getUserCode()
        // The notice count is the size of the list in this single response, so it reflects only
        // the items returned for these arguments.
        tcService.getListByReplyCode("1", platformId, currUser, 1, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.code == 1 && result.data != null) {
                    // This service treats code 1 as success, whereas getUserInfo treats 0 as
                    // success; on any other code or null data the tiles keep their previous count
                    // and no toast is shown.
                    refreshNews(result.data.list.size)
                }
                // Runs on every successful emission, whether or not the tiles were rebuilt.
                binding.swipe.isRefreshing = false
            }, { throwable: Throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                APP.showToast("请求失败!")
                binding.swipe.isRefreshing = false
            })
    }

    private fun getUserInfo() {
        // Only this request shows the blocking dialog; both the result and error paths hide it
        // again.
        showLoadingDlg()
        studentService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                // A code of 0 with null data changes nothing and shows no message; it only ends
                // the refresh.
                if (result.code == 0) {
                    if (result.data != null) {
                        val data = result.data
                        SPUtil.saveUserType(data.userType)
                        SPUtil.saveUserSex(data.sex)
                        SPUtil.savePhone(data.mobile)
                        SPUtil.saveNickName(data.nickname)
                        SPUtil.saveUserName(data.username)
                        SPUtil.saveAvatar(data.avatar)
                        SPUtil.saveBindingId(data.bindingId)
                        // When student, school, college, major or classes is null, the matching
                        // save receives null instead of being skipped.
                        SPUtil.saveAddress(data.student?.homeAddress)
                        SPUtil.saveEmail(data.student?.email)
                        SPUtil.saveIdNumber(data.student?.idNumber)
                        SPUtil.saveGradeName(data.student?.gradeName)
                        SPUtil.saveAvatar(data.avatar)
                        // Height and weight are saved only when present, so an earlier stored
                        // value survives a reply without them, unlike the other fields.
                        data.height?.let {
                            SPUtil.saveHeight(it)
                        }
                        data.weight?.let {
                            SPUtil.saveWeight(it)
                        }
                        SPUtil.saveSchoolId(data.school?.id)
                        SPUtil.saveSchoolName(data.school?.schoolName)
                        SPUtil.saveCollegeId(data.college?.id)
                        SPUtil.saveCollegeName(data.college?.collegeName)
                        SPUtil.saveMajorName(data.major?.majorName)
                        SPUtil.saveMajorId(data.major?.id)
                        SPUtil.saveClassId(data.classes?.id)
                        SPUtil.saveGradeClassName(data.classes?.classesName)
                        // The header reads back from SPUtil, so it shows the username and classes
                        // name saved just above.
                        refreshData()
                    }
                } else {// 获取失败
                    Log.e(TAG, "数据获取异常：" + result.msg + "\n状态码：" + result.code)
                    // The server's own message is shown to the user, and the code is written only
                    // to the log.
                    APP.showToast(result.msg)
                }
                binding.swipe.isRefreshing = false
            }, { throwable: Throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("请求失败!")
                binding.swipe.isRefreshing = false
            })
    }

    /**
     * Only code 270 is handled here and it refreshes the notice count; any other code, or a null
     * event, goes only to the base class.
     */
    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when (event?.eventCode) {
            270 -> {
                getNews()
            }
        }
    }
}
