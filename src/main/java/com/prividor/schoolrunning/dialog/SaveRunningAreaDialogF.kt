/*
 * A dialog fragment that lets the user name a running area and pick a school, college and class,
 * then passes the name and the three ids to a confirm listener. newInstance puts an optional
 * RunningArea into the arguments, onCreate reads it back, and initView fills the name and the
 * current selections from it. Tapping a row fetches that level's list on an io thread and fills
 * the matching ArrayList on the main thread. It then opens a chooser whose pick updates the
 * current item, and a new school or college clears the levels below it. Pending requests share one
 * CompositeDisposable, cleared when the view is destroyed.
 */
package com.prividor.schoolrunning.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ClassesInfo
import com.prividor.schoolrunning.bean.CollegeInfo
import com.prividor.schoolrunning.bean.RequestChooseForm
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.schoolrunning.bean.SchoolInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.CommonService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SaveRunningAreaDialogF: DialogFragment() {
    /**
     * Built while the fragment is constructed, using the base URL stored for the run module.
     */
    private var commonService = ServiceFactory.newService(CommonService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    /**
     * These three lists are filled by the getXList methods and handed to the chooser dialogs. The
     * dialogs' result index points back into the same list.
     */
    private val schoolList = ArrayList<SchoolInfo>()
    private val collegeList = ArrayList<CollegeInfo>()
    private val gradeClassList = ArrayList<ClassesInfo>()

    private lateinit var etRunningArea: EditText
    private lateinit var tvQuit: TextView
    private lateinit var tvConfirm: TextView

    private lateinit var tvSchool: TextView
    private lateinit var llSchool: LinearLayout
    private lateinit var tvCollege: TextView
    private lateinit var llCollege: LinearLayout
    private lateinit var tvClass: TextView
    private lateinit var llClass: LinearLayout

    /**
     * Stays null until setOnConfirmClickListener is called. Without it, confirm still validates
     * but reports nothing.
     */
    private var listener: OnConfirmClickListener? = null

    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance(data: RunningArea?): SaveRunningAreaDialogF {
            // 创建新的实例
            val f = SaveRunningAreaDialogF()
            // 将参数传递
            val bundle = Bundle()
            // The key must match the one read in onCreate. Passing null data leaves runningArea
            // null there, so the form opens empty.
            bundle.putParcelable("runningArea", data)
            f.arguments = bundle

            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_save_running_area, container)

        // The views are looked up here so initView, run later from onViewCreated, can use them.
        // The lateinit fields would throw if read before this point.
        etRunningArea = view.findViewById(R.id.et_running_area)
        tvQuit = view.findViewById(R.id.tv_quit)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        tvSchool = view.findViewById(R.id.tv_school)
        llSchool = view.findViewById(R.id.ll_school)
        tvCollege = view.findViewById(R.id.tv_college)
        llCollege = view.findViewById(R.id.ll_college)
        tvClass = view.findViewById(R.id.tv_grade_class)
        llClass = view.findViewById(R.id.ll_grade_class)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // runningArea is set in onCreate, which runs before the view is created, so the prefill
        // sees it.
        if (runningArea != null) {
            etRunningArea.setText(runningArea!!.runningAreaName)
        }

        if (runningArea != null) {
            tvSchool.text = runningArea!!.schoolName
            val schoolInfo = SchoolInfo()
            // The template turns the saved id into a string for SchoolInfo.id. The current school
            // only counts as chosen after this point.
            schoolInfo.id = "${runningArea!!.schoolId}"
            schoolInfo.schoolName = "${runningArea!!.schoolName}"
            mCurSchoolItem = schoolInfo

            tvCollege.text = runningArea!!.collegeName
            val collegeInfo = CollegeInfo()
            // A missing college id becomes "" instead of a number string, so confirm sends "" for
            // it.
            collegeInfo.id = runningArea!!.collegeId?.toString() ?: ""
            collegeInfo.collegeName = "${runningArea!!.collegeName}"
            mCurCollegeItem = collegeInfo

            tvClass.text = runningArea!!.classesName
            val classesInfo = ClassesInfo()
            classesInfo.id = runningArea!!.classesId?.toString() ?: ""
            classesInfo.classesName = "${runningArea!!.classesName}"
            mCurGradeClassItem = classesInfo
        }

        tvQuit.setOnClickListener {
            dismiss()
        }

        llSchool.setOnClickListener {
            getSchoolList()
        }

        llCollege.setOnClickListener {
            // The college and class requests both read mCurSchoolItem!!.id, so a school must be
            // chosen first.
            if (mCurSchoolItem == null) {
                APP.showToast("请先选学校")
                return@setOnClickListener
            }

            getCollegeList()
        }

        llClass.setOnClickListener {
            // Only the school is required here, because getGradeClassList sends the college id
            // even when it is null.
            if (mCurSchoolItem == null) {
                APP.showToast("请先选学校")
                return@setOnClickListener
            }

            getGradeClassList()
        }

        tvConfirm.setOnClickListener {
            val runningAreaName = etRunningArea.text.toString().trim()

            // The text is trimmed first, so an input of "   " becomes "" and is rejected.
            if (runningAreaName == "") {
                APP.showToast("跑区名称不能为空")
                return@setOnClickListener
            }

            if (mCurSchoolItem == null) {
                APP.showToast("学校不能为空")
                return@setOnClickListener
            }

            if (this.listener != null) {
                // Any level that was not chosen is reported as an empty string.
                val schoolId = mCurSchoolItem?.id?:""
                val collegeId = mCurCollegeItem?.id?:""
                val classId = mCurGradeClassItem?.id?:""

                // The dialog is not dismissed here, so closing it is left to the listener.
                this.listener!!.onConfirmClick(runningAreaName, schoolId, collegeId, classId)
            }
        }
    }

    /**
     * These hold the current picks. Property initializers run at construction, so they are null
     * before initView, even though they are declared after it.
     */
    private var mCurSchoolItem: SchoolInfo? = null
    private var mCurCollegeItem: CollegeInfo? = null
    private var mCurGradeClassItem: ClassesInfo? = null

    private fun showSchoolDialog() {
        activity?.let {
            // indexOf gives -1 when the current item is not in the list, for example before any
            // list has loaded.
            ChooseSchoolDialog.newInstance(getString(R.string.hint_school), schoolList.indexOf(mCurSchoolItem), schoolList)
                .setOnTimeChooseListener(object : ChooseSchoolDialog.OnTimeChooseListener{
                    override fun onTimeChoose(value: Int) {
                        // The value is an index into schoolList as it stands when the chooser
                        // returns.
                        val item = schoolList[value]
                        // Choosing a different school, or the first one, drops the college and
                        // class choices because those lists are fetched per school. Picking the
                        // same school again keeps them.
                        if(!(mCurSchoolItem?.equals(item)?:false)){
                            mCurSchoolItem = item

                            collegeList.clear()
                            mCurCollegeItem = null
                            tvCollege.text = ""

                            gradeClassList.clear()
                            mCurGradeClassItem = null
                            tvClass.text = ""
                        }
                        // Both branches leave mCurSchoolItem non-null: it is either set to item or
                        // already equal to it.
                        tvSchool.text = mCurSchoolItem!!.schoolName
                    }
                }).show(it.supportFragmentManager, "__ChooseSchool")
        }
    }

    private fun showCollegeDialog() {
        activity?.let {
            ChooseCollegeDialog.newInstance(getString(R.string.hint_college), collegeList.indexOf(mCurCollegeItem), collegeList)
                .setOnTimeChooseListener(object : ChooseCollegeDialog.OnTimeChooseListener{
                    override fun onTimeChoose(value: Int) {
                        val item = collegeList[value]
                        // Same rule as for schools, one level down: a different college clears
                        // only the class choice.
                        if(!(mCurCollegeItem?.equals(item)?:false)){
                            mCurCollegeItem = item

                            gradeClassList.clear()
                            mCurGradeClassItem = null
                            tvClass.text = ""
                        }
                        tvCollege.text = mCurCollegeItem!!.collegeName
                    }
                }).show(it.supportFragmentManager, "__ChooseCollege")
        }
    }

    private fun showClassDialog() {
        activity?.let {
            ChooseClassesDialog.newInstance(getString(R.string.hint_grade_class), gradeClassList.indexOf(mCurGradeClassItem), gradeClassList)
                .setOnTimeChooseListener(object : ChooseClassesDialog.OnTimeChooseListener{
                    override fun onTimeChoose(value: Int) {
                        // Class is the last level, so a pick just replaces it and clears nothing.
                        mCurGradeClassItem = gradeClassList[value]
                        tvClass.text = mCurGradeClassItem!!.classesName
                    }
                }).show(it.supportFragmentManager, "__ChooseGradeClass")
        }
    }

    private fun getSchoolList(){
        // The school list is requested with an empty form.
        val request = RequestChooseForm()

        val subscription = commonService.getSchoolList(APP.getRunTagApi(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(subscription.subscribe(Consumer {
            // A non-zero code keeps the previous list, and the chooser still opens with it.
            if(it.code == 0){
                schoolList.clear()
                schoolList.addAll(it.data)

                // 选中当前的学校, 未选时选中已保存的学校
                it.data.forEach { item ->
                    if (item.id == (mCurSchoolItem?.id ?: SPUtil.getSchoolId())) {
                        mCurSchoolItem = item
                    }
                }
            }

            showSchoolDialog()
        }, Consumer {
            // On a network error the chooser is not shown.
            APP.showToast("请求失败!")
        }))
    }

    private fun getCollegeList(){
        val request = RequestChooseForm()
        // The click handler checks mCurSchoolItem before calling this, so it is non-null here.
        request.setSchoolId(mCurSchoolItem!!.id)

        val subscription = commonService.getCollegeList(APP.getRunTagApi(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(subscription.subscribe(Consumer {
            if(it.code == 0){
                collegeList.clear()
                collegeList.addAll(it.data)
            }

            showCollegeDialog()
        }, Consumer {
            APP.showToast("请求失败!")
        }))
    }

    private fun getGradeClassList(){
        val request = RequestChooseForm()
        request.setSchoolId(mCurSchoolItem!!.id)
        // The college may be null, in which case classes are requested by school alone.
        request.setCollegeId(mCurCollegeItem?.id)

        val subscription = commonService.getClassesList(APP.getRunTagApi(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(subscription.subscribe(Consumer {
            if(it.code == 0){
                gradeClassList.clear()
                gradeClassList.addAll(it.data)
            }

            showClassDialog()
        }, Consumer {
            APP.showToast("请求失败!")
        }))
    }

    private var runningArea: RunningArea? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取参数
        if (arguments != null) {
            // This reads the key written by newInstance.
            runningArea = arguments!!.getParcelable("runningArea")
        }
    }

    override fun onDestroyView() {
        // clear() disposes the pending requests so their callbacks cannot touch views that are
        // gone. Unlike dispose(), it leaves the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so it is adjusted here rather than
        // in onCreateView.
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparency)
                val params = window.attributes
                params.gravity = Gravity.CENTER
                // The window fills the screen with a transparent background, so only the layout's
                // own content is drawn.
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.windowAnimations = R.anim.scale_fade_in
                window.attributes = params
            }
        }
    }

    /**
     * 设置选项点击回调
     *
     * @param listener
     */
    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        this.listener = listener
    }

    /**
     * Ids arrive as strings, and an empty string means that level was not chosen.
     */
    interface OnConfirmClickListener {
        fun onConfirmClick(runningAreaName: String, schoolId: String, collegeId: String, classId: String)
    }

    /**
     * 设置Dialog是否可取消
     *
     * @param cancelable
     */
    fun cancelAble(cancelable: Boolean) {
        // This acts only once the dialog exists. Calling it before the fragment creates its dialog
        // changes nothing.
        if (dialog != null) {
            dialog!!.setCancelable(cancelable)
        }
        if (dialog != null) {
            dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key so the dialog stays open. Returning
                    // false lets the default handling close it.
                    return@OnKeyListener !cancelable
                }
                false
            })
        }
    }
}
