/*
 * Shows a paged, swipeable list of ship schedules for one of two berths, and lets the user open a
 * schedule's details or mark a ship as departed. onCreate wires up the list, pull-to-refresh,
 * load-more and the berth toggle. All of these call getData with the berth label and the pageIndex
 * field they share. getData replaces the rows on page 1 and appends them on later pages. Tapping a
 * row calls getDetails, which shows the result in a popup through initWindows. The swipe button
 * leads through SailActivityMenuClickListener to Submit.
 */
package com.calridor.wharf.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.adapter.WharfAdapter
import com.calridor.wharf.bean.ManagerBean
import com.calridor.wharf.bean.ManagerDetailsBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration

import kotlinx.android.synthetic.main.activity_sail.*

import java.io.IOException

class SailActivity : BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_sail
    }

    /**
     * Assigned only when page 1 succeeds in getData; appends and removals later notify this
     * instance.
     */
    lateinit var myAdapter: WharfAdapter
    /**
     * Total pages from the first page's response; it is only tested for being above zero.
     */
    private var pageCount: Int = 0
    /**
     * 1-based page number sent as pageNumber; while it is 1, the next success replaces the list
     * instead of appending.
     */
    private var pageIndex = 1
    /**
     * Indexed by adapter position in row clicks, the swipe menu and Submit, so its order must
     * match the rows on screen.
     */
    internal var listData: MutableList<ManagerBean.PageBean.ContentBean>? = ArrayList()
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("船舶离港")
        //设置布局管理器
        smrv_sail.layoutManager = LinearLayoutManager(this)
        //添加分割线。
        smrv_sail.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this, R.color.colorAccent)))
        // The click position is used directly as an index into listData.
        smrv_sail.setSwipeItemClickListener(object : SwipeItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                getDetails(listData!![position].id.toString())
            }
        })

        // Every view type gets one right-side button, 250 wide and as tall as the row; taps on it
        // go to SailActivityMenuClickListener.
        smrv_sail.setSwipeMenuCreator(object : SwipeMenuCreator {
            override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
                val oneItem = SwipeMenuItem(baseContext)
                oneItem.setText("离港")
                oneItem.setWidth(250)
                oneItem.setTextSize(20)
                oneItem.setBackground(R.color.colorSystem)
                oneItem.setTextColor(Color.WHITE)
                oneItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                swipeRightMenu.addMenuItem(oneItem)
            }
        })
        //设置item的点击监听
        smrv_sail.setSwipeMenuItemClickListener(SailActivityMenuClickListener(this))

        // Lets load-more fire before anything has loaded; getData sets this state again after each
        // result.
        smrv_sail.loadMoreFinish(false, true)
        // Berth label sent as paitype. It is a var captured by the listeners below, so after the
        // toggle, refresh and load-more ask for the new berth.
        var bowei = "泊位1排期"
        smrv_sail.useDefaultLoadMore()
        smrv_sail.setLoadMoreListener(object : SwipeMenuRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // The page number is raised before the request and rolled back if it fails, so
                // the next try asks for the same page.
                pageIndex++
                getData(bowei)
            }
        })
        srl_sail.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh starts again at page 1, so getData replaces the rows instead of
                // appending them.
                pageIndex = 1
                getData(bowei)
            }
        })
        getData(bowei)
        txt_sail_bo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Switches between the two berths; pageIndex is reset so the first page of the new
                // berth replaces the old rows.
                if (bowei == "泊位1排期") {
                    pageIndex = 1
                    bowei = "泊位2排期"
                    txt_sail_bo.text = "泊2"
                } else {
                    pageIndex = 1
                    bowei = "泊位1排期"
                    txt_sail_bo.text = "泊1"
                }
                getData(bowei)

            }

        })

    }

    /**
     * 获取排队作业详情
     */

    private fun getDetails(id: String) {
        // Shown here and dismissed in each of the three callbacks.
        loading.show()
        val map = HashMap<String, String>()
        map["scid"] = id
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/getsc.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                val model = GsonUtil.GsonToBean(json, ManagerDetailsBean::class.java)
                // Only code "1" opens the popup; any other code just clears the loading indicator.
                if (model.code == "1") {
                    initWindows(model.data)
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@SailActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@SailActivity)
            }

        })
    }

    private fun initWindows(data: ManagerDetailsBean.DataBean) {
        var pop = PopupWindow(this)
        // Dims the window to half opacity; the dismiss listener sets it back to 1.0.
        backgroundAlpha(0.5f)
        val view = layoutInflater.inflate(R.layout.layout_details, null)
        val listView = view.findViewById<ListView>(R.id.lv_det)
        val listStr = ArrayList<String>()
        listStr.add("船舶名称：" + data.ship_name)
        listStr.add("排号：" + data.pai_no.toString())
        listStr.add("船东名称：" + data.ship_user_name)
        listStr.add("联系方式：" + data.ship_user_phone)
        listStr.add("装货量（吨）：" + data.ship_dun)
        var buffer = StringBuffer()
        // Builds one text per cargo entry, joined by commas with none after the last. For example,
        // specifications "3" gives schedule_name-3类-shu followed by conversion, while "" or "-1"
        // leaves out the category part.
        data.sch_cargo.forEachIndexed { index, bean ->
            buffer.append(bean.schedule_name + when {
                // Empty is checked first because toInt on "" throws NumberFormatException.
                bean.specifications.isEmpty() -> ""
                bean.specifications.toInt() != -1 -> "-" + bean.specifications + "类"
                else -> ""
            } + "-" + bean.shu + bean.conversion + if (index + 1 == data.sch_cargo.size) "" else ",")
        }
        listStr.add("货物名称：" + buffer.toString())


        listStr.add("客户名称：" + (data.user_name ?: ""))
        // These numeric status strings serve as array indexes: 0, 1 and 2 pick the three labels in
        // order, and any other value throws.
        val auditStates = arrayOf("未通过", "已通过", "待审核")
        listStr.add("财务初审：" + auditStates[data.financial_audit.toInt()])
        val financeStates = arrayOf("未到账", "已到帐", "待确认")
        listStr.add("财务审核：" + financeStates[data.finance_style.toInt()])
        listStr.add("销售人员：" + (data.salesman ?: ""))
        listStr.add("排队状态：" + data.sdate)
        val scheduleTypes = arrayOf("普通排期", "预约排期", "VIP排期")
        // type_id is 1-based: 1, 2 and 3 map to indexes 0, 1 and 2.
        listStr.add("排期类型：" + scheduleTypes[data.type_id.toInt() - 1])
        // pay_style "0" is shown as no payment needed; any other value is shown as it is.
        listStr.add("支付金额：" + if (data.pay_style == "0") "无需支付" else data.pay_style)
        listStr.add("申请时间：" + data.createDate)
        listStr.add("预约时间：" + data.report_date)
        listStr.add("确认时间：" + data.confirm_date)
        listView.adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listStr)
        pop.animationStyle = R.style.PopupwindowScale
        // 80% of screen width and 60% of its height; for example, 1080×1920 gives 864×1152.
        pop.width = (windowManager.defaultDisplay.width * 0.8).toInt()
        pop.height = (windowManager.defaultDisplay.height * 0.6).toInt()
        // Background, focusable and outside-touchable together let a tap outside the popup or Back
        // close it, which also runs the dismiss listener.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isFocusable = true
        pop.isOutsideTouchable = true
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backgroundAlpha(1.0f)
            }
        })
        pop.contentView = view
        pop.showAtLocation(window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
    }


    private fun getData(bowei: String) {
        loading.show()
        val map = HashMap<String, String>()
        map["paitype"] = bowei
        // The value cached under "id" is sent as gangkou.
        map["gangkou"] = CacheUtils.getString(baseContext, "id")
        map["pageNumber"] = pageIndex.toString()


        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/list.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                val model = GsonUtil.GsonToBean(json, ManagerBean::class.java)
                if (model.code == "1") {
                    // Page 1 swaps in the new list and a new adapter, and stops the refresh
                    // spinner.
                    if (pageIndex == 1) {
                        listData!!.clear()
                        listData = model.page.content
                        pageCount = model.page.totalPages
                        myAdapter = WharfAdapter(baseContext, listData!!)
                        smrv_sail.adapter = myAdapter
                        srl_sail.isRefreshing = false
                        // Zero pages means nothing to show, so load-more is told there is no more
                        // data.
                        if (pageCount > 0) {
                            smrv_sail.loadMoreFinish(false, true)
                        } else {
                            smrv_sail.loadMoreFinish(true, false)
                        }
                    } else {
                        // An empty later page marks the end, and pageIndex stays at that page
                        // number.
                        if (model.page.content.size == 0) {
                            smrv_sail.loadMoreFinish(true, false)
                        } else {
                            for (m in model.page.content) {
                                listData!!.add(m)
                            }
                            // The start index is the old size. With 10 rows and 5 new ones the
                            // size becomes 15, so rows 10 to 14 are announced as inserted.
                            myAdapter.notifyItemRangeInserted(listData!!.size - model.page.content.size, model.page.content.size)
                            smrv_sail.loadMoreFinish(false, true)
                        }
                    }

                }

            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                srl_sail.isRefreshing = false
                // Only a failed load-more is rolled back; a failed page 1 keeps pageIndex at 1.
                if (pageIndex > 1) {
                    pageIndex--
                    smrv_sail.loadMoreFinish(false, true)
                }
                Util().showNoNetWorkDialog(this@SailActivity)
            }

            // An error response gets the same recovery as a failed request.
            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                srl_sail.isRefreshing = false
                if (pageIndex > 1) {
                    pageIndex--
                    smrv_sail.loadMoreFinish(false, true)
                }
                Util().showNoNetWorkDialog(this@SailActivity)
            }
        })

    }

    /**
     * Changes the alpha of the whole activity window, not only the list.
     */
    private fun backgroundAlpha(bg: Float) {
        val lp = window.attributes
        lp.alpha = bg //0.0-1.0
        window.attributes = lp
    }

    /**
     * Called from the dialog with the swiped row's adapter position and the typed tonnage, sent as
     * scid and shu.
     */
    internal fun Submit(position: Int, weight: String) {
        loading.show()
        val map = HashMap<String, String>()
        map["scid"] = listData!![position].id.toString()
        map["shu"] = weight
        HttpUtils().post("https://wharf.example/chb/api/apiWharfController/next.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                val data = GsonUtil.GsonToMaps(json)
                // On code "1" the row is removed from listData and the adapter is told which
                // position went, so later positions shift down by one.
                if (data["code"] == "1") {
                    toast("离港成功")
                    listData!!.removeAt(position)
                    myAdapter.notifyItemRemoved(position)
                } else {
                    toast("离港失败")
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                toast("网络连接失败")
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                toast("网络连接失败")
            }
        })
    }


}
