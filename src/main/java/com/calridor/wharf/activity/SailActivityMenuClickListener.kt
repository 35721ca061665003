/*
 * Reacts to the swipe-menu button by opening a dialog. The dialog's text field is prefilled with
 * the row's cargo summary, and its button hands that field and the menu bridge to
 * SailActivityDialogClickListener.
 */
package com.calridor.wharf.activity

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.calridor.wharf.R
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener

    internal class SailActivityMenuClickListener(val activity: SailActivity) : SwipeMenuItemClickListener {
    override fun onItemClick(menuBridge: SwipeMenuBridge) {
        // Closes the swiped menu before the dialog opens.
        menuBridge.closeMenu()
        val view: View = LayoutInflater.from(activity).inflate(R.layout.view_edit, null)

        var edt = view.findViewById<EditText>(R.id.edt)
        var buffer = StringBuffer()
        // Builds the same cargo text as the popup in SailActivity: the name, then "-N类" unless
        // specifications is empty or -1, then shu and conversion, with entries separated by
        // commas.
        activity.listData!![menuBridge.adapterPosition].sch_cargo.forEachIndexed { index, bean ->
            buffer.append(bean.schedule_name + if (bean.specifications.toString().isNotEmpty()) {
                if (bean.specifications.toString().toInt() != -1) "-" + bean.specifications + "类" else ""
            } else {
                ""
            } + "-" + bean.shu + bean.conversion + if (index + 1 == activity.listData!![menuBridge.adapterPosition].sch_cargo.size) {
                ""
            } else {
                ","
            })
        }
        edt.setText(buffer.toString())
        AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton("确定", SailActivityDialogClickListener(this, edt=edt, menuBridge = menuBridge))
                .create().show()


    }

}
