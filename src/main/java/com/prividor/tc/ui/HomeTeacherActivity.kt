/*
 * Shows the teacher home screen. On create it inflates the binding, builds a one-column list of
 * seven module tiles and puts the stored user name in the operator label. A tile click is handled
 * by the tile's image resource, not its position. Only the tile with ic_module_teaching opens
 * TotalScoreStatisticsActivity; every other tile does nothing. initView and initData read the
 * binding, so they must run after it is inflated and set as content.
 */
package com.prividor.tc.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.TeacherChooseAdapter
import com.prividor.tc.ui.teacher.TotalScoreStatisticsActivity
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcHomeTeacherActivityBinding

class HomeTeacherActivity:BaseActivity() {

    private lateinit var binding : TcHomeTeacherActivityBinding

    /**
     * Filled once in initView and handed to the adapter, which then shows this same list.
     */
    private val moduleList: MutableList<AddImagesInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TcHomeTeacherActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()
    }

    private fun initView(){

        binding.nvTitle.setTitle("首页", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        moduleList.add(AddImagesInfo(R.mipmap.ic_module_teaching, resources.getString(R.string.tc_home_item_score_statistics)))
        moduleList.add(AddImagesInfo(R.mipmap.ic_module_test, resources.getString(R.string.tc_home_item_single_statistics)))
        moduleList.add(AddImagesInfo(R.mipmap.ic_module_running, resources.getString(R.string.tc_home_item_bmi_statistics)))
        moduleList.add(AddImagesInfo(R.mipmap.ic_module_set, resources.getString(R.string.tc_home_item_score_query)))
        // Four tiles share ic_module_set, so the image id alone cannot tell these four apart in
        // the click handler.
        moduleList.add(AddImagesInfo(R.mipmap.ic_module_set, resources.getString(R.string.tc_home_item_eye_manager)))
        moduleList.add(AddImagesInfo(R.mipmap.ic_module_set, resources.getString(R.string.tc_home_item_photo_collect)))
        moduleList.add(AddImagesInfo(R.mipmap.ic_module_set, resources.getString(R.string.tc_home_item_device_query)))


        // A staggered grid with a single span lays the tiles out as a plain vertical list.
        val manager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.rv.layoutManager = manager

        val adapter = TeacherChooseAdapter()
        adapter.setNewData(moduleList)
        binding.rv.adapter = adapter

        adapter.setOnClickItemListener(object: TeacherChooseAdapter.OnClickItemListener{
            override fun onClickItem(data: AddImagesInfo, position: Int) {
                // The match is on the resource id stored in imgUrl. With the tiles above, only the
                // first tile has ic_module_teaching, so only it starts an activity.
                if(data.imgUrl == R.mipmap.ic_module_teaching){ // 总分统计
                    startActivity(Intent(this@HomeTeacherActivity, TotalScoreStatisticsActivity::class.java))
                }
            }

        })
    }

    private fun initData(){
        binding.tvOperator.text = SPUtil.getUserName().toString()
    }
}
