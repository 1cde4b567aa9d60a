/*
 * Help and feedback screen with three tappable rows (score, appoint and other), each opening or
 * closing its own detail panel. Each panel's state lives in its own flag, and onClick flips the
 * flag and the panel's visibility together, so the three sections work independently of one
 * another.
 */
package com.prividor.tc.ui.student

import android.os.Bundle
import android.view.View

import com.prividor.common.base.BaseActivity
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcHelpFeedbackActivityBinding

class HelpFeedBackActivity : BaseActivity(),View.OnClickListener{

    private lateinit var binding : TcHelpFeedbackActivityBinding
    /**
     * Each flag records whether onClick last opened its panel; false, the starting value, means
     * the next tap opens it.
     */
    private var bShowScore : Boolean = false
    private var bShowAppoint : Boolean = false
    private var bShowOther : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcHelpFeedbackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {

        binding.nvTitle.setTitle(resources.getString(R.string.tc_home_item_help_feedback),resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // The activity itself handles all three rows and tells them apart by view id in onClick.
        binding.llScore.setOnClickListener(this)
        binding.llAppoint.setOnClickListener(this)
        binding.llOther .setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Closing uses GONE rather than INVISIBLE, so a closed panel takes no space and the
            // rows below it move up.
            R.id.ll_score ->{
                if(bShowScore == false){
                    bShowScore = true
                    binding.llScoreDown.visibility = View.VISIBLE
                }else{
                    bShowScore = false
                    binding.llScoreDown.visibility = View.GONE
                }
            }

            R.id.ll_appoint ->{
                if(bShowAppoint == false){
                    bShowAppoint = true
                    binding.llAppointDown.visibility = View.VISIBLE
                }else{
                    bShowAppoint = false
                    binding.llAppointDown.visibility = View.GONE
                }
            }
            R.id.ll_other ->{
                if(bShowOther == false){
                    bShowOther = true
                    binding.llOtherDown.visibility = View.VISIBLE
                }else{
                    bShowOther = false
                    binding.llOtherDown.visibility = View.GONE
                }
            }
        }
    }
}
