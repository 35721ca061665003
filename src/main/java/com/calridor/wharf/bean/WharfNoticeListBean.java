/*
 * Carries a result code and message and one entry per notice, with its id, title and creation
 * date.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 码头公告列表
 */
public class WharfNoticeListBean {

    private String code;
    private String msg;
    private List<NoticesBean> notices;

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

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticesBean> notices) {
        this.notices = notices;
    }

    public static class NoticesBean {

        /**
         * The id is the only numeric field; a missing id parses as 0.
         */
        private int id;
        private String notice_title;
        /**
         * createDate is camel case while the other keys use underscores; each field must match its
         * reply key exactly as written.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNotice_title() {
            return notice_title;
        }

        public void setNotice_title(String notice_title) {
            this.notice_title = notice_title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }

}
