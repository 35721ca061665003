/*
 * Shows three tappable rows: two open the detail-editing and password screens, and one logs out
 * after confirmation. The first two check the cached "sail" flag on each tap. When the flag is
 * false they show a no-authority message instead of navigating. Logging out clears cached login
 * values, including the "id" that UpdateWharfActivity posts as portid, then replaces this screen
 * with the login screen.
 */
package com.calridor.wharf.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.util.CacheUtils
import kotlinx.android.synthetic.main.activity_wharf_details.*

class WharfDetailsActivity : BaseActivity(),View.OnClickListener {

    override fun getContentView(): Int = R.layout.activity_wharf_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "码头详情"
        layout_wd_d.setOnClickListener(this)
        layout_wd_upwd.setOnClickListener(this)
        layout_wd_logout.setOnClickListener(this)
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.layout_wd_d -> {
                // The flag is read at tap time, so a change in the cache applies without
                // recreating this screen.
                if (CacheUtils.getBoolean(baseContext, "sail")) {
                    startActivity(Intent(baseContext, UpdateWharfActivity::class.java))
                } else {
                    Util().showNoAuthority(this@WharfDetailsActivity)
                }
            }
            R.id.layout_wd_upwd -> {
                if (CacheUtils.getBoolean(baseContext, "sail")) {
                    startActivity(Intent(baseContext, UpdatePwdActivity::class.java))
                } else {
                    Util().showNoAuthority(this@WharfDetailsActivity)
                }
            }
            R.id.layout_wd_logout -> {
                AlertDialog.Builder(this).setTitle("温馨提示").setMessage("退出当前账户？")
                        .setPositiveButton("确定", object : DialogInterface.OnClickListener {

                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // Clears the login flag, the port id, both names and the "sail"
                                // flag, so none of them carry over to the next login.
                                CacheUtils.setBoolean(baseContext, "isLogin", false)
                                CacheUtils.setString(baseContext, "id", null)
                                CacheUtils.setString(baseContext, "portName", null)
                                CacheUtils.setString(baseContext, "userName", null)
                                CacheUtils.setBoolean(baseContext, "sail", false)
                                startActivity(Intent(baseContext, LoginActivity::class.java))
                                // Finishing after starting the login screen means Back from the
                                // login screen cannot return here.
                                finish()
                            }

                        }).setNegativeButton("取消", null).create().show()
            }
        }

    }
}
