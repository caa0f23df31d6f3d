/*
 * Holds five String fields that Gson fills from, or writes to, JSON keys of the same names. It has
 * no logic beyond plain getters and setters, and being Serializable lets instances go through Java
 * serialization.
 */
package com.jallalia.elephant.bean;

import java.io.Serializable;

public class ColorValue implements Serializable {

    @com.google.gson.annotations.SerializedName("outvalue")
    private String outvalue;
    @com.google.gson.annotations.SerializedName("color")
    private String color;
    @com.google.gson.annotations.SerializedName("value")
    private String value;
    @com.google.gson.annotations.SerializedName("value_pre")
    private String value_pre;
    @com.google.gson.annotations.SerializedName("value_next")
    private String value_next;

    public String getOutvalue() {
        return outvalue;
    }

    public void setOutvalue(String outvalue) {
        this.outvalue = outvalue;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue_pre() {
        return value_pre;
    }

    public void setValue_pre(String value_pre) {
        this.value_pre = value_pre;
    }

    public String getValue_next() {
        return value_next;
    }

    public void setValue_next(String value_next) {
        this.value_next = value_next;
    }


}
