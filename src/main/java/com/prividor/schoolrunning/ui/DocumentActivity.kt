/*
 * Shows a protocol text screen: the title passed by the caller picks which document code is
 * requested from the student service on the CRM host, and the returned content fills a text view.
 * actionStart stores the title and starts the activity. onCreate restores the title from the
 * intent, sets up the title bar, then sends one RxJava request whose subscription is held in a
 * CompositeDisposable and disposed in onDestroy.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ProtocolDocument
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityDocumentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DocumentActivity : BaseActivity() {

    private lateinit var binding: ActivityDocumentBinding
    companion object {
        lateinit var mTile:String
        /**
         * The title is kept in the companion and also passed in the intent, and onCreate reads it,
         * so the activity must be opened through this method.
         */
        private const val EXTRA_TITLE = "title"
        fun actionStart(context: Context,  tile:String) {
            mTile = tile
            val intent = Intent(context, DocumentActivity::class.java)
            intent.putExtra(EXTRA_TITLE, tile)
            context.startActivity(intent)
        }
    }
    private val studentService: StudentService = ServiceFactory.newService(
        StudentService::class.java,
        HttpUrlManager.HOST_URL_CRM
    )
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the extra here keeps mTile set even if the activity is created without
        // actionStart having run in this process; if both are missing, the later reads of the
        // lateinit field throw.
        intent.getStringExtra(EXTRA_TITLE)?.let { mTile = it }
        binding = ActivityDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The title must equal the localized resource string exactly; any other title, including
        // an empty one, falls through to the third code.
        if(mTile == getString(R.string.set_item_agreement)){
            getProtocol("YHSYXY")
        }else if(mTile == getString(R.string.set_item_privacy)){
            getProtocol("YSZC")
        }else{
            getProtocol("GYWM")
        }
    }
    private fun initView(){
        binding.nvTitle.setTitle(mTile,resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
    }
    /**
     * The loading dialog opened here is closed in both the success and the error callbacks, so
     * each outcome dismisses it.
     */
    private fun getProtocol(code: String?) {
        showLoadingDlg("加载中...")
        val requestProtocolForm: RequestProtocolForm = RequestProtocolForm().apply {
            setCode(code)
        }
        disposables.add(studentService.getProtocolDocument(requestProtocolForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result<ProtocolDocument?> ->
                    hideLoadingDlg()
                    // A code of 0 counts as success; if data is null, the text view gets null and
                    // shows nothing.
                    if (result.code == 0) {
                        binding.tvContent.text = result.data?.content
                    } else {
                        APP.showToast(result.msg)
                    }
                }, { throwable: Throwable ->
                    hideLoadingDlg()
                    Log.e(TAG, "throwable:" + throwable.message)
                    APP.showToast("请求失败!")
                }))
    }

    override fun onDestroy() {
        // Disposing before super stops a late response from touching the binding after
        // destruction.
        disposables.dispose()
        super.onDestroy()
    }
}
