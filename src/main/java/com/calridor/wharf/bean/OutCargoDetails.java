/*
 * Carries the reply code and message and a list of date and quantity pairs for a single cargo, one
 * pair per day.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 单个货物按日期的出货量
 */
public class OutCargoDetails {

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
         * The date stays the raw string from the reply; nothing here parses or checks its format.
         */
        private String date;
        /**
         * A missing quantity parses as 0.0, which looks the same as a day with no outbound cargo.
         */
        private double detailed_quantity;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getDetailed_quantity() {
            return detailed_quantity;
        }

        public void setDetailed_quantity(double detailed_quantity) {
            this.detailed_quantity = detailed_quantity;
        }

    }

}
