/*
 * Adapts a list of OutCargoBean.DataBean records to list rows. Each row shows the cargo name and
 * its two quantity sums, rounded to whole numbers and suffixed with 吨 and 方.
 */
package com.calridor.wharf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.calridor.wharf.R
import com.calridor.wharf.bean.OutCargoBean

class OutAdapter(val context: Context, val data: List<OutCargoBean.DataBean>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = LayoutInflater.from(context).inflate(R.layout.adapter_out, parent, false)
        val txtName = view.findViewById<TextView>(R.id.adapter_out_name)
        val txtWeight = view.findViewById<TextView>(R.id.adapter_out_weight)
        val txtFang = view.findViewById<TextView>(R.id.adapter_out_fang)

        txtName.setText(data[position].cargo_name)
        // Math.round rounds halves up, so 12.5 shows as "13吨" and 12.4 as "12吨".
        txtWeight.setText("${Math.round(data[position].quantity_sum)}吨")
        txtFang.setText("${Math.round(data[position].quantity_sum_fang)}方")
        return view
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // The row position doubles as the id, so an id stays with a record only while the list is
        // unchanged.
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }
}
