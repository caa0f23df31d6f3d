/*
 * Stores eighteen Strings and one int whose names describe device, network and SIM details, plus
 * an installed-app list. Every field is read and written only through its paired getter and
 * setter, with no checks, so a value stays null (or 0 for mobileIsRoot) until a caller sets it.
 * toString turns the fields into one line of text.
 */
package com.jallalia.elephant.bean;

import java.io.Serializable;

public class MobileInfo implements Serializable {

    private String mobileAndroidId;
    /**
     * The only numeric field, so it defaults to 0 while every String field defaults to null, and
     * toString prints it without quotes.
     */
    private int mobileIsRoot;
    private String mobileBtMacAddress;
    private String mobileBtName;
    private String mobileWifiMacAddress;
    private String mobileWifiIpAddress;
    private String mobileWifiSSID;
    private String mobileWifiBSSID;
    private String mobileCPUModel;
    private String mobileCPUFrequency;
    private String mobileNetworkType;
    private String mobileProduct;
    private String mobileBrand;
    private String mobileModel;
    private String mobileDeviceId;
    private String mobileSubscriberId;
    private String mobileLineNumber;
    private String simOperatorName;
    /**
     * A single String, so any list has to be packed into this text by whoever sets it and parsed
     * back by whoever reads it.
     */
    private String mobileInstallAppList;

    public String getMobileAndroidId() {
        return mobileAndroidId;
    }

    /**
     * Like every setter in this class, it stores the argument as given, null included, with no
     * trimming or format check.
     */
    public void setMobileAndroidId(String mobileAndroidId) {
        this.mobileAndroidId = mobileAndroidId;
    }

    /**
     * Returns the int as stored; its setter takes any int, so nothing in this class limits the
     * value to 0 and 1.
     */
    public int getMobileIsRoot() {
        return mobileIsRoot;
    }

    public void setMobileIsRoot(int mobileIsRoot) {
        this.mobileIsRoot = mobileIsRoot;
    }

    public String getMobileBtMacAddress() {
        return mobileBtMacAddress;
    }

    public void setMobileBtMacAddress(String mobileBtMacAddress) {
        this.mobileBtMacAddress = mobileBtMacAddress;
    }

    public String getMobileBtName() {
        return mobileBtName;
    }

    public void setMobileBtName(String mobileBtName) {
        this.mobileBtName = mobileBtName;
    }

    public String getMobileWifiMacAddress() {
        return mobileWifiMacAddress;
    }

    public void setMobileWifiMacAddress(String mobileWifiMacAddress) {
        this.mobileWifiMacAddress = mobileWifiMacAddress;
    }

    public String getMobileWifiIpAddress() {
        return mobileWifiIpAddress;
    }

    public void setMobileWifiIpAddress(String mobileWifiIpAddress) {
        this.mobileWifiIpAddress = mobileWifiIpAddress;
    }

    public String getMobileWifiSSID() {
        return mobileWifiSSID;
    }

    public void setMobileWifiSSID(String mobileWifiSSID) {
        this.mobileWifiSSID = mobileWifiSSID;
    }

    public String getMobileWifiBSSID() {
        return mobileWifiBSSID;
    }

    public void setMobileWifiBSSID(String mobileWifiBSSID) {
        this.mobileWifiBSSID = mobileWifiBSSID;
    }

    public String getMobileCPUModel() {
        return mobileCPUModel;
    }

    public void setMobileCPUModel(String mobileCPUModel) {
        this.mobileCPUModel = mobileCPUModel;
    }

    public String getMobileCPUFrequency() {
        return mobileCPUFrequency;
    }

    public void setMobileCPUFrequency(String mobileCPUFrequency) {
        this.mobileCPUFrequency = mobileCPUFrequency;
    }

    public String getMobileNetworkType() {
        return mobileNetworkType;
    }

    public void setMobileNetworkType(String mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public String getMobileProduct() {
        return mobileProduct;
    }

    public void setMobileProduct(String mobileProduct) {
        this.mobileProduct = mobileProduct;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }

    public String getMobileSubscriberId() {
        return mobileSubscriberId;
    }

    public void setMobileSubscriberId(String mobileSubscriberId) {
        this.mobileSubscriberId = mobileSubscriberId;
    }

    public String getMobileLineNumber() {
        return mobileLineNumber;
    }

    public void setMobileLineNumber(String mobileLineNumber) {
        this.mobileLineNumber = mobileLineNumber;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public String getMobileInstallAppList() {
        return mobileInstallAppList;
    }

    public void setMobileInstallAppList(String mobileInstallAppList) {
        this.mobileInstallAppList = mobileInstallAppList;
    }

    /**
     * Prints every field except mobileAndroidId, under the label MobileInfoEntity rather than the
     * class name.
     */
    @Override
    public String toString() {
        // Each String value is wrapped in single quotes, so an unset field shows as
        // mobileBtName='null'; a fresh object starts MobileInfoEntity{mobileIsRoot=0,
        // mobileBtMacAddress='null', ...}.
        return "MobileInfoEntity{" +
                "mobileIsRoot=" + mobileIsRoot +
                ", mobileBtMacAddress='" + mobileBtMacAddress + '\'' +
                ", mobileBtName='" + mobileBtName + '\'' +
                ", mobileWifiMacAddress='" + mobileWifiMacAddress + '\'' +
                ", mobileWifiIpAddress='" + mobileWifiIpAddress + '\'' +
                ", mobileWifiSSID='" + mobileWifiSSID + '\'' +
                ", mobileWifiBSSID='" + mobileWifiBSSID + '\'' +
                ", mobileCPUModel='" + mobileCPUModel + '\'' +
                ", mobileCPUFrequency='" + mobileCPUFrequency + '\'' +
                ", mobileNetworkType='" + mobileNetworkType + '\'' +
                ", mobileProduct='" + mobileProduct + '\'' +
                ", mobileBrand='" + mobileBrand + '\'' +
                ", mobileModel='" + mobileModel + '\'' +
                ", mobileDeviceId='" + mobileDeviceId + '\'' +
                ", mobileSubscriberId='" + mobileSubscriberId + '\'' +
                ", mobileLineNumber='" + mobileLineNumber + '\'' +
                ", simOperatorName='" + simOperatorName + '\'' +
                ", mobileInstallAppList='" + mobileInstallAppList + '\'' +
                '}';
    }
}
