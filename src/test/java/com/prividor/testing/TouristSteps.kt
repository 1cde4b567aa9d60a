package com.prividor.testing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.common.start.ModuleActivity
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.service.LocationService
import com.prividor.schoolrunning.tourist.PublishRunPlanActivity
import com.prividor.schoolrunning.tourist.RunningTouristActivity
import com.prividor.schoolrunning.tourist.TouristHomeWorkListActivity
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps the tourist and module jobs (J51–J57, J72–J76) share: open a module from the module home, work the lists. */
object TouristSteps {

    /** Taps the module [code] in the grid of the module home; the module's screen is then started. */
    fun tapModule(modules: ModuleActivity, code: String) {
        val grid = modules.findViewById<RecyclerView>(R.id.rv)
        val index = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ModuleInfo).code == code }
        layOut(grid)
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** The JSON string the app handed the H5 page with androidCallJSMethodSetToken, once the page asked for it (getToken). */
    fun handedLogin(web: WebView, askPage: () -> Unit): String {
        askPage()
        AppTest.waitUntil("the login handed to the page") { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:androidCallJSMethodSetToken(") == true }
        val js = shadowOf(web).lastEvaluatedJavascript
        return JSONArray("[" + js.substringAfter("(").removeSuffix(")") + "]").getString(0)
    }

    /** GETs [url] from the stand-in as the H5 page would, with the handed token; returns the body. */
    fun h5Get(url: String, token: String? = null, tenantId: String? = null): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        tenantId?.let { connection.setRequestProperty("tenant-id", it) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Logs in as a tourist and opens 校园跑 from the module home. */
    fun openRun(phone: String = "13800000003"): MainActivity {
        val modules = AppTest.loginTourist(phone)
        tapModule(modules, "run")
        return AppTest.follow(modules, MainActivity::class.java)
    }

    /** Sets up a run of the logged-in runner in the backend as the run screen uploads it, started at [at] (yyyy-MM-dd HH:mm:ss). */
    fun uploadRun(metres: Int, seconds: Int, at: String) {
        val form = RunningRecordForm().apply {
            studentId = SPUtil.getBindingId(); playDistance = metres; playTime = seconds
            playStartTime = at; playEndTime = at; createTime = at; caloriesBurnedTotal = metres / 15f
        }
        val answer = ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
            .uploadRecord(APP.getRunTagApi(), form).blockingFirst()
        check(answer.code == 0) { answer.msg.toString() }
    }

    inline fun <reified T : Fragment> fragment(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Clicks [id] in [f] and builds the activity that [host] then started. */
    fun <T : Activity> tap(host: Activity, f: Fragment, id: Int, type: Class<T>): T {
        f.requireView().findViewById<View>(id).performClick()
        return AppTest.follow(host, type)
    }

    /** The rows of [list] once the app has loaded at least [count]. */
    fun <T> rows(list: RecyclerView, count: Int = 1): List<T> {
        AppTest.waitUntil("$count rows") { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0 >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<T, *>).data
    }

    /** The bound view of row [position] of [list]. */
    fun row(list: RecyclerView, position: Int): View {
        layOut(list)
        list.scrollToPosition(position)
        layOut(list)
        return list.findViewHolderForAdapterPosition(position + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount)!!.itemView
    }

    /** On 跑步计划, taps 发布计划 and fills the publish screen (finish date: the picker's first, today) without sending it. */
    fun fillPlan(plans: TouristHomeWorkListActivity, name: String, metres: Int, seconds: Int): PublishRunPlanActivity {
        AppTest.waitUntil("the title") { plans.findViewById<TextView>(R.id.tv_right).text == "发布计划" }
        plans.findViewById<View>(R.id.tv_right).performClick()
        val publish = AppTest.follow(plans, PublishRunPlanActivity::class.java)
        publish.findViewById<EditText>(R.id.et_home_work_name).setText(name)
        publish.findViewById<EditText>(R.id.et_target_distance).setText(metres.toString())
        publish.findViewById<EditText>(R.id.et_target_time).setText(seconds.toString())
        publish.findViewById<View>(R.id.ll_finish_time).performClick()
        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT)
        buttons.first().performClick()
        return publish
    }

    /** Taps 发布 and waits for the screen to close. */
    fun tapPublish(publish: PublishRunPlanActivity) {
        publish.findViewById<View>(R.id.tv_publish).performClick()
        AppTest.waitUntil("the plan published") { publish.isFinishing }
    }

    /** Publishes a plan as [fillPlan] fills it. */
    fun publishPlan(plans: TouristHomeWorkListActivity, name: String, metres: Int, seconds: Int) =
        tapPublish(fillPlan(plans, name, metres, seconds))

    /** Taps the item [steps] below (or above, negative) the selected one of a wheel. */
    fun turnWheel(wheel: View, steps: Int) {
        val item = 40 * wheel.resources.displayMetrics.density
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((item * 5).toInt(), View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 600, (item * 5).toInt())
        val y = wheel.height / 2f + steps * item
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, y, 0))
    }

    /** Grants what a run asks for (location, background location, activity recognition). */
    fun grantRunPermissions() = shadowOf(AppTest.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)

    /** Builds the run screen [host] started, with LocationService created and bound to it, and lets the 3-2-1 count pass. */
    fun startRun(host: Activity): Pair<RunningTouristActivity, LocationService> {
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        shadowOf(AppTest.context as Application).setComponentNameAndServiceForBindService(
            ComponentName(AppTest.context, LocationService::class.java), service.mBinder)
        val run = AppTest.follow(host, RunningTouristActivity::class.java)
        AppTest.advance(3500)
        return run to service
    }

    /** The location client hands the service fixes: one each second, [meters] apart, heading north. */
    fun runNorth(service: LocationService, fixes: Int, meters: Double = 8.0) {
        val listener = LocationService::class.java.getDeclaredField("MyAMapLocationListener").apply { isAccessible = true }
            .get(service) as AMapLocationListener
        val start = System.currentTimeMillis()
        for (i in 0 until fixes) {
            listener.onLocationChanged(AMapLocation("gps").apply {
                latitude = 23.1241 + i * meters / 111_195.0
                longitude = 113.3612
                time = start + i * 1000L
                accuracy = 5f
                speed = meters.toFloat()
                errorCode = 0
                locationType = AMapLocation.LOCATION_TYPE_GPS
            })
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Long-presses the pause button, then taps 结束: the run is uploaded. */
    fun finishRun(run: RunningTouristActivity) {
        val pause = run.findViewById<View>(R.id.btn_stop_running)
        pause.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        AppTest.advance(1100)
        pause.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        run.findViewById<View>(R.id.btn_stop).performClick()
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
