package com.prividor.testing

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ApprovalInfoForm
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.dialog.SaveRunningAreaDialogF
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.ExemptionTestService
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.schoolrunning.ui.runningArea.LocationActivity
import com.prividor.schoolrunning.ui.runningArea.RunningAreaActivity
import com.prividor.schoolrunning.ui.teacharTrain.PublishHomeWorkActivity
import com.prividor.schoolrunning.ui.teacharTrain.TeacherHomeWorkListActivity
import com.prividor.schoolrunning.ui.video.PublishVideoActivity
import com.prividor.schoolrunning.ui.video.TeacherVideoListActivity
import com.prividor.schoolrunning.ui.video.VideoChooseListActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps the campus-running staff jobs (J37–J50) share: open the run module as a teacher or administrator, work the lists. */
object RunStaffSteps {

    /** Logs in on the password screen as staff, taps 校园跑 on the module home and returns the run home. */
    fun openRun(account: String = "T1001"): MainActivity {
        val modules = AppTest.loginWithPassword(account, student = false)
        val grid = modules.findViewById<RecyclerView>(R.id.rv)
        val run = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ModuleInfo).code == "run" }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(run)!!.itemView.performClick()
        return AppTest.follow(modules, MainActivity::class.java)
    }

    inline fun <reified T : Fragment> fragment(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Clicks [id] inside fragment [f] and returns the activity it started. */
    fun <T : Activity> tap(main: MainActivity, f: Fragment, id: Int, type: Class<T>): T {
        f.requireView().findViewById<View>(id).performClick()
        return AppTest.follow(main, type)
    }

    /** The list's rows once the app has loaded at least [count] of them. */
    fun <T> rows(list: RecyclerView, count: Int = 1): List<T> {
        AppTest.waitUntil("$count rows") { (list.adapter as BaseQuickAdapter<*, *>).data.size >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<T, *>).data
    }

    /** The bound view of row [position] (the list laid out so that rows exist). */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val headers = (list.adapter as? BaseQuickAdapter<*, *>)?.headerLayoutCount ?: 0
        return list.findViewHolderForAdapterPosition(position + headers)?.itemView
            ?: throw AssertionError("no row $position of ${list.adapter?.itemCount}")
    }

    /** Taps the title bar's text button (发布计划, 添加跑区, 评分 …). */
    fun titleButton(activity: Activity) = activity.findViewById<View>(R.id.nv_title).findViewById<View>(R.id.tv_right).performClick()

    /** In the wheel dialog fragment [tag], turns wheel [wheel] [steps] items (tap by tap) and taps 确定 (btn_ok). */
    fun choose(activity: FragmentActivity, tag: String, steps: Int = 0, wheel: Int = R.id.time_year) {
        AppTest.waitUntil(tag) { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        val view = dialog.findViewById<View>(wheel)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1080, view.measuredHeight)
        repeat(Math.abs(steps)) {
            val y = view.measuredHeight / 2f + Integer.signum(steps) * 40 * view.resources.displayMetrics.density
            val now = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540f, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 540f, y, 0))
        }
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        AppTest.waitUntil("$tag closed") { activity.supportFragmentManager.findFragmentByTag(tag) == null }
    }

    /** Hands what [child] (started for a result) set back to [parent], as its closing does. */
    fun returnTo(parent: Activity, child: Activity) {
        check(child.isFinishing) { "${child.javaClass.simpleName} is still open" }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppTest.waitUntil("the result handled") { true }
    }

    /** Clicks the view under [root] that shows [text] (e.g. 确定 of the date picker's dialog). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(root) ?: throw AssertionError("no \"$text\" shown")).performClick()
    }

    /** The teacher's task list (运动任务), opened from the run home. */
    fun taskList(main: MainActivity): TeacherHomeWorkListActivity {
        val list = tap(main, fragment<HomeFragment>(main), R.id.ll_body_test_plan, TeacherHomeWorkListActivity::class.java)
        rows<PublishHomeworkTask>(list.findViewById(R.id.rv))
        return list
    }

    /**
     * Publishes a plan through 发布计划 on [list] to the teacher's class (体育学院 / 运动训练 / 运动训练2401班, finishing
     * today): a 3000 m / 1200 s training run, or with [qrArea] a check-in run over that running area checked in by QR code.
     * Returns the plan as the reloaded list shows it.
     */
    fun publishPlan(list: TeacherHomeWorkListActivity, name: String, qrArea: String? = null): PublishHomeworkTask {
        titleButton(list)
        val form = AppTest.follow(list, PublishHomeWorkActivity::class.java)
        form.findViewById<EditText>(R.id.et_home_work_name).setText(name)
        form.findViewById<View>(R.id.ll_college).performClick(); choose(form, "__ChooseCollege")
        form.findViewById<View>(R.id.ll_major).performClick(); choose(form, "__ChooseMajor")
        form.findViewById<View>(R.id.ll_grade_class).performClick(); choose(form, "__ChooseGradeClass")
        if (qrArea == null) {
            form.findViewById<EditText>(R.id.et_target_distance).setText("3000")
            form.findViewById<EditText>(R.id.et_target_time).setText("1200")
        } else {
            form.findViewById<View>(R.id.rb_running_sign).performClick()
            form.findViewById<View>(R.id.ll_running_area).performClick()
            val areas = AppTest.follow(form, RunningAreaActivity::class.java)
            val rv = areas.findViewById<RecyclerView>(R.id.rv)
            row(rv, rows<RunningArea>(rv).indexOfFirst { it.runningAreaName == qrArea }).performClick()
            returnTo(form, areas)
            form.findViewById<View>(R.id.ll_run_check_method).performClick(); choose(form, "__ChooseCheckMethod", 2)
        }
        form.findViewById<EditText>(R.id.et_target_max_speed).setText("6")
        form.findViewById<EditText>(R.id.et_target_min_speed).setText("1")
        form.findViewById<View>(R.id.ll_finish_time).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        tapGuarded(form.findViewById(R.id.tv_publish))
        AppTest.waitUntil("the plan published") { form.isFinishing }
        returnTo(list, form)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        AppTest.waitUntil("the plan listed") { rows<PublishHomeworkTask>(rv).any { it.taskname == name } }
        return rows<PublishHomeworkTask>(rv).first { it.taskname == name }
    }

    /** The seed student 张三 logs in; returns his task of plan [plan] (the next [openRun] logs the staff member back in). */
    private fun studentTask(plan: String): PublishHomeworkTask {
        AppTest.loginWithPassword("2024001", student = true)
        return ServiceFactory.newService(HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
            .selectStudentTaskPageV2(APP.getRunTagApi(), RequestTaskForm().apply { pageNo = 1; pageSize = 100 }).blockingFirst()
            .data.list.first { it.taskname == plan }
    }

    /** 张三 uploads a run of [metres] / [seconds] for plan [plan] through the app's own service (as the run screen's upload does). */
    fun studentRan(plan: String, metres: Int, seconds: Int) {
        val record = RunningRecordForm().apply {
            taskId = studentTask(plan).id
            studentId = SPUtil.getBindingId()
            playDistance = metres; playTime = seconds; aveSpeed = metres.toFloat() / seconds; maxSpeed = aveSpeed + 1; minSpeed = aveSpeed - 1
        }
        val result = ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
            .uploadRecord(APP.getRunTagApi(), record).blockingFirst()
        check(result.code == 0) { "upload refused: ${result.msg}" }
    }

    /** 张三 applies for exemption from plan [plan] through the app's own service (as ExemptionTestActivity does, no photo). */
    fun studentAppliesForExemption(plan: String, reason: String) {
        val task = studentTask(plan)
        val form = ApprovalInfoForm().apply {
            applyForStatus = 0; applyForType = task.runType; studentId = SPUtil.getBindingId(); taskId = task.id!!; this.reason = reason; reasonUrl = ""
        }
        val result = ServiceFactory.newService(ExemptionTestService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
            .applyFor(APP.getRunTagApi(), form).blockingFirst()
        check(result.code == 0) { "application refused: ${result.msg}" }
    }

    /** The user allows location (fine, coarse and 始终允许 background), as the map screens ask. */
    fun allowLocation() = shadowOf(AppTest.context as android.app.Application).grantPermissions(
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** The user drags the map so that its centre is at [lat], [lng]: the map reports the camera move to its listener. */
    fun moveMap(screen: AMap.OnCameraChangeListener, lat: Double, lng: Double) =
        screen.onCameraChange(CameraPosition(LatLng(lat, lng), 19f, 0f, 0f))

    /** The 保存跑区 dialog (SaveRunningAreaDialogF) of [screen], once shown. */
    fun saveAreaDialog(screen: FragmentActivity): View {
        AppTest.waitUntil("the save dialog") { screen.supportFragmentManager.fragments.any { it is SaveRunningAreaDialogF && it.view != null } }
        return screen.supportFragmentManager.fragments.first { it is SaveRunningAreaDialogF }.requireView()
    }

    /** Fills the save dialog with [name] and the teacher's school / 体育学院 / 运动训练2401班 and confirms. */
    fun fillAndConfirmArea(screen: FragmentActivity, dialog: View, name: String) {
        dialog.findViewById<EditText>(R.id.et_running_area).setText(name)
        dialog.findViewById<View>(R.id.ll_school).performClick(); choose(screen, "__ChooseSchool")
        dialog.findViewById<View>(R.id.ll_college).performClick(); choose(screen, "__ChooseCollege")
        dialog.findViewById<View>(R.id.ll_grade_class).performClick(); choose(screen, "__ChooseGradeClass")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the area saved") { screen.isFinishing }
    }

    /** From 跑区管理 ([areas]): 添加跑区, a check-in point at each of [points] (lat to lng), 保存跑区 as [name]; returns the listed area. */
    fun createArea(areas: RunningAreaActivity, name: String, points: List<Pair<Double, Double>>): RunningArea {
        allowLocation()
        titleButton(areas)
        val map = AppTest.follow(areas, LocationActivity::class.java)
        for ((lat, lng) in points) {
            moveMap(map, lat, lng)
            map.findViewById<View>(R.id.tv_location_point).performClick()
        }
        titleButton(map)
        fillAndConfirmArea(map, saveAreaDialog(map), name)
        returnTo(areas, map)
        val rv = areas.findViewById<RecyclerView>(R.id.rv)
        AppTest.waitUntil("the area listed") { rows<RunningArea>(rv).any { it.runningAreaName == name } }
        return rows<RunningArea>(rv).first { it.runningAreaName == name }
    }

    /** 跑区管理 as the plan form opens it (发布计划 → 打卡跑 → 跑区). */
    fun areaList(main: MainActivity): Pair<PublishHomeWorkActivity, RunningAreaActivity> {
        val list = taskList(main)
        titleButton(list)
        val form = AppTest.follow(list, PublishHomeWorkActivity::class.java)
        form.findViewById<View>(R.id.rb_running_sign).performClick()
        form.findViewById<View>(R.id.ll_running_area).performClick()
        val areas = AppTest.follow(form, RunningAreaActivity::class.java)
        rows<RunningArea>(areas.findViewById(R.id.rv))
        return form to areas
    }

    /** Swipes the tab pager (vp_content) of [screen] to page [tab], which loads its list (arg "arg_tab" = [arg]); returns that list. */
    fun tabList(screen: FragmentActivity, tab: Int, arg: Int = tab): RecyclerView {
        val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content)
        AppTest.waitUntil("the tabs") { pager.adapter != null }
        pager.currentItem = tab
        AppTest.waitUntil("tab $tab") { screen.supportFragmentManager.fragments.any { it.arguments?.getInt("arg_tab") == arg && it.view != null } }
        return screen.supportFragmentManager.fragments.first { it.arguments?.getInt("arg_tab") == arg }.requireView().findViewById(R.id.rv)
    }

    /** The teacher's video tasks (视频展示), opened from the run home. */
    fun videoList(main: MainActivity): TeacherVideoListActivity {
        val list = tap(main, fragment<HomeFragment>(main), R.id.ll_running_video, TeacherVideoListActivity::class.java)
        rows<PublishVideoTask>(list.findViewById(R.id.rv))
        return list
    }

    /** On the video publish form: the add cell → 视频列表, both seeded videos ticked, 确定. */
    fun addVideos(form: PublishVideoActivity) {
        row(form.findViewById<View>(R.id.add_videos).findViewById(R.id.rv_content), 0).findViewById<View>(R.id.rl_add).performClick()
        val chooser = AppTest.follow(form, VideoChooseListActivity::class.java)
        val rv = chooser.findViewById<RecyclerView>(R.id.rv)
        rows<VideoInfo>(rv, 2).indices.forEach { row(rv, it).findViewById<View>(R.id.iv_select).performClick() }
        titleButton(chooser)
        returnTo(form, chooser)
    }

    /** Publishes a video task with both videos to the teacher's class (体育学院 / 运动训练 / 运动训练2401班); returns it as listed. */
    fun publishVideo(list: TeacherVideoListActivity, name: String): PublishVideoTask {
        titleButton(list)
        val form = AppTest.follow(list, PublishVideoActivity::class.java)
        form.findViewById<EditText>(R.id.et_home_work_name).setText(name)
        form.findViewById<View>(R.id.ll_college).performClick(); choose(form, "__ChooseCollege")
        form.findViewById<View>(R.id.ll_major).performClick(); choose(form, "__ChooseMajor")
        form.findViewById<View>(R.id.ll_grade_class).performClick(); choose(form, "__ChooseGradeClass")
        addVideos(form)
        form.findViewById<View>(R.id.ll_finish_time).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        tapGuarded(form.findViewById(R.id.tv_publish))
        AppTest.waitUntil("the video task published") { form.isFinishing }
        returnTo(list, form)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        AppTest.waitUntil("the video task listed") { rows<PublishVideoTask>(rv).any { it.videoPublishName == name } }
        return rows<PublishVideoTask>(rv).first { it.videoPublishName == name }
    }

    /** Taps a button the app guards with SingleClickUtil (one tap a second per button id, on the wall clock), past the guard. */
    fun tapGuarded(button: View) {
        Thread.sleep(1100)
        button.performClick()
    }
}
