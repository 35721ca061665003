/*
 * Shows the current port's notices in a swipeable list, fetched again from the server every time
 * the screen resumes. getData posts the port id cached under "id", parses the reply into model and
 * builds a WharfNoticeAdapter over model.notices. Tapping a row opens NoticeDetailsActivity in
 * update mode, and the right action opens it in insert mode. A right-swipe menu item calls Delete.
 * Both the tap and Delete find the notice id by adapter position in model.notices, so that list
 * must stay in step with the rows on screen.
 */
package com.calridor.wharf.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup

import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.adapter.WharfNoticeAdapter
import com.calridor.wharf.bean.WharfNoticeListBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration
import kotlinx.android.synthetic.main.activity_notice.*

import java.io.IOException
import java.util.HashMap

class NoticeActivity : BaseActivity() {

    /**
     * Set only in getData's onSuccess. Its notices list is what the tap handler and Delete index
     * by adapter position.
     */
    lateinit var model: WharfNoticeListBean

    lateinit var myAdapter: WharfNoticeAdapter


    override fun getContentView(): Int {
        return R.layout.activity_notice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("公告列表")
        smrv_notice.layoutManager = LinearLayoutManager(this)
        smrv_notice.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this, R.color.colorAccent)))
        // Sends "type" = "update" and the row's numeric id as a string, which
        // NoticeDetailsActivity reads to choose edit mode and load the notice.
        smrv_notice.setSwipeItemClickListener(SwipeItemClickListener { _, position ->
            startActivity(Intent(baseContext, NoticeDetailsActivity::class.java)
                    .putExtra("type", "update")
                    .putExtra("id", model.notices[position].id.toString()))
        })
        // Each row gets a single right-side menu item, 200 px wide and stretched to the row's full
        // height.
        smrv_notice.setSwipeMenuCreator { _, swipeRightMenu, _ ->
            val deleteItem = SwipeMenuItem(baseContext)
            deleteItem.setText("删除")

            deleteItem.setWidth(200)
            deleteItem.setBackground(R.color.colorSystem)
            deleteItem.setImage(R.mipmap.img_empty)
            deleteItem.setTextColor(Color.WHITE)

            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem)// 添加菜单到右侧。
        }
        // The menu is closed before the request starts, so the row slides back while the delete is
        // in flight.
        smrv_notice.setSwipeMenuItemClickListener(SwipeMenuItemClickListener { menuBridge ->
            menuBridge.closeMenu()

            val adapterPosition = menuBridge.adapterPosition // RecyclerView的Item的position。

            Delete(adapterPosition)
        })
        smrv_notice.loadMoreFinish(false, true)

        setRightImage(R.mipmap.tianjia)
    }

    /**
     * Runs after onCreate and again on return from NoticeDetailsActivity, so saves and deletes
     * made there appear in the list.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * A code of "1" is treated as success and replaces the adapter with a new one over the fresh
     * list. Any other code keeps the old list and toasts the server's msg.
     */
    private fun getData() {
        loading.show()
        val map = HashMap<String, String>()
        map.put("portid", CacheUtils.getString(baseContext, "id"))
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/portnotice.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                model = GsonUtil.GsonToBean(json, WharfNoticeListBean::class.java)
                if (model.code == "1") {
                    myAdapter = WharfNoticeAdapter(baseContext, model.notices)
                    smrv_notice.adapter = myAdapter
                } else {
                    toast(model.msg)
                }
            }

            // A transport failure and an error response both dismiss the loader and show the same
            // no-network dialog.
            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@NoticeActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@NoticeActivity)
            }
        })
    }

    /**
     * No id is passed, so the details screen starts with a blank form.
     */
    override fun onClickRight() {
        startActivity(Intent(baseContext, NoticeDetailsActivity::class.java).putExtra("type", "insert"))
    }


    /**
     * On success the notice is removed from model.notices and only that row is reported removed.
     * For example, deleting position 2 of 5 leaves 4 entries, and the old rows 3 and 4 become 2
     * and 3. The list is not fetched again.
     */
    private fun Delete(position: Int) {
        loading.show()
        val map = HashMap<String, String>()
        map.put("portid", CacheUtils.getString(baseContext, "id"))
        map.put("noticeid", model.notices[position].id.toString())
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/del_notice.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                // The reply is read as a loose map, and "code" is compared through toString rather
                // than as a typed field.
                val map = GsonUtil.GsonToMaps(json)
                if (map.get("code").toString() == "1") {
                    toast("删除成功")
                    model.notices.removeAt(position)
                    myAdapter.notifyItemRemoved(position)
                } else {
                    toast("删除失败")
                }
            }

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
