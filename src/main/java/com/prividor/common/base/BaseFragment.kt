/*
 * Base fragment that runs lazyLoad once per created view, and only after the view exists and the
 * fragment is visible. Three flags drive this: isPrepared is set after initViewsAndEvents and
 * cleared with the view, and isVisible follows setUserVisibleHint. needRefresh is cleared by each
 * lazyLoad and set again when the view is destroyed. The fragment also stays registered with
 * EventBus from onCreate to onDestroy, and it offers a loading dialog and event posting like the
 * activity base.
 */
package com.prividor.common.base

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
	protected var TAG: String = javaClass.simpleName
	private var isVisible = true
	private var isPrepared = false
	private var needRefresh = true
	private var isFirstLoad = true

	private var mDialog: Dialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// A null content view falls back to the Fragment default, which creates no view unless a
		// layout id was passed to the constructor; onViewCreated and lazyLoad then never run.
		return if (getContentView() != null) getContentView() else super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViewsAndEvents()
		isPrepared = true
		// Trace in a ViewPager: a hint of false that arrives before the view leaves isVisible
		// false, so this call returns early and lazyLoad waits for the hint to turn true. A
		// fragment that never gets a hint starts visible and loads here.
		if (isFirstLoad || needRefresh) {
			onVisible()
			isFirstLoad = false
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		isPrepared = false
		//view销毁，重新进入后需要重新刷新页面
		needRefresh = true
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	/**
	 * 由ViewPage切换Fragment时的回调方法
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		Log.i(TAG, "-------------------------->setUserVisibleHint = $isVisibleToUser")
		if (isVisibleToUser) {
			isVisible = true
			onVisible()
		} else {
			isVisible = false
			onInvisible()
		}
	}

	@Synchronized
	protected open fun onVisible() {
		if (!isPrepared || !isVisible || !needRefresh) {//如果资源没有初始化完全，先不刷新
			return
		}
		needRefresh = false
		lazyLoad()
	}

	protected open fun onInvisible() {
		// 当fragment隐藏时，页面资源保留，数据不刷新
	}

	/**
	 * 显示带文字加载圈
	 */
	protected open fun showLoadingDlg(message: String): Dialog? {
		// The dialog is built only on the first call, so later messages are ignored and the first
		// dialog is shown again.
		if (mDialog == null) {
			mDialog = LoadingDialog.Builder(activity)
				.setMessage(message)
				.setCancelable(false)
				.setCancelOutside(false).create()
		}
		mDialog?.show()
		return mDialog
	}

	protected open fun showLoadingDlg(messageId: Int): Dialog? {
		val message = resources.getString(messageId)
		return showLoadingDlg(message)
	}

	protected open fun showLoadingDlg(): Dialog? {
		return showLoadingDlg("")
	}

	/**
	 * 关闭加载圈
	 */
	protected open fun hideLoadingDlg() {
		if (null != mDialog) {
			try {
				mDialog?.dismiss()
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}
	}

	/**
	 * 填充布局
	 *
	 * @return layout布局
	 */
	protected abstract fun getContentView(): View?

	/**
	 * 初始化布局和View控件的一些事件
	 */
	protected abstract fun initViewsAndEvents()

	/**
	 * 懒加载，由ViewPage切换Fragment时的回调
	 */
	protected abstract fun lazyLoad()

	/**
	 * 事件接收方法
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	open fun onMessage(event: EdwinEvent<*>?) {
		if (event == null) {
			return
		}
		// Drops every event posted by any fragment of this same class, including the sender
		// itself.
		if (event.fromCls != null && event.fromCls == javaClass) {
			return
		}
		when (event.eventCode) {
			else -> onXEventRecv(event)
		}
	}

	protected open fun postEdwinEvent(event: EdwinEvent<*>?) {
		event?.let {
			EventBus.getDefault().post(event)
		}
	}

	protected open fun postEdwinEvent(eventCode: Int) {
		postEdwinEvent(EdwinEvent(eventCode, null, javaClass))
	}

	protected open fun postEdwinEvent(eventCode: Int, data: Any?) {
		postEdwinEvent(EdwinEvent(eventCode, data, javaClass))
	}

	protected open fun onXEventRecv(event: EdwinEvent<*>?) {}

}
