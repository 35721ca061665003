/*
 * Models a nested result: a code and msg pair plus a data object whose schedulelist holds schedule
 * entries. Each SchedulelistBean links to one PoryIdBean for its port and to a list of
 * SchCargoBean entries for its cargo, so readers walk data, then schedulelist, then pory_id or
 * sch_cargo. Every accessor only stores or returns a reference, so any level may be null if never
 * set, and the lists handed out are the same objects held inside. The three innermost classes
 * implement Serializable while the outer two do not, so Java serialization applies to a single
 * entry and its parts, not to the whole result.
 */
package com.calridor.wharf.bean;

import java.io.Serializable;
import java.util.List;

public class WharfPShipBean {


    /**
     * Null until setData is called, and no constructor fills it or the list below it, so a caller
     * reaching getData().getSchedulelist() must check each step for null.
     */
    private DataBean data;
    private String code;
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
     * Does not implement Serializable, unlike the classes nested inside it, so writing a DataBean
     * through ObjectOutputStream throws NotSerializableException.
     */
    public static class DataBean {
        /**
         * Stored by reference: the list passed to setSchedulelist is the one getSchedulelist
         * returns, so changes made through either are seen by both.
         */
        private List<SchedulelistBean> schedulelist;

        public List<SchedulelistBean> getSchedulelist() {
            return schedulelist;
        }

        public void setSchedulelist(List<SchedulelistBean> schedulelist) {
            this.schedulelist = schedulelist;
        }

        /**
         * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and
         * adding or removing a field changes it and makes earlier serialized copies unreadable.
         * Every field's runtime value must itself be serializable: pory_id and the elements of
         * sch_cargo are, the list in sch_cargo must be a serializable List such as ArrayList, and
         * whatever sits in the Object fields must be serializable too, or serialization fails.
         */
        public static class SchedulelistBean implements Serializable{

            /**
             * actual_shu, bo, date, schedule_name and type are typed Object, so they accept any
             * value; callers must check the runtime type before casting, and the value must be
             * serializable for the entry to be serialized.
             */
            private Object actual_shu;
            private Object bo;
            private String contact_phone;
            private Object date;
            /**
             * id and ship_user_id are primitives that read 0 when unset, so 0 cannot be told apart
             * from a missing value.
             */
            private int id;
            private String note;
            /**
             * The single port linked to this entry; null unless setPory_id is called.
             */
            private PoryIdBean pory_id;
            private String port_stop;
            private String report_date;
            private String salesman;
            /**
             * Typed Object here, while SchCargoBean declares its own schedule_name as String, so
             * the two are not interchangeable without a conversion.
             */
            private Object schedule_name;
            private String sdate;
            private String ship_dun;
            private String ship_name;
            private int ship_user_id;
            private String state_id;
            private Object type;
            private String type_id;
            private String user_name;
            /**
             * Null until set, and the accessors do not turn a null list into an empty one, so code
             * iterating getSch_cargo must check for null first.
             */
            private List<SchCargoBean> sch_cargo;

            public PoryIdBean getPory_id() {
                return pory_id;
            }

            public void setPory_id(PoryIdBean pory_id) {
                this.pory_id = pory_id;
            }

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

            public String getShip_name() {
                return ship_name;
            }

            public void setShip_name(String ship_name) {
                this.ship_name = ship_name;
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

            public Object getDate() {
                return date;
            }

            public void setDate(Object date) {
                this.date = date;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSalesman() {
                return salesman;
            }

            public void setSalesman(String salesman) {
                this.salesman = salesman;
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

            public String getReport_date() {
                return report_date;
            }

            public void setReport_date(String report_date) {
                this.report_date = report_date;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getShip_user_id() {
                return ship_user_id;
            }

            public void setShip_user_id(int ship_user_id) {
                this.ship_user_id = ship_user_id;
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

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }


            /**
             * Returns the held list itself rather than a copy, so adding to or removing from the
             * result alters this entry.
             */
            public List<SchCargoBean> getSch_cargo() {
                return sch_cargo;
            }

            public void setSch_cargo(List<SchCargoBean> sch_cargo) {
                this.sch_cargo = sch_cargo;
            }

            /**
             * Serializable and static, so cargo entries can be built without an outer instance;
             * its Object fields cargo_sc, createDate and modifyDate must hold serializable values
             * when the enclosing entry is serialized.
             */
            public static class SchCargoBean implements Serializable{

                private Object cargo_sc;
                private String conversion;
                /**
                 * createDate and modifyDate are lower-case Object fields here, whereas PoryIdBean
                 * holds CreateDate and ModifyDate as capitalised Strings, so date values differ in
                 * type between the two classes.
                 */
                private Object createDate;
                private Object modifyDate;
                private String schedule_name;
                private String shu;
                private String specifications;
                private String type;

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

                public Object getCargo_sc() {
                    return cargo_sc;
                }

                public void setCargo_sc(Object cargo_sc) {
                    this.cargo_sc = cargo_sc;
                }
            }

            /**
             * Shares most fields with WharfDetailsBean.PortBean but not all: it adds port_img,
             * lacks is_stock, operator_name, operator_phone, port_items and stock_shu, and types
             * port_introduce as Object, so data from one cannot be copied field for field into the
             * other.
             */
            public static class PoryIdBean implements Serializable {

                private String CreateDate;
                private String ModifyDate;
                private String address;
                private String boshu;
                private String contact;
                private String handling_style;
                /**
                 * The only primitive field, reading 0 when never set.
                 */
                private int id;
                private String phone;
                /**
                 * port_img and port_introduce accept any Object, and whatever is stored must be
                 * serializable, or serializing the enclosing SchedulelistBean throws
                 * NotSerializableException.
                 */
                private Object port_img;
                private Object port_introduce;
                private String port_name;
                private String port_no;
                private String port_region;
                private String shu;
                private String state;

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

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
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

                /**
                 * Returns the stored Object unchanged, so a caller expecting a String must check
                 * with instanceof first, since a cast throws ClassCastException on another type.
                 */
                public Object getPort_introduce() {
                    return port_introduce;
                }

                public void setPort_introduce(Object port_introduce) {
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

                public Object getPort_img() {
                    return port_img;
                }

                public void setPort_img(Object port_img) {
                    this.port_img = port_img;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getHandling_style() {
                    return handling_style;
                }

                public void setHandling_style(String handling_style) {
                    this.handling_style = handling_style;
                }
            }
        }
    }
}
