/*
 * Binds ship schedule records to RecyclerView rows. Each row shows a 1-based sequence number, the
 * ship name, comma-joined cargo names, a type icon, the weight to one decimal, sdate, a fee and a
 * pai_no or audit text. ViewHolder looks up the row's eight views once, and onBindViewHolder fills
 * them from the record at that position. type_id must parse to 1, 2 or 3, since it indexes the
 * three-icon array. Because holders are recycled, every bind resets the fee's visibility and the
 * row background before deciding them, so an earlier record's state does not leak into this row.
 */
package com.calridor.wharf.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calridor.wharf.R
import com.calridor.wharf.bean.ManagerBean
import java.text.DecimalFormat

class WharfAdapter(val context: Context, val listData: List<ManagerBean.PageBean.ContentBean>) : RecyclerView.Adapter<WharfAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_wharf, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Position 0 shows as "1", so numbering follows list order, not any field of the record.
        holder.number.text = (position + 1).toString()
        holder.ship_name.text = listData[position].ship_name
        var cargoNames = StringBuffer()
        // For cargo names A and B this builds "A,B,", and the trailing comma is cut off below.
        listData[position].sch_cargo.forEach {
            cargoNames.append(it.schedule_name + ",");
        }
        // type_id is 1-based: 1, 2, 3 map to the three icons in order
        holder.img.setImageResource(intArrayOf(R.mipmap.img_wharf_p, R.mipmap.img_wharf_y, R.mipmap.img_wharf_v)[listData[position].type_id.toInt() - 1])
        // drop the trailing comma
        holder.cargo.text = if (cargoNames.isEmpty()) "" else cargoNames.toString().substring(0, cargoNames.length - 1);
        // The "#.0" pattern keeps one decimal and drops a zero integer part: 1234.56 shows as
        // "1234.6" and 0.5 as ".5". ship_dun must parse as a number.
        holder.weight.text = DecimalFormat("#.0").format(listData[position].ship_dun.toDouble())
        holder.type.text = listData[position].sdate
        holder.num.text = listData[position].pai_no
        holder.money.visibility = View.VISIBLE
        // Type "1" always shows 0元. Type "2" shows 0元 when pay_style is "1" and 500元 otherwise.
        // Any other type hides the fee.
        if (listData[position].type_id == "1") {
            holder.money.text = "0元"
        } else if (listData[position].type_id == "2") {
            if (listData[position].pay_style == "1") {
                holder.money.text = "0元"
            } else {
                holder.money.text = "500元"
            }
        } else {
            holder.money.visibility = View.GONE
        }

        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        // Without pai_no the cell shows the financial_audit state instead, and only an audited row
        // gets the green background.
        if (listData[position].pai_no == null) {
            if (listData[position].financial_audit == "1") {
                holder.num.text = "财务已确认"
                holder.itemView.setBackgroundColor(Color.parseColor("#339933"))
            } else {
                holder.num.text = "财务未确认"
            }
        } else {
            holder.num.text = listData[position].pai_no
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView
        val ship_name: TextView
        val cargo: TextView
        val weight: TextView
        val type: TextView
        val num: TextView
        val money: TextView
        val img: ImageView

        /**
         * Views are resolved once per holder, so later binds reuse them without repeated
         * findViewById lookups.
         */
        init {
            number = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_sort)
            ship_name = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_shipname)
            cargo = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_cargo)
            weight = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_weight)
            type = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_type)
            num = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_num)
            money = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_details_money)
            img = itemView.findViewById<ImageView>(R.id.adapter_img_wharf_details_type)
        }

    }
}
