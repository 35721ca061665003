/*
 * Holds a single-record detail response: a status code and message around one DataBean, which
 * itself nests a PoryIdBean and a list of cargo lines. Apart from two getters, every accessor
 * simply reads or writes its field. getConfirm_date and getPai_no substitute fixed placeholder
 * text when their field is null, so they never return null and the value they hand out can differ
 * from what was stored. Unset reference fields read as null and unset int fields as 0.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 排船排货单位详情
 */
public class ManagerDetailsBean {

    /**
     * The whole record sits under this one field. If it was never set, every chained read such as
     * getData().getId() fails with a NullPointerException.
     */
    private DataBean data;
    /**
     * Status as text, as in ManagerBean; compare it as a string.
     */
    private String code;
    /**
     * Message text stored as given; it may be null.
     */
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
     * The detail record. It shares several field names with the list entries in ManagerBean but
     * types some of them differently: bo, date and pai_no are Object here where ContentBean uses
     * String. Values therefore cannot be copied between these types without conversion.
     */
    public static class DataBean {

        private Object type;
        private Object date;
        /**
         * These two dates are Strings, unlike the Object-typed createDate and modifyDate in
         * SchCargoBean below; no format is parsed or checked.
         */
        private String CreateDate;
        private String ModifyDate;
        private int id;
        private Object bo;
        private String state_id;
        private Object confirm_date;
        private Object pai_no;
        private String financial_audit;
        private String note;
        /**
         * Holds a whole nested PoryIdBean, not a number, and is null when unset.
         */
        private PoryIdBean pory_id;
        private String contact_phone;
        private String port_stop;
        private String type_id;
        private String salesman;
        private String user_name;
        private String report_date;
        /**
         * Object-typed, so callers must check its runtime type before treating it as a number or
         * as text.
         */
        private Object actual_shu;
        /**
         * Primitive int, so an unset value reads as 0.
         */
        private int ship_user_id;
        private String finance_style;

        private String ship_dun;


        private String pay_style;
        private String ship_name;


        /**
         * Object here, while SchCargoBean.schedule_name is a String, so the two are not
         * interchangeable without a cast or conversion.
         */
        private Object schedule_name;
        private String sdate;
        private String ship_user_name;
        private String ship_user_phone;
        /**
         * List of this class's own SchCargoBean, not of the cargo types in ManagerBean.
         */
        private List<SchCargoBean> sch_cargo;

        public Object getActual_shu() {
            return actual_shu;
        }

        public void setActual_shu(Object actual_shu) {
            this.actual_shu = actual_shu;
        }

        public String getShip_dun() {
            return ship_dun;
        }

        public void setShip_dun(String ship_dun) {
            this.ship_dun = ship_dun;
        }

        public String getPay_style() {
            return pay_style;
        }

        public void setPay_style(String pay_style) {
            this.pay_style = pay_style;
        }

        public String getShip_name() {
            return ship_name;
        }

