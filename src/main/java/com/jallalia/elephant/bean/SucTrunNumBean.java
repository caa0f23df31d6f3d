/*
 * Holds two int counters, both set in the constructor; the accessors call the sunNum field SucNum,
 * and the field initialisers of 0 are always replaced by the constructor arguments.
 */
package com.jallalia.elephant.bean;

import java.io.Serializable;

public class SucTrunNumBean implements Serializable {
    //成功的数量
    private int sunNum=0;

    private int trunNum =0;

    public SucTrunNumBean(int sunNum, int trunNum) {
        this.sunNum = sunNum;
        this.trunNum = trunNum;
    }

    public int getSucNum() {
        return sunNum;
    }

    public int getTrunNum() {
        return trunNum;
    }

    public void setSucNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setTrunNum(int trunNum) {
        this.trunNum = trunNum;
    }

}
