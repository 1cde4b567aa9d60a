/*
 * Shows the QR codes of one homework's run area in a horizontal list. onCreate inflates the view
 * binding, then initView reads the homework extra and attaches an empty adapter. Only after that
 * does getQRCodeList request the codes and hand them to that adapter, so the two calls must stay
 * in this order. A loading dialog covers the request and is hidden on both success and error.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningAreaService
import com.prividor.schoolrunning.ui.adapter.RunAreaQRCodeAdapter
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunareaQrcodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RunAreaQRCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityRunareaQrcodeBinding
    private var homeWork: PublishHomeworkTask? = null
    private lateinit var mAdapter: RunAreaQRCodeAdapter

    private val runningAreaService = ServiceFactory.newService(
        RunningAreaService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunareaQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        getQRCodeList()
    }

    private fun initView() {
        // Unlike the student list screen, this read has no null assertion, and getQRCodeList
        // handles a null result.
        homeWork = intent.getParcelableExtra("homeWork")
        binding.nvTitle.setTitle("二维码", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        val layoutManager = LinearLayoutManager(this)
        // Horizontal orientation lays the codes side by side.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvQrcode.layoutManager = layoutManager

        // Set up animation
        binding.rvQrcode.itemAnimator = DefaultItemAnimator()

        // Initialize adapter
        mAdapter = RunAreaQRCodeAdapter()
        binding.rvQrcode.adapter = mAdapter
    }

    private fun getQRCodeList() {
        // A request is sent only when both the homework extra and its homeworkAreaId are non-null.
        // Otherwise nothing is fetched, no loading dialog shows and the list stays empty.
        homeWork?.let { work ->
            work.homeworkAreaId?.let { areaId ->
                showLoadingDlg()
                // The request is keyed by the run area id, not the homework id.
                runningAreaService.getQRCodeList(APP.getRunTagApi(), areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    hideLoadingDlg()
                    if (result.code == 0) {
                        // A null list leaves the adapter's current contents in place instead of
                        // clearing them.
                        if (result.getData() != null) {
                            mAdapter.setNewData(result.getData())
                        }
                    } else {
                        // A non-zero code shows the server's message, while errors raised by the
                        // request go to the second callback, which shows a fixed message.
                        APP.showToast(result.msg)
                    }
                }) { throwable ->
                    hideLoadingDlg()
                    APP.showToast("请求失败!")
                }
            }
        }
    }
}
