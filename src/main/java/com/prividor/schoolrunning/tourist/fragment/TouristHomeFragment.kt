/*
 * Shows the tourist home screen: a profile header built from values cached in SPUtil, and four
 * tiles that open the run plan, record, statistics and ranking screens. On creation it first
 * paints the header from whatever is already cached. It then fetches the user info from the
 * server, writes each field back into SPUtil and repaints. Pull-to-refresh repeats the fetch,
 * while an incoming event with code 250 only repaints from the cache. The two DAOs are bound in
 * initViewsAndEvents before any click can use them, and every request subscription goes into one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.prividor.schoolrunning.tourist.fragment

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.service.TaskWorkServer
import com.prividor.schoolrunning.tourist.TouristHomeWorkListActivity
import com.prividor.schoolrunning.tourist.TouristRunRankActivity
import com.prividor.schoolrunning.tourist.TouristRunRecordActivity
import com.prividor.schoolrunning.tourist.TouristRunStatisticsActivity
import com.prividor.schoolrunning.utils.NetWorkUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentHomeTouristBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TouristHomeFragment : BaseFragment() ,View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{

    private lateinit var binding:FragmentHomeTouristBinding
    /**
     * Built when the fragment is constructed, using the HOST_URL_CRM base address, so it exists
     * before initViewsAndEvents runs.
     */
    private val studentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private lateinit var runningRecordDao: RunningRecordDao
    private lateinit var uploadFileInfoDao: UploadFileInfoDao
    /**
     * Holds each getUserInfo subscription so onDestroyView can dispose them, and a late response
     * then no longer touches binding or the dialog.
     */
    private val disposables = CompositeDisposable()

    override fun getContentView(): View {
        binding = FragmentHomeTouristBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewsAndEvents() {
        // activity!! throws if the fragment is not attached; both DAOs come from the same database
        // instance.
        runningRecordDao =AppDatabase.getDatabase(activity!!).runningRecordDao()
        uploadFileInfoDao =AppDatabase.getDatabase(activity!!).uploadFileInfoDao()
        // initData runs before initView, so the cached header is painted and the request started
        // before the tiles and swipe listener are wired.
        initData()
        initView()

    }

    private fun initData(){
        // Painting from the cache first means the header is not empty while the network request is
        // in flight.
        refreshData()
        getUserInfo()
    }

    /**
     * Only refetches; the spinner is stopped at the end of both the success and the error
     * callback.
     */
    override fun onRefresh(){
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        showLoadingDlg()
        disposables.add(studentService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                // A code of 0 with null data hides the dialog and stops the spinner but leaves the
                // cache and the header unchanged, with no toast.
                if (result.code == 0) {
                    if (result.data != null ) {
                        val userInfo = result.data!!
                        SPUtil.saveUserType(userInfo.userType)
                        SPUtil.saveUserSex(userInfo.sex)
                        SPUtil.savePhone(userInfo.mobile)
                        SPUtil.saveNickName(userInfo.nickname)
                        SPUtil.saveUserName(userInfo.username)
                        SPUtil.saveAvatar(userInfo.avatar)
                        SPUtil.saveBindingId(userInfo.bindingId)
                        SPUtil.saveAddress(userInfo.student?.homeAddress)
                        SPUtil.saveEmail(userInfo.student?.email)
                        SPUtil.saveIdNumber(userInfo.student?.idNumber)
                        SPUtil.saveAvatar(userInfo.avatar)
                        // Height and weight are saved only when present, so a missing value keeps
                        // the previously cached number instead of overwriting it.
                        if(userInfo.height!=null){
                            SPUtil.saveHeight(userInfo.height!!.toFloat())
                        }
                        if (userInfo.weight!=null){
                            SPUtil.saveWeight(userInfo.weight!!.toFloat())
                        }
                        // The nested school, college, major and class objects are read with ?. so
                        // an absent object passes null to each setter.
                        SPUtil.saveSchoolId(userInfo.school?.id)
                        SPUtil.saveSchoolName(userInfo.school?.schoolName)
                        SPUtil.saveCollegeId(userInfo.college?.id)
                        SPUtil.saveCollegeName(userInfo.college?.collegeName)
                        SPUtil.saveMajorName(userInfo.major?.majorName)
                        SPUtil.saveMajorId(userInfo.major?.id)
                        SPUtil.saveClassId(userInfo.classes?.id)
                        SPUtil.saveGradeClassName(userInfo.classes?.classesName)
                        // Repainting only after every save makes the header show the newly stored
                        // values together.
                        refreshData()
                    }
                } else {
                    Log.e(TAG, "数据获取异常：" + result.msg + "\n状态码：" + result.code)
                    APP.showToast(result.msg)
                }
                // Reached for every non-error result, including a nonzero code, so the spinner
                // never stays on.
                binding.swipe.isRefreshing = false
            }) { throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("请求失败!")
                binding.swipe.isRefreshing = false
            })
    }

    override fun onDestroyView() {
        // clear disposes the pending requests but keeps the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }

    private fun refreshData() {
        binding.tvUsername.text = "昵称：" + SPUtil.getNickName()
        binding.tvStudentId.text =  "手机：" + SPUtil.getPhone()
        // 1 shows student, 2 shows staff, and any other value, including an unset one, shows
        // tourist.
        binding.tvUserType.text = when (SPUtil.getUserType()) {
            1 -> "身份：学生"
            2 -> "身份：教职工"
            else -> "身份：游客"
        }
        binding.tvWeight.text = "体重：" + SPUtil.getWeight() + "(kg)"
        // A URL avatar is loaded through Glide, circle-cropped, falling back to R.mipmap.head on
        // failure; this branch sets no sex icon next to the nickname.
        if (StringUtil.isURL(SPUtil.getAvatar())) {
            val requestBuilder: RequestBuilder<*> = Glide.with(this)
                .load(SPUtil.getAvatar())
                .centerCrop()
                .error(R.mipmap.head)
                .transform(GlideCircleTransform(activity))
            requestBuilder.into(binding.ivHead)
        } else {
            // Without a URL the head follows the cached sex: 1 male, 2 female, with a matching
            // icon right of the nickname; other values show the default head and leave the
            // nickname's drawable unchanged.
            when (SPUtil.getUserSex()) {
                1 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                    val drawable = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_male)
                    // setCompoundDrawables draws a drawable using its bounds, so without setBounds
                    // the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.tvUsername.setCompoundDrawables(null, null, drawable, null)
                }
                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                    val drawable = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_female)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.tvUsername.setCompoundDrawables(null, null, drawable, null)
                }
                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }
    }

    private fun initView(){
        binding.nvTitle.setTitle("主页",resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.llRunPlan.setOnClickListener(this)
        binding.llRunRecord.setOnClickListener(this)
        binding.llRunStatistics.setOnClickListener(this)
        binding.llRunRank.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_run_plan -> {//跑步计划
                val intent = Intent(activity,TouristHomeWorkListActivity::class.java)
                // The list screen receives runType 1 and the run plan title as extras.
                intent.putExtra("runType",1)
                intent.putExtra("title",getString(R.string.tourist_run_plan))
                startActivity(intent)
            }
            R.id.ll_run_record -> {//跑步记录
                //查询是否有未上传的跑步记录
                val runningRecordList =
                    runningRecordDao.getRunningRecordByStudentId(SPUtil.getBindingId())
                Log.i("lhx","未上传跑步记录" + runningRecordList.size + "条")
                if (runningRecordList.isNotEmpty()) {//有待上传的跑步记录
                    DialogHelper.getConfirmDialog(activity, "温馨提示",
                        "检测到您有未上传的跑步记录" + runningRecordList.size + "条，是否上传？",
                        "上传", "放弃", false,
                        { dialog, pos ->  //点击上传
                            if (NetWorkUtil.isNetworkOnline(activity)) {//判断网络是否可用
                                //开启服务上传
                                TaskWorkServer.startService(activity, "ACTION_UPLOAD_RUNNING_RECORD")
                                // The record screen is opened right after the upload service is
                                // started, without waiting for its result.
                                toTouristRunRecordActivity() //跳转到查看记录的页面
                            } else {
                                APP.showToast("网络错误！")
                            }
                        },
                        { dialog, pos ->
                            //放弃并删除跑步记录
                            runningRecordDao.deleteByStudentId(SPUtil.getBindingId())
                            toTouristRunRecordActivity()
                        }).show()
                }else{
                    // With no pending records the record screen opens without any prompt.
                    toTouristRunRecordActivity()
                }
            }
            R.id.ll_run_statistics -> {
                startActivity(Intent(activity, TouristRunStatisticsActivity::class.java))
            }
            R.id.ll_run_rank -> {
                startActivity(Intent(activity, TouristRunRankActivity::class.java))
            }
        }
    }

    private fun toTouristRunRecordActivity() {
        startActivity(Intent(activity,TouristRunRecordActivity::class.java))
    }



    /**
     * 接收事件
     */
    override fun onXEventRecv(event: EdwinEvent<*>?){
        super.onXEventRecv(event)
        // Only code 250 is handled here; any other event is left to the superclass call above.
        when(event?.eventCode){
            250 -> {//刷新数据
                refreshData()
            }
        }
    }

    /**
     * 懒加载数据,当需要切换到当前页面才去加载数据时使用
     */
    override fun lazyLoad() {

    }
}
