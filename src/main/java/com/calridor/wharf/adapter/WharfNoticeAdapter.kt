/*
 * Shows notices in a RecyclerView, one row per entry of listData, with each row's title and time
 * views filled from notice_title and createDate. Rows are inflated from adapter_wharf_notice, and
 * the ViewHolder finds both text views once so that binding only has to set text.
 */
package com.calridor.wharf.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calridor.wharf.R
import com.calridor.wharf.bean.WharfNoticeListBean

class WharfNoticeAdapter(val context: Context, val listData: List<WharfNoticeListBean.NoticesBean>) : RecyclerView.Adapter<WharfNoticeAdapter.ViewHolder>() {

    /**
     * The entry is read again at each bind, so a recycled row shows whatever listData holds at
     * that position when it is rebound.
     */
    override fun onBindViewHolder(holder: WharfNoticeAdapter.ViewHolder, position: Int) {
        holder.title.setText(listData[position].notice_title)
        holder.time.setText(listData[position].createDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): WharfNoticeAdapter.ViewHolder {
        // Inflating with parent and attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching to it.
        val view  = LayoutInflater.from(context).inflate(R.layout.adapter_wharf_notice, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return listData.size
    }

    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_notice_title)
        val time = itemView.findViewById<TextView>(R.id.adapter_txt_wharf_notice_time)
    }

}
