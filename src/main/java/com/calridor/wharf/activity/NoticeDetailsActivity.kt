/*
 * Lets the user create, edit or delete a single notice, with the mode taken from the "type" extra.
 * "insert" shows an empty form. Any other value switches to edit mode: it adds a right action for
 * deleting and fills the fields from the server by the "id" extra. Submit posts to one endpoint in
 * both modes and adds noticeid only when type is exactly "update". A successful save or delete
 * finishes the activity, so the list screen's onResume reloads the notices.
 */
package com.calridor.wharf.activity

import android.os.Bundle

import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_notice_details.*

import java.io.IOException
import java.util.HashMap

class NoticeDetailsActivity : BaseActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_notice_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // NoticeActivity sends either "insert" or "update" here, and the same value is passed on
        // to Submit.
        val type = intent.getStringExtra("type")

        if (type == "insert") {
            setTitle("发布公告")
        } else {
            setTitle("公告编辑")
            setRightImage(R.mipmap.img_empty)
            getData()
        }
        btn_notice_submit.setOnClickListener {
            Submit(type)
        }
    }

    /**
     * The right image is only set outside insert mode, so this deletes the notice whose id came in
     * the extras.
     */
    override fun onClickRight() {
        val id = intent.getStringExtra("id")
        Delete(id)
    }


    /**
     * When code is "1", the "notice" entry is cast to a map, and its title and content are written
     * into the fields through toString. Other codes leave the fields as they are and show no
     * message.
     */
    private fun getData() {
        loading.show()
        val map = HashMap<String, String>()
        map.put("noticeid", intent.getStringExtra("id"))
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/getnotice.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                val model = GsonUtil.GsonToMaps(json)
                if (model.get("code").toString() == "1") {
                    val notice = model.get("notice") as Map<String, Any>
                    edt_notice_title.setText(notice.get("notice_title").toString())
                    edt_notice_content.setText(notice.get("notice_content").toString())
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@NoticeDetailsActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@NoticeDetailsActivity)
            }
        })
    }

    private fun Submit(type: String) {
        loading.show()
        val map = HashMap<String, String>()
        map.put("portid", CacheUtils.getString(baseContext, "id"))
        // For insert the body holds portid, notice_title and notice_content. For update it also
        // carries noticeid, which marks the post as an edit of that notice.
        if (type == "update") {
            map.put("noticeid", intent.getStringExtra("id"))
        }
        map.put("notice_title", edt_notice_title.text.toString())
        map.put("notice_content", edt_notice_content.text.toString())
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/aom_notice.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                val map = GsonUtil.GsonToMaps(json)
                // Finishing hands control back to the list, which fetches the notices again when
                // it resumes.
                if (map.get("code").toString() == "1") {
                    toast("保存成功")
                    finish()
                } else {
                    toast("保存失败")
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@NoticeDetailsActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@NoticeDetailsActivity)
            }
        })
    }

    /**
     * Sends the same request as the list screen's delete. Instead of removing a row, it closes
     * this screen on success.
     */
    private fun Delete(noticeId: String) {
        loading.show()
        val map = HashMap<String, String>()
        map.put("portid", CacheUtils.getString(baseContext, "id"))
        map.put("noticeid", noticeId)
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/del_notice.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                val map = GsonUtil.GsonToMaps(json)
                if (map.get("code").toString() == "1") {
                    toast("删除成功")
                    finish()
                } else {
                    toast("删除失败")
                }
            }

            // A network failure here shows a toast, not the no-network dialog that loading and
            // saving use.
            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                toast("请检查你的网路连接")
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                toast("请检查你的网路连接")
            }
        })
    }
}
