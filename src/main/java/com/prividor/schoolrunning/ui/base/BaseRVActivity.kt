/*
 * Shared base for list screens: it inflates a layout with a swipe-refresh container, a
 * RecyclerView and loading and empty overlays, then binds the subclass's adapter, layout manager
 * and animator to the list. Pull-to-refresh calls executeRefresh and load-more calls
 * executeLoadMore, so subclasses only fetch data. A first refresh starts by itself, once, after
 * the root view is laid out. Subclasses must call onRefreshOver when a refresh ends, to reset
 * mState and update the empty overlay.
 */
package com.prividor.schoolrunning.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.touristrunning.databinding.AtyCommonListBinding

abstract class BaseRVActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {

    val PAGE_COUNT = 10
    val STATE_NONE = 0
    val STATE_REFRESH = 1
    val STATE_LOADMORE = 2
    val STATE_PRESSNONE = 3
    /**
     * Only the swipe listener sets STATE_REFRESH, and only onRefreshOver puts it back to
     * STATE_NONE; the automatic first refresh leaves it unchanged.
     */
    var mState = STATE_NONE

    private var mAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Stays true until the automatic first refresh starts, so that refresh runs at most once
     * whichever path reaches it.
     */
    private var firstShow = true
    protected lateinit var binding: AtyCommonListBinding

    protected abstract fun initViewsAndEvents()
    protected abstract fun getAdapter(): BaseQuickAdapter<*, *>?
    protected abstract fun executeRefresh()
    protected abstract fun executeLoadMore()
    protected abstract fun getLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager?
    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun getItemAnimator() : androidx.recyclerview.widget.RecyclerView.ItemAnimator = DefaultItemAnimator()

    /**
     * initView runs before initViewsAndEvents, so getAdapter and getLayoutManager are called
     * before the subclass's own setup and must not rely on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = AtyCommonListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initView()
        initViewsAndEvents()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun initView() {
        binding!!.swipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light)
        binding!!.swipe.setProgressBackgroundColorSchemeResource(android.R.color.white)

        this.mAdapter = this.getAdapter()
        this.initEmptyView()
        this.initLoadingView()

        if (mAdapter != null) {
            // Registering with rv lets the adapter call onLoadMoreRequested, which only forwards
            // to executeLoadMore.
            mAdapter!!.setOnLoadMoreListener(this, binding!!.rv)
        }

        binding!!.rv.layoutManager = getLayoutManager()
        binding!!.rv.itemAnimator = getItemAnimator()
        binding!!.rv.adapter = this.mAdapter

        binding!!.swipe.setOnRefreshListener {
            // A swipe during a swipe-started refresh is dropped; otherwise the empty overlay is
            // hidden so it does not cover the list while it reloads.
            if (mState == STATE_REFRESH) return@setOnRefreshListener
            if (binding!!.rv == null) return@setOnRefreshListener
            if (binding!!.layEmpty.lyEmpty != null) {
                binding!!.layEmpty.lyEmpty.visibility = View.GONE
            }
            mState = STATE_REFRESH
            executeRefresh()
        }

        // firstShow is still true on the first call, so this runs only if initView is called again
        // after the first refresh.
        if (!firstShow && binding!!.layEmpty.lyEmpty != null && mAdapter != null) {
            if (mAdapter?.data?.isEmpty() == true) {
                binding!!.layEmpty.lyEmpty.visibility = View.VISIBLE
                binding!!.layEmpty.messageIcon.visibility = View.VISIBLE
            } else {
                binding!!.layEmpty.lyEmpty.visibility = View.GONE
            }
        }


        // A root height over 100 is taken as a sign that layout has happened; before the first
        // layout pass the height is 0, so the listener path is taken. The loading overlay shown
        // here is hidden again by prepareRefresh, leaving the swipe spinner visible.
        if (binding!!.rootView.height > 100 && firstShow) {
            firstShow = false
            binding!!.layLoading.lyLoading.visibility = View.VISIBLE
            binding!!.layEmpty.lyEmpty.visibility = View.GONE
            prepareRefresh()
            executeRefresh()
        } else {
            // Not laid out yet: start the first refresh once layout is done
            binding!!.rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removing the listener first stops later layout passes from calling
                            // it again.
                            binding!!.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                            if (firstShow) {
                                firstShow = false
                                binding!!.layLoading.lyLoading.visibility = View.VISIBLE
                                binding!!.layEmpty.lyEmpty.visibility = View.GONE
                                prepareRefresh()
                                executeRefresh()
                            }
                        }
                    })
        }
    }

    protected open fun initEmptyView() {}

    protected open fun initLoadingView() {}

    override fun onLoadMoreRequested() {
        executeLoadMore()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun prepareRefresh() {
        if (binding!!.layLoading.lyLoading != null) {
            binding!!.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding!!.swipe != null && !binding!!.swipe.isRefreshing) {
            binding!!.swipe.isRefreshing = true
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun onRefreshOver() {
        if (binding!!.layLoading.lyLoading != null) {
            binding!!.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding!!.layEmpty.lyEmpty != null && mAdapter != null) {
            if (mAdapter!!.data.isEmpty()) {
                binding!!.layEmpty.lyEmpty.visibility = View.VISIBLE
                binding!!.layEmpty.messageIcon.visibility = View.VISIBLE
            } else {
                binding!!.layEmpty.lyEmpty.visibility = View.GONE
            }
        }
        if (binding!!.swipe != null) {
            binding!!.swipe.isRefreshing = false
        }
        // The refresh is over, refused or not, so the next swipe is taken.
        mState = STATE_NONE
    }
}
