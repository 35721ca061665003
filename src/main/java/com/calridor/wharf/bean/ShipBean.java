/*
 * Carries a result code and message and a list of ships, each with an id and a display name.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 用户名下的船舶
 */
public class ShipBean {

    private String code;
    private String msg;
    private List<DataBean> data;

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

    public static class DataBean {

        /**
         * An int, so an id absent from the reply parses as 0 and cannot be told apart from a real
         * id of 0.
         */
        private int id;
        private String ship_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShip_name() {
            return ship_name;
        }

        public void setShip_name(String ship_name) {
            this.ship_name = ship_name;
        }

    }

}
