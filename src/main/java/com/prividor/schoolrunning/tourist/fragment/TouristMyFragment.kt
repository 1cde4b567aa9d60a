/*
 * Shows the signed-in user's profile and a short service menu on a "My" page, with every value
 * read through SPUtil. refreshData rebuilds the menu list and adapter, fills in the name, phone
 * and user-type label, and picks an avatar. It runs on the first lazy load, on pull-to-refresh and
 * on event 250. Menu taps are routed by each entry's icon resource id, while the user-info row
 * opens the profile screen.
 */
package com.prividor.schoolrunning.tourist.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.ui.FeedbackActivity
import com.prividor.schoolrunning.ui.SystemSetActivity
import com.prividor.schoolrunning.ui.adapter.ModuleRunMyAdapter
import com.prividor.schoolrunning.ui.userInfo.UserInfoActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentMyTouristBinding

class TouristMyFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private lateinit var runningRecordDao: RunningRecordDao
    /**
     * Set to false on the first data load, so later lazyLoad calls do not reload the page.
     */
    private var firstShow = true
    /**
     * Menu entries for the RecyclerView, cleared and refilled on every refreshData, so repeated
     * refreshes never add duplicates.
     */
    private val serviceList = mutableListOf<AddImagesInfo>()
    private lateinit var binding: FragmentMyTouristBinding

    override fun getContentView(): View {
        binding = FragmentMyTouristBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewsAndEvents() {
        // The !! throws a NullPointerException if the fragment has no activity at this point.
        runningRecordDao = activity?.let { AppDatabase.getDatabase(it).runningRecordDao() }!!
        initView()
    }

    private fun initView() {
        binding.llUserInfo.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)
    }

    /**
     * Builds a new layout manager and adapter on every call instead of updating the existing ones,
     * then rewrites all header fields from SPUtil.
     */
    private fun refreshData() {
        serviceList.clear()
        serviceList.add(AddImagesInfo(R.mipmap.person_setting, "个人设置"))
        serviceList.add(AddImagesInfo(R.mipmap.customer_service, "联系我们"))
        serviceList.add(AddImagesInfo(R.mipmap.system, "系统信息"))

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = linearLayoutManager
        val adapter = ModuleRunMyAdapter()
        adapter.setNewData(serviceList)
        adapter.setOnItemClickListener(this)
        binding.rv.adapter = adapter

        binding.tvUsername.text = "${SPUtil.getNickName()}"
        binding.tvPhoneNumber.text = SPUtil.getPhone()
        // User type 1 and 2 get their own labels, and any other value, including unset, falls back
        // to the third label.
        binding.tvUserType.text = when (SPUtil.getUserType()) {
            1 -> {
                "学生"
            }
            2 -> {
                "教职工"
            }
            else -> {
                "游客"
            }
        }

        // A URL avatar is loaded as a circular image with R.mipmap.head on error. Otherwise a
        // default head is chosen from the stored sex (1 or 2), and a matching sex icon goes at the
        // end of the username.
        if (StringUtil.isURL(SPUtil.getAvatar())) {
            Glide.with(this)
                .load(SPUtil.getAvatar())
                .centerCrop()
                .error(R.mipmap.head)
                .transform(GlideCircleTransform(activity))
                .into(binding.ivHead)
        } else {
            when (SPUtil.getUserSex()) {
                1 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                    val drawable = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_male)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)// 必须设置图片大小，否则不显示
                    binding.tvUsername.setCompoundDrawables(null, null, drawable, null)
                }
                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                    val drawable = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_female)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)// 必须设置图片大小，否则不显示
                    binding.tvUsername.setCompoundDrawables(null, null, drawable, null)
                }
                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }
    }

    override fun onRefresh() {
        refreshData()
        // refreshData works synchronously, so the spinner can be hidden as soon as it returns.
        binding.swipe.isRefreshing = false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast throws if the adapter is null. The entry's icon id is the only key that
        // identifies which menu row was tapped.
        val info = adapter?.getItem(position) as AddImagesInfo
        when (info.imgUrl) {
            R.mipmap.person_setting -> {
                startActivity(Intent(activity, UserInfoActivity::class.java))
            }
            R.mipmap.advise -> {
                activity?.let { FeedbackActivity.actionStart(it) }
            }
            R.mipmap.customer_service -> {
                // The dialer opens only from the callback run by
                // PermissionHelper.requestCallPhone.
                PermissionHelper.requestCallPhone(activity as AppCompatActivity) {
                    val intent3 = Intent()
                    intent3.action = Intent.ACTION_DIAL
                    intent3.data = Uri.parse("tel:" + "400-000-0000")
                    startActivity(intent3)
                }
            }
            R.mipmap.system -> {
                activity?.let { SystemSetActivity.actionStart(it) }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_user_info -> {
                startActivity(Intent(activity, UserInfoActivity::class.java))
            }
        }
    }

    override fun onXEventRecv(event: EdwinEvent<out Any>?) {
        super.onXEventRecv(event)
        // Only event code 250 reloads the page, and every other code is left to the base class.
        when (event?.eventCode) {
            250 -> {
                refreshData()
            }
        }
    }

    override fun lazyLoad() {
        // A height of 100 or less is treated as not yet laid out, so loading waits for the next
        // global layout. When firstShow is already false, a listener is still added, but it only
        // removes itself and loads nothing.
        if (binding.rootView.height <= 100 || !firstShow) {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes it one-shot, so later layout passes do not
                    // call refreshData again.
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if (firstShow) {
                        firstShow = false
                        refreshData()
                    }
                }
            })
        } else {
            firstShow = false
            refreshData()
        }
    }
}
