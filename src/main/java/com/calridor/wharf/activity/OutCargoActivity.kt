/*
 * Shows cargo shipment totals for the cached port as a bar chart and a grid, for a preset or
 * user-picked time range. A tap on a range control, or opening the screen, builds a "start,end"
 * string and passes it to getData. getData posts that range with the port id, fills the grid and
 * hands the rows to initData. initData draws them through getBarData. Tapping a grid cell calls
 * getDataCargo, which turns that cargo's per-date details into the same row type so the chart
 * shows dates instead of cargo names.
 */
package com.calridor.wharf.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.wharf.R
import com.calridor.wharf.adapter.OutAdapter
import com.calridor.wharf.bean.OutCargoBean
import com.calridor.wharf.bean.OutCargoBean.DataBean
import com.calridor.wharf.bean.OutCargoDetails
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_out_cargo.*
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

class OutCargoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the preset range shown (1, 2 or 3), so tapping the active preset again sends no new
     * request; 0 means no preset is shown, before the first tap or after a custom range or a cell.
     */
    var index = 0
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.out_txt_one -> if (index != 1) {
                index = 1
                getData()
            }
            R.id.out_txt_two -> if (index != 2) {
                index = 2
                getData(getLastTimeInterval())
            }
            R.id.out_txt_three -> if (index != 3) {
                index = 3
                getData(getLastMonth())
            }
            R.id.out_txt_fore -> {
                // One buffer is shared by both dialogs: the start dialog writes "start", then the
                // end dialog appends ",end", which gives the comma pair that getData splits.
                val str = StringBuffer()
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val dialogEnd =
                    DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            view: DatePicker?,
                            years: Int,
                            monthOfYear: Int,
                            dayOfMonth: Int
                        ) {
                            //返回的月份month要比正常月份数字小1
                            str.append("," + years + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 23:59:59")

                            index = 0
                            // Called only after the start dialog has already written its part, so
                            // the buffer now holds the full pair.
                            getData(str.toString())
                        }
                    }, year, month, day)
                dialogEnd.setTitle("选择结束时间")
                val dateDialog =
                    DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            view: DatePicker?,
                            years: Int,
                            monthOfYear: Int,
                            dayOfMonth: Int
                        ) {
                            //返回的月份month要比正常月份数字小1
                            str.append(years.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 00:00:00")
                            // The start text is parsed back to milliseconds and set as the end
                            // picker's minDate, so an end day before the start cannot be chosen;
                            // the end dialog is shown only from here.
                            val endDatePicker = dialogEnd.getDatePicker()
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val mDate = sdf.parse(str.toString())
                            val time = mDate.getTime()
                            endDatePicker.minDate = time
                            dialogEnd.show()
                        }
                    }, year, month, day)
                dateDialog.setTitle("选择开始时间")
                dateDialog.show()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_out_cargo
    }

    /**
     * The first load uses getData's default range and leaves index at 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "出货统计"
        out_txt_one.setOnClickListener(this)
        out_txt_two.setOnClickListener(this)
        out_txt_three.setOnClickListener(this)
        out_txt_fore.setOnClickListener(this)
        getData()
    }


    /**
     * Rebuilds the chart from scratch on each call, both for the cargo totals and for the per-date
     * details. Each row's cargo_name becomes the x label and its quantity_sum becomes the bar
     * height.
     */
    fun initData(data: List<DataBean>) {

        barChart.getDescription().setText("单位/吨")

        barChart.getDescription().setPosition(100f, 100f)

        barChart.setDrawGridBackground(false)
        // 状态条阴影
        barChart.setDrawBarShadow(false)
        // xy轴缩放
        barChart.setScaleEnabled(true)
        // 横向放大时x轴倾斜角度
        barChart.getXAxis().setLabelRotationAngle(-60f)
        // x,y轴执行动画
        barChart.animateY(1000, Easing.EasingOption.Linear)
        barChart.animateX(1000, Easing.EasingOption.Linear)
        // 去掉手动绘制的图例
        barChart.getLegend().setEnabled(false)
        // 加入数据
        barChart.setData(getBarData(data))

        // Pins the left axis at zero so bars start from the baseline.
        barChart.getAxisLeft().setAxisMinimum(0f)

        barChart.getAxisRight().setEnabled(false)

        // x轴数据转换
        val xAxis = barChart.getXAxis()
        val listStr = ArrayList<String>()
        for (ite in data) {
            listStr.add(ite.cargo_name)
        }
        // Bars sit at x = 0, 1, 2 … (see getBarData). The formatter turns a position back into its
        // row's name, and any position outside 0..size-1 gets an empty label. For example, with 3
        // rows, a value of 2.0 gives listStr[2] and 3.0 gives "".
        xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                if (value >= 0 && value <= listStr.size - 1) {
                    return listStr[value.toInt()]
                }
                return ""
            }
        })
        // label全显示
        xAxis.setLabelCount(listStr.size, false)
        // x轴描述线的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // 设置间隔
        xAxis.granularity = 1f
        // 去除网格线
        xAxis.setDrawGridLines(false)
    }

    /**
     * Maps each row to a bar at x = its position in the list and y = its quantity_sum, in one data
     * set. The colors of ColorTemplate.VORDIPLOM_COLORS are applied to the bars in turn.
     */
    fun getBarData(data: List<DataBean>): BarData {
        var dataY: ArrayList<BarEntry> = ArrayList()

        for ((index, it) in data.withIndex()) {
            dataY.add(
                BarEntry(
                    index.toFloat(), it.quantity_sum.toFloat()
                )
            )
        }

        var barDataSet = BarDataSet(dataY, "测试")
        var dataSets = ArrayList<IBarDataSet>()
        barDataSet.colors = ColorTemplate.VORDIPLOM_COLORS.toList()
        dataSets.add(barDataSet)

        return BarData(dataSets)
    }


    /**
     * An empty time falls back to a fixed start and end time. Any other value must be "start,end":
     * text before the first comma is sent as startTime, and text after it as endTime. A string
     * with no comma throws at [1].
     */
    fun getData(time: String = "") {
        loading.show()
        val postMap = HashMap<String, String>()


        if (time.length == 0) {
            postMap.put("startTime", "2011-1-9 00:00:00")
            postMap.put("endTime", "2019-1-9 23:59:59")
        } else {

            postMap.put("startTime", time.split(",")[0])
            postMap.put("endTime", time.split(",")[1])
        }
        // The port id is read from the cache under "id" and sent as "gangkou".
        postMap.put("gangkou", CacheUtils.getString(baseContext, "id"))
        // The loading dialog shown above is dismissed in all three callbacks, so it closes on
        // success, network failure or an error response alike.
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/count_sum.jhtml", postMap, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()

                val model = GsonUtil.GsonToBean(json, OutCargoBean::class.java)
                // Only code "1" counts as success; any other code shows the server's msg.
                if (model.code == "1") {
                    // The grid is refilled even when the list is empty. Each cell's click looks up
                    // its row by position in the same model.data list.
                    out_gv.adapter = OutAdapter(baseContext, model.data)
                    out_gv.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                           index = 0
                           getDataCargo(model.data[position].cargo_name,"")
                        }
                    // An empty result only shows the empty-state text; the chart keeps whatever it
                    // drew before.
                    if (model.data.size == 0) {
                        out_txt_null.visibility = View.VISIBLE
                    } else {
                        out_txt_null.visibility = View.GONE
                        initData(model.data)
                    }

                } else {
                    toast(model.msg)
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

    //查询该货物的具体数量
    fun getDataCargo(cargo:String, time: String ) {
        // Always sends the fixed default start and end time, together with the cached port id and
        // the chosen cargo name.
        loading.show()
        val postMap = HashMap<String, String>()

        postMap.put("startTime", "2011-1-9 00:00:00")
        postMap.put("endTime", "2019-1-9 23:59:59")

        postMap.put("gangkou", CacheUtils.getString(baseContext, "id"))
        postMap.put("cargoName", cargo)
        HttpUtils().post("https://wharf-api.example/chb/api/apiWharfController/count_method.jhtml", postMap, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()

                val model = GsonUtil.GsonToBean(json, OutCargoDetails::class.java)
                if (model.code == "1") {
                  // Each detail's date goes into cargo_name and its detailed_quantity into
                  // quantity_sum, so initData labels the bars by date. The grid is left showing
                  // the totals.
                  val listCargo=ArrayList<DataBean>()
                    for (it in model.data){
                        val bean=DataBean()
                        bean.cargo_name=it.date
                        bean.quantity_sum=it.detailed_quantity
                            listCargo.add(bean)
                    }
                    initData(listCargo)

                } else {
                    toast(model.msg)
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
     * Builds the previous Monday-to-Sunday week from today. Calendar numbers Sunday as 1, so
     * dayWeek is shifted to run from Monday = 1 to Sunday = 7. On a Wednesday, dayWeek = 3: the
     * start moves by (1-3)-7 = -9 days, to last week's Monday, and the end moves by (7-3)-7 = -3
     * days, to last week's Sunday. On a Sunday, dayWeek = 7: the offsets are -13 and -7.
     */
    fun getLastTimeInterval(): String {
        val strFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(strFormat)
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        // 周一为1，周日为7
        val dayWeek = (cal1.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        val offsetStart = 1 - dayWeek
        val offsetEnd = 7 - dayWeek
        /*
     * add(field,offset)：设置相离当前时间offset个时间单位的时间
     * cal1.add(Calendar.DATE, offsetStart - 7)：上周开始的具体日
     * cal2.add(Calendar.DATE, offsetEnd - 7)：上周终止的具体日
     */
        cal1.add(Calendar.DATE, offsetStart - 7)
        cal2.add(Calendar.DATE, offsetEnd - 7)

        val lastBeginDate = sdf.format(cal1.getTime())
        val lastEndDate = sdf.format(cal2.getTime())

        // The comma joins the pair in the form that getData splits.
        return "$lastBeginDate 00:00:00,$lastEndDate 23:59:59"
    }

    //获取上个月的开始时间和结束时间
    fun getLastMonth(): String {


        val cale = Calendar.getInstance()
        // Calendar clamps the day when the month shrinks; for example, the 31st of one month
        // stepped back into a 30-day month lands on the 30th. The day is then reset below anyway.
        cale.add(Calendar.MONTH, -1) //显示上个月

        val sdf = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
        val gtimelast = sdf.format(cale.getTime())
        println(gtimelast)

        // 上个月的天数
        val lastMonthMaxDay = cale.getActualMaximum(Calendar.DAY_OF_MONTH)
        println(lastMonthMaxDay)
        //将时间设置成上个月的最后一天
        cale.set(cale.get(Calendar.YEAR), cale.get(Calendar.MONTH), lastMonthMaxDay, 23, 59, 59)
        val gtime = sdf.format(cale.getTime())

        // Digits and colons are not pattern letters in SimpleDateFormat, so "01" and "00:00:00"
        // print as written. Only the year and month come from the calendar, which gives the first
        // day of that month. Both strings keep the pattern's two spaces before the time.
        val format = SimpleDateFormat("yyyy-MM-01  00:00:00")
        val gtime2 = format.format(cale.getTime())
        return "$gtime2,$gtime"
    }
}
