package com.prividor.testing

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.tc.bean.ItemImageNews
import com.prividor.tc.ui.HomeStudentActivity
import com.prividor.schoolrunning.widget.AddImagesView
import com.prividor.tc.ui.student.NoTestRequestActivity
import com.prividor.tc.ui.student.SubmitPhotoActivity
import com.prividor.touristrunning.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Steps the test-centre jobs (J58–J71) share: open the TC home as the student, open its modules, work its lists. */
object TcSteps {

    /** Logs in as the student 2024001 (camera and storage granted), taps 体测中心 on the module home and returns the TC home. */
    fun openHome(): HomeStudentActivity {
        grantStorage()
        val modules = AppTest.loginWithPassword("2024001", student = true)
        val grid = modules.findViewById<RecyclerView>(R.id.rv)
        val tc = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ModuleInfo).code == "tc" }
        row(grid, tc).performClick()
        return AppTest.follow(modules, HomeStudentActivity::class.java)
    }

    /** Taps the home grid item labelled with string [name] and returns the screen it opened. */
    fun <T : Activity> open(home: HomeStudentActivity, name: Int, type: Class<T>): T {
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        val index = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ItemImageNews).type == home.getString(name) }
        row(grid, index).performClick()
        return AppTest.follow(home, type)
    }

    /** The list's rows once the app has loaded at least [count] of them. */
    fun <T> rows(list: RecyclerView, count: Int = 1): List<T> {
        AppTest.waitUntil("$count rows") { (list.adapter as BaseQuickAdapter<*, *>).data.size >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<T, *>).data
    }

    /** The bound view of row [position] (the list laid out so that rows exist). */
    fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position + adapter.headerLayoutCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)!!.itemView
    }

    /** The confirm dialog showing now: checks its message and taps its button [which] (DialogInterface.BUTTON_…). */
    fun answer(message: String, which: Int = DialogInterface.BUTTON_POSITIVE) {
        fun showing() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
            it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString() == message
        }
        AppTest.waitUntil("the dialog \"$message\"") { showing() != null }
        val dialog = showing()!!
        dialog.getButton(which).performClick()
        AppTest.waitUntil("the dialog closed") { !dialog.isShowing }
    }

    /** The file behind a Uri of the app's file provider (its external_files root), as another app writing to it reaches it. */
    private fun appFile(screen: Activity, uri: Uri) = File(screen.getExternalFilesDir(null), uri.pathSegments.drop(1).joinToString("/"))

    /**
     * On 拍照收集 ([screen]) takes a photo with the camera (a 1200x900 picture written where the app asked: [colour] in the
     * centre's 3:4, black on the sides), lets the app's crop screen crop it and returns its result to the app.
     */
    fun takeAndCropPhoto(screen: SubmitPhotoActivity, colour: Int = Color.rgb(200, 160, 140)) {
        screen.findViewById<View>(R.id.iv_photo_sample).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val camera = shadowOf(screen).nextStartedActivityForResult
        check(camera.intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
        val shot = Bitmap.createBitmap(IntArray(1200 * 900) { if (it % 1200 in 262 until 937) colour else Color.BLACK }, 1200, 900, Bitmap.Config.ARGB_8888)
        val picture = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        appFile(screen, picture).outputStream().use { shot.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val crop = shadowOf(screen).nextStartedActivityForResult
        check(crop.requestCode == UCrop.REQUEST_CROP)
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        shadowOf(screen).receiveResult(crop.intent, cropScreen.resultCode, cropScreen.resultIntent)
    }

    /** The device's shared storage (Robolectric has none until one is added), with camera and storage permissions granted. */
    fun grantStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
        // the file provider keeps the folders of the first test that used it; each test's device has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(AppTest.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Opens 拍照收集 from [home], takes and crops a photo and submits it; returns the screen (closed once sent). */
    fun submitPhoto(home: HomeStudentActivity, colour: Int = Color.rgb(200, 160, 140)): SubmitPhotoActivity {
        val screen = open(home, R.string.tc_home_item_photo_collect, SubmitPhotoActivity::class.java)
        takeAndCropPhoto(screen, colour)
        screen.findViewById<View>(R.id.btn_submit).performClick()
        AppTest.waitUntil("the photo sent") { screen.isFinishing }
        return screen
    }

    /** On 预约 ([screen]) books the session in row [row] of the day shown: taps 预约 and confirms 提交. */
    fun book(screen: Activity, row: Int) {
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        rows<Any>(list)
        row(list, row).findViewById<View>(R.id.tv_operate).performClick()
        answer("确定提交预约吗")
    }

    /** On 免测申请 ([screen]) adds [file] as an attachment: taps the add cell, then 选择图片 (an image) or 选择文件, and picks it. */
    fun attach(screen: Activity, file: File) {
        val grid = screen.findViewById<AddImagesView>(R.id.addImages).findViewById<RecyclerView>(R.id.rv_content)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, 1080, grid.measuredHeight)
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.rl_add).performClick()
        val image = !file.name.endsWith(".pdf") && !file.name.contains(".doc")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, if (image) 1 else 2, 0)
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** On 免测申请 ([screen]) fills in 缓测 (deferral) of the year's test plan with [reason] and [files] attached. */
    fun fillPlan(screen: NoTestRequestActivity, reason: String, vararg files: File) {
        screen.findViewById<View>(R.id.view_test_type).performClick()
        RunStaffSteps.choose(screen, "__ChooseTestType")
        screen.findViewById<View>(R.id.view_test_name).performClick()
        RunStaffSteps.choose(screen, "__ChooseAnnualPlan")
        screen.findViewById<View>(R.id.view_apply_type).performClick()
        RunStaffSteps.choose(screen, "__ChooseApplyType", 1)
        screen.findViewById<android.widget.EditText>(R.id.et_content).setText(reason)
        files.forEach { attach(screen, it) }
    }

    /** [fillPlan], then 提交; returns once the application is sent. */
    fun applyForPlan(screen: NoTestRequestActivity, reason: String, vararg files: File) {
        fillPlan(screen, reason, *files)
        screen.findViewById<View>(R.id.bt_submit).performClick()
        AppTest.waitUntil("the application sent") { screen.isFinishing }
    }

    /** A file of [bytes] (a small JPEG photo for .jpg names) in the app's cache folder, as a picker would hand it over. */
    fun file(name: String, bytes: ByteArray? = null): File {
        val file = File(AppTest.context.cacheDir, name)
        if (bytes != null) file.writeBytes(bytes)
        else file.outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { Color.GRAY }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** On a tabbed screen taps tab [index] and returns the list of its page (the fragment whose arguments [matches]). */
    fun tab(screen: androidx.fragment.app.FragmentActivity, index: Int, matches: (android.os.Bundle) -> Boolean): RecyclerView {
        AppTest.waitUntil("the tabs") { screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content).adapter != null }
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content).currentItem = index
        fun page() = screen.supportFragmentManager.fragments.firstOrNull { it.arguments?.let(matches) == true && it.view != null }
        AppTest.waitUntil("tab $index") { page() != null }
        return page()!!.requireView().findViewById(R.id.rv)
    }

    /** On the notices' unread list, taps 回复 of row [row], types [text] into the reply dialog and confirms. */
    fun reply(list: RecyclerView, row: Int, text: String) {
        row(list, row).findViewById<View>(R.id.tv_reply).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_reply_content).setText(text)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
    }
}
