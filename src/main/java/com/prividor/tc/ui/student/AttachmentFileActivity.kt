/*
 * Shows the attachments for the applyCode passed in the intent as a two-column staggered grid.
 * initData loads them through TCService, fills the adapter and rebuilds mImageList from every path
 * that contains neither ".doc" nor ".pdf". A tap on a doc or pdf opens BaseUrlActivity with the
 * file's name and path. Any other file opens PhotoWatchActivity at that path's index in
 * mImageList, so the adapter data and mImageList must come from the same reply.
 */
package com.prividor.tc.ui.student

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseUrlActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.AttachmentFileAdapter
import com.prividor.tc.bean.AttachmentFile
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityModuleBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AttachmentFileActivity : BaseActivity(),BaseQuickAdapter.OnItemClickListener{
    private val tcService : TCService = ServiceFactory.newService(
        TCService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
    )
    private lateinit var binding:ActivityModuleBinding
    private var mApplyCode = ""
    private var mAdapter: AttachmentFileAdapter?= null
    private val mImageList = ArrayList<AddImagesInfo>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        // If the extra is missing, getStringExtra gives null and toString turns it into the text
        // "null", which is then sent as the apply code.
        mApplyCode = intent.getStringExtra("applyCode").toString()
        binding.nvTitle.setTitle("所有附件",resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // Two columns, filled top to bottom.
        binding.rv.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mAdapter = AttachmentFileAdapter()
        mAdapter!!.setOnItemClickListener(this)
        binding.rv.adapter = mAdapter
    }
    private fun initData() {
        showLoadingDlg()
        // The loading dialog is hidden on both the success and the error path.
        tcService.getAttachments(mApplyCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                if (result.code == 1){
                    if (result.data != null){

                        mAdapter?.setNewData(result.data)
                        // Cleared before refilling so a repeated load does not append duplicates
                        // that would shift the indexes used in onItemClick.
                        mImageList.clear()
                        for (path in result.data){
                            // contains, not endsWith, is used, so "a.docx" also counts as a doc
                            // and is kept out of the image list.
                            val isDocFile = path.attachmentFilePath.contains(".doc",ignoreCase = true)
                            val isPdfFile = path.attachmentFilePath.contains(".pdf",ignoreCase = true)
                            if (!isDocFile && !isPdfFile){
                                mImageList.add(AddImagesInfo(path.attachmentFilePath,"2"))
                            }
                        }
                    }
                }else {
                    APP.showToast(result.msg)
                }
            }, { _ ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The clicked item is read from mAdapter by position; the adapter parameter is not used.
        val attachmentFile = mAdapter?.getItem(position) as AttachmentFile
        val isDocFile = attachmentFile.attachmentFilePath.contains(".doc",ignoreCase = true)
        // The .doc test runs before the .pdf test, but both branches open the same viewer with the
        // same extras.
        if (isDocFile){
            val intent = Intent(this,BaseUrlActivity::class.java)
            intent.putExtra("title",attachmentFile.attachmentFileName)
            intent.putExtra("url",attachmentFile.attachmentFilePath)
            startActivity(intent)
        }else if (attachmentFile.attachmentFilePath.contains(".pdf",ignoreCase = true)){
            val intent = Intent(this,BaseUrlActivity::class.java)
            intent.putExtra("title",attachmentFile.attachmentFileName)
            intent.putExtra("url",attachmentFile.attachmentFilePath)
            startActivity(intent)
        }else {
            // Stays -1 when no image in mImageList has this path.
            var position = -1
            for (position1 in 0 until mImageList.size){
                // Paths are compared exactly, and the first match wins, so a path listed twice
                // always opens at its first index.
                if (attachmentFile.attachmentFilePath == mImageList[position1].imgUrl){
                    position = position1
                    break
                }
            }
            PhotoWatchActivity.actionStart(this,mImageList,position)
        }
    }
}
