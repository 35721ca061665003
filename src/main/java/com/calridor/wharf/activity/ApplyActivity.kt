/*
 * Lists the schedule applications for the port whose id is cached under "id", page by page, in a
 * swipe-menu list with pull-to-refresh and load-more. Each row's right swipe menu offers two
 * actions: scheduling, through a bottom popup with a radio choice and a number, or cancelling,
 * through a dialog that asks for a reason. Both actions post to the server and remove the row on
 * success. Tapping a row fetches its details and shows them in a centred popup. `listData`,
 * `myAdapter`, `pageIndex` and `position` are shared between the callbacks, so the first page must
 * load before any append, schedule or cancel touches the adapter.
 */
package com.calridor.wharf.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.app.AlertDialog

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
import kotlinx.android.synthetic.main.activity_apply.*

import java.io.IOException

class ApplyActivity : BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_apply
    }

    /**
     * Set from `totalPages` of the first page only, and used only to decide whether load-more
     * stays enabled after page 1.
     */
    private var pageCount = 0                   //总页码
    /**
     * Adapter position of the row whose swipe menu was last tapped. `apply` and `cancel` remove
     * this index on success, so it must still point at the same row when the reply arrives.
     */
    private  var position = 0                   //位置
    /**
     * Starts at 1. Load-more increments it before the request, refresh resets it to 1, and a
     * failed request rolls it back.
     */
    private  var pageIndex = 1                   //页码
    /**
     * On page 1 this is replaced by the server's list, and later pages are appended to it. Every
     * access uses `!!`.
     */
    private var listData : MutableList<ManagerBean.PageBean.ContentBean>? = ArrayList()
    /**
     * Created only in a successful page-1 response. Page appends, `apply` and `cancel` all call
     * notify methods on it, so they depend on page 1 having loaded.
     */
    lateinit var myAdapter : WharfAdapter

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("申请确认")

        smrv_apply.layoutManager = LinearLayoutManager(this)

        smrv_apply.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this, R.color.colorAccent)))

        smrv_apply.setSwipeItemClickListener(object : SwipeItemClickListener{
            override fun onItemClick(itemView: View?, position: Int) {

                // Sends the tapped row's id to `getDetails`, which opens the details popup only if
                // the server answers with code "1".
                getDetails(listData!![position].id.toString())
            }
        })

        smrv_apply.setSwipeMenuCreator(object : SwipeMenuCreator{
            override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {

                    // Both items go on the right menu for every view type. The click listener
                    // below relies on the order they are added: index 0 is scheduling and index 1
                    // is cancelling.
                    val item1 = SwipeMenuItem(baseContext)
                    item1.text = "排期"
                    item1.width  =  250
                    item1.textSize = 20
                    item1.setBackground(R.color.colorSystem)
                    item1.setTextColor(Color.WHITE)
                    item1.height = ViewGroup.LayoutParams.MATCH_PARENT

                val item2 = SwipeMenuItem(baseContext)
                item2.text = "取消排船"
                item2.width  =  250
                item2.textSize = 20
                item2.setBackground(R.color.colorPrimary)
                item2.setTextColor(Color.WHITE)
                item2.height = ViewGroup.LayoutParams.MATCH_PARENT

                    swipeRightMenu?.addMenuItem(item1)
                    swipeRightMenu?.addMenuItem(item2)


            }
        })

        smrv_apply.setSwipeMenuItemClickListener (object : SwipeMenuItemClickListener{
            override fun onItemClick(menuBridge: SwipeMenuBridge?) {
                menuBridge!!.closeMenu()
                // `adapterPosition` is the list row. `menuBridge.position` is the index of the
                // tapped item within the menu.
                position = menuBridge.adapterPosition

                if (menuBridge.position == 0)          //排期
                {
                    initWindows(position)
                }else
                {

                    // Dialog body built in code. An empty reason only shows a toast. Since this is
                    // a plain AlertDialog button, the dialog still closes and `cancel` is not
                    // called.
                    val edit =EditText(this@ApplyActivity)
                    edit.setHint("请填写原因")
                    edit.background = null


                    AlertDialog.Builder(  this@ApplyActivity)
                            .setTitle("请填写取消排期原因")
                            .setView(edit)
                            .setNegativeButton("取消",null)
                            .setPositiveButton("确定",object : DialogInterface.OnClickListener{
                                override fun onClick(p0: DialogInterface?, which: Int) {
                                    if (edit.text.toString().length == 0)
                                    {
                                        toast("请填写取消排期原因")
                                    }else
                                    {
                                        cancel(edit.text.toString())
                                    }
                                }

                            })
                            .create().show()
                }


            }

        })

        // Before the first load, the list is marked as not empty and having more, so load-more can
        // fire. `getData` adjusts this once the reply arrives.
        smrv_apply.loadMoreFinish(false,true);
        smrv_apply.useDefaultLoadMore()
        smrv_apply.setLoadMoreListener(object : SwipeMenuRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request. `onFail` and `onError` decrement it again, so
                // the next scroll retries the same page.
                pageIndex ++
                getData()
            }
        })

        srl_apply.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Restarting at page 1 makes `getData` replace the whole list and create a new
                // adapter.
                pageIndex = 1
                getData()
            }
        })




        getData()
    }

    private fun getData() {
        // Posts the type filter, the cached port id and the page number. A reply whose code is not
        // "1" is ignored.
        val map = HashMap<String,String>()
        map.put("paitype","申请排期")
        map.put("gangkou",CacheUtils.getString(baseContext,"id"))
        map.put("pageNumber",pageIndex.toString())
        HttpUtils().post("https://wharf-server.example/chb/api/apiWharfController/list.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {

                val model = GsonUtil.GsonToBean(json, ManagerBean::class.java)

                if (model.code == "1")   //成功
                {
                    if (pageIndex == 1)     //第一页
                    {
                        listData!!.clear()
                        // The first page replaces the list and the adapter outright.
                        // `loadMoreFinish(dataEmpty, hasMore)` is then called with (false, true)
                        // if `totalPages` is above 0, or (true, false) if there are no pages.
                        listData = model.page.content
                        pageCount = model.page.totalPages
                        myAdapter = WharfAdapter(baseContext,listData!!)        //建立适配器
                        smrv_apply.adapter = myAdapter
                        srl_apply.isRefreshing = false

                        if (pageCount  >  0 )    //有数据的情况下
                        {
                            smrv_apply.loadMoreFinish(false,true)
                        }else
                        {
                            smrv_apply.loadMoreFinish(true,false)
                        }

                    }else           //不是第一页
                    {
                        // Later pages stop loading only when the server returns an empty content
                        // list. `pageCount` is not consulted here.
                        if (model.page.content.size == 0)
                        {
                            smrv_apply.loadMoreFinish(true,false)
                        }else
                        {
                            for (m in model.page.content)
                            {
                                listData!!.add(m)
                            }
                            // The range starts at the old size. For example, 10 rows plus a 5-row
                            // page gives a new size of 15, so 5 rows are inserted from index 10.
                            myAdapter.notifyItemRangeInserted(listData!!.size - model.page.content.size,model.page.content.size)
                            smrv_apply.loadMoreFinish(false,true)
                        }

                    }
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                // Shared by both failure callbacks: stop the spinner, undo the page increment for
                // load-more, and show the no-network dialog.
                srl_apply.isRefreshing = false
                if (pageIndex > 1) {
                    pageIndex--
                    smrv_apply.loadMoreFinish(false, true)
                }
                Util().showNoNetWorkDialog(this@ApplyActivity)
            }

            override fun onError(response: Response?, code: Int) {
                srl_apply.isRefreshing = false
                if (pageIndex > 1) {
                    pageIndex--
                    smrv_apply.loadMoreFinish(false, true)
                }
                Util().showNoNetWorkDialog(this@ApplyActivity)
            }
        })
    }

    //排期弹窗
    private fun initWindows(position: Int) {
        // The activity window is dimmed to half alpha while the popup is shown, and the dismiss
        // listener restores it to 1.0.
        val pop = PopupWindow(this)
        backgroundAlpha(0.5f)
        val view = layoutInflater.inflate(R.layout.layout_paiqi,null)

        val rg = view.findViewById<RadioGroup>(R.id.rg_paiqi)
        val btn = view.findViewById<Button>(R.id.btn_paiqi_submit)
        val edt = view.findViewById<EditText>(R.id.edt_paiqi_no)


        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Validation failures return before `dismiss`, so the popup stays open for
                // correction. On valid input, `apply` gets "1" if `rb_bo1` is checked and "2" for
                // any other choice. The popup then closes without waiting for the reply.
                if (rg.checkedRadioButtonId == -1)
                {
                    toast("请选择排期方式")
                    return
                }else
                {
                    if (edt.text.toString().length == 0)
                    {
                        toast("请输入排号")
                        return
                    }else{
                        if (rg.checkedRadioButtonId == R.id.rb_bo1)
                        {
                            apply("1",edt.text.toString(),listData!![position].id.toString())
                        }else
                        {
                            apply("2",edt.text.toString(),listData!![position].id.toString())
                        }
                    }
                }

                pop.dismiss()
            }
        })




        pop.setAnimationStyle(R.style.Popupwindow)
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup, or back, dismiss it. That dismissal triggers the alpha restore.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isFocusable = true
        pop.isOutsideTouchable  = true
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                backgroundAlpha(1.0f)
            }
        })
        pop.contentView = view
        // Anchored to the content view at the bottom, full width, with height wrapping its layout.
        pop.showAtLocation(window.decorView.findViewById<View>(android.R.id.content),Gravity.BOTTOM,0,0)
    }
    //窗口透明度
    fun backgroundAlpha(bg : Float)
    {
        // Changes the alpha of the whole activity window. Popups pass 0.5 when opening and 1.0 on
        // dismiss.
        val lp :WindowManager.LayoutParams= window.attributes
        lp.alpha = bg
        window.attributes = lp
    }

    //详情弹窗
    private fun initWindows(data: ManagerDetailsBean.DataBean) {
        // This overload takes the details bean; the other takes a row index and builds the
        // scheduling popup. Each detail becomes one line of text in a ListView.
        val pop = PopupWindow(this)
        backgroundAlpha(0.5f)
        val view = layoutInflater.inflate(R.layout.layout_details,null)

        val listView = view.findViewById<ListView>(R.id.lv_det)


        val listStr = ArrayList<String>()

        listStr.add("船舶名称：" + data.ship_name)
        listStr.add("排号：" + data.pai_no)
        listStr.add("船东名称：" + data.ship_user_name)
        listStr.add("联系方式：" + data.ship_user_phone)
        listStr.add("装货量（吨）：" + data.ship_dun)


        val buffer = StringBuffer()

        // Cargo entries are joined with commas, with none after the last. For example, entry A
        // with empty specifications, `shu` 3 and conversion "吨", then entry B with specifications
        // "2" and `shu` 5, gives "A-3吨,B-2类-5吨". A specification of "-1" is left out like an empty
        // one.
        data.sch_cargo.forEachIndexed { index, bean ->
            buffer.append(bean.schedule_name)
            buffer.append(if (bean.specifications.length == 0 || bean.specifications.toInt() == -1) "" else "-"+bean.specifications +"类")
            buffer.append("-"+ bean.shu.toString() + bean.conversion)
            buffer.append(if (index+1 == data.sch_cargo.size)"" else ",")

        }

        listStr.add("货物名称：" + buffer.toString())

        listStr.add("客户名称：" + if (data.user_name == null) "" else data.user_name)
        // The label arrays are indexed directly. `financial_audit` and `finance_style` are
        // expected to be 0 to 2, and `type_id` 1 to 3 after subtracting one, so a `type_id` of "2"
        // picks the second label.
        val auditStates = arrayOf("未通过","已通过","待审核")
        listStr.add("财务初审：" + auditStates[data.financial_audit.toInt()])
        val financeStates = arrayOf("未到账","已到帐","待确认")
        listStr.add("财务审核：" + financeStates[data.finance_style.toInt()])
        listStr.add("销售人员：" + if (data.salesman == null) "" else data.salesman)
        listStr.add("排队状态：" + data.sdate)
        val scheduleTypes = arrayOf("普通排期","预约排期","VIP排期")
        listStr.add("排期类型：" + scheduleTypes[data.type_id.toInt()-1])
        // A `pay_style` of "0" shows the fixed "no payment" text. Any other value is shown as the
        // amount itself.
        listStr.add("支付金额：" +  (if (data.pay_style == "0") "无需支付" else data.pay_style))
        listStr.add("申请时间：" + data.createDate)
        listStr.add("预约时间：" + data.report_date)
        listStr.add("确认时间：" + data.confirm_date)

        listView.adapter = ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,listStr)
        listView.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                // A tap on any row copies the ship name, not the tapped line, and opens
                // `AboutActivity` with type "2". The tapped index is not used.
                val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                manager.setText(data.ship_name)
                startActivity(Intent(baseContext,AboutActivity::class.java).putExtra("type","2"))
            }

        })

        pop.setAnimationStyle(R.style.PopupwindowScale)
        // The popup is sized to 80% of the display width and 60% of its height. For example, a
        // 1080×1920 display gives 864×1152.
        pop.width = (windowManager.defaultDisplay.width * 0.8).toInt()
        pop.height = (windowManager.defaultDisplay.height* 0.6).toInt()
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isFocusable = true
        pop.isOutsideTouchable  = true
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                backgroundAlpha(1.0f)
            }
        })
        pop.contentView = view
        pop.showAtLocation(window.decorView.findViewById<View>(android.R.id.content),Gravity.CENTER,0,0)

    }

    //排期
    private fun apply(bo : String,pai : String, id : String)
    {
        // The loading indicator is dismissed in every callback. The row is identified by the
        // passed id, but success removes the row at the shared `position` field.
        loading.show()
        val map = HashMap<String,String>()
        map.put("scid",id)
        map.put("gangkou",CacheUtils.getString(baseContext,"id"))
        map.put("bo",bo)              //方式
        map.put("pai_no",pai)          //排号

        HttpUtils().post("https://wharf-server.example/chb/api/apiWharfController/confirmation.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()

                val model = GsonUtil.GsonToMaps(json)

                // The parsed map value is compared through `toString`, so only a value whose
                // string form is "1" counts as success. Otherwise the server's `msg` is shown.
                if (model["code"].toString() == "1")    //成功
                {
                    listData!!.removeAt(position)
                    myAdapter.notifyItemRemoved(position)
                    toast("排期成功")

                }else
                {
                    toast(model["msg"].toString())
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                toast("网络故障")
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                toast("网络故障")
            }
        })
    }

    //取消排期
    fun cancel(reason : String)
    {
        loading.show()
        val map = HashMap<String,String>()
        // Unlike `apply`, this reads the row id from `listData` at `position` itself, and sends
        // the admin name cached under "userName" with the reason.
        map["scid"] = listData!![position].id.toString()
        map["cancel_reason"] = reason
        map["admin_name"] = CacheUtils.getString(baseContext,"userName")

        HttpUtils().post("https://wharf-server.example/chb/api/apiWharfController/refundDeletad.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()

                val model = GsonUtil.GsonToMaps(json)

                if (model["code"].toString() == "1")
                {
                    listData!!.removeAt(position)
                    myAdapter.notifyItemRemoved(position)
                    toast("已经成功取消")
                }else
                {
                    toast(model["msg"].toString())
                }


            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                toast("网络故障")
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                toast("网络故障")
            }
        })
    }

    //获取详情
    private fun getDetails(id : String){
        // Only a code of "1" opens the popup. Any other code just hides the loading indicator, and
        // network failures show the no-network dialog.
        loading.show()
        val map = HashMap<String,String>()
        map["scid"] = id

        HttpUtils().post("https://wharf-server.example/chb/api/apiWharfController/getsc.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()

                val model = GsonUtil.GsonToBean(json, ManagerDetailsBean::class.java)

                //获取成功
                if (model.code == "1" )
                {
                    initWindows(model.data)

                }

            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@ApplyActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@ApplyActivity)
            }
        })
    }




}
