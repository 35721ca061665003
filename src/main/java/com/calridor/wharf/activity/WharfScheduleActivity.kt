/*
 * Runs a form for adding a ship schedule, or editing one when an existing schedule arrives in the
 * "data" intent extra. The port's cargo catalogue is loaded first, and its success callback
 * creates the cargo row list and the adapter that displays it. Row edits come back through adapter
 * callbacks that change list_data in place and then call notifyDataSetChanged. A user is picked
 * from a phone-search popup, and that choice sets userId, clears any chosen ship and lets the ship
 * list be fetched for that user. On submit, isNull checks the form, and getSubmit posts the
 * fields, the cargo rows as JSON and a total weight built from the catalogue's conversion factors.
 */
package com.calridor.wharf.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast

import com.google.gson.Gson
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.adapter.WharfScheduleAdapter
import com.calridor.wharf.bean.SelectUserBean
import com.calridor.wharf.bean.ShipBean
import com.calridor.wharf.bean.WharfCargoBean
import com.calridor.wharf.bean.WharfPShipBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_wharf_schedule.*

import java.io.IOException
import java.text.DecimalFormat
import java.util.Date

/**
 *  增补排期界面
 */
class WharfScheduleActivity : BaseActivity(), View.OnClickListener {
    /**
     * Rebuilt on each successful ship lookup in the same order as the response data, so one dialog
     * index points to the same ship in both.
     */
    var shipNameArray: MutableList<String>? = null
    /**
     * This same list instance is given to the adapter, so changing it and then calling
     * notifyDataSetChanged refreshes the rows. It stays null until the cargo catalogue loads;
     * until then addCargo does nothing and isNull reports the cargo as incomplete.
     */
    var list_data: MutableList<WharfPShipBean.DataBean.SchedulelistBean.SchCargoBean>? = null
    /**
     * Assigned only in initWindows; selectUser dismisses it from a list that exists only inside
     * this popup, so it is always set by then.
     */
    lateinit var pop: PopupWindow
    /**
     * Port cargo catalogue, searched by cargo_name to find style, specification list and
     * conversion factor for a row.
     */
    var cargo_data: List<WharfCargoBean.DataBean.CargosBean>? = null
    var myAdapter: WharfScheduleAdapter? = null
    var select_index: Int = 0
    var type: String? = null
    /**
     * Empty until a user is picked in the popup; getUserShip and isNull both treat the empty value
     * as no user chosen.
     */
    var userId = ""
    /**
     * Set from the ship dialog and reset to empty whenever a different user is picked, because the
     * ship list depends on the user.
     */
    var shipId = ""

