/*
 * Collects the server addresses the client calls: one base string plus a set of request paths,
 * each formed by appending a fixed path to that base. Every member is implicitly public, static
 * and final, and each is a compile-time constant, so classes that read these values inline the
 * text when they are compiled and must be rebuilt after any change here.
 */
package com.calridor.wharf.bean;

public interface Constants {

    /**
     * Base prefix for every other constant below; changing it moves all of them at once, and it
     * has no trailing slash because each path starts with one.
     */
    String domain = "https://cargo-api.example/chb";

    String login = domain + "/api/apiWharfController/sys_login.jhtml";
    String getWharf = domain + "/api/apiWharfController/list.jhtml";//查询码头（排船排货单位）
    String getWharfDetails = domain + "/api/apiWharfController/getsc.jhtml";//排船排货码头详情
    String updateWharfDetails = domain + "/api/apiWharfController/update_port.jhtml";//修改码头详情
    String updatePwd = domain + "/api/apiWharfController/update_password.jhtml";//修改码头密码
    String getCargoUrl = domain + "/api/apiWharfController/getportc.jhtml";//获取货物信息（排船排货单位码头库存）
    String sail = domain + "/api/apiWharfController/next.jhtml";//开航
    String getMatouDetails = domain + "/api/apiWharfController/getportdetail.jhtml";//获取码头详情
    String WHARFNOTICEURL = domain + "/api/apiWharfController/portnotice.jhtml";//进港上报通知
    String WHARFNOTICEBYIDURL = domain + "/api/apiWharfController/getnotice.jhtml";//根据id获取通知
    String thisOutCargo = domain + "/api/apiWharfController/count_method.jhtml";//本船出货
    String countOutCargo = domain + "/api/apiWharfController/count_sum.jhtml";//本船出货
    String upDown = domain + "/api/apiWharfController/updown.jhtml";//船货
    /**
     * Resolves to exactly the same address as sail above, so either name reaches one endpoint.
     */
    String shipSailUrl = domain + "/api/apiWharfController/next.jhtml";
    String updateDateUrl = domain + "/api/apiWharfController/setstartime.jhtml";
    String systemSelect = domain + "/api/apiWharfController/portMap.jhtml";//系统排货
    String systemSearch = domain + "/api/apiWharfController/portMapid.jhtml";//系统排货搜索
    String commonpaiqi = domain + "/api/apiWharfController/ppai.jhtml";//提交排期
    String select_user = domain + "/api/apiWharfController/fuzzy.jhtml";
    String updateNotice = domain + "/api/apiWharfController/aom_notice.jhtml";
    String deleteNotice = domain + "/api/apiWharfController/del_notice.jhtml";
    String refund = domain + "/api/apiWharfController/refundDeletad.jhtml";//退款，修改目的码头
    String select_ship = domain + "/api/apiWharfController/gettheship.jhtml";
    String applySchedule = domain + "/api/apiWharfController/confirmation.jhtml";//确认和修改
    String cancelSchedule = domain + "/api/apiWharfController/cancel.jhtml";//取消排期

}
