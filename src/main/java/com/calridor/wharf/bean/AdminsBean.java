/*
 * Holds the login reply: a result code and message, the signed-in username, the ports the account
 * may switch between, and its authority strings. Nothing is derived here. When the reply is parsed
 * with GsonUtil, each field takes the JSON key with the same name, so renaming a field such as
 * authorties or port_name leaves it null.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 登录账号及其码头、权限
 */
public class AdminsBean {

    private String code;
    private String msg;
    private AdminBean admin;
    private List<PortsBean> ports;
    private List<String> authorties;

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

    public AdminBean getAdmin() {
        return admin;
    }

    public void setAdmin(AdminBean admin) {
        this.admin = admin;
    }

    public List<PortsBean> getPorts() {
        return ports;
    }

    public void setPorts(List<PortsBean> ports) {
        this.ports = ports;
    }

    public List<String> getAuthorties() {
        return authorties;
    }

    public void setAuthorties(List<String> authorties) {
        this.authorties = authorties;
    }

    /**
     * Nested object that carries only the account's username.
     */
    public static class AdminBean {

        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

    /**
     * One port the account may use, with its numeric id and display name; a missing id parses as
     * 0.
     */
    public static class PortsBean {

        private int id;
        private String port_name;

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

    }

}
