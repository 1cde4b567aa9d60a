/*
 * Shows a tab strip over a view pager of student homework lists, and holds back the pager setup
 * until the root view has been laid out. onCreate inflates the layout and opens the upload-record
 * DAO. initView then reads the title and run type from the launching intent and connects the
 * adapter, pager and tabs. The pages read mRunType and uploadFileInfoDao from this activity, and
 * both are set before the pager adapter exists.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.os.Bundle
import android.view.ViewTreeObserver

import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.ui.adapter.StudentHomeWorkPageAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTabPageBinding

class StudentHomeWorkListActivity : BaseActivity() {
    private lateinit var binding: ActivityTabPageBinding
    private lateinit var mAdapter: StudentHomeWorkPageAdapter //pager's adapter

    /**
     * Run type from the "runType" extra, defaulting to 0. It is set in initView before the pager
     * adapter is created.
     */
    var mRunType:Int = 0
    lateinit var uploadFileInfoDao: UploadFileInfoDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uploadFileInfoDao = AppDatabase.getDatabase(this).uploadFileInfoDao()

        // During onCreate the view has normally not been measured, so its height is 0 and the
        // listener path is taken. initView then runs after the first layout pass.
        if(binding.rootView.height <= 100 || !firstShow){
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object  : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener removes itself first so it acts on one layout pass, and
                    // firstShow keeps initView from running twice.
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if(firstShow){
                        firstShow = false
                        initView()
                    }
                }
            })
        }else{
            firstShow = false
            initView()
        }
    }

    private var firstShow = true
    private fun initView() {
        val title=intent.getStringExtra("title")
        mRunType=intent.getIntExtra("runType",0)
        binding.nvTitle.setTitle(title, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        //tab text size
        val tabTxtSize = resources.getDimensionPixelSize(R.dimen.txt_13)
        mAdapter = StudentHomeWorkPageAdapter(supportFragmentManager)
        binding.vpContent.adapter = mAdapter
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // rebuild their lists.
        binding.vpContent.offscreenPageLimit = 2
        //设置标签栏文字大小
        binding.tabs.setTextSize(tabTxtSize)
        binding.tabs.setViewPager(binding.vpContent)
    }
}
