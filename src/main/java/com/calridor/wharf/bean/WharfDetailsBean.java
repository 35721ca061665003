/*
 * Holds one port's details together with a code and msg pair, as a mutable container with no
 * behaviour beyond field access. The outer object carries a single PortBean plus the two strings,
 * and PortBean carries the port's descriptive, contact and count fields. Every setter stores its
 * argument as given and every getter returns the stored reference, so nothing is validated, copied
 * or derived. Any field that is never set stays null, or 0 for id.
 */
package com.calridor.wharf.bean;

public class WharfDetailsBean {

    /**
     * Null until setPort is called, and no constructor fills it, so readers of getPort must handle
     * a null port.
     */
    private PortBean port;
    private String code;
    private String msg;

    public PortBean getPort() {
        return port;
    }

    public void setPort(PortBean port) {
        this.port = port;
    }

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

    /**
     * Static nested class, so a PortBean can be built and set on its own without an enclosing
     * WharfDetailsBean instance.
     */
    public static class PortBean {

        /**
         * Unlike the other fields, CreateDate and ModifyDate start with a capital letter, though
         * their accessors still read getCreateDate and getModifyDate, so anything that matches on
         * field names rather than accessors sees the capitalised form.
         */
        private String CreateDate;
        private String ModifyDate;
        private String address;
        private String boshu;
        private String contact;
        private String handling_style;
        /**
         * The only primitive field: it reads 0 when never set, so 0 cannot be told apart from an
         * unset id.
         */
        private int id;
        /**
         * Typed as Object, like port_items and stock_shu, so any value is accepted and callers
         * must check its runtime type before casting.
         */
        private Object is_stock;
        private String operator_name;
        private String operator_phone;
        private String phone;
        /**
         * Held as a String here, while the similar PoryIdBean in WharfPShipBean types
         * port_introduce as Object, so values cannot move between the two without a conversion.
         */
        private String port_introduce;
        private Object port_items;
        private String port_name;
        private String port_no;
        private String port_region;
        private String shu;
        private String state;
        private Object stock_shu;

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getBoshu() {
            return boshu;
        }

        public void setBoshu(String boshu) {
            this.boshu = boshu;
        }

        public String getPort_region() {
            return port_region;
        }

        public void setPort_region(String port_region) {
            this.port_region = port_region;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the stored Object as is; casting it to an expected type throws
         * ClassCastException if a different kind of value was set.
         */
        public Object getIs_stock() {
            return is_stock;
        }

        public void setIs_stock(Object is_stock) {
            this.is_stock = is_stock;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getPort_items() {
            return port_items;
        }

        public void setPort_items(Object port_items) {
            this.port_items = port_items;
        }

        public String getPort_no() {
            return port_no;
        }

        public void setPort_no(String port_no) {
            this.port_no = port_no;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getPort_introduce() {
            return port_introduce;
        }

        public void setPort_introduce(String port_introduce) {
            this.port_introduce = port_introduce;
        }

        public String getShu() {
            return shu;
        }

        public void setShu(String shu) {
            this.shu = shu;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPort_name() {
            return port_name;
        }

        public void setPort_name(String port_name) {
            this.port_name = port_name;
        }

        public Object getStock_shu() {
            return stock_shu;
        }

        public void setStock_shu(Object stock_shu) {
            this.stock_shu = stock_shu;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOperator_phone() {
            return operator_phone;
        }

        public void setOperator_phone(String operator_phone) {
            this.operator_phone = operator_phone;
        }

        public String getHandling_style() {
            return handling_style;
        }

        public void setHandling_style(String handling_style) {
            this.handling_style = handling_style;
        }
    }
}
