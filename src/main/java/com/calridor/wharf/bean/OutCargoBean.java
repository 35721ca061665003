/*
 * Carries the reply code and message plus one entry per cargo type. Each entry has two separate
 * totals, quantity_sum and quantity_sum_fang. Neither total is computed from the other here, so
 * both must come in the reply.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 出货统计（按货物）
 */
public class OutCargoBean {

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

    /**
     * One cargo's aggregate; cargo_name is the only key that tells the entries apart.
     */
    public static class DataBean {

        private String cargo_name;
        /**
         * Primitive doubles, so a key missing from the JSON leaves 0.0 instead of null, and that
         * looks the same as a real zero.
         */
        private double quantity_sum;
        private double quantity_sum_fang;

        public String getCargo_name() {
            return cargo_name;
        }

        public void setCargo_name(String cargo_name) {
            this.cargo_name = cargo_name;
        }

        public double getQuantity_sum() {
            return quantity_sum;
        }

        public void setQuantity_sum(double quantity_sum) {
            this.quantity_sum = quantity_sum;
        }

        public double getQuantity_sum_fang() {
            return quantity_sum_fang;
        }

        public void setQuantity_sum_fang(double quantity_sum_fang) {
            this.quantity_sum_fang = quantity_sum_fang;
        }

    }

}
