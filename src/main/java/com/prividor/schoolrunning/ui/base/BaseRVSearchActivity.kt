/*
 * Provides a pull-to-refresh list screen with a search box, which subclasses complete by supplying
 * the adapter, the layout manager and the refresh and load-more work. onCreate inflates the
 * layout, then initView wires the swipe layout, RecyclerView, empty and loading views and search
 * bar, and only then does the subclass's initViewsAndEvents run. The first load starts once,
 * either at once or on the first global layout pass, through prepareRefresh then executeRefresh.
 * Subclasses call onRefreshOver when data arrives to stop the spinners, toggle the empty view and
 * reset mState.
 */
package com.prividor.schoolrunning.ui.base

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.touristrunning.databinding.ActivitySearchListBinding

abstract class BaseRVSearchActivity:BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned in onCreate before anything else here reads it; because it is lateinit, any earlier
     * access throws.
     */
    protected lateinit var binding:ActivitySearchListBinding

    protected abstract fun initViewsAndEvents()
    private var mAdapter: BaseQuickAdapter<*,*>? = null
    /**
     * True until the first load starts; both the size check and the layout listener clear it, so
     * the initial refresh runs once.
     */
    private var firstShow = true
    val PAGE_COUNT = 10
    val STATE_NONE = 0
    val STATE_REFRESH = 1
    val STATE_LOADMORE = 2
    val STATE_PRESSNONE = 3
    /**
     * Only the swipe listener sets STATE_REFRESH and only onRefreshOver resets it to STATE_NONE;
     * search actions and load-more do not change it.
     */
    var mState = STATE_NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivitySearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initViewsAndEvents()
    }

    fun initView() {

        binding.swipe.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light)
        binding.swipe
            .setProgressBackgroundColorSchemeResource(android.R.color.white)
        mAdapter = getAdapter()
        initEmptyView()
        initLoadingView()
        // Load-more is registered only when getAdapter returned an adapter.
        if (mAdapter != null) {
            mAdapter!!.setOnLoadMoreListener(this, binding.rv)
        }
        // The layout manager and item animator come from overridable hooks; getItemAnimator
        // defaults to DefaultItemAnimator.
        binding.rv.layoutManager = getLayoutManager()
        binding.rv.itemAnimator = getItemAnimator()
        binding.rv.adapter = mAdapter
        binding.swipe.setOnRefreshListener {
            // A pull is ignored while mState is STATE_REFRESH; onRefreshOver moves it off when
            // the refresh is over.
            if (mState == STATE_REFRESH) {
                return@setOnRefreshListener
            }
            if (binding.rv == null) {
                return@setOnRefreshListener
            }
            // The empty layout is hidden before a pull-refresh so it does not sit under the
            // spinner; onRefreshOver decides again whether it is needed.
            if (binding.layEmpty.lyEmpty != null) {
                binding.layEmpty.lyEmpty .visibility = View.GONE
            }
            mState = STATE_REFRESH
            executeRefresh()
        }
        //已显示过，按数据切换空布局
        if (!firstShow && binding.layEmpty.lyEmpty != null) {
            // Reached only when initView runs after the first load has begun, since onCreate calls
            // it while firstShow is still true; the empty layout and its icon then show only if
            // the adapter holds no items.
            if (null != mAdapter) {
                var isEmpty = false
                if (mAdapter != null) {
                    if (mAdapter!!.data.isEmpty()) {
                        isEmpty = true
                    }
                }
                if (isEmpty) {
                    binding.layEmpty.lyEmpty .visibility = View.VISIBLE
                    binding.layEmpty.messageIcon.visibility = View.VISIBLE
                } else {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
            }
        }
        //首次进入,开启加载
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            binding.layLoading.lyLoading .visibility = View.VISIBLE
            binding.layEmpty.lyEmpty .visibility = View.GONE
            prepareRefresh()
            executeRefresh()
        } else {
            //暂时还没加载完毕
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first call, so later layout passes
                        // cannot start another load.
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

        binding.laySearch.etSearchLayoutSearch.setHint("按学生姓名搜索")
        binding.laySearch.ivDeleteLayoutSearch.setOnClickListener { binding.laySearch.etSearchLayoutSearch.setText("") }
        binding.laySearch.etSearchLayoutSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {    }
            // The clear button shows only while the box holds text; INVISIBLE keeps its space in
            // the row.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    binding.laySearch.ivDeleteLayoutSearch.visibility = View.VISIBLE
                } else {
                    binding.laySearch.ivDeleteLayoutSearch.visibility = View.INVISIBLE
                }
            }
        })

        // Send, Done or an Enter key-down runs the search and hides the keyboard; an empty box
        // only shows a toast. The lambda returns true for every action, so the editor's default
        // handling is skipped.
        binding.laySearch.etSearchLayoutSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
                if (TextUtils.isEmpty(binding.laySearch.etSearchLayoutSearch.text.toString())) {
                    APP.showToast("请输入关键字")
                } else {
                    executeRefresh()
                    //关闭软键盘
                    KeyboardUtils.hideInputSoft(this@BaseRVSearchActivity ,v)

                }
            }
            true
        }
        // Behaves like the editor action: searches with the current text and closes the keyboard,
        // or toasts when the box is empty.
        binding.laySearch.tvCancelLayoutSearch.setOnClickListener { v->
            if (TextUtils.isEmpty(binding.laySearch.etSearchLayoutSearch.text.toString())) {
                APP.showToast("请输入关键字")
            } else {
                executeRefresh()
                //关闭软键盘
                KeyboardUtils.hideInputSoft(this@BaseRVSearchActivity ,v)
            }
        }
    }

    /**
     * Called by the adapter when more items are wanted; the subclass fetches the next page in
     * executeLoadMore.
     */
    override fun onLoadMoreRequested() {
        executeLoadMore()
    }

    protected abstract fun getLayoutManager(): RecyclerView.LayoutManager?
    protected abstract fun getAdapter(): BaseQuickAdapter<*,*>?
    protected abstract fun executeRefresh()
    protected abstract fun executeLoadMore()

    /**
     * Default start-of-load look: hides the full-screen loading layout and turns on the swipe
     * spinner if it is not already spinning; override to keep the loading layout.
     */
    protected open fun prepareRefresh() {
        if (null != binding.layLoading.lyLoading) {
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        if (null != binding.swipe && !binding.swipe!!.isRefreshing) {
            binding.swipe!!.isRefreshing = true
        }
    }

    /**
     * 刷新成功，或者加载更多成功可以调用
     */
    protected open fun onRefreshOver() {
        if (null != binding.layLoading.lyLoading) {
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        // Shows the empty layout and icon when the adapter has no items, as after a search with
        // zero results, and hides it otherwise; with a null adapter its visibility is left as it
        // was.
        if (binding.layEmpty.lyEmpty != null) {
            if (mAdapter != null) {
                var isEmpty = false
                if (mAdapter!!.data.isEmpty()) {
                    isEmpty = true
                }
                if (isEmpty) {
                    binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                    binding.layEmpty.messageIcon.visibility = View.VISIBLE
                } else {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
            }
        }
        if (binding.swipe != null) {
            binding.swipe.setRefreshing(false)
        }
        // The refresh is over, refused or not, so the next swipe is taken.
        mState = STATE_NONE
    }

    /**
     * Hook run from initView after getAdapter and before the adapter is attached to the
     * RecyclerView; empty by default.
     */
    protected open fun initEmptyView() {

    }

    /**
     * Same timing as initEmptyView; empty by default.
     */
    protected open fun initLoadingView() {

    }

    protected open fun getItemAnimator(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }
}
