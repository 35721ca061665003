/*
 * Carries a result code and a list of matching users, each with an id and phone number.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 按手机号查询的排船用户
 */
public class SelectUserBean {

    private String code;
    /**
     * Unlike the other list replies, this list sits under the key use and there is no msg field,
     * so the field name must stay use.
     */
    private List<UseBean> use;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<UseBean> getUse() {
        return use;
    }

    public void setUse(List<UseBean> use) {
        this.use = use;
    }

    public static class UseBean {

        private int id;
        private String user_phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

    }

}
