/*
 * Holds one task record parsed from a JSON response. Gson fills each field from the key named in
 * its @SerializedName annotation, and callers then read or overwrite values through plain getter
 * and setter pairs. No method does more than touch its own field, so calls need no particular
 * order and share no state beyond the instance. Keys absent from the JSON leave ints at 0 and
 * strings at null, except the two URL strings that start out empty.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable works for the whole instance because every field is a primitive int or
 * a String. Gson calls the implicit no-argument constructor, so the field initializers below run
 * before any JSON value is applied.
 */
public class UserFuliTaskClickUpResponse implements Serializable {


    /**
     * Each annotation names the exact, case-sensitive JSON key. Renaming the Java field is
     * harmless, but changing the annotation string stops the value from being read and leaves the
     * field at its default.
     */
    @SerializedName("advurl")
    private String advurl;
    /**
     * Int fields accept a JSON number or a numeric string such as "3". A missing key leaves 0, so
     * 0 cannot be told apart from an absent value. A non-numeric string or a fraction like 3.5
     * makes Gson throw during parsing.
     */
    @SerializedName("limitnum")
    private int limitnum;
    @SerializedName("sortno")
    private int sortno;
    @SerializedName("interceptdomain")
    private String interceptdomain;
    @SerializedName("waittimemin")
    private int waittimemin;
    @SerializedName("pid")
    private int pid;
    @SerializedName("waittimemax")
    private int waittimemax;
    @SerializedName("replaceua")
    private int replaceua;
    @SerializedName("status")
    private int status;
    @SerializedName("name")
    private String name;
    @SerializedName("exporturl")
    private String exporturl;
    @SerializedName("noarea")
    private String noarea;
    @SerializedName("taskdesc")
    private String taskdesc;
    /**
     * createtime is an int, so it holds at most 2147483647; a larger JSON number makes parsing
     * fail rather than wrap.
     */
    @SerializedName("createtime")
    private int createtime;
    @SerializedName("conditioncode")
    private String conditioncode;
    /**
     * listtime has no annotation, so under Gson's default naming policy it is matched by the field
     * name itself. Unlike the annotated fields around it, renaming this field changes which key it
     * reads.
     */
    private String listtime;
    @SerializedName("exporttype")
    private int exporttype;
    @SerializedName("tasktotal")
    private int tasktotal;
    @SerializedName("tasktype")
    private int tasktype;
    @SerializedName("billingtype")
    private int billingtype;
    @SerializedName("clearcookie")
    private int clearcookie;
    @SerializedName("showpercent")
    private int showpercent;
    @SerializedName("uavalue")
    private String uavalue;
    @SerializedName("cashnum")
    private int cashnum;
    @SerializedName("rewardtype")
    private int rewardtype;
    @SerializedName("intercepttip")
    private String intercepttip;
    @SerializedName("iptasknum")
    private int iptasknum;
    @SerializedName("reward")
    private int reward;
    @SerializedName("listtype")
    private String listtype;
    @SerializedName("successnum")
    private int successnum;

    @SerializedName("tipmsg1")
    private String tipmsg1;

    @SerializedName("tipmsg2")
    private String tipmsg2;

    /**
     * turnindex is an int here, while UserFuliTaskJFResponse keeps turnindex, reward, successnum
     * and status as Strings. Values from the two classes must be converted before they are
     * compared.
     */
    @SerializedName("turnindex")
    private int turnindex;
    /**
     * Starting as an empty string means getJifeiurl returns "" rather than null when the key is
     * absent. An explicit JSON null still replaces it with null, because Gson writes null into
     * non-primitive fields.
     */
    @SerializedName("jifeiurl")
    private String jifeiurl = "";

    /**
     * Has the same default as jifeiurl, so a single empty-string check covers the absent-key case
     * for both URLs.
     */
    @SerializedName("closeurl")
    private String closeurl = "";


    /**
     * Getters return the stored reference as is; string fields without an initializer give null
     * until the JSON or a setter supplies a value.
     */
    public String getAdvurl() {
        return advurl;
    }

    public void setAdvurl(String advurl) {
        this.advurl = advurl;
    }

    public int getBillingtype() {
        return billingtype;
    }

