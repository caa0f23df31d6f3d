/*
 * Models a task list response that Gson builds from JSON: a header object under "top" and a list
 * of task records under "taskList". Parsing fills the outer object, then one TopBean and one
 * TaskListBean per array element, each through its own no-argument constructor. After that, the
 * getters and setters only read and write single fields. Both nested types are Serializable, and
 * Gson fills List fields with an ArrayList, so the whole parsed tree can go through Java
 * serialization.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserFuliTaskListResponse implements Serializable {

    /**
     * Left null when the JSON has no "top" key, so check it before chaining a call such as
     * getTop().getListtime().
     */
    @SerializedName("top")
    private TopBean top;

    /**
     * This key is camel-cased and matched case-sensitively, unlike the lowercase keys inside each
     * record. A missing key leaves null while an empty JSON array gives an empty list, so callers
     * need both checks.
     */
    @SerializedName("taskList")
    private List<TaskListBean> taskList;

    public TopBean getTop() {
        return top;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }

    /**
     * Returns the very list instance this object holds, so changes made through it are seen by
     * every other holder of this response.
     */
    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * TopBean has no annotations, so its three fields are read from keys spelled exactly like the
     * field names, e.g. "todayAcount". Renaming a field silently stops it from being filled.
     */
    public static class TopBean implements Serializable {
        private String topDesc;
        /**
         * An absent key leaves 0, which reads the same as a genuine zero.
         */
        private int todayAcount;
        /**
         * Uses the same key name as the unannotated listtime in UserFuliTaskClickUpResponse, so
         * each is filled from a "listtime" key in its own object.
         */
        private String listtime;

        public String getTopDesc() {
            return topDesc;
        }

        public void setTopDesc(String topDesc) {
            this.topDesc = topDesc;
        }

        public int getTodayAcount() {
            return todayAcount;
        }

        public void setTodayAcount(int todayAcount) {
            this.todayAcount = todayAcount;
        }

        public String getListtime() {
            return listtime;
        }

        public void setListtime(String listtime) {
            this.listtime = listtime;
        }
    }

    /**
     * One element of taskList. It shares most keys with UserFuliTaskClickUpResponse but adds
     * taskurl, taskexcstatus and taskip. It lacks limitnum, sortno, status, createtime, tasktotal,
     * jifeiurl and closeurl, so converting between the two copies only the shared keys.
     */
    public static class TaskListBean implements Serializable {
        @SerializedName("advurl")
        private String advurl;
        @SerializedName("taskurl")
        private String taskurl;
        @SerializedName("cashnum")
        private int cashnum;
        @SerializedName("reward")
        private int reward;
        @SerializedName("exporturl")
        private String exporturl;
        @SerializedName("taskdesc")
        private String taskdesc;
        @SerializedName("billingtype")
        private int billingtype;
        @SerializedName("tasktype")
        private int tasktype;
        @SerializedName("listtype")
        private String listtype;
        @SerializedName("noarea")
        private String noarea;
        /**
         * Defaults to 0 when absent, so a record without this key cannot be told from one sent
         * with 0.
         */
        @SerializedName("taskexcstatus")
        private int taskexcstatus;
        @SerializedName("turnindex")
        private int turnindex;
        /**
         * Kept as whatever text the JSON held, with no parsing or validation.
         */
        @SerializedName("taskip")
        private String taskip;
        @SerializedName("name")
        private String name;
        @SerializedName("waittimemax")
        private int waittimemax;
        @SerializedName("pid")
        private int pid;
        @SerializedName("intercepttip")
        private String intercepttip;
        @SerializedName("waittimemin")
        private int waittimemin;
        @SerializedName("iptasknum")
        private int iptasknum;
        @SerializedName("rewardtype")
        private int rewardtype;
        @SerializedName("interceptdomain")
        private String interceptdomain;
        @SerializedName("showpercent")
        private int showpercent;
        @SerializedName("exporttype")
        private int exporttype;
        @SerializedName("uavalue")
        private String uavalue;
        @SerializedName("successnum")
        private int successnum;
        @SerializedName("clearcookie")
        private int clearcookie;
        @SerializedName("replaceua")
        private int replaceua;

        /**
         * tipmsg1 and tipmsg2 have no initializer, unlike the empty-string URL defaults in
         * UserFuliTaskClickUpResponse, so they stay null when missing.
         */
        @SerializedName("tipmsg1")
        private String tipmsg1;

        @SerializedName("tipmsg2")
        private String tipmsg2;

        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public String getTaskurl() {
            return taskurl;
        }

        public void setTaskurl(String taskurl) {
            this.taskurl = taskurl;
        }

        public int getCashnum() {
            return cashnum;
        }

        public void setCashnum(int cashnum) {
            this.cashnum = cashnum;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public String getExporturl() {
            return exporturl;
        }

        public void setExporturl(String exporturl) {
            this.exporturl = exporturl;
        }

        public String getTaskdesc() {
            return taskdesc;
        }

        public void setTaskdesc(String taskdesc) {
            this.taskdesc = taskdesc;
        }

        public int getBillingtype() {
            return billingtype;
        }

        public void setBillingtype(int billingtype) {
            this.billingtype = billingtype;
        }

        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public String getListtype() {
            return listtype;
        }

        public void setListtype(String listtype) {
            this.listtype = listtype;
        }

        public String getNoarea() {
            return noarea;
        }

        public void setNoarea(String noarea) {
            this.noarea = noarea;
        }

        public int getTaskexcstatus() {
            return taskexcstatus;
        }

        public void setTaskexcstatus(int taskexcstatus) {
            this.taskexcstatus = taskexcstatus;
        }

        public int getTurnindex() {
            return turnindex;
        }

        public void setTurnindex(int turnindex) {
            this.turnindex = turnindex;
        }

        public String getTaskip() {
            return taskip;
        }

        public void setTaskip(String taskip) {
            this.taskip = taskip;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getWaittimemax() {
            return waittimemax;
        }

        public void setWaittimemax(int waittimemax) {
            this.waittimemax = waittimemax;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getIntercepttip() {
            return intercepttip;
        }

        public void setIntercepttip(String intercepttip) {
            this.intercepttip = intercepttip;
        }

        public int getWaittimemin() {
            return waittimemin;
        }

        public void setWaittimemin(int waittimemin) {
            this.waittimemin = waittimemin;
        }

        public int getIptasknum() {
            return iptasknum;
        }

        public void setIptasknum(int iptasknum) {
            this.iptasknum = iptasknum;
        }

        public int getRewardtype() {
            return rewardtype;
        }

        public void setRewardtype(int rewardtype) {
            this.rewardtype = rewardtype;
        }

        public String getInterceptdomain() {
            return interceptdomain;
        }

        public void setInterceptdomain(String interceptdomain) {
            this.interceptdomain = interceptdomain;
        }

        public int getShowpercent() {
            return showpercent;
        }

        public void setShowpercent(int showpercent) {
            this.showpercent = showpercent;
        }

        public int getExporttype() {
            return exporttype;
        }

        public void setExporttype(int exporttype) {
            this.exporttype = exporttype;
        }

        public String getUavalue() {
            return uavalue;
        }

        public void setUavalue(String uavalue) {
            this.uavalue = uavalue;
        }

        /**
         * successnum is an int here, whereas UserFuliTaskJFResponse's successnum is a String that
         * needs parsing, e.g. Integer.parseInt("4"), before the two can be compared.
         */
        public int getSuccessnum() {
            return successnum;
        }

        public void setSuccessnum(int successnum) {
            this.successnum = successnum;
        }

        public int getClearcookie() {
            return clearcookie;
        }

        public void setClearcookie(int clearcookie) {
            this.clearcookie = clearcookie;
        }

        public int getReplaceua() {
            return replaceua;
        }

        public void setReplaceua(int replaceua) {
            this.replaceua = replaceua;
        }

        public String getTipmsg1() {
            return tipmsg1;
        }

        public void setTipmsg1(String tipmsg1) {
            this.tipmsg1 = tipmsg1;
        }

        /**
         * Returns null when the record had no "tipmsg2" key.
         */
        public String getTipmsg2() {
            return tipmsg2;
        }

        public void setTipmsg2(String tipmsg2) {
            this.tipmsg2 = tipmsg2;
        }
    }
}
