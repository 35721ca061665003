/*
 * Shows ships around a port on a map view and lets the user filter them by ship name. onCreate
 * starts the map and loads the port-wide list, and every edit of the search box either posts a
 * name search or, when the trimmed text is empty, reloads the full list. Both requests send the
 * cached "id" as gangkou and parse the reply into SystemShipBean. On code "1" they draw a marker
 * per ship plus the port outline polygon and move the camera onto it. The remaining lifecycle
 * overrides pass each event on to the map view.
 */
package com.calridor.wharf.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.wharf.R
import com.calridor.wharf.bean.SystemShipBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_select_ship.*
import java.io.IOException

class SelectShipActivity:BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_select_ship
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title="系统查船"
        // The map view must get onCreate with the saved state before its map is used, and getData
        // below draws on it right away.
        select_ship_map.onCreate(savedInstanceState)
        getData()
        select_ship_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text decides the request: "  ab " searches for "ab", and
                // whitespace-only text reloads the full list; each keystroke sends a new request
                // and nothing here cancels an earlier one.
                if(select_ship_search.getText().trim().toString() != ""){
                    getSearchData(select_ship_search.getText().trim().toString())
                }else{
                    getData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {//在text变化之前的处理

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {//在text变化处的处理

            }
        })
    }

    fun getData(){
        loading.show()
        var map = HashMap<String,String>()
        // Asks for page 1 with a limit of 20; no further pages are requested anywhere in this
        // class.
        map.put("page","1")
        map["gangkou"] = CacheUtils.getString(baseContext, "id")
        map.put("limit","20")
        HttpUtils().post("https://wharf.example/app/api/apiWharfController/portMap.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                // The map is cleared before the code check, so a reply with any other code leaves
                // it empty, whereas getSearchData clears only on success.
                select_ship_map.map.clear()
                var model = GsonUtil.GsonToBean<SystemShipBean>(json,SystemShipBean::class.java)
                if(model.code.equals("1")){
                    for (item in model.data){
                        // _location is split on ",", with index 1 used as latitude and index 0 as
                        // longitude, so "121.5,31.2" gives LatLng(31.2, 121.5).
                        select_ship_map.map.addMarker(MarkerOptions().position(LatLng(item._location.split(",")[1].toDouble(),item._location.split(",")[0].toDouble()))
                            .title(item._name)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources,
                                if (item.mapflag_style==1){
                            R.mipmap.img_ship_null
                                }else if (item.mapflag_style==2){
                            R.mipmap.img_ship_full
                            }else{
                            R.mipmap.img_ship_wharf
                            }

                        ))))
                    }
                    // port_polygon is a ";"-separated list of "lng,lat" vertices; pieces without a
                    // comma, such as the empty piece after a trailing ";", are dropped.
                    val arr = model.port_polygon.split(";").filter { it.contains(",") }.toTypedArray()
                    var polygonOption = PolygonOptions()
                    // The camera moves once per vertex, so it ends on the last vertex at zoom 16,
                    // tilt 30 and bearing 0.
                    for (p in arr) {
                        //转换为map 的LatLng
                        select_ship_map.map.moveCamera(
                            CameraUpdateFactory.newCameraPosition( CameraPosition( LatLng(p.split(",")[1].toDouble(),p.split(",")[0].toDouble()), 16f, 30f, 0f))
                        )
                        polygonOption.add(LatLng(p.split(",")[1].toDouble(),p.split(",")[0].toDouble()))
                    }
                    // Alpha 50 for the stroke and 1 for the fill, out of 255, leave the port area
                    // only faintly outlined and tinted.
                    polygonOption.strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(1, 1, 1, 1))
                    select_ship_map.map.addPolygon(polygonOption)
                }else{
                    toast(model.msg)
                }
            }

            // Both failure paths hide the loading dialog first, so it does not stay on screen
            // after a failed request.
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

    fun getSearchData(name:String){
        loading.show()
        var map = HashMap<String,String>()
        // The search sends only the port id and the ship name, with no paging fields.
        map["gangkou"] = CacheUtils.getString(baseContext, "id")
        map.put("ship_name",name)
        HttpUtils().post("https://wharf.example/app/api/apiWharfController/portMapid.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                var model = GsonUtil.GsonToBean<SystemShipBean>(json,SystemShipBean::class.java)
                if(model.code.equals("1")){
                    // Clearing only after a "1" code means a rejected search keeps the markers
                    // already shown.
                    select_ship_map.map.clear()
                    for (item in model.data){
                        select_ship_map.map.addMarker(MarkerOptions().position(LatLng(item._location.split(",")[1].toDouble(),item._location.split(",")[0].toDouble()))
                            .title(item._name)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources,
                                if (item.mapflag_style==1){
                                    R.mipmap.img_ship_null
                                }else if (item.mapflag_style==2){
                                    R.mipmap.img_ship_full
                                }else{
                                    R.mipmap.img_ship_wharf
                                }

                            ))))
                    }
                    val arr = model.port_polygon.split(";").filter { it.contains(",") }.toTypedArray()
                    var polygonOption = PolygonOptions()
                    // Vertices are handled as in getData, but the camera zooms to 18, closer than
                    // the full list's 16.
                    for (p in arr) {
                        //转换为map 的LatLng
                        select_ship_map.map.moveCamera(
                            CameraUpdateFactory.newCameraPosition( CameraPosition( LatLng(p.split(",")[1].toDouble(),p.split(",")[0].toDouble()), 18f, 30f, 0f))
                        )
                        polygonOption.add(LatLng(p.split(",")[1].toDouble(),p.split(",")[0].toDouble()))
                    }
                    polygonOption.strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(1, 1, 1, 1))
                    select_ship_map.map.addPolygon(polygonOption)
                }else{
                    toast(model.msg)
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

    /**
     * Each lifecycle override passes the event on to the map view after the activity's own
     * handling.
     */
    override fun onDestroy() {
        super.onDestroy()
        select_ship_map.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        select_ship_map.onResume()
    }

    override fun onPause() {
        super.onPause()
        select_ship_map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        select_ship_map.onSaveInstanceState(outState)
    }
}
