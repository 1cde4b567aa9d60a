/*
 * Loads a student record list from a remote service and shows it in a vertical list. onCreate
 * inflates the view binding, starts the request, and then builds the list and its adapter. The
 * request runs on an IO thread and delivers its result on the main thread. There the shared list
 * is refilled and the adapter is notified. A loading dialog covers the wait and is hidden on both
 * success and failure.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestStudentInfoForm
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.ui.adapter.StudentFileAdapter
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityStudentFileBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StudentFileActivity : BaseActivity() {
    private lateinit var binding: ActivityStudentFileBinding
    private val studentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private lateinit var mAdapter: StudentFileAdapter;
    /**
     * The list handed to the adapter is refilled in place on each successful load rather than
     * replaced.
     */
    private val studentInfoList = ArrayList<StudentInfo>()

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, StudentFileActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStudentFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData runs before initView assigns mAdapter. This works because observeOn(mainThread)
        // posts the callback to the main looper, so it cannot run until onCreate has returned.
        initData()
        initView()
    }

    private fun initData(){
        showLoadingDlg("加载中...")
        val formStudent = RequestStudentInfoForm()
        val studentObservable = studentService.getStudentFileList(formStudent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        studentObservable.subscribe(Consumer { result ->
            hideLoadingDlg()
            // Only code 0 counts as success. Any other code shows the server's msg as a toast and
            // leaves the list unchanged.
            if(result.code == 0) {
                studentInfoList.clear()
                studentInfoList.addAll(result.data)
                mAdapter.notifyDataSetChanged()
            } else {
                APP.showToast(result.msg)
            }

        }, Consumer { throwable ->
            hideLoadingDlg()
            // Errors from the request end here, and the previous list contents stay as they were.
            Log.e(TAG, "throwable:" + throwable.message)
            APP.showToast("请求失败!")

        })
    }

    private fun initView(){
        binding.nvTitle.setTitle(getString(R.string.student_file_history), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvStudentFile.layoutManager = linearLayoutManager
        binding.rvStudentFile.itemAnimator = DefaultItemAnimator()
        // This must be set before any result callback, since the success branch calls
        // mAdapter.notifyDataSetChanged.
        mAdapter = StudentFileAdapter(studentInfoList)
        binding.rvStudentFile.adapter = mAdapter
    }
}
