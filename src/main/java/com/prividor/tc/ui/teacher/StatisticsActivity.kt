/*
 * Base screen for paged statistics lists that wires a SwipeRefreshLayout, a RecyclerView and a
 * BaseQuickAdapter from subclass hooks. onCreate runs initView, which asks the subclass for the
 * adapter, layout manager and animator, and then calls initViewsAndEvents. The first refresh
 * starts only once the root layout has a real size. Pull-to-refresh goes to executeRefresh and
 * load-more goes to executeLoadMore. Subclasses load the data, call onRefreshOver and reset mState
 * when they finish.
 */
package com.prividor.tc.ui.teacher

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.touristrunning.databinding.TcStatisticsRvActivityBinding

abstract class StatisticsActivity:BaseActivity(),BaseQuickAdapter.RequestLoadMoreListener {
    protected lateinit var binding: TcStatisticsRvActivityBinding
    /**
     * 首次显示标志，保证首次刷新只执行一次
     */
    private var firstShow = true
    /**
     * 数据适配器
     */
    private var mAdapter: BaseQuickAdapter<*,*>? = null

    val PAGE_COUNT = 10
    /**
     * 刷新状态标志
     */
    val STATE_NONE = 0
    val STATE_REFRESH = 1
    val STATE_LOADMORE = 2
    val STATE_PRESSNONE = 3
    /**
     * 列表操作状态(防止上拉和下拉同时触发)
     */
    var mState = STATE_NONE

    /**
     * 数据适配器
     */
    protected abstract fun getAdapter(): BaseQuickAdapter<*,*>

    /**
     * 显示View对应的布局管理器
     */
    protected abstract fun getLayoutManager(): RecyclerView.LayoutManager

    /**
     * 列表item动画
     */
    protected open fun getItemAnimator(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }
    /**
     * 第一次显示数据时的加载动画，可以在子类中重写。
     */
    protected open fun initLoadingView() {
    }

    /**
     * 列表数据为空时显示的View
     */
    protected open fun initEmptyView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcStatisticsRvActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initViewsAndEvents()
    }

    fun initView(){
        // 设置刷新时动画的颜色，可以设置4个
        binding.swipe.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light)
        binding.swipe.setProgressBackgroundColorSchemeResource(android.R.color.white)
        mAdapter = getAdapter()
        initEmptyView()
        initLoadingView()
        mAdapter?.setOnLoadMoreListener(this, binding.rv)
        binding.rv.layoutManager = getLayoutManager()
        binding.rv.itemAnimator = getItemAnimator()
        binding.rv.adapter = mAdapter

        binding.swipe.setOnRefreshListener (object: SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                // A second pull while a refresh is running is dropped instead of starting another
                // request.
                if (mState == STATE_REFRESH) {
                    return
                }
                if (binding.rv == null) return
                if (binding.layEmpty.lyEmpty != null) {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
                // 设置顶部正在刷新
                mState = STATE_REFRESH
                this@StatisticsActivity.executeRefresh()
            }
        })

        // firstShow is still true when initView is reached from onCreate, so this branch runs only
        // on a later call of initView. It then shows the empty view when the adapter holds no
        // data.
        if (!firstShow) {
            if (binding.layEmpty.lyEmpty != null && mAdapter != null) {
                if (mAdapter!!.data.isEmpty()) {
                    binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                } else {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
            }
        }
        // During onCreate the root is usually not measured yet, so its height is 0 and the
        // global-layout path is taken. The direct branch runs only when a layout taller than 100
        // pixels already exists.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            binding.layLoading.lyLoading.visibility = View.VISIBLE
            binding.layEmpty.lyEmpty.visibility = View.GONE
            prepareRefresh()
            executeRefresh()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
             override    fun onGlobalLayout() {
                    // The listener removes itself on its first callback, and firstShow blocks a
                    // second first refresh if the direct branch already ran.
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if (firstShow) {
                        firstShow = false
                        binding.layLoading.lyLoading.visibility = View.VISIBLE
                        binding.layEmpty.lyEmpty.visibility = View.GONE
                        prepareRefresh()
                        executeRefresh()
                    }
                }
            })
        }
    }
    /**
     * 刷新前的准备，可被子类重写。
     * 首次显示时调用，通常是设置一些显示或隐藏的View。
     */
    protected open fun prepareRefresh() {
        // By default this hides the loading view and turns on the swipe spinner, so the first load
        // shows the spinner.
        if (binding.layLoading.lyLoading != null) {
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding.swipe != null && !binding.swipe.isRefreshing) {
            binding.swipe.isRefreshing = true
        }
    }

    /**
     * 刷新完后特殊处理，可被子类重写。
     * 通常是设置一些显示或隐藏的View。
     */
    protected open fun onRefreshOver() {
        if (binding.layLoading.lyLoading != null) {
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        // This runs after the subclass has put new data into the adapter. No data shows the empty
        // view, and any data hides it.
        if (binding.layEmpty.lyEmpty != null && mAdapter != null) {
            if (mAdapter!!.data.isEmpty()) {
                binding.layEmpty.lyEmpty.visibility = View.VISIBLE
            } else {
                binding.layEmpty.lyEmpty.visibility = View.GONE
            }
        }
        if (binding.swipe != null) {
            // Stops the spinner, whether prepareRefresh or the user's pull started it.
            binding.swipe.isRefreshing = false
        }

    }

    override fun onLoadMoreRequested() {
        // BaseQuickAdapter calls this when the list nears its end, and the subclass decides how to
        // fetch the next page.
        executeLoadMore()
    }

    abstract protected fun initViewsAndEvents()
    /**
     * 子类实现此方法执行刷新请求【第一次进入页面时也将调用】
     */
    protected abstract fun executeRefresh()

    /**
     * 子类实现此方法执行加载更多请求操作
     */
    protected abstract fun executeLoadMore()
}