    /**
     * The ship field gets this listener only in create mode, so ship lookup is reachable only when
     * adding a schedule.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.txt_wharf_schedule_ship -> {
                getUserShip(userId)
            }
            R.id.btn_wharf_schedule_submit -> {
                // isNull returns true when something is missing, so the request is sent only when
                // it returns false.
                if (!isNull()) {
                    getSubmit()
                }
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_wharf_schedule
    }

    /**
     * android.icu.text.SimpleDateFormat requires API 24, which is why this annotation is needed.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("type")
        title = "增补报道"
        rcy_wharf_schedule.layoutManager = LinearLayoutManager(this)
        btn_wharf_schedule_submit.setOnClickListener(this)
        // The presence of the "data" extra selects edit mode; getWharfCargo, getSubmit and
        // cancelPaiqi make the same choice from the same extra.
        if (intent.getSerializableExtra("data") == null) {
            txt_wharf_schedule_ship.setOnClickListener(this)
            // Create mode pre-fills the report time with the current time to the minute.
            edt_wharf_schedule_time.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        } else {
            val data = intent.getSerializableExtra("data") as WharfPShipBean.DataBean.SchedulelistBean
            // The right-side image is set only in edit mode and pairs with the cancel confirmation
            // in onClickRight.
            setRightImage(R.mipmap.img_empty)
            txt_wharf_schedule_ship.text = data.ship_name
            edt_wharf_schedule_phone.setText(data.contact_phone)
            edt_wharf_schedule_wahrf.setText(data.port_stop)
            edt_wharf_schedule_client.setText(data.user_name)
            edt_wharf_schedule_market.setText(data.salesman)
            edt_wharf_schedule_remark.setText(data.note)
            // The button label changes, but both modes submit through getSubmit, which adds pai_id
            // only in edit mode.
            btn_wharf_schedule_submit.text = "修改"
        }

        txt_wharf_schedule_user.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initWindows()
            }
        })
        // Must run for rows to exist at all: list_data and the adapter are created only in this
        // request's success callback.
        getWharfCargo()
    }

    /**
     * Asks for confirmation; the negative button has no listener and simply closes the dialog.
     */
    override fun onClickRight() {
        AlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("确定要取消该排期吗")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    cancelPaiqi()
                }
            })
            .create()
            .show()

    }

    /**
     * Casts the "data" extra without a null check, so this works only in edit mode. It sends the
     * cached id and the schedule id; response code "1" closes the screen, otherwise the server's
     * msg is shown, and network failures only hide the loading indicator.
     */
    private fun cancelPaiqi() {
        loading.show()
        val map = HashMap<String, String>()
        val data = intent.getSerializableExtra("data") as WharfPShipBean.DataBean.SchedulelistBean
        map.put("user_id", CacheUtils.getString(baseContext, "id"))
        map.put("schid", data.id.toString())
        HttpUtils().post(
            "https://wharf-api.example/chb/api/apiWharfController/update_password.jhtml",
            map, object : HttpUtils.BaseCallBack() {
                override fun onSuccess(response: Response?, json: String?) {
                    loading.dismiss()
                    // The JSON is parsed once to read code and again to read msg.
                    if (GsonUtil.GsonToMaps(json)["code"].toString() == "1") {
                        toast("已取消排期")
                        finish()
                    } else {
                        toast(GsonUtil.GsonToMaps(json)["msg"].toString())
                    }
                }

                override fun onFail(request: Request?, e: IOException?) {
                    loading.dismiss()
                }

                override fun onError(response: Response?, code: Int) {
                    loading.dismiss()
                }
            })
    }

    private fun getUserShip(id: String) {
        // Ships are looked up per user, so nothing is requested until the user popup has set an
        // id.
        if (id.isEmpty()) {
            toast("请先选择用户")
        } else {
            val map = HashMap<String, String>()
            map.put("useid", id)
            HttpUtils().post(
                "https://wharf-api.example/chb/api/apiWharfController/gettheship.jhtml", map,
                object : HttpUtils.BaseCallBack() {
                    override fun onSuccess(response: Response?, json: String?) {
                        val modelBean = GsonUtil.GsonToBean(json, ShipBean::class.java)
                        // Only code "0" counts as failure; any other code is treated as success
                        // and its data listed.
                        if (modelBean.code == "0") {
                            Toast.makeText(baseContext, modelBean.msg, Toast.LENGTH_LONG).show()
                        } else {
                            // A new list is made on every lookup, so reopening the dialog does not
                            // pile up names from earlier lookups.
                            shipNameArray = ArrayList<String>()
                            modelBean.data.map {
                                shipNameArray!!.add(it.ship_name)
                            }
                            AlertDialog.Builder(this@WharfScheduleActivity)
                                .setTitle("选择船舶")
                                .setItems(shipNameArray!!.toTypedArray(),
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface, which: Int) {
                                            txt_wharf_schedule_ship.text =
                                                shipNameArray!![which]
                                            // which also indexes modelBean.data, because the names
                                            // were added in data order.
                                            shipId = modelBean.data[which].id.toString()
                                        }

                                    }).create().show()
                        }
                    }

                    // Transport failures and error responses both show the same no-network dialog.
                    override fun onFail(request: Request?, e: IOException?) {
                        Util().showNoNetWorkDialog(this@WharfScheduleActivity)
                    }

                    override fun onError(response: Response?, code: Int) {
                        Util().showNoNetWorkDialog(this@WharfScheduleActivity)
                    }

                })
        }
    }

    private fun getWharfCargo() {
        loading.show()
        val map = HashMap<String, String>()
        // The cached "id" is sent here as port_id; cancelPaiqi sends the same cached value as
        // user_id.
        map.put("port_id", CacheUtils.getString(baseContext, "id"))
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/getportc.jhtml", map, object :
            HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                list_data = ArrayList()
                cargo_data = GsonUtil.GsonToBean(json, WharfCargoBean::class.java).data.cargos
                // Names are kept in catalogue order and captured by onNameClick, so every row's
                // name dialog offers the same list.
                val array_name = ArrayList<String>()
                cargo_data!!.map {
                    array_name.add(it.cargo_name)
                }


                // Every callback gets the row position from the adapter and changes list_data
                // directly.
                var click = object : WharfScheduleAdapter.OnClick {
                    override fun onTextWatcher(position: Int, str: String) {
                        list_data!![position].shu = str
                    }

                    override fun onEdtWatcher(position: Int, str: String) {
                        list_data!![position].shu = str
                    }

                    // Removing a row shifts later positions down by one; notifyDataSetChanged
                    // rebinds every row so later callbacks get the new positions.
                    override fun onMinusClick(position: Int) {
                        if (list_data != null) {
                            list_data!!.removeAt(position)
                        }
                        if (myAdapter != null) {
                            myAdapter!!.notifyDataSetChanged()
                        }
                    }

                    override fun onNameClick(position: Int) {
                        showNameDialog(position, array_name)
                    }

                    override fun onTypeClick(position: Int) {
                        showTypeDialog(position)
                    }

                    override fun onUnitClick(position: Int) {
                        showUnitDialog(position)
                    }

                    // The plus button always appends a blank row at the end, whatever position it
                    // was pressed on.
                    override fun onPlusClick(position: Int) {
                        addCargo()
                    }

                }
                myAdapter = WharfScheduleAdapter(baseContext, list_data!!, click)
                rcy_wharf_schedule.adapter = myAdapter
                // A new schedule starts with one blank row; edit mode loads the existing
                // schedule's sch_cargo rows instead.
                if (intent.getSerializableExtra("data") == null) {
                    addCargo()
                } else {
                    val data =
                        intent.getSerializableExtra("data") as WharfPShipBean.DataBean.SchedulelistBean
                    list_data!!.addAll(data.sch_cargo)
                    if (myAdapter != null) {
                        myAdapter!!.notifyDataSetChanged()
                    }
                }

            }

            // On failure list_data stays null, so no rows can be added and submit validation
            // reports the cargo as incomplete.
            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@WharfScheduleActivity)
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                Util().showNoNetWorkDialog(this@WharfScheduleActivity)
            }
        })

    }

    //添加货物
    private fun addCargo() {
        // These defaults are exactly the values isNull treats as unfilled, so a new row blocks
        // submit until its name, specification, quantity and unit are set.
        val data = WharfPShipBean.DataBean.SchedulelistBean.SchCargoBean()
        data.schedule_name = "请选择"
        data.specifications = "0"
        data.shu = "0"
        data.conversion = "请选择"
        if (list_data != null) {
            list_data!!.add(data)
        }
        if (myAdapter != null) {
            myAdapter!!.notifyDataSetChanged()
        }
    }

    //选择货物名称
    private fun showNameDialog(position: Int, cargoNames: List<String>) {
        // After a name is picked, the catalogue entry with that name gives the row's type. The
        // specification becomes "-1" when the cargo has no specification list, which isNull
        // accepts, or "0" when a choice is still needed through showTypeDialog.
        val builder = AlertDialog.Builder(this)
        builder.setItems(cargoNames.toTypedArray(), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                list_data!![position].schedule_name = cargoNames[which]
                // Every catalogue entry is scanned, so if two entries share a name, the last one
                // sets the row's fields.
                cargo_data!!.map {
                    if (it.cargo_name == cargoNames[which]) {
                        list_data!![position].type = it.cargo_style
                        if (it.cargo_specifications == null) {
                            list_data!![position].specifications = "-1"
                        } else {
                            list_data!![position].specifications = "0"
                        }
                    }
                }
                if (myAdapter != null) {
                    myAdapter!!.notifyDataSetChanged()
                }
            }
        })

            .create().show()
    }

    //选择单位
    private fun showUnitDialog(position: Int) {
        // Two units are offered; ComputeWeight adds quantities in the first unit directly and
        // converts every other unit.
        var array_unit = arrayOf("吨", "方")
        AlertDialog.Builder(this).setItems(
            array_unit,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    list_data!![position].conversion = array_unit[which]
                    if (myAdapter != null) {
                        myAdapter!!.notifyDataSetChanged()
                    }
                }

            }).create()
            .show()
    }

    //选择规格
    private fun showTypeDialog(position: Int) {
        // Specifications are found by cargo name, so a row still holding the placeholder name
        // cannot pick one.
        if (list_data!![position].schedule_name == "请选择") {
            toast("请先选择货物")
        } else {
            cargo_data!!.map {
                if (list_data!![position].schedule_name == it.cargo_name) {
                    if (it.cargo_specifications == null) {
                        toast("当前货物无规格可选择")
                    } else {
                        // Specifications are stored as one comma-separated string.
                        val list_type = it.cargo_specifications.split(",")

                        var builder = AlertDialog.Builder(this)
                        builder.setItems(list_type.toTypedArray(),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // Stored as a 1-based index, so "0" stays free as the
                                    // unselected marker: picking the second entry of "x,y,z"
                                    // stores "2".
                                    list_data!![position].specifications = "${which + 1}"
                                    if (myAdapter != null) {
                                        myAdapter!!.notifyDataSetChanged()
                                    }
                                }

                            }
                        ).create()
                            .show()
                    }
                }
            }
        }
    }

    //判断是否有未填写的内容
    private fun isNull(): Boolean {
        // Returns true when the form is incomplete and shows a toast for the first problem found.
        var b: Boolean = false
        if (list_data == null) {
            toast("检查货物信息是否填写完整")
            return true
        }
        // map is inline, so the return inside it leaves isNull at the first incomplete row. A
        // quantity of "" or "0" fails here, toInt throws NumberFormatException for text such as
        // "1.5", and an empty list passes this step.
        list_data!!.map {
            if (it.schedule_name == "请选择" || it.specifications == "0" || it.shu == "" || it.shu.toInt() == 0 || it.conversion == "请选择") {
                toast("检查货物信息是否填写完整")
                return true
            } else {
                b = false
            }
        }
        // Only the first failing field in this chain is reported.
        if (txt_wharf_schedule_ship.text.toString().length == 0) {
            toast("请选择船舶名称")
            b = true
        } else if (edt_wharf_schedule_phone.text.toString().length == 0) {
            toast("请输入联系方式")
            b = true
        } else if (edt_wharf_schedule_wahrf.text.toString().length == 0) {
            toast("请输入目的码头")
            b = true
        } else if (userId == "") {
            toast("请选择排船用户")
            b = true
        } else if (userId == "") {
            toast("请选择船舶名称")
            b = true
        }
        return b
    }

    //提交
    private fun getSubmit() {
        loading.show()
        val map = HashMap<String, String>()
        // In edit mode, the schedule id is sent as pai_id and port_id comes from the schedule; in
        // create mode, port_id comes from the cached id.
        if (intent.getSerializableExtra("data") != null) {
            val data = intent.getSerializableExtra("data") as WharfPShipBean.DataBean.SchedulelistBean
            map.put("pai_id", data.id.toString())
            map.put("port_id", data.pory_id.id.toString())
        } else {
            map.put("port_id", CacheUtils.getString(baseContext, "id"))
        }
        map.put("ship_id", shipId)
        map.put("user_id", userId)
        map.put("contact_phone", edt_wharf_schedule_phone.text.toString())
        map.put("report_date", edt_wharf_schedule_time.text.toString())
        map.put("port_stop", edt_wharf_schedule_wahrf.text.toString())
        map.put("customer", edt_wharf_schedule_client.text.toString())
        map.put("salesman", edt_wharf_schedule_market.text.toString())
        map.put("note", edt_wharf_schedule_remark.text.toString())
        // Gson serializes every row field, including the 1-based specification index or the "-1"
        // no-specification marker.
        map.put("cargoList", Gson().toJson(list_data))
        // One decimal place is kept, with no required integer digit: 12.34 gives "12.3" and 0.5
        // gives ".5".
        map.put("dun", DecimalFormat("#.0").format(ComputeWeight()))
        map.put("type_id", "1")
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/ppai.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                if (GsonUtil.GsonToMaps(json)["code"].toString() == "1") {
                    finish()
                    toast("排期成功！")
                } else {
                    toast(GsonUtil.GsonToMaps(json)["msg"].toString())
                }
            }

            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
            }

        })
    }

    /**
     * A result code of 1 with a "time" extra replaces the report time; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == 1) {
                edt_wharf_schedule_time.text = data.getStringExtra("time")
            }
        }
    }

    //计算总吨位数
    private fun ComputeWeight(): Double {
        // Quantities in the first unit are added directly; other rows are multiplied by the
        // conversion factor of the catalogue entry with the same name. Example: 10 of a cargo with
        // factor 1.5 plus 3 in the first unit gives 18.0. A row whose name matches no catalogue
        // entry adds nothing.
        var weight = 0.0
        list_data!!.map { m ->
            if (m.conversion == "吨") {
                weight += m.shu.toDouble()
            } else {
                cargo_data!!.map { e ->
                    if (m.schedule_name == e.cargo_name) {
                        weight += m.shu.toDouble() * e.cargo_conversion.toDouble()
                    }
                }

            }
        }
        return weight
    }

    private fun initWindows() {
        // A new popup is built on every tap. The window is dimmed to half opacity while it shows,
        // and the dismiss listener restores full opacity.
        pop = PopupWindow(this)
        backgroundAlpha(0.5f)
        var view = LayoutInflater.from(baseContext).inflate(R.layout.layout_select_user, null)
        var listView = view.findViewById<ListView>(R.id.lv_select_time)
        var edt = view.findViewById<EditText>(R.id.edt_select_time)
        edt.addTextChangedListener(object : TextWatcher {
            // Every edit to the search text sends a new fuzzy lookup with the full current text.
            override fun afterTextChanged(s: Editable?) {
                selectUser(s.toString(), listView)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Setting a background drawable lets outside touches dismiss the popup on older Android
        // versions.
        pop.setBackgroundDrawable(BitmapDrawable())
        // Focusable so the search EditText can receive keyboard input inside the popup.
        pop.isFocusable = true
        pop.isOutsideTouchable = true
        pop.setOnDismissListener {
            backgroundAlpha(1.0f)
        }
        pop.setContentView(view)
        pop.showAsDropDown(txt_wharf_schedule_user)
    }

    //用户选择
    private fun selectUser(phone: String, listView: ListView) {
        // Looks up users by phone text; results replace the list only when code is "1", and
        // failures are ignored.
        val map = HashMap<String, String>()
        map.put("phone", phone)
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/fuzzy.jhtml", map, object :
            HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                val model = GsonUtil.GsonToBean(json, SelectUserBean::class.java)
                if (model.code == "1") {
                    val listStr = ArrayList<String>()
                    model.use.map {
                        listStr.add(it.user_phone)
                    }
                    listView.adapter = ArrayAdapter(
                        this@WharfScheduleActivity,
                        android.R.layout.simple_list_item_1,
                        listStr
                    )
                    // Positions map into model.use because listStr was built in the same order.
                    listView.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                            txt_wharf_schedule_user.text = listStr[position]
                            userId = model.use[position].id.toString()
                            // Changing the user clears the chosen ship, because ship choices
                            // depend on the user.
                            shipId = ""
                            txt_wharf_schedule_ship.text = ""
                            pop.dismiss()
                        }
                }

            }

            override fun onFail(request: Request?, e: IOException?) {

            }

            override fun onError(response: Response?, code: Int) {

            }

        })
    }

    private fun backgroundAlpha(bg: Float) {
        // The window attributes are read, changed and reassigned, because only the reassignment
        // applies the new alpha.
        val lp = window.attributes
        lp.alpha = bg
        window.attributes = lp
    }


}
