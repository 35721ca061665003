/*
 * Carries ship entries with a location, a name and a marker style, plus one polygon string for the
 * port. Both location and polygon stay raw strings; nothing here splits them into coordinates.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 系统查船：船舶位置及码头范围
 */
public class SystemShipBean {

    private String code;
    private String msg;
    private List<DataBean> data;
    /**
     * Belongs to the reply as a whole, not to any ship entry, so every entry in data shares this
     * one port boundary.
     */
    private String port_polygon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getPort_polygon() {
        return port_polygon;
    }

    public void setPort_polygon(String port_polygon) {
        this.port_polygon = port_polygon;
    }

    public static class DataBean {

        /**
         * The leading underscores are part of the reply keys _location and _name, so the fields
         * keep them to be filled by name.
         */
        private String _location;
        private String _name;
        /**
         * Marker style as an int; 0 when the reply omits it.
         */
        private int mapflag_style;

        public String get_location() {
            return _location;
        }

        public void set_location(String _location) {
            this._location = _location;
        }

        public String get_name() {
            return _name;
        }

        public void set_name(String _name) {
            this._name = _name;
        }

        public int getMapflag_style() {
            return mapflag_style;
        }

        public void setMapflag_style(int mapflag_style) {
            this.mapflag_style = mapflag_style;
        }

    }

}
