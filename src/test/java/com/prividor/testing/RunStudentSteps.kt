package com.prividor.testing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.amap.api.maps.AMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.Answer
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.service.LocationService
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.ui.RunningTActivity
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.schoolrunning.ui.fragment.RunningFragment
import com.prividor.schoolrunning.ui.studentTrain.RunningHomeWorkActivity
import com.prividor.schoolrunning.ui.studentTrain.StudentHomeWorkListActivity
import com.prividor.schoolrunning.ui.studentTrain.StudentHomeWorkListFragment
import com.prividor.schoolrunning.ui.video.StudentSubVideoActivity
import com.prividor.schoolrunning.ui.video.StudentVideoListActivity
import com.prividor.schoolrunning.ui.video.VideoPlayActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import java.io.File
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource

/** Steps the campus-running student job tests share: open the run module, read and tap lists, pick in wheels, and the phone a run needs. */
object RunStudentSteps {

    /** Logs in (the seed student by default) and taps 校园跑 on the module home; returns the run module's MainActivity. */
    fun openRun(account: String = "2024001", student: Boolean = true): MainActivity {
        // Robolectric gives each test a new app with new files; the app keeps its database in a static
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val home = AppTest.loginWithPassword(account, student)
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        row(grid, items<ModuleInfo>(grid).indexOfFirst { it.code == "run" }).performClick()
        return AppTest.follow(home, MainActivity::class.java)
    }

