/*
 * Shows a web page or document in a WebView, with the title and URL taken from the intent extras
 * "title" and "url". initWebView configures the view and keeps link navigation inside it. It shows
 * the base loading dialog from page start to page finish. It then picks how to load by file
 * suffix: Word files go through an online viewer, PDFs through a bundled asset page, and anything
 * else loads directly.
 */
package com.prividor.common.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityBaseUrlBinding

class BaseUrlActivity : BaseActivity() {

	private var mTitle = ""
	private var mLink = ""
	lateinit var binding: ActivityBaseUrlBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBaseUrlBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
	}

	fun initView() {
		// A missing extra becomes the text "null" through toString.
		mTitle = intent.getStringExtra("title").toString()
		mLink = intent.getStringExtra("url").toString()

		binding.nvTitle.setTitle(mTitle, resources.getColor(R.color.white))
		binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
		initWebView(mLink)
	}

	@SuppressLint("JavascriptInterface")
	private fun initWebView(url: String) {
		println("网页url打印：$url")
		val isPdf = url.endsWith(".pdf", true)
		val settings = binding.sViewUrl.settings
		settings.apply {
			cacheMode = WebSettings.LOAD_DEFAULT
			defaultTextEncodingName = "UTF-8"
			loadsImagesAutomatically = true
			defaultFontSize = 14//设置字体默认大小
			setSupportZoom(true) //支持缩放
			builtInZoomControls = true //设置显示缩放按钮
			displayZoomControls = false //隐藏原生的缩放控件
			useWideViewPort = true //自适应屏幕
			loadWithOverviewMode = true //缩放至屏幕的大小
			javaScriptEnabled = true //支持js脚本运行
			allowFileAccess = true //设置可以访问本地文件
			// File URL access is widened only for PDFs, which load through a local asset page.
			allowFileAccessFromFileURLs = isPdf
			allowUniversalAccessFromFileURLs = isPdf
			javaScriptCanOpenWindowsAutomatically = true
			setGeolocationEnabled(true) //启用地理定位
			domStorageEnabled = true
		}

		// 将滚动条风格设置为 SCROLLBARS_OUTSIDE_OVERLAY
		@Suppress("DEPRECATION")
		binding.sViewUrl.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
		// 获得键盘输入的焦点
		binding.sViewUrl.requestFocus()

		// Secure pages may not load plain-HTTP resources.
		settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

		//复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器，而是在本WebView中显示；
		binding.sViewUrl.addJavascriptInterface(this, "Android")
		binding.sViewUrl.webChromeClient = object : WebChromeClient() {
			override fun onReceivedTitle(view: WebView, title: String) {
				Log.i(TAG, "标题在这里$title")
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
			// Loading the URL here and returning true keeps every link inside this WebView.
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				view.loadUrl(url)
				return true
			}

			override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
				//页面开始的时候被调用
				if (!isFinishing) {
					Log.i(TAG, "开始加载了")
					showLoadingDlg()
				}
			}

			override fun onPageFinished(view: WebView, url: String) {
				//页面结束的时候被调用
				Log.i(TAG, "结束加载了")
				hideLoadingDlg()
			}
		}
		// Suffix checks ignore case. A URL ending in .PDF loads the asset index.html with the raw
		// URL appended after the question mark, while .doc and .docx URLs are percent-encoded into
		// the viewer's src parameter.
		if (url.endsWith(suffix = ".doc", ignoreCase = true) || url.endsWith(
				suffix = ".docx",
				ignoreCase = true
			)
		) {
			binding.sViewUrl.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=${Uri.encode(url)}")
		} else if (isPdf) {
			binding.sViewUrl.loadUrl("file:///android_asset/index.html?$url")
		} else {
			binding.sViewUrl.loadUrl(url);
		}
	}
}
