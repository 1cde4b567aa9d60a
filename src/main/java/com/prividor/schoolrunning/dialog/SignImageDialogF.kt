/*
 * Shows a full-screen dialog on a transparent background with an avatar image and two buttons, and
 * passes each button tap to an optional listener. newInstance stores the avatar URL in the
 * fragment arguments. onCreate reads it back, onCreateView binds the views, and onViewCreated
 * loads the image and wires the clicks, so the URL is set before the load runs. Neither button
 * dismisses the dialog here; that is left to the listener.
 */
package com.prividor.schoolrunning.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.prividor.touristrunning.R

class SignImageDialogF : DialogFragment() {

    private lateinit var ivHead: ImageView
    private lateinit var tvQuit: TextView
    private lateinit var tvConfirm: TextView
    /**
     * Stays null until setOnConfirmClickListener is called, so taps made before that do nothing.
     */
    private var listener: OnConfirmClickListener? = null
    private var avatarUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sign_image, container)

        ivHead = view.findViewById(R.id.iv_head)
        tvQuit = view.findViewById(R.id.tv_quit)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // Glide ties this request to the fragment's lifecycle; if loading fails, the head mipmap
        // is shown instead.
        Glide.with(this)
            .load(avatarUrl)
            .centerCrop()
            .error(R.mipmap.head)
            .into(ivHead)

        tvQuit.setOnClickListener {
            listener?.onCancelClick()
        }

        tvConfirm.setOnClickListener {
            listener?.onConfirmClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key and a null avatar passed to newInstance both end up as the empty
            // string.
            avatarUrl = it.getString(ARG_AVATAR, "")
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog window exists by then; MATCH_PARENT on both axes
        // plus the transparent background leaves the layout to decide what covers the screen.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.color.transparency)
            it.attributes = it.attributes.apply {
                gravity = Gravity.CENTER
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.anim.scale_fade_in
            }
        }
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        this.listener = listener
    }

    /**
     * dialog is null until the fragment has created it, so an earlier call skips both steps.
     */
    fun cancelAble(cancelAble: Boolean) {
        dialog?.setCancelable(cancelAble)
        // Swallow the back key while the dialog is not cancelable
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // When cancelAble is true this returns false, so BACK falls through to normal
                // cancel handling.
                return@setOnKeyListener !cancelAble
            } else {
                return@setOnKeyListener false
            }
        }
    }

    interface OnConfirmClickListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    companion object {

        private const val ARG_AVATAR = "avatarUrl"

        /**
         * A null avatar is stored as it is, and onCreate turns it into the empty string.
         */
        fun newInstance(avatar: String?): SignImageDialogF {
            val arguments = Bundle().apply {
                putString(ARG_AVATAR, avatar)
            }

            val fragment = SignImageDialogF()
            fragment.arguments = arguments

            return fragment
        }
    }
}
