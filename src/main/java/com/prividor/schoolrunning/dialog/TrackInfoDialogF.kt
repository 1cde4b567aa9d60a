/*
 * Shows the details of one check-in: its coordinates, its time and either an answer result or a
 * face photo, chosen by the check-in method. newInstance stores the method, the coordinates and
 * only the form that method uses in the arguments, and onCreate reads them back through the same
 * branch. initView then picks which views to show and fills them. Confirm notifies the listener
 * and then closes the dialog, while onStart and cancelAble set the window size and back-key
 * handling.
 */
package com.prividor.schoolrunning.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.prividor.schoolrunning.bean.QuestionInfoForm
import com.prividor.schoolrunning.bean.TrackInfoForm
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R

class TrackInfoDialogF : DialogFragment() {

    private lateinit var ivHead: ImageView
    private lateinit var tvAnswer: TextView
    private lateinit var tvLatitude: TextView
    private lateinit var tvLongitude: TextView
    private lateinit var tvTrackTime: TextView
    private lateinit var tvConfirm: TextView


    /**
     * Method 2 reads questionInfoForm; every other value reads trackInfoForm, and a missing
     * argument is read as 0, which takes the photo path.
     */
    private var checkInMethod = 0
    private var latitude = ""
    private var longitude = ""
    private var trackInfoForm: TrackInfoForm? = null
    private var questionInfoForm: QuestionInfoForm? = null

    private var listener: OnConfirmClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_track_info, container)
        ivHead = view.findViewById(R.id.iv_head)
        tvAnswer = view.findViewById(R.id.tv_answerStatus)
        tvLatitude = view.findViewById(R.id.tv_latitude)
        tvLongitude = view.findViewById(R.id.tv_longitude)
        tvTrackTime = view.findViewById(R.id.tv_trackTime)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Method 2 shows the answer result and the time from questionInfoForm and hides the photo.
        if (checkInMethod == 2) {
            tvAnswer.visibility = View.VISIBLE
            ivHead.visibility = View.GONE

            tvAnswer.text = "答题结果：${questionInfoForm?.answerStatusStr}"
            tvTrackTime.text = "打卡时间：${questionInfoForm?.trackTime}"
        } else {
            tvAnswer.visibility = View.GONE
            // Method 4 shows neither the answer result nor a photo.
            if (checkInMethod == 4) {
                ivHead.visibility = View.GONE
            } else {
                ivHead.visibility = View.VISIBLE
                // 设置头像
                if (StringUtil.isURL(trackInfoForm?.trackFaceFileName)) {
                    Glide.with(this)
                        .load(trackInfoForm?.trackFaceFileName)
                        .centerCrop()
                        .error(R.mipmap.head)
                        .transform(GlideCircleTransform(activity))
                        .into(ivHead)
                }
            }

            // For every method other than 2, the time comes from trackInfoForm.
            tvTrackTime.text = "打卡时间：${trackInfoForm?.trackTime}"
        }

        // Coordinates are shown as passed in, whatever the method.
        tvLatitude.text = "纬     度：$latitude"
        tvLongitude.text = "经     度：$longitude"

        tvConfirm.setOnClickListener {
            // Confirm notifies the listener, if any, and dismisses.
            listener?.onConfirmClick()
            // This dialog closes itself after notifying the listener, and it closes even when no
            // listener is set.
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            checkInMethod: Int,
            latitude: String,
            longitude: String,
            trackInfoForm: TrackInfoForm?,
            questionInfoForm: QuestionInfoForm?
        ): TrackInfoDialogF {
            val fragment = TrackInfoDialogF()
            val bundle = Bundle()
            bundle.putInt("checkInMethod", checkInMethod)
            bundle.putString("latitude", latitude)
            bundle.putString("longitude", longitude)
            // Only the form matching the method is stored, so after onCreate the other form field
            // stays null.
            if (checkInMethod == 2) {
                bundle.putParcelable("questionInfoForm", questionInfoForm)
            } else {
                bundle.putParcelable("trackInfoForm", trackInfoForm)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            checkInMethod = args.getInt("checkInMethod")
            // Missing coordinates fall back to empty strings.
            latitude = args.getString("latitude", "")
            longitude = args.getString("longitude", "")
            if (checkInMethod == 2) {
                questionInfoForm = args.getParcelable("questionInfoForm")
            } else {
                trackInfoForm = args.getParcelable("trackInfoForm")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so it is stretched to fill the screen here,
        // centered over a transparent background.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparency)
            val windowsParams = attributes
            windowsParams.gravity = Gravity.CENTER
            windowsParams.height = WindowManager.LayoutParams.MATCH_PARENT
            windowsParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowsParams.windowAnimations = R.anim.scale_fade_in
            attributes = windowsParams
        }
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        this.listener = listener
    }


    // 设置Dialog是否可通过返回键取消
    fun cancelAble(cancelable: Boolean) {
        // Both calls are null-safe, so calling this before the dialog is created has no effect.
        dialog?.setCancelable(cancelable)
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the back key, so back does nothing when cancelable is
                // false; other keys pass through.
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    !cancelable
                } else
                    false
            }
        })
    }
}
