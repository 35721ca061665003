/*
 * Handles the dialog button. If the tonnage field is empty it only shows a prompt; otherwise it
 * passes the swiped row's adapter position and the typed text to SailActivity.Submit.
 */
package com.calridor.wharf.activity

import android.content.DialogInterface
import android.widget.EditText

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge

internal class SailActivityDialogClickListener(private val listener: SailActivityMenuClickListener, private val edt: EditText, private val menuBridge: SwipeMenuBridge) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (edt.text.toString().isEmpty()) {
            listener.activity.toast("请输入实载吨位")
        } else {
            listener.activity.Submit(menuBridge.adapterPosition, edt.text.toString())

        }
    }

}
