/*
 * Lists a schedule's cargo entries as editable rows and passes each user action to the OnClick
 * callback, keyed by row position; the adapter itself never changes list_data. Binding links the
 * minus, name, type, unit and plus views to click callbacks. It reports weight edits as they
 * happen and again when the field loses focus, and then fills the views from the entry.
 */
package com.calridor.wharf.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calridor.wharf.R
import com.calridor.wharf.bean.WharfPShipBean

class WharfScheduleAdapter(val context: Context, val list_data: List<WharfPShipBean.DataBean.SchedulelistBean.SchCargoBean>,
                           val onClick:WharfScheduleAdapter.OnClick) : RecyclerView.Adapter<WharfScheduleAdapter.ViewHolder>() {

    /**
     * Each callback gets the position the row had when it was bound; onTextWatcher fires after
     * every text change, and onEdtWatcher fires only when the weight field loses focus.
     */
    interface OnClick {
        fun onMinusClick(position: Int)

        fun onNameClick(position: Int)

        fun onTypeClick(position: Int)

        fun onUnitClick(position: Int)

        fun onPlusClick(position: Int)

        fun onTextWatcher(position: Int, text: String)

        fun onEdtWatcher(position: Int, text: String)
    }

    override fun getItemCount(): Int {
        return list_data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.txt_minus.setOnClickListener {
            onClick.onMinusClick(position)
        }

        holder.txt_name.setOnClickListener {
            onClick.onNameClick(position)
        }

        holder.txt_type.setOnClickListener {
            onClick.onTypeClick(position)
        }

        holder.txt_unit.setOnClickListener {
            onClick.onUnitClick(position)
        }

        holder.txt_plus.setOnClickListener {
            onClick.onPlusClick(position)
        }

        // Every edit reports the full current text, which may be empty, for the row bound now only.
        holder.edt_weight.removeTextChangedListener(holder.watcher)
        // The old watcher is removed before a new one is made, so a recycled row stops reporting
        // edits under the position of the entry it showed before.
        holder.watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onClick.onTextWatcher(position,s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        // The watcher is added before setText fills the field below, so binding itself also
        // reports the bound value through onTextWatcher.
        holder.edt_weight.addTextChangedListener(holder.watcher)

        // A view holds a single focus listener, so setting it on each bind replaces the old one
        // and needs no removal.
        holder.edt_weight.setOnFocusChangeListener { v, hasFocus ->
//            不是焦点
            if (hasFocus == false){
                onClick.onEdtWatcher(position,holder.edt_weight.text.toString())

            }
        }

        holder.txt_name.setText(list_data.get(position).schedule_name.toString())

        // A value of "-1" shows the no-specification label; any other value is parsed as an index,
        // so "2" picks the third array entry.
        holder.txt_type.setText(
                if (list_data.get(position).specifications == "-1") "无规格"
                else {
                    // 规格数值作为下标取对应文字
                    arrayOf("请选择", "一类", "二类", "三类", "四类")[list_data.get(position).specifications.toInt()]
                })
        // A stored quantity of "0" is shown as an empty field, while any other value such as "12"
        // is shown as it is.
        holder.edt_weight.setText(if (list_data.get(position).shu == "0")"" else list_data.get(position).shu )
        holder.txt_unit.setText(list_data.get(position).conversion)
        // With one entry left, the minus view is hidden but keeps its space; the else branch
        // restores it, since a recycled row keeps its old visibility.
        if (list_data.size == 1){
            holder.txt_minus.visibility =View.INVISIBLE
        }else{
            holder.txt_minus.visibility =View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_wharf_schedule, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_minus = itemView.findViewById<TextView>(R.id.txt_adapter_wharf_schedule_minus)
        val txt_name = itemView.findViewById<TextView>(R.id.txt_adapter_wharf_schedule_name)
        val txt_type = itemView.findViewById<TextView>(R.id.txt_adapter_wharf_schedule_type)
        val txt_unit = itemView.findViewById<TextView>(R.id.txt_adapter_wharf_schedule_unit)
        val txt_plus = itemView.findViewById<TextView>(R.id.txt_adapter_wharf_schedule_plus)
        val edt_weight = itemView.findViewById<TextView>(R.id.txt_adapter_wharf_schedule_weight)
        /**
         * Holds the listener added on the last bind so the next bind can remove it; it is null
         * until the first bind.
         */
        var watcher: TextWatcher? = null
    }

}
