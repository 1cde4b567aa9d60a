/*
 * Shows a full-screen dialog on a transparent background with an explanation text, a quit button
 * and a confirm button, and passes each tap to an optional listener. newInstance stores both texts
 * in the arguments and onCreate copies them into fields. onCreateView then binds the three text
 * views, and onViewCreated writes the texts and attaches the click handlers, which relies on
 * onCreate having run first. Whether a tap closes the dialog is up to the listener, not this
 * class.
 */
package com.prividor.schoolrunning.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prividor.touristrunning.R

class SignInDialogF : DialogFragment() {

    private lateinit var tvExplain: TextView
    private lateinit var tvQuit: TextView
    private lateinit var tvConfirm: TextView
    /**
     * Stays null until setOnConfirmClickListener is called; taps made before that are ignored.
     */
    private var listener: OnConfirmClickListener? = null

    /**
     * Both texts default to empty so that initView can assign them even when no arguments were
     * supplied.
     */
    private var explain: String = ""
    private var confirmText: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sign_in, container)

        tvExplain = view.findViewById(R.id.tv_explain)
        tvQuit = view.findViewById(R.id.tv_quit)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        tvExplain.text = explain

        tvQuit.setOnClickListener {
            listener?.onCancelClick()
        }

        // The confirm label is whatever newInstance received as confirmText; the quit button's
        // text is not set here.
        tvConfirm.text = confirmText
        tvConfirm.setOnClickListener {
            listener?.onConfirmClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, for example when the fragment was not built through newInstance, both
        // texts stay empty.
        arguments?.let {
            confirmText = it.getString(ARG_CONFIRM_TEXT, "")
            explain = it.getString(ARG_EXPLAIN, "")
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart, when the dialog window exists; the full-size, transparent window
        // lets the layout decide what is drawn over the screen.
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
     * This has an effect only after the fragment has created its dialog; before that, both safe
     * calls are skipped.
     */
    fun cancelAble(cancelAble: Boolean) {
        dialog?.setCancelable(cancelAble)
        // Swallow the back key while the dialog is not cancelable
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning false when cancelAble is true leaves BACK to the dialog's normal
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

        private const val ARG_EXPLAIN = "explain"
        private const val ARG_CONFIRM_TEXT = "confirmText"

        /**
         * Both parameters are non-null, so onCreate reads back exactly the strings passed here.
         */
        fun newInstance(explain: String, confirmText: String): SignInDialogF {
            val arguments = Bundle().apply {
                putString(ARG_EXPLAIN, explain)
                putString(ARG_CONFIRM_TEXT, confirmText)
            }

            val fragment = SignInDialogF()
            fragment.arguments = arguments

            return fragment
        }
    }
}
