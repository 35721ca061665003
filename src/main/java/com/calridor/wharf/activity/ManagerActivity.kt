/*
 * Shows the berth schedule list for the port id stored in CacheUtils under "id". It loads the list
 * page by page from the list endpoint into a SwipeMenuRecyclerView: pull-to-refresh goes back to
 * page 1, and load-more moves pageIndex forward. Each swipe action (move up, move down, cancel
 * with deduction, cancel with refund) first stores the row's id in scid, then opens a dialog whose
 * confirm button calls up() or cancel(); when either gets code "1" it reloads from page 1. Tapping
 * a row fetches its details into a centred popup, and the time button opens a bottom popup that
 * posts a start time. The bowei field decides which berth getData and setDate target, and
 * getData's first-page and append paths share pageIndex, listData and myAdapter.
 */
package com.calridor.wharf.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.TimePicker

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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration

import kotlinx.android.synthetic.main.activity_manager.*

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Handles the schedule screen and is the click listener for the three header text views that
 * onCreate registers.
 */
class ManagerActivity : BaseActivity(), View.OnClickListener {

    /**
     * Sends each of the three header views to its action by view id; any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_manager_add -> {
                startActivity(Intent(baseContext, WharfScheduleActivity::class.java))
            }
            R.id.txt_manager_time -> {//设定时间
                initWindowsTime()
            }
            // Toggles bowei between the two berth schedules and sets the matching short label; for
            // example "泊位1排期" becomes "泊位2排期" with label "泊2". pageIndex is reset to 1 first, so
            // getData takes its first-page branch and replaces the list instead of appending the
            // other berth's rows.
            R.id.txt_manager_bo -> {
                //切换泊位
                if (bowei.equals("泊位1排期")) {
                    pageIndex = 1
                    bowei = "泊位2排期"
                    txt_manager_bo.setText("泊2")
                } else {
                    pageIndex = 1
                    bowei = "泊位1排期"
                    txt_manager_bo.setText("泊1")
                }
                getData()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_manager
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("排期管理")
        smrv_manager.layoutManager = LinearLayoutManager(this)
        smrv_manager.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this, R.color.colorAccent)))
        // A row tap looks up the id by adapter position in listData. This works only while
        // listData is the same list the adapter shows, which getData keeps true by building the
        // adapter from listData and appending to that list.
        smrv_manager.setSwipeItemClickListener(object : SwipeItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                getDetails(listData!![position].id.toString())
            }
        })
        // Every row gets the same four right-side items. The item click listener below tells the
        // actions apart only by index 0–3, so changing the order of these addMenuItem calls
        // changes which request each button sends.
        smrv_manager.setSwipeMenuCreator(object : SwipeMenuCreator {
            override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
                var oneItem = SwipeMenuItem(baseContext)
                oneItem.setText("上移")
                oneItem.setWidth(200)
                oneItem.setTextSize(20)
                oneItem.setBackground(R.color.one)
                oneItem.setTextColor(Color.WHITE)
                oneItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                var twoItem = SwipeMenuItem(baseContext)
                twoItem.setText("下移")
                twoItem.setWidth(200)
                twoItem.setTextSize(20)
                twoItem.setBackground(R.color.two)
                twoItem.setTextColor(Color.WHITE)
                twoItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                var threeItem = SwipeMenuItem(baseContext)
                threeItem.setText("扣款取消")
                threeItem.setWidth(200)
                threeItem.setTextSize(20)
                threeItem.setBackground(R.color.three)
                threeItem.setTextColor(Color.WHITE)
                threeItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                var foreItem = SwipeMenuItem(baseContext)
                foreItem.setText("退款取消")
                foreItem.setWidth(200)
                foreItem.setTextSize(20)
                foreItem.setBackground(R.color.fore)
                foreItem.setTextColor(Color.WHITE)
                foreItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                swipeRightMenu.addMenuItem(oneItem)
                swipeRightMenu.addMenuItem(twoItem)
                swipeRightMenu.addMenuItem(threeItem)
                swipeRightMenu.addMenuItem(foreItem)
            }

        })
        // scid is read later from the field, when the dialog is confirmed, so up() and cancel()
        // act on whichever row was swiped last.
        smrv_manager.setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(menuBridge: SwipeMenuBridge) {
                menuBridge.closeMenu()
                scid = listData!![menuBridge.adapterPosition].id.toString()
                pos = menuBridge.adapterPosition.toString()
                // Indexes 0 and 1 build the same one-button dialog and both call up(); only type
                // differs, "上" for up and "下" for down. Empty input sends nothing, and any other
                // text goes through as number without a check.
                if (menuBridge.position == 0) {
                    val view = LayoutInflater.from(this@ManagerActivity).inflate(R.layout.view_edit, null)
                    var edt = view.findViewById<EditText>(R.id.edt)
                    edt.hint = "请输入上移位数"
                    var dialog = AlertDialog.Builder(this@ManagerActivity)
                        .setView(view)
                        .setNegativeButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                type = "上"
                                if (!edt.text.toString().equals("")) {
                                    number = edt.text.toString()
                                    up()
                                }
                            }
                        })
                    dialog.create().show()
                } else if (menuBridge.position == 1) {
                    val view = LayoutInflater.from(this@ManagerActivity).inflate(R.layout.view_edit, null)
                    var edt = view.findViewById<EditText>(R.id.edt)
                    edt.hint = "请输入下移位数"
                    var dialog = AlertDialog.Builder(this@ManagerActivity)
                        .setView(view)
                        .setNegativeButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                type = "下"
                                if (!edt.text.toString().equals("")) {
                                    number = edt.text.toString()
                                    up()
                                }
                            }
                        })
                    dialog.create().show()
                } else if (menuBridge.position == 2 || menuBridge.position == 3) {
                    var edit = EditText(this@ManagerActivity)
                    edit.hint = "请填写原因"
                    edit.background = null
                    var dialog = AlertDialog.Builder(this@ManagerActivity)
                    dialog.setTitle("请填写取消排期原因").setView(edit)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                if (edit.text.toString().length == 0) {
                                    toast("请填写取消排期原因")
                                } else {
                                    cancel(edit.text.toString(), if (menuBridge.position == 2) {
                                        "https://wharf-api.example/chb/api/apiWharfController/cancel.jhtml"
                                    } else {
                                        "https://wharf-api.example/chb/api/apiWharfController/refundDeletad.jhtml"
                                    })
                                }
                            }
                        })
                    dialog.create().show()
                }
            }
        })
        // loadMoreFinish takes (dataEmpty, hasMore); (false, true) starts the list in the "more to
        // load" state, so the default load-more footer can fire.
        smrv_manager.loadMoreFinish(false, true)
        smrv_manager.useDefaultLoadMore()
        // pageIndex goes up before the request. If the request fails, getData's failure callbacks
        // step it back, so the same page is asked for again next time.
        smrv_manager.setLoadMoreListener(object : SwipeMenuRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                pageIndex += 1
                getData()
            }
        })
        srl_manager.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pageIndex = 1
                getData()
            }
        })
        txt_manager_add.setOnClickListener(this)
        txt_manager_time.setOnClickListener(this)
        txt_manager_bo.setOnClickListener(this)
        // First load; pageIndex is still 1 here, so the response fills the list through the
        // first-page branch.
        getData()
    }
    /**
     * pageIndex is the 1-based page sent as pageNumber. pageCount is set from totalPages only when
     * page 1 arrives.
     */
    private var pageIndex = 1
    private var pageCount = 0
    /**
     * Posts the berth (paitype), port id and page number. A page-1 response replaces listData and
     * builds a fresh WharfAdapter. A later page appends to listData and tells the adapter which
     * range was added; for example, with 10 rows shown and 10 new ones, the list reaches 20 and
     * notifyItemRangeInserted(10, 10) is called.
     */
    private fun getData() {
        var params = HashMap<String, String>()
        params["paitype"] = bowei
        params["gangkou"] = CacheUtils.getString(baseContext, "id")
        params["pageNumber"] = pageIndex.toString()
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/list.jhtml", params,
            object : HttpUtils.BaseCallBack() {
                override fun onSuccess(response: Response?, result: String?) {
                    var model = GsonUtil.GsonToBean(result, ManagerBean::class.java)
                    if (model.code.equals("1")) {
                        // The first-page branch also stops the refresh spinner. If totalPages is 0
                        // it reports an empty list with nothing more to load; otherwise load-more
                        // stays open.
                        if (pageIndex == 1) {
                            listData!!.clear()
                            listData = model.page.content
                            pageCount = model.page.totalPages
                            myAdapter = WharfAdapter(baseContext, listData!!)
                            smrv_manager.adapter = myAdapter
                            srl_manager.isRefreshing = false
                            if (pageCount > 0) {
                                smrv_manager.loadMoreFinish(false, true)
                            } else {
                                smrv_manager.loadMoreFinish(true, false)
                            }
                        } else {
                            // A later page with no rows reports the end of the data, so the footer
                            // stops asking for more.
                            if (model.page.content.size == 0) {
                                smrv_manager.loadMoreFinish(true, false)
                            } else {
                                for (m in model.page.content) {
                                    listData!!.add(m)
                                }
                                myAdapter.notifyItemRangeInserted(listData!!.size - model.page.content.size, model.page.content.size)
                                smrv_manager.loadMoreFinish(false, true)
                            }
                        }
                    }
                }

                // onFail and onError behave the same: stop the refresh spinner, undo the page step
                // for load-more, and show the no-network dialog.
                override fun onFail(request: Request?, ioe: IOException?) {
                    srl_manager.isRefreshing = false
                    if (pageIndex > 1) {
                        pageIndex--
                        smrv_manager.loadMoreFinish(false, true)
                    }
                    Util().showNoNetWorkDialog(this@ManagerActivity)
                }

                override fun onError(response: Response?, code: Int) {
                    srl_manager.isRefreshing = false
                    if (pageIndex > 1) {
                        pageIndex--
                        smrv_manager.loadMoreFinish(false, true)
                    }
                    Util().showNoNetWorkDialog(this@ManagerActivity)
                }

            })
    }

    /**
     * These are set by the swipe-menu click and its dialog before up() or cancel() reads them.
     * Reading one before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var number: String
    lateinit var type: String
    lateinit var scid: String
    lateinit var pos: String
    lateinit var myAdapter: WharfAdapter
    /**
     * Holds the time popup so setDate's success callback can dismiss it. Each call to
     * initWindowsTime replaces it.
     */
    lateinit var pop: PopupWindow
    /**
     * Starts as an empty list, so the first page-1 response has a list to clear.
     */
    var listData: MutableList<ManagerBean.PageBean.ContentBean>? = ArrayList()
    /**
     * Sent as paitype by both getData and setDate, and switched by the berth toggle in onClick.
     */
    var bowei = "泊位1排期"
    /**
     * Dims the window to half alpha and shows the start-time popup at the bottom of the screen.
     * Its dismiss listener sets alpha back to 1, however it is closed.
     */
    private fun initWindowsTime() {
        backgroundAlpha(0.5f)
        pop = PopupWindow(this)
        var view = layoutInflater.inflate(R.layout.layout_time, null)
        var txt = view.findViewById<TextView>(R.id.txt_select_time)
        var chb = view.findViewById<CheckBox>(R.id.chb_loading)
        var btn = view.findViewById<Button>(R.id.btn_set_time)
        txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // The date picker opens on today's date. DatePicker months are 0-based, hence m +
                // 1: month index 2 becomes "3". selectTime then opens a time picker that finishes
                // the text.
                var calendar = Calendar.getInstance()
                var dateDialog = DatePickerDialog(this@ManagerActivity, DatePickerDialog.OnDateSetListener { _, y, m, d ->
                    selectTime(y.toString() + "-" + (m + 1) + "-" + d, txt)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                dateDialog.show()
            }
        })
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // When the checkbox is ticked, the picked time is ignored and the literal "作业中" is
                // sent.
                if (chb.isChecked) {
                    setDate("作业中")
                } else {
                    setDate(txt.text.toString())
                }
            }
        })
        pop.animationStyle = R.style.Popupwindow
        pop.width = WindowManager.LayoutParams.MATCH_PARENT
        pop.height = WindowManager.LayoutParams.WRAP_CONTENT
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isFocusable = true//如果不设置以下三个属性的话（后面的两个属性），默认是不能取消的
        pop.isOutsideTouchable = true
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backgroundAlpha(1f)
            }
        })
        pop.contentView = view
        pop.showAtLocation(window.decorView.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Posts the start time for the current berth. A picked time gets ":00" appended for seconds,
     * for example "…9:5" becomes "…9:5:00". "作业中" is sent unchanged. If no time was picked, the
     * text view's current text is sent with ":00" added.
     */
    private fun setDate(time: String) {
        loading.show()
        var map = HashMap<String, String>()
        map["gangkou"] = CacheUtils.getString(baseContext, "id")
        map["paitype"] = bowei
        map["time"] = if (time.equals("作业中")) {
            time
        } else time + ":00"
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/setstartime.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, result: String?) {
                loading.dismiss()
                // Only a code of "1" closes the popup. Any other code shows the server's msg and
                // leaves the popup open, so the user can try again.
                if(GsonUtil.GsonToMaps(result)["code"].toString().equals("1")){
                    toast("设定成功")
                    pop.dismiss()
                }else{
                    toast(GsonUtil.GsonToMaps(result)["msg"].toString())
                }
            }

            override fun onFail(request: Request?, ioe: IOException?) {
                loading.dismiss()
                toast("网络连接失败")
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                toast("网络连接失败")
            }

        })
    }

    /**
     * Uses a local PopupWindow, separate from the pop field, so opening details does not replace
     * the time popup. Each detail field becomes one "label：value" line in a simple ListView.
     */
    private fun initWindows(data: ManagerDetailsBean.DataBean) {
        var pop = PopupWindow(this)
        backgroundAlpha(0.5f)
        var view = layoutInflater.inflate(R.layout.layout_details, null)
        var listView = view.findViewById<ListView>(R.id.lv_det)
        var listStr: MutableList<String> = ArrayList()
        listStr.add("船舶名称：" + data.ship_name)
        listStr.add("排号：" + data.pai_no.toString())
        listStr.add("船东名称：" + data.ship_user_name)
        listStr.add("联系方式：" + data.ship_user_phone)
        listStr.add("装货量（吨）：" + data.ship_dun)
        var buffer = StringBuffer()
        // Builds the cargo text for each item: the name, then "-<spec>类" if specifications is not
        // empty and does not parse to -1, then "-" + shu + conversion. Items are joined by commas
        // with none after the last. For example, items with specs "2" and "-1" give
        // "A-2类-5吨,B-3吨".
        for ((index, bean) in data.sch_cargo.withIndex()) {
            buffer.append(bean.schedule_name)
            buffer.append(if (bean.specifications.length != 0) {
                if (Integer.parseInt(bean.specifications) != -1) {
                    "-" + bean.specifications + "类"
                } else ""
            } else "")
            buffer.append("-" + bean.shu + "" + bean.conversion)
            buffer.append(if (index + 1 == data.sch_cargo.size) "" else ",")
        }
        listStr.add("货物名称：" + buffer.toString())
        listStr.add("客户名称：" + (data.user_name ?: ""))
        // Numeric codes index straight into these arrays. financial_audit "0" is not passed, "1"
        // passed and "2" pending; finance_style works the same way.
        var auditStates = arrayOf("未通过", "已通过", "待审核")
        listStr.add("财务初审：" + auditStates[Integer.parseInt(data.financial_audit)])
        var financeStates = arrayOf("未到账", "已到帐", "待确认")
        listStr.add("财务审核：" + financeStates[Integer.parseInt(data.finance_style)])
        listStr.add("销售人员：" + (data.salesman ?: ""))
        listStr.add("排队状态：" + data.sdate)
        var scheduleTypes = arrayOf("普通排期", "预约排期", "VIP排期")
        // type_id is 1-based, so 1 is subtracted: "3" gives index 2, which is "VIP排期".
        listStr.add("排期类型：" + scheduleTypes[Integer.parseInt(data.type_id) - 1])
        // pay_style "0" is shown as "no payment needed"; any other value is shown as it is.
        listStr.add("支付金额：" + if (data.pay_style.equals("0")) "无需支付" else data.pay_style)
        listStr.add("申请时间：" + data.createDate)
        listStr.add("预约时间：" + data.report_date)
        listStr.add("确认时间：" + data.confirm_date)
        listView.adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listStr)
        pop.animationStyle = R.style.PopupwindowScale
        // Sized to 80% of the display width and 60% of its height; a 1080×1920 display gives
        // 864×1152.
        pop.width = (windowManager.defaultDisplay.width * 0.8).toInt()
        pop.height = (windowManager.defaultDisplay.height * 0.6).toInt()
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isFocusable = true//如果不设置以下三个属性的话（后面的两个属性），默认是不能取消的
        pop.isOutsideTouchable = true
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backgroundAlpha(1f)
            }
        })
        pop.contentView = view
        pop.showAtLocation(window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
    }

    /**
     * Sets the window's alpha. Both popups use 0.5 while open and 1 in their dismiss listeners, so
     * every dim is undone on close.
     */
    private fun backgroundAlpha(bg: Float) {
        var lp = getWindow().getAttributes();
        lp.alpha = bg; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the move of row scid by number places in direction type for this port. On code "1" it
     * reloads from page 1 so the new order shows; otherwise it shows the server's msg.
     */
    final fun up() {
        var params = HashMap<String, String>()
        params["scid"] = scid
        params["type"] = type
        params["number"] = number
        params["gangkou"] = CacheUtils.getString(baseContext, "id")
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/updown.jhtml", params, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, result: String?) {
                if (GsonUtil.GsonToMaps(result)["code"].toString().equals("1")) {
                    pageIndex = 1
                    getData()
                } else {
                    toast(GsonUtil.GsonToMaps(result)["msg"].toString())
                }
            }

            override fun onFail(request: Request?, ioe: IOException?) {
                toast("检查你的网络")
            }

            override fun onError(response: Response?, code: Int) {
                toast("检查你的网络")
            }
        })
    }


    /**
     * Opens a 24-hour time picker that starts at 0:00 and writes "<date> <hour>:<min>" into txt
     * without zero padding; hour 8, minute 5 gives "…8:5".
     */
    final fun selectTime(str: String, txt: TextView) {
        var dialog = TimePickerDialog(this,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(timePicker: TimePicker, hour: Int, min: Int) {
                        txt.text = str + " " + hour + ":" + min
                    }

                }, 0, 0, true)
        dialog.show()
    }

    /**
     * The caller picks url, which decides between the deduction cancel and the refund cancel. The
     * admin name comes from the cache key "userName". On code "1" it reloads page 1, then confirms
     * with a toast.
     */
    final fun cancel(reason: String, url: String) {
        var params = HashMap<String, String>()
        params["scid"] = scid
        params["cancel_reason"] = reason
        params["admin_name"]=CacheUtils.getString(baseContext, "userName")
        HttpUtils().post(url, params, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, result: String?) {
                if (GsonUtil.GsonToMaps(result)["code"].toString().equals("1")) {
                    pageIndex = 1
                    getData()
                    toast("已经成功取消")
                }else{
                    toast(GsonUtil.GsonToMaps(result)["msg"].toString())
                }
            }

            override fun onFail(request: Request?, ioe: IOException?) {
                toast("网络故障")
            }

            override fun onError(response: Response?, code: Int) {
                toast("网络故障")
            }

        })
    }

    /**
     * Shows the loading indicator and fetches one schedule by id. On code "1" it opens the details
     * popup. Any other code only dismisses the indicator, with no message.
     */
    private fun getDetails(id: String) {
        loading.show()
        var map = HashMap<String, String>()
        map["scid"] = id
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/getsc.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, result: String?) {
                loading.dismiss()
                var model = GsonUtil.GsonToBean(result, ManagerDetailsBean::class.java)
                if (model.code.equals("1")) {
                    initWindows(model.data)
                }
            }

            override fun onFail(request: Request?, ioe: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@ManagerActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@ManagerActivity)
            }

        })
    }
}