        public void setShip_name(String ship_name) {
            this.ship_name = ship_name;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getBo() {
            return bo;
        }

        public void setBo(Object bo) {
            this.bo = bo;
        }

        public String getState_id() {
            return state_id;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        /**
         * Returns the placeholder "待确认" whenever the stored value is null, and otherwise the
         * stored value unchanged. Example: after setConfirm_date(null) this returns "待确认"; after
         * setConfirm_date("x") it returns "x". A null check on this getter's result therefore
         * never fires, so code that must know whether a date was really set cannot rely on the
         * result being null.
         */
        public Object getConfirm_date() {
            return confirm_date == null ? "待确认" : confirm_date;
        }

        /**
         * Stores the value as given, null included. The placeholder lives only in the getter, so
         * the field itself stays null.
         */
        public void setConfirm_date(Object confirm_date) {
            this.confirm_date = confirm_date;
        }

        /**
         * Same pattern as getConfirm_date with the placeholder "无": a null field yields "无", and
         * any other value is returned as is. The result is never null, and a stored string equal
         * to "无" cannot be told apart from an unset field.
         */
        public Object getPai_no() {
            return pai_no == null ? "无" : pai_no;
        }

        public void setPai_no(Object pai_no) {
            this.pai_no = pai_no;
        }

        public String getFinancial_audit() {
            return financial_audit;
        }

        public void setFinancial_audit(String financial_audit) {
            this.financial_audit = financial_audit;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Returns the nested bean itself, not a copy, so edits made through it change this record.
         */
        public PoryIdBean getPory_id() {
            return pory_id;
        }

        public void setPory_id(PoryIdBean pory_id) {
            this.pory_id = pory_id;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getPort_stop() {
            return port_stop;
        }

        public void setPort_stop(String port_stop) {
            this.port_stop = port_stop;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getSalesman() {
            return salesman;
        }

        public void setSalesman(String salesman) {
            this.salesman = salesman;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getReport_date() {
            return report_date;
        }

        public void setReport_date(String report_date) {
            this.report_date = report_date;
        }

        public int getShip_user_id() {
            return ship_user_id;
        }

        public void setShip_user_id(int ship_user_id) {
            this.ship_user_id = ship_user_id;
        }

        public String getFinance_style() {
            return finance_style;
        }

        public void setFinance_style(String finance_style) {
            this.finance_style = finance_style;
        }

        public Object getSchedule_name() {
            return schedule_name;
        }

        public void setSchedule_name(Object schedule_name) {
            this.schedule_name = schedule_name;
        }

        public String getSdate() {
            return sdate;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public String getShip_user_name() {
            return ship_user_name;
        }

        public void setShip_user_name(String ship_user_name) {
            this.ship_user_name = ship_user_name;
        }

        public String getShip_user_phone() {
            return ship_user_phone;
        }

        public void setShip_user_phone(String ship_user_phone) {
            this.ship_user_phone = ship_user_phone;
        }

        /**
         * Returns the stored list or null; no empty list is substituted, unlike the two
         * placeholder getters above.
         */
        public List<SchCargoBean> getSch_cargo() {
            return sch_cargo;
        }

        public void setSch_cargo(List<SchCargoBean> sch_cargo) {
            this.sch_cargo = sch_cargo;
        }

        /**
         * Nested record under pory_id with its own id, a set of text fields and three Object-typed
         * ones. Every accessor is a plain read or write with no defaulting.
         */
        public static class PoryIdBean {

            private String CreateDate;
            private String ModifyDate;
            /**
             * Separate from DataBean.id; both default to 0 when never set.
             */
            private int id;
            private String state;
            private String port_name;
            private String contact;
            private String phone;
            private String address;
            private String port_introduce;
            /**
             * Text, not numeric, so any arithmetic on it or on shu first requires parsing and
             * handling text that does not parse.
             */
            private String boshu;
            private String shu;
            private String operator_name;
            private String port_region;
            private String operator_phone;
            private String handling_style;


            /**
             * stock_shu, is_stock and port_items are the only Object-typed fields in this class.
             * Each accepts any value and must be type-checked before a cast.
             */
            private Object stock_shu;

            private Object is_stock;

            private String port_no;

            private Object port_items;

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
             * Object rather than boolean, so a value of any type, or null, may be stored here, and
             * a plain truth test needs the runtime type checked first.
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

        /**
         * Cargo line of the detail record. Its fields match the cargo lines in ManagerBean, except
         * that type, shu, specifications and conversion are Strings here instead of Objects, so
         * values taken from those classes need converting before they are set.
         */
        public static class SchCargoBean {

            private int id;
            /**
             * The dates stay Object-typed here, while DataBean's own dates are Strings.
             */
            private Object createDate;
            private Object modifyDate;
            private String schedule_name;
            private String type;
            /**
             * String-typed, so a missing value is null and any numeric use requires parsing.
             */
            private String shu;
            private String specifications;
            private String conversion;
            /**
             * The only Object field besides the two dates; any value passes through unchanged.
             */
            private Object cargo_sc;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(Object modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getSchedule_name() {
                return schedule_name;
            }

            public void setSchedule_name(String schedule_name) {
                this.schedule_name = schedule_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShu() {
                return shu;
            }

            public void setShu(String shu) {
                this.shu = shu;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public String getConversion() {
                return conversion;
            }

            public void setConversion(String conversion) {
                this.conversion = conversion;
            }

            /**
             * Returns exactly what was stored, null included. The placeholder behaviour of
             * DataBean does not apply to this class.
             */
            public Object getCargo_sc() {
                return cargo_sc;
            }

            public void setCargo_sc(Object cargo_sc) {
                this.cargo_sc = cargo_sc;
            }
        }
    }
}
