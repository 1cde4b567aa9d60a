/*
 * Settings screen for running that mirrors three stored preferences in its views: keep screen on,
 * voice prompts and prompt interval. Each change is written straight back through SPUtil, and one
 * row opens PermissionSetActivity. The interval is stored as a whole number of metres and shown in
 * kilometres. It is picked from the four fixed options in typeList through a ChooseSingleDialog,
 * whose chosen index is mapped back to a list entry.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunningSetBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RunningSetActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityRunningSetBinding
    private var mCurTypeItem: ItemChoose? = null

    companion object {
        /**
         * Needs no extras, since every value the screen shows is read from SPUtil in initView.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, RunningSetActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRunningSetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Entries run in increasing distance. Their position is the index handed to the dialog and
        // returned on choice, and each id is the metre value that gets stored.
        typeList.clear()
        typeList.add(ItemChoose("0.5公里", "500"))
        typeList.add(ItemChoose("1.0公里", "1000"))
        typeList.add(ItemChoose("2.0公里", "2000"))
        typeList.add(ItemChoose("5.0公里", "5000"))

        initView()
    }

    fun initView() {
        binding.nvTitle.setTitle(getString(R.string.set_item_running), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        binding.cbKeepScreenOn.isChecked = SPUtil.getKeepScreenOn()
        binding.cbPlayVoice.isChecked = SPUtil.getPlayVoice()
        // Locale.US pins '.' as the decimal separator, so toFloat below can parse the text
        // whatever the device locale is.
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        val vStr = df.format(SPUtil.getPlayVoiceFrequency() * 1.0f / 1000)
        // Passing through Float drops the trailing zero, so 500 m gives "0.50", then 0.5, then the
        // label "0.5公里", the same text as the matching typeList name.
        val v = vStr.toFloat()
        mCurTypeItem = ItemChoose("${v}公里", SPUtil.getPlayVoiceFrequency().toString())
        binding.tvFrequency.text = "${v}公里"

        binding.rlPermission.setOnClickListener(this)
        binding.rlPlayVoiceFrequency.setOnClickListener(this)
        binding.cbKeepScreenOn.setOnCheckedChangeListener { buttonView, isChecked ->
            SPUtil.saveKeepScreenOn(isChecked)
            postEdwinEvent(220)
        }
        binding.cbPlayVoice.setOnCheckedChangeListener { buttonView, isChecked ->
            SPUtil.savePlayVoice(isChecked)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_permission -> {
                PermissionSetActivity.actionStart(this@RunningSetActivity)
            }
            R.id.rl_play_voice_frequency -> {
                // indexOf gives -1 when no entry equals mCurTypeItem, for example when the stored
                // interval is not one of the four options.
                ChooseSingleDialog.newInstance(getString(R.string.set_item_play_voice_frequency),
                    typeList.indexOf(mCurTypeItem), typeList)
                    .setOnTimeChooseListener{ index ->
                        mCurTypeItem = typeList[index]
                        binding.tvFrequency.text = mCurTypeItem!!.name
                        // Stores the metre value taken from the entry id, for example 2000 for
                        // "2.0公里".
                        SPUtil.savePlayVoiceFrequency(mCurTypeItem!!.id.toInt())
                    }
                    .show(supportFragmentManager, "__ChooseFrequency")
            }
        }
    }

    private val typeList = ArrayList<ItemChoose>()
}