    public void setBillingtype(int billingtype) {
        this.billingtype = billingtype;
    }

    public int getCashnum() {
        return cashnum;
    }

    public void setCashnum(int cashnum) {
        this.cashnum = cashnum;
    }

    public int getClearcookie() {
        return clearcookie;
    }

    public void setClearcookie(int clearcookie) {
        this.clearcookie = clearcookie;
    }

    public String getConditioncode() {
        return conditioncode;
    }

    public void setConditioncode(String conditioncode) {
        this.conditioncode = conditioncode;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getExporttype() {
        return exporttype;
    }

    public void setExporttype(int exporttype) {
        this.exporttype = exporttype;
    }

    public String getExporturl() {
        return exporturl;
    }

    public void setExporturl(String exporturl) {
        this.exporturl = exporturl;
    }

    public String getInterceptdomain() {
        return interceptdomain;
    }

    public void setInterceptdomain(String interceptdomain) {
        this.interceptdomain = interceptdomain;
    }

    public String getIntercepttip() {
        return intercepttip;
    }

    public void setIntercepttip(String intercepttip) {
        this.intercepttip = intercepttip;
    }

    public int getIptasknum() {
        return iptasknum;
    }

    public void setIptasknum(int iptasknum) {
        this.iptasknum = iptasknum;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public String getListtype() {
        return listtype;
    }

    public void setListtype(String listtype) {
        this.listtype = listtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoarea() {
        return noarea;
    }

    public void setNoarea(String noarea) {
        this.noarea = noarea;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getReplaceua() {
        return replaceua;
    }

    public void setReplaceua(int replaceua) {
        this.replaceua = replaceua;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getRewardtype() {
        return rewardtype;
    }

    public void setRewardtype(int rewardtype) {
        this.rewardtype = rewardtype;
    }

    public int getShowpercent() {
        return showpercent;
    }

    public void setShowpercent(int showpercent) {
        this.showpercent = showpercent;
    }

    public int getSortno() {
        return sortno;
    }

    public void setSortno(int sortno) {
        this.sortno = sortno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSuccessnum() {
        return successnum;
    }

    public void setSuccessnum(int successnum) {
        this.successnum = successnum;
    }

    public String getTaskdesc() {
        return taskdesc;
    }

    public void setTaskdesc(String taskdesc) {
        this.taskdesc = taskdesc;
    }

    public int getTasktotal() {
        return tasktotal;
    }

    public void setTasktotal(int tasktotal) {
        this.tasktotal = tasktotal;
    }

    public int getTasktype() {
        return tasktype;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public String getTipmsg1() {
        return tipmsg1;
    }

    public void setTipmsg1(String tipmsg1) {
        this.tipmsg1 = tipmsg1;
    }

    public String getTipmsg2() {
        return tipmsg2;
    }

    public void setTipmsg2(String tipmsg2) {
        this.tipmsg2 = tipmsg2;
    }

    public String getUavalue() {
        return uavalue;
    }

    public void setUavalue(String uavalue) {
        this.uavalue = uavalue;
    }

    public int getWaittimemax() {
        return waittimemax;
    }

    public void setWaittimemax(int waittimemax) {
        this.waittimemax = waittimemax;
    }

    public int getWaittimemin() {
        return waittimemin;
    }

    public void setWaittimemin(int waittimemin) {
        this.waittimemin = waittimemin;
    }

    /**
     * Can return null only when the JSON held an explicit null or setJifeiurl was passed null.
     */
    public String getJifeiurl() {
        return jifeiurl;
    }

    public void setJifeiurl(String jifeiurl) {
        this.jifeiurl = jifeiurl;
    }

    public String getCloseurl() {
        return closeurl;
    }

    public void setCloseurl(String closeurl) {
        this.closeurl = closeurl;
    }

    /**
     * Returns the value read under the key "listtime", the only unannotated field of this class.
     */
    public String getListtime() {
        return listtime;
    }

    public void setListtime(String listtime) {
        this.listtime = listtime;
    }

    public int getTurnindex() {
        return turnindex;
    }

    public void setTurnindex(int turnindex) {
        this.turnindex = turnindex;
    }
}
