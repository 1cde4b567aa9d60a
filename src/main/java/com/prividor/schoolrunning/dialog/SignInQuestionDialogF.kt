/*
 * Shows a question as a single- or multiple-choice dialog, collects the answers the user taps and
 * hands them to a listener. newInstance packs the question and the confirm-button text into the
 * arguments, onCreate unpacks them into fields, and onViewCreated calls initView, which fills the
 * list and wires the choice and button handlers. The adapter callback updates mChooseAnswerList on
 * each tap, and the confirm button reads it. onStart sizes the window, and cancelAble only takes
 * effect once the dialog exists.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.Answer
import com.prividor.schoolrunning.bean.QuestionInfo
import com.prividor.schoolrunning.ui.adapter.AnswerListAdapter
import com.prividor.schoolrunning.utils.LatLngFormatUtils
import com.prividor.touristrunning.R

class SignInQuestionDialogF : DialogFragment() {

    private lateinit var tvQuestion: TextView
    private lateinit var rv: RecyclerView
    private lateinit var tvQuit: TextView
    private lateinit var tvConfirm: TextView

    private var confirmText = ""
    private var questionInfo: QuestionInfo? = null
    /**
     * Answers currently chosen, in tap order; confirm serializes this list, and in single-choice
     * mode it holds at most one entry.
     */
    private val mChooseAnswerList: ArrayList<Answer> = ArrayList()
    private val mDataList: ArrayList<Answer> = ArrayList()
    /**
     * Created only once and reused if the view is rebuilt, so the choice callback is registered a
     * single time.
     */
    private var mAdapter: AnswerListAdapter? = null

    private var listener: OnConfirmClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sign_in_question, container)
        tvQuestion = view.findViewById(R.id.tv_question)
        rv = view.findViewById(R.id.rv)
        tvQuit = view.findViewById(R.id.tv_quit)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Only answerType 1 is single-choice; any other value, or a null question, gets the
        // multiple-choice prefix and tap handling.
        if (questionInfo?.answerType == 1) {
            tvQuestion.text = "[单选] ${questionInfo?.questionContent}"
        } else {
            tvQuestion.text = "[多选] ${questionInfo?.questionContent}"
        }

        // Both lists are emptied each time the view is built, so a rebuilt view starts with no
        // answers chosen.
        mChooseAnswerList.clear()
        mDataList.clear()

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL

        if (mAdapter == null) {
            mAdapter = AnswerListAdapter()
            mAdapter?.setOnChooseClickListener(object : AnswerListAdapter.OnChooseClickLister {
                override fun onChooseClick(view: View, position: Int, data: Answer) {
                    if (questionInfo != null && questionInfo?.answerType == 1) {
                        // 单选
                        // 判断当前是否已有Select，无，则设置；有，判断Select和点击项，相同，取消选中；不同，更新选中
                        if (mAdapter?.selectItem != null) {
                            // Tapping the already selected item toggles it off and removes it,
                            // leaving nothing chosen.
                            if (mAdapter?.selectItem == data) {
                                data.mChecked = !data.mChecked
                                mChooseAnswerList.remove(data)
                            } else {
                                // A different item replaces the old one: everything is deselected
                                // and the list cleared before the tapped item is toggled and
                                // added, so one answer remains.
                                mAdapter?.deselectAll()
                                mChooseAnswerList.clear()
                                data.mChecked = !data.mChecked
                                mChooseAnswerList.add(data)
                            }
                        } else {
                            data.mChecked = !data.mChecked
                            mChooseAnswerList.add(data)
                        }

                        mAdapter?.notifyDataSetChanged()
                    } else {
                        // 多选
                        data.mChecked = !data.mChecked
                        mAdapter?.notifyDataSetChanged()

                        // List membership follows the checked flag, so tapping A, then B, then A
                        // leaves only B chosen.
                        if (mChooseAnswerList.contains(data)) {
                            mChooseAnswerList.remove(data)
                        } else {
                            mChooseAnswerList.add(data)
                        }
                    }
                }
            })
        }

        // If the question or its option list is null, the answer list stays empty.
        questionInfo?.optionList?.apply {
            mDataList.addAll(this)
        }

        mAdapter?.setNewData(mDataList)
        rv.adapter = mAdapter
        rv.layoutManager = manager
        mAdapter?.deselectAll()

        // Only notifies the listener; closing the dialog is left to it.
        tvQuit.setOnClickListener {
            listener?.onCancelClick()
        }

        tvConfirm.text = confirmText
        tvConfirm.setOnClickListener {
            // Confirm passes all chosen answers as one string built by
            // LatLngFormatUtils.arrayToString and does not dismiss; with nothing chosen it only
            // shows a toast.
            if (mChooseAnswerList.isNotEmpty()) {
                listener?.onConfirmClick(LatLngFormatUtils.arrayToString(mChooseAnswerList))
            } else {
                APP.showToast("您还未作答！")
            }
        }
    }

    companion object {
        fun newInstance(questionInfo: QuestionInfo, confirmText: String): SignInQuestionDialogF {
            val fragment = SignInQuestionDialogF()
            val bundle = Bundle()
            // Values travel in the arguments Bundle so they are restored when the framework
            // recreates the fragment; the listener is held only in a field.
            bundle.putString("confirmText", confirmText)
            bundle.putParcelable("questionInfo", questionInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            confirmText = args.getString("confirmText", "")
            questionInfo = args.getParcelable("questionInfo")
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
        fun onCancelClick()
        fun onConfirmClick(curItem: String)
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
