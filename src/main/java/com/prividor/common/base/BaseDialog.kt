package com.prividor.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.prividor.touristrunning.R

/**
 * Dialog fragment whose subclasses fill the dialog in initDialog: they set the gravity, inflate
 * their content and set it on the dialog. The window then takes the full width.
 */
abstract class BaseDialog : DialogFragment() {

    private var mDialog: Dialog? = null
    private var mGravity = Gravity.CENTER

    protected abstract fun initDialog(dialog: Dialog?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BaseDialogStyle)
        mDialog = dialog
        initDialog(dialog)
        dialog.window?.apply {
            setGravity(mGravity)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    protected fun setDialogGravity(gravity: Int) {
        mGravity = gravity
    }

    protected fun inflateContentView(@LayoutRes layoutId: Int): View {
        return LayoutInflater.from(mDialog!!.context).inflate(layoutId, null)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        mDialog?.setCanceledOnTouchOutside(cancel)
    }
}
