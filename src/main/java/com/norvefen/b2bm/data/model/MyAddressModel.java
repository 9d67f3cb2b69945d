/*
 * Holds one address record with contact name, phone, company and address text, plus a key, type
 * and status. Two flags hold list state: checked marks the selected entry, and isTemporaryAddr
 * marks a temporary address. String accessors replace null with "", and both booleans default to
 * false. Serializable lets a whole record pass through Java serialization, for example inside an
 * Android Bundle.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class MyAddressModel implements Serializable {
    private String name;
    private String phone;
    private String address;
    /**
     * Not part of the address data; it is stored only in this object and flipped with setChecked,
     * so more than one entry can be true unless the caller clears the others.
     */
    private boolean checked;// 是否被选中
    private String company;

    private String pk;
    private String type;
    private boolean isTemporaryAddr;//是否是临时地址
    private String status;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getPhone() {
        return null == phone ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = null == phone ? "" : phone;
    }

    public String getAddress() {
        return null == address ? "" : address;
    }

    public void setAddress(String address) {
        this.address = null == address ? "" : address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCompany() {
        return null == company ? "" : company;
    }

    public void setCompany(String company) {
        this.company = null == company ? "" : company;
    }

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = null == pk ? "" : pk;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = null == type ? "" : type;
    }

    public boolean isTemporaryAddr() {
        return isTemporaryAddr;
    }

    /**
     * The setter drops the "is" prefix, following the JavaBean pattern for booleans, so
     * property-based tools see the name "temporaryAddr".
     */
    public void setTemporaryAddr(boolean temporaryAddr) {
        isTemporaryAddr = temporaryAddr;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = null == status ? "" : status;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyAddressModel{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", checked=" + checked +
                ", company='" + company + '\'' +
                ", pk='" + pk + '\'' +
                ", type='" + type + '\'' +
                ", isTemporaryAddr=" + isTemporaryAddr +
                ", status='" + status + '\'' +
                '}';
    }
}
