/*
 * Shows one web page in a WebView and links it to native features. initView reads the url and
 * title extras, wires the back button and then calls initWebView. initWebView sets up the WebView,
 * registers the PriviDorAndroid JavaScript object, installs the clients and loads the page last.
 * Calls from the page come back through setToken, or through onScan and later onActivityResult,
 * which sends the scanned deviceId back to the page. Both return paths post evaluateJavascript
 * onto the WebView, because bridge methods run on a background thread and the WebView must be used
 * from the UI thread.
 */
package com.prividor.teaching

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.skiprope.DefinedActivity
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityBaseUrlBinding
import org.json.JSONObject

open class EduActivity : BaseActivity() {
    companion object {
        /**
         * Marks the scanner result in onActivityResult; results with any other request code are
         * ignored there.
         */
        const val REQUEST_CODE_CAPTURE_DEVICE_ADD = 10108
    }

    /**
     * Start URL; shouldOverrideUrlLoading also compares each link's host against this one.
     */
    private var mLink = ""
    private var mTitle = ""
    lateinit var binding: ActivityBaseUrlBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        // getStringExtra returns null for a missing extra, and toString() then makes it the text
        // "null" instead of failing.
        mTitle = intent.getStringExtra("title").toString()
        mLink = intent.getStringExtra("url").toString()
        // Shown only until onReceivedTitle replaces it with the page's own title.
        binding.nvTitle.setTitle("首页", resources.getColor(R.color.white))
        binding.nvTitle.setImageLeftBtn(
            R.mipmap.icon_back_white
        ) {
            //这里是给webview返回设置的
            if (binding.sViewUrl.canGoBack()) {
                binding.sViewUrl.goBack()
            } else {
                // Reached only when the WebView has no history left, so the keyboard is hidden
                // just before the screen is left.
                KeyboardUtils.hideInputSoft(this, binding.nvTitle)
                onBackPressed()
            }
        }
        initWebView(mLink)
    }

    /**
     * Hardware back walks the WebView history first; only with no history left does the key go to
     * the superclass handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //如果是返回键,退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.sViewUrl.canGoBack()) {
                binding.sViewUrl.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Settings and clients are all set before the loadUrl call at the end, so the first page
     * already uses them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        println("网页url打印：$url")
        val settings = binding.sViewUrl.settings
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.defaultTextEncodingName = "UTF-8"
        settings.loadsImagesAutomatically = true //支持自动加载图片

        //设置字体大小
        settings.defaultFontSize = 14

        //设置缩放
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小

        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setGeolocationEnabled(true)
        settings.domStorageEnabled = true
        binding.sViewUrl.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.sViewUrl.requestFocus()

        // An https page will not load any http resource.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Page scripts see this object as window.PriviDorAndroid, and only methods marked
        // @JavascriptInterface can be called from them.
        binding.sViewUrl.addJavascriptInterface(object : OnWebListener {
            @JavascriptInterface
            override fun showToast(msg: String) {
                APP.showToast("Hello from JavaScript:" + msg)
            }

            @JavascriptInterface
            override fun getToken(msg: String) {
                setToken(mTitle)
            }

            @JavascriptInterface
            override fun scanQRCode(msg: String) {
                Log.e(TAG, "=================scanQRCode=" + msg)
                // msg is only logged; the scan starts after the camera and storage permission
                // callback.
                onScan(msg)
            }
        }, "PriviDorAndroid")

        binding.sViewUrl.webChromeClient = object : WebChromeClient() {
            // Runs on each new page title, so the bar always shows the current page's title.
            override fun onReceivedTitle(view: WebView, title: String) {
                Log.i(TAG, "标题在这里$title")
                binding.nvTitle.setTitle(title, resources.getColor(R.color.white))
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                return true
            }
        }

        binding.sViewUrl.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only the module's own site opens here, beside the JavaScript bridge; other links open in the browser.
                if (Uri.parse(url).host == Uri.parse(mLink).host) {
                    view.loadUrl(url)
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                //开始加载网页时要做的工作
                if (!isFinishing) {
                    Log.i(TAG, "开始加载了")
                    // The isFinishing check keeps the dialog from opening on an activity that is
                    // closing.
                    showLoadingDlg()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                //加载完成的时候
                Log.i(TAG, "结束加载了")
                // Runs after each load, so it closes the dialog opened in onPageStarted.
                hideLoadingDlg()
            }
        }
        binding.sViewUrl.loadUrl(url)
    }

    fun setToken(info: String) {
        // The post moves the call to the UI thread, since getToken calls this from the bridge's
        // background thread. JSONObject.quote wraps and escapes the text, for example ab"c becomes
        // "ab\"c".
        binding.sViewUrl.post {
            // value is passed as a quoted JS string literal
            val url = "javascript:androidCallJSMethodSetToken(${JSONObject.quote(info)})"
            Log.e(TAG, "setToken")
            binding.sViewUrl.evaluateJavascript(url, null)
        }
    }

    /**
     * Contract for the object passed to addJavascriptInterface; each method takes one string from
     * the page.
     */
    interface OnWebListener {
        fun showToast(msg: String)
        fun getToken(msg: String)
        fun scanQRCode(msg: String)
    }

    fun onScan(info: String) {
        PermissionHelper.requestCameraAndStorage(this) {
            val intent = Intent(this, DefinedActivity::class.java)
            // Apart from capture_option, every extra is sent as an empty string.
            intent.putExtra("capture_option", 10)
            intent.putExtra("trackDotList", "")
            intent.putExtra("trackDotIndex", "")
            intent.putExtra("trackDotCoordinate", "")
            intent.putExtra("taskId", "")
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_DEVICE_ADD)
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed scans end here, so the page gets no callback.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_CAPTURE_DEVICE_ADD) {
            //二维码扫描结果
            val deviceId = data?.getStringExtra("deviceId")
            Log.e(TAG, "deviceId = $deviceId")
            // isEmpty treats null and "" the same, so missing data or a missing deviceId also ends
            // without a call into the page.
            if (!TextUtils.isEmpty(deviceId)) {
                binding.sViewUrl.post {
                    // value is passed as a quoted JS string literal
                    val url = "javascript:androidCallJSMethodScan(${JSONObject.quote(deviceId)})"
                    Log.e(TAG, url)
                    binding.sViewUrl.evaluateJavascript(url, null)
                }
            }
        }
    }
}
