/*
 * Holds one paged listing response as plain state with no behaviour: a status code and message, a
 * page object carrying totals and a list of entries, and a second entry list under listvip. Each
 * accessor reads or writes one field directly, so nothing is validated, defaulted or copied, and
 * any field never set stays null, or 0 for int fields. The entry types under listvip and under
 * page content carry largely the same fields, and each has its own cargo sub-list type, so the two
 * lists cannot be mixed without converting item by item.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 排船排货单位
 */
public class ManagerBean {

    /**
     * Paging wrapper for the main entries; it is null until set, so callers must check it before
     * reading totals or content.
     */
    private PageBean page;
    /**
     * Kept as text, so any comparison against a status value must be a string comparison, not a
     * numeric one.
     */
    private String code;
    /**
     * Message text stored as given; it may be null.
     */
    private String msg;
    /**
     * Entry list kept apart from the page content, with ListvipBean rather than ContentBean as its
     * element type.
     */
    private List<ListvipBean> listvip;


    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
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
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * this bean and by any other holder of it.
     */
    public List<ListvipBean> getListvip() {
        return listvip;
    }

    public void setListvip(List<ListvipBean> listvip) {
        this.listvip = listvip;
    }

    /**
     * One entry in listvip. Its fields match ContentBean except that it has no financial_audit and
     * keeps pai_no as an Object instead of a String.
     */
    public static class ListvipBean {

        private String date;
        private String type_id;
        /**
         * Primitive, so an unset id reads as 0 rather than null, and 0 cannot be told apart from a
         * genuine zero.
         */
        private int id;
        private String bo;
        private int ship_user_id;
        private String ship_dun;
        private String ship_name;
        /**
         * Typed as Object so it holds whatever value was assigned; readers must check the runtime
         * type before casting.
         */
        private Object pai_no;
        private String sdate;
        private String pay_style;
        private List<SchCargoBeanX> sch_cargo;

        public String getPay_style() {
            return pay_style;
        }

        public void setPay_style(String pay_style) {
            this.pay_style = pay_style;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBo() {
            return bo;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        public int getShip_user_id() {
            return ship_user_id;
        }

        public void setShip_user_id(int ship_user_id) {
            this.ship_user_id = ship_user_id;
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

        public Object getPai_no() {
            return pai_no;
        }

        public void setPai_no(Object pai_no) {
            this.pai_no = pai_no;
        }

        public String getSdate() {
            return sdate;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public List<SchCargoBeanX> getSch_cargo() {
            return sch_cargo;
        }

        public void setSch_cargo(List<SchCargoBeanX> sch_cargo) {
            this.sch_cargo = sch_cargo;
        }

        /**
         * Cargo line attached to a ListvipBean. Field for field it matches
         * ContentBean.SchCargoBean, but the two are distinct classes, so an instance of one is not
         * accepted where the other is expected.
         */
        public static class SchCargoBeanX {

            private int id;
            /**
             * Dates here are untyped Object values, not Strings as in DataBean of
             * ManagerDetailsBean, so this class assumes no date format.
             */
            private Object createDate;
            private Object modifyDate;
            private String schedule_name;
            /**
             * Every field except id and schedule_name is an Object, so its value may be of any
             * type, or null; callers must check the runtime type before casting or doing
             * arithmetic.
             */
            private Object type;
            private Object shu;
            private Object specifications;
            private Object conversion;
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

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getShu() {
                return shu;
            }

            public void setShu(Object shu) {
                this.shu = shu;
            }

            public Object getSpecifications() {
                return specifications;
            }

            public void setSpecifications(Object specifications) {
                this.specifications = specifications;
            }

            public Object getConversion() {
                return conversion;
            }

            public void setConversion(Object conversion) {
                this.conversion = conversion;
            }

            public Object getCargo_sc() {
                return cargo_sc;
            }

            public void setCargo_sc(Object cargo_sc) {
                this.cargo_sc = cargo_sc;
            }
        }
    }

    /**
     * Paging block. Nothing here keeps total, totalPages and the size of content consistent with
     * each other; each holds only what was last set.
     */
    public static class PageBean {
        /**
         * Both counts default to 0 when never set, which reads the same as an empty result.
         */
        private int total;
        private int totalPages;
        private List<ContentBean> content;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Returns the live list reference. It is null, not empty, when never set, so loops over it
         * need a null check first.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One entry in the paged content. It differs from ListvipBean only by the added
         * financial_audit field and by pai_no being a String.
         */
        public static class ContentBean {
            private String financial_audit;

            private String date;
            private String type_id;
            private int id;
            private String bo;
            private int ship_user_id;
            private String ship_dun;
            private String ship_name;
            /**
             * String here, unlike the Object pai_no in ListvipBean, so copying between the two
             * entry types needs a conversion for this field.
             */
            private String pai_no;
            private String sdate;
            private String pay_style;

            /**
             * Element type is the nested SchCargoBean of this class, not
             * ListvipBean.SchCargoBeanX.
             */
            private List<SchCargoBean> sch_cargo;


            public String getFinancial_audit() {
                return financial_audit;
            }

            public void setFinancial_audit(String financial_audit) {
                this.financial_audit = financial_audit;
            }

            public String getPay_style() {
                return pay_style;
            }

            public void setPay_style(String pay_style) {
                this.pay_style = pay_style;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBo() {
                return bo;
            }

            public void setBo(String bo) {
                this.bo = bo;
            }

            public int getShip_user_id() {
                return ship_user_id;
            }

            public void setShip_user_id(int ship_user_id) {
                this.ship_user_id = ship_user_id;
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

            public String getPai_no() {
                return pai_no;
            }

            public void setPai_no(String pai_no) {
                this.pai_no = pai_no;
            }

            public String getSdate() {
                return sdate;
            }

            public void setSdate(String sdate) {
                this.sdate = sdate;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public List<SchCargoBean> getSch_cargo() {
                return sch_cargo;
            }

            /**
             * Stores the caller's list reference without copying, so later edits to that list show
             * through getSch_cargo.
             */
            public void setSch_cargo(List<SchCargoBean> sch_cargo) {
                this.sch_cargo = sch_cargo;
            }

            /**
             * Cargo line of a paged entry, with the same nine fields as SchCargoBeanX.
             */
            public static class SchCargoBean {

                private int id;
                private Object createDate;
                private Object modifyDate;
                private String schedule_name;
                private Object type;
                /**
                 * Object-typed like its siblings, so the setter accepts any value and the getter
                 * returns it unchanged, including null.
                 */
                private Object shu;
                private Object specifications;
                private Object conversion;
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

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public Object getShu() {
                    return shu;
                }

                public void setShu(Object shu) {
                    this.shu = shu;
                }

                public Object getSpecifications() {
                    return specifications;
                }

                public void setSpecifications(Object specifications) {
                    this.specifications = specifications;
                }

                public Object getConversion() {
                    return conversion;
                }

                public void setConversion(Object conversion) {
                    this.conversion = conversion;
                }

                /**
                 * Like every accessor in this file, returns the stored value unchanged, with no
                 * fallback value, unlike the placeholder getters in ManagerDetailsBean.DataBean.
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
}
