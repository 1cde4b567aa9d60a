/*
 * Fragment version of the list base: getContentView inflates FragmentRvListBinding,
 * initViewsAndEvents wires adapter, layout manager, animator, load-more and pull-to-refresh, and
 * lazyLoad starts the first refresh. binding is only set in getContentView, so the other two need
 * it to have run first. The automatic first refresh happens once, gated by firstShow and the root
 * view's height. Subclasses call onRefreshOver when a refresh finishes to reset mState and show
 * either the list or the empty overlay.
 */
package com.prividor.schoolrunning.ui.base

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseFragment
import com.prividor.touristrunning.databinding.FragmentRvListBinding

abstract class BaseRVFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener  {

    val PAGE_COUNT = 10
    val STATE_NONE = 0
    val STATE_REFRESH = 1
    val STATE_LOADMORE = 2
    val STATE_PRESSNONE = 3
    /**
     * Set to STATE_REFRESH by a swipe and reset to STATE_NONE by onRefreshOver; the first
     * automatic refresh does not change it.
     */
    var mState = STATE_NONE

    private var mAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * True until lazyLoad or its layout listener starts the first refresh; later lazyLoad calls do
     * nothing once it is false.
     */
    private var firstShow = true
    protected lateinit var binding: FragmentRvListBinding

    /**
     * Subclasses read the binding as getBinding(); the JVM name keeps clear of the getter of binding.
     */
    @JvmName("bindingOf")
    protected fun getBinding(): FragmentRvListBinding = binding
    override fun getContentView(): View {
        // binding is lateinit, so reading it in any other method before this assignment throws.
        binding = FragmentRvListBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initViewsAndEvents() {
        binding!!.swipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light)
        binding!!.swipe.setProgressBackgroundColorSchemeResource(android.R.color.white)

        // getAdapter is called once here, and that instance serves both the list and the empty
        // check.
        this.mAdapter = this.getAdapter()
        this.initEmptyView()
        this.initLoadingView()

        if (mAdapter != null) {
            mAdapter!!.setOnLoadMoreListener(this, binding!!.rv)
        }

        binding!!.rv.layoutManager = getLayoutManager()
        binding!!.rv.itemAnimator = getItemAnimator()
        binding!!.rv.adapter = this.mAdapter

        binding!!.swipe.setOnRefreshListener {
            // Drops swipes while a swipe refresh runs; the empty overlay is hidden before the
            // reload.
            if (mState == STATE_REFRESH) return@setOnRefreshListener
            if (binding!!.rv == null) return@setOnRefreshListener
            if (binding!!.layEmpty.lyEmpty != null) {
                binding!!.layEmpty.lyEmpty.visibility = View.GONE
            }
            mState = STATE_REFRESH
            executeRefresh()
        }

        // Only takes effect when initViewsAndEvents runs after the first refresh has started,
        // setting the empty overlay from the adapter's current items.
        if (!firstShow && binding!!.layEmpty.lyEmpty != null && mAdapter != null) {
            if (mAdapter?.data?.isEmpty() == true) {
                binding!!.layEmpty.lyEmpty.visibility = View.VISIBLE
                binding!!.layEmpty.messageIcon.visibility = View.VISIBLE
            } else {
                binding!!.layEmpty.lyEmpty.visibility = View.GONE
            }
        }
    }

    protected abstract fun getAdapter(): BaseQuickAdapter<*, *>?
    protected abstract fun executeRefresh()
    protected abstract fun executeLoadMore()
    protected abstract fun getLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager?
    protected open fun getItemAnimator() : androidx.recyclerview.widget.RecyclerView.ItemAnimator = DefaultItemAnimator()

    override fun lazyLoad() {
        Log.w(TAG, "--------------------------->lazyLoad : firstShow $firstShow")
        // A root height over 100 counts as laid out and starts the refresh at once; otherwise a
        // one-time layout listener starts it later. If firstShow is already false, the listener is
        // still added, removes itself on the next layout pass and does nothing else.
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
                            if (binding!!.rootView == null) return
                            // Self-removal keeps the callback to a single layout pass.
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
