/*
 * Holds a short result record parsed from JSON by Gson, keeping every value as a String that
 * defaults to "0" when its key is missing.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFuliTaskJFResponse implements Serializable {


    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so "reward": 5 is stored as
     * "5". Callers needing a number must parse it, and an explicit JSON null overrides the "0"
     * default.
     */
    @SerializedName("reward")
    private String reward= "0";
    @SerializedName("successnum")
    private String successnum= "0";
    @SerializedName("turnindex")
    private String turnindex= "0";
    @SerializedName("taskid")
    private String taskid= "0";
    @SerializedName("status")
    private String status= "0";

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSuccessnum() {
        return successnum;
    }

    public void setSuccessnum(String successnum) {
        this.successnum = successnum;
    }

    public String getTurnindex() {
        return turnindex;
    }

    public void setTurnindex(String turnindex) {
        this.turnindex = turnindex;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
