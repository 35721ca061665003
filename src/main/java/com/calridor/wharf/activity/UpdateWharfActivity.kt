/*
 * Loads one port's editable details into a form and posts the edited form back to the server. On
 * creation, getData posts the cached "id" as portid. When the reply's code is "1", it copies eight
 * fields of the parsed WharfDetailsBean port into the text fields. The submit button calls
 * updateData, which reads the same eight fields back, adds portid again and posts them. Both
 * requests show the shared loading indicator first and dismiss it in each of their three
 * callbacks, so it never stays up after a reply or failure.
 */
package com.calridor.wharf.activity

import android.os.Bundle
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.bean.WharfDetailsBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_update_wharf.*
import java.io.IOException
import java.util.HashMap

class UpdateWharfActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_update_wharf

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "详细信息"

        // The fetch starts as soon as the screen is created, so anything typed before the reply
        // arrives is overwritten by setText.
        getData()

        btn_submit.setOnClickListener {
            updateData()
        }

    }

    private fun getData() {

        loading.show()

        val map = HashMap<String, String>()
        // Both requests identify the port only by this cached value.
        map.put("portid", CacheUtils.getString(baseContext, "id"))
        HttpUtils().post("https://cargo-port.example/chb/api/apiWharfController/getportdetail.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {

                loading.dismiss()

                val details = GsonUtil.GsonToBean(json, WharfDetailsBean::class.java)

                // Any code other than "1" leaves the fields untouched and shows the server's msg
                // instead.
                if (details.code == "1") {

                    edt_notice_shu.setText(details.port.shu)
                    edt_notice_phone.setText(details.port.phone)
                    edt_notice_linkman.setText(details.port.contact)
                    edt_notice_cargo_type.setText(details.port.handling_style)
                    edt_notice_bo.setText(details.port.boshu)
                    edt_notice_cao.setText(details.port.operator_name)
                    edt_notice_cao_phone.setText(details.port.operator_phone)
                    edt_notice_beizhu.setText(details.port.port_introduce)

                } else {
                    toast(details.msg)
                }
            }

            // Transport failures and error responses are handled alike: both end in the no-network
            // dialog, and the form stays as it was.
            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@UpdateWharfActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@UpdateWharfActivity)
            }
        })
    }

    private fun updateData() {
        loading.show()

        val map = HashMap<String, String>()
        map.put("shu", edt_notice_shu.text.toString())
        map.put("phone", edt_notice_phone.text.toString())
        map.put("contact", edt_notice_linkman.text.toString())
        map.put("port_introduce", edt_notice_beizhu.text.toString())
        map.put("handling_style", edt_notice_cargo_type.text.toString())
        map.put("boshu", edt_notice_bo.text.toString())
        map.put("operator_name", edt_notice_cao.text.toString())
        map.put("operator_phone", edt_notice_cao_phone.text.toString())
        // The keys match the fields filled in getData, so an unchanged form posts back the loaded
        // values.
        map.put("portid", CacheUtils.getString(baseContext, "id"))

        HttpUtils().post("https://cargo-port.example/chb/api/apiWharfController/update_port.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {

                loading.dismiss()

                val result = GsonUtil.GsonToMaps(json)

                // A missing code key yields the string "null", which falls to the failure toast;
                // only "1" closes the screen.
                if (result["code"].toString() == "1") {
                    toast("保存成功")
                    finish()
                } else
                    toast("保存失败")

            }

            // Unlike a successful save, a network failure keeps the screen open, so the typed
            // edits are not lost.
            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@UpdateWharfActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@UpdateWharfActivity)
            }
        })
    }

}
