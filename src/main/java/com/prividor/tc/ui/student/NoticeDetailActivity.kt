/*
 * Shows one broadcast notice passed in through the intent extras "readState" and "broadCast", and
 * may load the current user's reply to it. initView fills the title and content and picks whether
 * the reply area is shown. Only when the area is shown does it call getBroadCastReply, which runs
 * the TCService request on the io scheduler and updates the views on the main thread. The
 * resulting subscription is kept in replyDisposable so onDestroy can cancel it.
 */
package com.prividor.tc.ui.student

import android.os.Bundle
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.bean.BroadCast
import com.prividor.tc.bean.BroadCastReply
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcNoticeDetailActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NoticeDetailActivity :  BaseActivity() {
    /**
     * Read from the "readState" extra, defaulting to 0; a value of 1 hides the reply area
     * regardless of the notice's own reply flag.
     */
    private var readState = 0
    private var broadCast: BroadCast? = null
    private lateinit var binding: TcNoticeDetailActivityBinding
    private var replyDisposable: Disposable? = null

    private val tcService: TCService = ServiceFactory.newService(
            TCService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE))


    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcNoticeDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // Disposing before super stops a pending reply response from calling back into this
        // activity after it is destroyed.
        replyDisposable?.dispose()
        super.onDestroy()
    }

    fun initView() {
        readState = intent.getIntExtra("readState", 0)
        broadCast = intent.getParcelableExtra("broadCast")
        binding.nvTitle.setTitle(broadCast?.typeStr, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        if (readState == 1) {
            binding.llEdit.visibility = View.GONE
        } else {
             val broadcastReply = broadCast?.broadcastReply

            // The reply area is shown and the reply fetched only when broadcastReply is exactly 1;
            // null, 0 or any other value hides it.
            if (broadcastReply != null && broadcastReply == 1) {
                binding.llEdit.visibility = View.VISIBLE
                getBroadCastReply()
            } else
                binding.llEdit.visibility = View.GONE
        }
        binding.tvNoticeTitle.text = broadCast?.broadcastName
        binding.tvNoticeTime.text = broadCast?.timeStr
        binding.tvContent.text = broadCast!!.broadcastMomo
    }

    fun getBroadCastReply(){
        showLoadingDlg()
        broadCast?.apply {
            // Inside apply, id is the broadcast's own id, sent with the stored user code so the
            // server returns this user's reply.
            val observable = tcService.getByBroadcastId(id, SPUtil.getUserCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            replyDisposable = observable.subscribe({
                hideLoadingDlg()
                // A code of 1 is treated as success; only the first entry of data is shown, and an
                // empty or null list leaves the reply views unchanged.
                if (it.code == 1) {
                    if (it.data != null && it.data.size > 0) {
                        val broadCastReplay = it.data.get(0)
                        binding.tvReplyTime.text = broadCastReplay.createTime
                        binding.tvReplyContent.text = broadCastReplay.replyMomo
                    }
                } else
                    APP.showToast(it.msg)
            }, {
                // The failure path logs the error, closes the loading dialog and shows a fixed
                // message, leaving the reply views unchanged.
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("查看回复失败!")
            })
        }
    }
}
