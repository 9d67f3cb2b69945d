/*
 * Wraps a list of progress records. Each record holds a data PK, an application code, a status
 * string, and creation, rejection and approval dates as strings. ProgressModel is nested inside,
 * and getDatas never returns null because a null list yields a fresh empty one. Every
 * ProgressModel accessor maps null to "".
 */
package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

public class ApplyProgerssModel {

    private List<ProgressModel> datas;

    /**
     * The empty list returned while datas is null is not stored, so items added to it are lost;
     * use setDatas to keep a list.
     */
    public List<ProgressModel> getDatas() {
        if (datas == null) {
            return new ArrayList<>();
        } else {
            return datas;
        }
    }

    public void setDatas(List<ProgressModel> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "ApplyProgerssModel{" +
                "datas=" + datas +
                '}';
    }

    /**
     * This class is declared without static, so each instance is tied to an enclosing
     * ApplyProgerssModel. Java code must create one with outer.new ProgressModel().
     */
    public class ProgressModel {

        /**
         * 申请数据主键
         */
        private String pk;

        /**
         * 申请单号
         */
        private String code;

        /**
         * 状态
         */
        private String status;

        /**
         * 创建时间
         */
        private String crateDate;

        /**
         *  审核驳回日期
         */
        private String rejectionDate;

        /**
         * 审核通过日期
         */
        private String agreeDate;

        public String getPk() {
            return pk == null ? "" : pk;
        }

        public void setPk(String pk) {
            this.pk = pk == null ? "" : pk;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code == null ? "" : code;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }

        public String getCrateDate() {
            return crateDate == null ? "" : crateDate;
        }

        public void setCrateDate(String crateDate) {
            this.crateDate = crateDate == null ? "" : crateDate;
        }

        public String getRejectionDate() {
            return rejectionDate == null ? "" : rejectionDate;
        }

        public void setRejectionDate(String rejectionDate) {
            this.rejectionDate = rejectionDate == null ? "" : rejectionDate;
        }

        public String getAgreeDate() {
            return agreeDate == null ? "" : agreeDate;
        }

        public void setAgreeDate(String agreeDate) {
            this.agreeDate = agreeDate == null ? "" : agreeDate;
        }

        @Override
        public String toString() {
            // Prints raw fields, so unset ones show as null rather than "".
            return "ProgressModel{" +
                    "pk='" + pk + '\'' +
                    ", code='" + code + '\'' +
                    ", status='" + status + '\'' +
                    ", crateDate='" + crateDate + '\'' +
                    ", rejectionDate='" + rejectionDate + '\'' +
                    ", agreeDate='" + agreeDate + '\'' +
                    '}';
        }
    }
}