    /** The page of MainActivity's pager that is a [T]. */
    inline fun <reified T : Fragment> page(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The items a list (BaseQuickAdapter) holds. */
    @Suppress("UNCHECKED_CAST")
    fun <T> items(list: RecyclerView): List<T> = (list.adapter as BaseQuickAdapter<T, *>).data

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The row view at [position], after laying the list out as the screen would. */
    fun row(list: RecyclerView, position: Int): View {
        layOut(list.rootView)
        list.scrollToPosition(position)
        layOut(list.rootView)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position")
    }

    /** In the wheel dialog [tag] (its first item selected), taps items one by one down to item [to], then taps 确定. */
    fun choose(activity: FragmentActivity, tag: String, to: Int) {
        AppTest.waitUntil(tag) { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        val wheel = dialog.findViewById<View>(R.id.time_year)
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        wheel.layout(0, 0, 1080, wheel.measuredHeight)
        repeat(to) {
            val y = wheel.measuredHeight / 2f + 40 * wheel.resources.displayMetrics.density
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540f, y, 0))
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540f, y, 0))
        }
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        AppTest.waitUntil("$tag closed") { activity.supportFragmentManager.findFragmentByTag(tag) == null }
    }

    /** On the 跑步 tab, picks 运动任务 and the task [task] (in the app's own pickers). */
    fun chooseTask(main: MainActivity, task: String) {
        main.findViewById<View>(R.id.ll_running).performClick()
        val tab = page<RunningFragment>(main).requireView()
        tab.findViewById<View>(R.id.ll_home_work_type).performClick()
        choose(main, "__ChooseRunType", 0)
        tab.findViewById<View>(R.id.ll_home_work_name).performClick()
        AppTest.waitUntil("the task list") { main.supportFragmentManager.findFragmentByTag("__ChooseHomeWorkName") != null }
        val tasks = main.supportFragmentManager.findFragmentByTag("__ChooseHomeWorkName")!!.requireArguments()
            .getParcelableArrayList<PublishHomeworkTask>("dlg_list")!!
        choose(main, "__ChooseHomeWorkName", tasks.indexOfFirst { it.taskname == task })
    }

    /** With the phone ready, taps 开始跑步 on the 跑步 tab; returns the run screen (LocationService created and bound). */
    fun startRun(main: MainActivity): Pair<RunningTActivity, LocationService> {
        RunPhone.ready()
        val service = RunPhone.locationService()
        page<RunningFragment>(main).requireView().findViewById<View>(R.id.bt_running).performClick()
        return AppTest.follow(main, RunningTActivity::class.java) to service
    }

    /** Taps 运动任务 on the home page; returns the task list (its 全部 tab loaded). */
    fun openTasks(main: MainActivity): StudentHomeWorkListActivity {
        page<HomeFragment>(main).requireView().findViewById<View>(R.id.ll_body_test_plan).performClick()
        val list = AppTest.follow(main, StudentHomeWorkListActivity::class.java)
        AppTest.waitUntil("the tasks") { items<PublishHomeworkTask>(tab(list, -1)).isNotEmpty() }
        return list
    }

    /** The list of the tab showing task status [state] (-1 全部, 0 未完成, 2 已完成, 3 延迟, 4 免测). */
    fun tab(list: StudentHomeWorkListActivity, state: Int): RecyclerView =
        list.supportFragmentManager.fragments.filterIsInstance<StudentHomeWorkListFragment>()
            .single { it.requireArguments().getInt("arg_tab") == state }.requireView().findViewById(R.id.rv)

    /** Opens the task [task] from the 全部 tab; returns its screen with the run records loaded. */
    fun openTask(main: MainActivity, task: String): RunningHomeWorkActivity {
        val list = openTasks(main)
        val all = tab(list, -1)
        row(all, items<PublishHomeworkTask>(all).indexOfFirst { it.taskname == task }).performClick()
        val screen = AppTest.follow(list, RunningHomeWorkActivity::class.java)
        loaded(screen.findViewById(R.id.rv))
        return screen
    }

    /** Waits until a list screen (BaseRVActivity / BaseRVFragment) shows its first page: rows, or its empty view. */
    fun loaded(list: RecyclerView) = AppTest.waitUntil("the list") {
        items<Any>(list).isNotEmpty() || (list.parent.parent as View).findViewById<View>(R.id.lay_empty).visibility == View.VISIBLE
    }

    /** The logged-in student's run of [metres] in [seconds] for task [task] reaches the backend, as the run screen's upload sends it. */
    fun ran(task: String, metres: Int, seconds: Int, more: RunningRecordForm.() -> Unit = {}) {
        val run = ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
        val taskId = ServiceFactory.newService(HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
            .selectStudentTaskListV2(APP.getRunTagApi(), RequestTaskForm().apply { studentId = SPUtil.getBindingId() }).blockingFirst()
            .data!!.first { it.taskname == task }.id
        val result = run.uploadRecord(APP.getRunTagApi(), RunningRecordForm().apply {
            this.taskId = taskId; studentId = SPUtil.getBindingId(); playDistance = metres; playTime = seconds
            aveSpeed = metres.toFloat() / seconds; maxSpeed = aveSpeed; minSpeed = aveSpeed; stepNumberTotal = metres
            more()
        }).blockingFirst()
        check(result.code == 0) { "upload refused: ${result.msg}" }
    }

    /** The confirm dialog showing [message]: taps its button [which] (DialogInterface.BUTTON_…). */
    fun answer(message: String, which: Int = DialogInterface.BUTTON_POSITIVE) {
        fun showing() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
            it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == message
        }
        AppTest.waitUntil("the dialog \"$message\"") { showing() != null }
        showing()!!.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the service the app asked the system to start last ([type]), as the system would. */
    fun <T : Service> runStartedService(type: Class<T>): T {
        val intent = shadowOf(AppTest.context as Application).nextStartedService
        check(intent != null && intent.action != null) { "no service started" }
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
    }

    /** The app's Room database (schoolRunning.db). */
    fun database(): AppDatabase = AppDatabase.getDatabase(AppTest.context)

    /** The user has allowed all-files access in the system settings (Android 11+). */
    fun allowAllFiles() {
        val app = AppTest.context as Application
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * The callback of [type] that the app handed the map (AMap keeps it inside its delegate). The map calls such
     * callbacks as it draws (info windows, screenshots), which it can't do without a GL surface.
     */
    fun <T> heldByMap(map: AMap, type: Class<T>): T {
        val seen = IdentityHashMap<Any, Boolean>()
        fun find(o: Any?, depth: Int): Any? {
            fun amap(c: Class<*>?) = c != null && (c.name.startsWith("com.amap") || c.name.startsWith("com.autonavi"))
            if (o == null || depth > 8 || seen.put(o, true) != null) return null
            if (type.isInstance(o) && !amap(o.javaClass)) return o
            if (o is Collection<*>) return o.firstNotNullOfOrNull { find(it, depth + 1) }
            if (o is Map<*, *>) return o.values.firstNotNullOfOrNull { find(it, depth + 1) }
            var c: Class<*>? = o.javaClass
            while (amap(c)) {
                for (f in c!!.declaredFields) {
                    if (Modifier.isStatic(f.modifiers) || f.type.isPrimitive) continue
                    f.isAccessible = true
                    find(f.get(o), depth + 1)?.let { return it }
                }
                c = c!!.superclass
            }
            return null
        }
        return type.cast(find(map, 0) ?: throw AssertionError("the map holds no ${type.simpleName}"))
    }

    /** On a screen with an AddImagesView, taps its add cell, picks 从相册选择 and hands back a small JPEG from the gallery; returns the photo. */
    fun pickPhoto(screen: Activity): File {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0")
        shadowOf(AppTest.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val grid = screen.findViewById<View>(R.id.addImages).findViewById<RecyclerView>(R.id.rv_content)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, 1080, grid.measuredHeight)
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.rl_add).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val photo = File(AppTest.context.cacheDir, "reason.jpg")
        photo.outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { Color.GRAY }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return photo
    }

    /** Opens 视频展示 from the home page, the video task [task] on the tab of status [state] (1 未完成, 2 进行中, 3 已完成); returns its videos' screen. */
    fun openVideoTask(main: MainActivity, task: String, state: Int = 1): StudentSubVideoActivity {
        page<HomeFragment>(main).requireView().findViewById<View>(R.id.ll_running_video).performClick()
        val tasks = AppTest.follow(main, StudentVideoListActivity::class.java)
        val list = tasks.supportFragmentManager.fragments.single { it.arguments?.getInt("arg_tab") == state }.requireView().findViewById<RecyclerView>(R.id.rv)
        AppTest.waitUntil("the video tasks") { items<PublishVideoTask>(list).isNotEmpty() }
        row(list, items<PublishVideoTask>(list).indexOfFirst { it.videoPublishName == task }).performClick()
        val videos = AppTest.follow(tasks, StudentSubVideoActivity::class.java)
        loaded(videos.findViewById(R.id.rv))
        return videos
    }

    /** On the video task's screen taps [button] (tv_play 播放 / tv_play_record 记录) of the video [name]. */
    fun tapVideo(videos: StudentSubVideoActivity, name: String, button: Int) {
        val list = videos.findViewById<RecyclerView>(R.id.rv)
        row(list, items<VideoInfo>(list).indexOfFirst { it.videoName == name }).findViewById<View>(button).performClick()
    }

    /** The player streams the video (the host's MediaPlayer is told its length), the surface comes up, and it plays for [millis]. */
    fun watch(player: VideoPlayActivity, url: String, lengthMillis: Int, millis: Long) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(lengthMillis, 0))
        val surface = player.findViewById<SurfaceView>(R.id.sv_video)
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        AppTest.advance(millis)
    }

    /** The three check-in points of the seeded area 田径场, in their order. */
    val checkInPoints = listOf(23.1241 to 113.3612, 23.1246 to 113.3618, 23.1251 to 113.3612)

    /** Runs in [legs] fixes from where the runner is to [to]. */
    fun runTo(from: Pair<Double, Double>, to: Pair<Double, Double>, legs: Int = 6) {
        for (n in 1..legs) RunPhone.at(from.first + (to.first - from.first) * n / legs, from.second + (to.second - from.second) * n / legs)
    }

    /** The view of the run screen's dialog [tag], once it shows. */
    fun dialog(run: RunningTActivity, tag: String): View {
        AppTest.waitUntil(tag) { (run.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (run.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Picks the options [keys] in the question shown at a point and confirms. */
    fun answerQuestion(run: RunningTActivity, vararg keys: String) {
        val question = dialog(run, "signInQuestion")
        val options = question.findViewById<RecyclerView>(R.id.rv)
        for (key in keys) row(options, items<Answer>(options).indexOfFirst { it.optionKey == key }).performClick()
        question.findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the answer taken") { run.supportFragmentManager.findFragmentByTag("signInQuestion") == null }
    }

    /** Runs 田径场答题打卡跑 over its three points in turn, answering B, A+B and B, and finishes; returns the run screen once uploaded.
     *  Without [lastPoint] it stops after the second answer, the run still going. */
    fun answeredCheckInRun(main: MainActivity, lastPoint: Boolean = true): RunningTActivity {
        chooseTask(main, "田径场答题打卡跑")
        val (run, _) = startRun(main)
        val start = run.findViewById<View>(R.id.btn_running)
        AppTest.waitUntil("the questions") { start.performClick(); run.findViewById<View>(R.id.fl_count_timer).visibility == View.VISIBLE }
        AppTest.advance(3000)
        val points = checkInPoints
        RunPhone.at(points[0].first - 0.0003, points[0].second)
        runTo(points[0].first - 0.0003 to points[0].second, points[0], 3)
        answerQuestion(run, "B")
        runTo(points[0], points[1])
        answerQuestion(run, "A", "B")
        if (!lastPoint) return run
        runTo(points[1], points[2])
        answerQuestion(run, "B")
        dialog(run, "FinishDLG___").findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the upload") { run.isFinishing }
        return run
    }

    /** Long-presses a button for [millis] (the app's own press-and-hold timer decides). */
    fun hold(button: View, millis: Long) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        AppTest.advance(millis)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}

/**
 * The phone a runner carries. Its GPS reports through the system LocationManager, where AMap's location client
 * (served, 6.5.1) reads it and turns it into map coordinates (GCJ-02); its accelerometer reports through the
 * SensorManager. Robolectric neither creates nor binds services: the host does for LocationService.
 */
object RunPhone {
    private val app get() = AppTest.context as Application
    private val gps get() = app.getSystemService(LocationManager::class.java)
    private val sensors get() = app.getSystemService(SensorManager::class.java)
    private val accelerometer by lazy { ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER) }
    private val fixes = AtomicInteger()
    private var clock = 0L

    /** Location, background location and activity recognition allowed, GPS on, an accelerometer (no step sensor). */
    fun ready() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(sensors).addSensor(accelerometer)
    }

    /** Creates LocationService as the system does when a run screen starts it, and has it bound to whoever binds it. */
    fun locationService(): LocationService {
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), service.mBinder)
        service.mLocationClient.setLocationListener { fixes.incrementAndGet() }
        AppTest.waitUntil("AMap listening to the GPS") { shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        clock = System.currentTimeMillis()
        return service
    }

    /** Two seconds later the GPS puts the runner where the map shows [lat],[lng]; waits until AMap has handed the fix on. */
    fun at(lat: Double, lng: Double) {
        val shifted = CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS).coord(DPoint(lat, lng)).convert()
        AppTest.advance(2000)
        clock += 2000
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 2 * lat - shifted.latitude; longitude = 2 * lng - shifted.longitude
            accuracy = 5f; speed = 4f; time = clock; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val before = fixes.get()
        shadowOf(gps).simulateLocation(fix)
        AppTest.waitUntil("AMap's fix") { fixes.get() > before }
    }

    /** The runner takes [count] steps: the accelerometer's magnitude rises and falls once for each. */
    fun steps(count: Int) {
        var time = SystemClock.elapsedRealtimeNanos()
        repeat(count) {
            for (g in floatArrayOf(9.8f, 13f, 8f)) {
                time += 150_000_000L
                shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, g)).setTimestamp(time).build())
            }
        }
    }
}
