/*
 * Models one transport record's detail: sign-off data, price, status history, goods images, a
 * nested receipt block and a UI expand flag, with a nested class for each part. Every String
 * getter in the file turns null into "" and every List getter turns null into a new empty list, so
 * callers can read without null checks. String setters store "" for null, while List and object
 * setters store whatever they are given, null included. The fallback lists and objects are not
 * kept in the fields, so writes to them are lost. TransportStatus, ProductTransport and Track are
 * inner classes that need an enclosing instance, while ReceiveData is static and declares
 * Serializable.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 警告：数据全部默认为空字符串！
 */
public class TransportDetailModel {
    private String signStatus12;
    private String transportPrice;
    private String signName;
    /**
     * Its elements are instances of the inner class TransportStatus, so each one is tied to an
     * enclosing TransportDetailModel.
     */
    private List<TransportStatus> transportStatus;//历史物流数据
    private ReceiveData receiveData;
    private List<TransportDetailListModel> transportDetail;
    /**
     * Images sit two lists deep: getProductTransport().get(i).getImageDatas() gives the FileModel
     * list of one entry, and either level falls back to an empty list when null.
     */
    private List<ProductTransport> productTransport;//货物图片
    /**
     * signDate and logisticsRealTime stay raw strings; nothing here parses them, so their format
     * is whatever the input holds.
     */
    private String signDate;//签收时间
    private String logisticsRealTime;//配送在途中的时间
    //手动配置的,是否展开
    private boolean isDown = false;

    public String getSignStatus12() {
        // When Gson builds this object it writes fields by reflection, not through setters, so a
        // parsed field can still be null even though the setter never stores null; this check is
        // what makes the getter return "" in that case.
        return signStatus12 == null ? "" : signStatus12;
    }

    public void setSignStatus12(String signStatus12) {
        // Normalizing in the setter as well keeps the field non-null after any setter call, so
        // toString shows signStatus12='' rather than signStatus12='null' for a value set from
        // code.
        this.signStatus12 = signStatus12 == null ? "" : signStatus12;
    }

    public String getTransportPrice() {
        return transportPrice == null ? "" : transportPrice;
    }

    public void setTransportPrice(String transportPrice) {
        this.transportPrice = transportPrice == null ? "" : transportPrice;
    }

    public String getSignName() {
        return signName == null ? "" : signName;
    }

    public void setSignName(String signName) {
        this.signName = signName == null ? "" : signName;
    }

    public List<TransportStatus> getTransportStatus() {
        // The new list is not stored: while the field is null, getTransportStatus().add(x) adds to
        // a throwaway list, and the next call returns another empty one. Attach entries through
        // setTransportStatus instead.
        return transportStatus == null ? new ArrayList<>() : transportStatus;
    }

    public void setTransportStatus(List<TransportStatus> transportStatus) {
        // Stores the argument as is, null included, in which case the getter's empty-list fallback
        // applies again.
        this.transportStatus = transportStatus;
    }

    /**
     * Returns a fresh ReceiveData when none is set and never stores it, so each call gives a
     * different object and values set on it are lost. Its string getters then return empty
     * strings, getProductNumber returns 0 and getLogisticsTrackInfoData returns null. ReceiveData
     * is a static nested class, so the new object holds no reference to this instance.
     */
    public ReceiveData getReceiveData() {
        return receiveData == null ? new ReceiveData() : receiveData;
    }

    public void setReceiveData(ReceiveData receiveData) {
        // Once a non-null ReceiveData is stored, getReceiveData returns that same object on each
        // call, so edits made through it persist.
        this.receiveData = receiveData;
    }

    public List<TransportDetailListModel> getTransportDetail() {
        // getTransportDetail and getProductTransport share the same not-stored fallback, so mutate
        // these lists only after a setter has attached a real list.
        return transportDetail == null ? new ArrayList<>() : transportDetail;
    }

    public void setTransportDetail(List<TransportDetailListModel> transportDetail) {
        this.transportDetail = transportDetail;
    }

    public String getSignDate() {
        return signDate == null ? "" : signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate == null ? "" : signDate;
    }

    public List<ProductTransport> getProductTransport() {
        return productTransport == null ? new ArrayList<>() : productTransport;
    }

    public void setProductTransport(List<ProductTransport> productTransport) {
        this.productTransport = productTransport;
    }

    public String getLogisticsRealTime() {
        return logisticsRealTime == null ? "" : logisticsRealTime;
    }

    public void setLogisticsRealTime(String logisticsRealTime) {
        this.logisticsRealTime = logisticsRealTime == null ? "" : logisticsRealTime;
    }

    /**
     * The field is isDown while the accessors are isDown() and setDown(), the JavaBeans pattern
     * for a boolean property named down; as a primitive it starts false and needs no null
     * handling.
     */
    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields, not the getters, so a field never set prints as null. Lists
        // and ReceiveData print through their own toString. String fields are wrapped in single
        // quotes, while the lists, receiveData and isDown are not.
        return "TransportDetailModel{" +
                "signStatus12='" + signStatus12 + '\'' +
                ", transportPrice='" + transportPrice + '\'' +
                ", signName='" + signName + '\'' +
                ", transportStatus=" + transportStatus +
                ", receiveData=" + receiveData +
                ", transportDetail=" + transportDetail +
                ", productTransport=" + productTransport +
                ", signDate='" + signDate + '\'' +
                ", logisticsRealTime='" + logisticsRealTime + '\'' +
                ", isDown=" + isDown +
                '}';
    }

    /**
     * A non-static inner class: creating one outside this class needs an enclosing instance, as in
     * model.new TransportStatus(), and each object keeps a hidden reference to that
     * TransportDetailModel.
     */
    public class TransportStatus {

        /**
         * Both values stay raw strings; nothing here parses time or checks status against a fixed
         * set.
         */
        private String time;
        private String status;

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time == null ? "" : time;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so unset ones show as null, and labels itself transportStatus
            // rather than with the class name.
            return "transportStatus{" +
                    "time='" + time + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

    public static class ReceiveData implements Serializable {
        @SerializedName("orderType")
        private String orderType;//订单类型,如样机订单等
        @SerializedName("deliveryTime")
        private String deliveryTime;//发货时间
        @SerializedName("transportStatus")
        private String transportStatus;//物流商机构订单状态
        @SerializedName("orgnizationName")
        private String orgnizationName;//机构名称
        @SerializedName("expressNumber")
        private String expressNumber;//"订单号",
        @SerializedName("orderTime")
        private String orderTime;// "下单时间",
        @SerializedName("orderPrice")
        private String orderPrice;//订单价格
        @SerializedName("b2bUnitName")
        private String b2bUnitName;//"用户名称",
        @SerializedName("b2bUnitProvince")
        private String b2bUnitProvince;//"用户意向地",
        @SerializedName("receivingPhone")
        private String receivingPhone;//收货人联系方式
        /**
         * Keys such as ZYLZD3, ZYLZD4 and ZYLZD2 are matched case-sensitively, so the input must
         * carry them in exactly this upper-case form or the field stays null and reads as "".
         */
        @SerializedName("ZYLZD3")
        private String ZYLZD3;//"收货人联系方式"
        @SerializedName("consignee")
        private String consignee;//安装工程名
        @SerializedName("ZYLZD4")
        private String ZYLZD4;
        @SerializedName("transportEquipment")
        private String transportEquipment;
        @SerializedName("ZYLZD2")
        private String ZYLZD2;//"紧急程度",
        @SerializedName("startAddress")
        private String startAddress;
        @SerializedName("consignmentCode")
        private String consignmentCode;//发货单号
        @SerializedName("receiveCode")
        private String receiveCode;//签收人工号
        /**
         * Weight and volume are strings, so any arithmetic must parse them first; the "" fallback
         * for a missing value makes Double.parseDouble throw NumberFormatException.
         */
        @SerializedName("productWeight")
        private String productWeight;//产品重量

        /**
         * An int, not a String like its neighbours: when the key is absent it stays 0, so 0 cannot
         * tell a missing count from a real zero, and the getter has no fallback. If the input
         * holds a non-numeric string for this key, Gson throws rather than leaving 0.
         */
        @SerializedName("productNumber")
        private int productNumber;//产品数量

        @SerializedName("volume")
        private String volume;//产品体积

        @SerializedName("license")
        private String license;//车牌号

        @SerializedName("carrier")
        private String carrier;//承运商

        @SerializedName("trackMode")
        private String trackMode;//跟踪方式

        @SerializedName("driver")
        private String driver;//司机名字

        @SerializedName("orderCode")
        private String orderCode;

        @SerializedName("driverPhone")
        private String driverPhone;//司机电话

        @SerializedName("endAddress")
        private String endAddress;//目的地详细地址

        //实时物流跟踪数据
        private LogisticsTrackInfoDataModel logisticsTrackInfoData;

        public String getOrderType() {
            return orderType == null ? "" : orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType == null ? "" : orderType;
        }

        public String getDeliveryTime() {
            return deliveryTime == null ? "" : deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime == null ? "" : deliveryTime;
        }

        public String getTransportStatus() {
            return transportStatus == null ? "" : transportStatus;
        }

        public void setTransportStatus(String transportStatus) {
            this.transportStatus = transportStatus == null ? "" : transportStatus;
        }

        public String getOrgnizationName() {
            return orgnizationName == null ? "" : orgnizationName;
        }

        public void setOrgnizationName(String orgnizationName) {
            this.orgnizationName = orgnizationName == null ? "" : orgnizationName;
        }

        public String getExpressNumber() {
            return expressNumber == null ? "" : expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber == null ? "" : expressNumber;
        }

        public String getOrderTime() {
            return orderTime == null ? "" : orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime == null ? "" : orderTime;
        }

        public String getOrderPrice() {
            return orderPrice == null ? "" : orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice == null ? "" : orderPrice;
        }

        public String getB2bUnitName() {
            return b2bUnitName == null ? "" : b2bUnitName;
        }

        public void setB2bUnitName(String b2bUnitName) {
            this.b2bUnitName = b2bUnitName == null ? "" : b2bUnitName;
        }

        public String getB2bUnitProvince() {
            return b2bUnitProvince == null ? "" : b2bUnitProvince;
        }

        public void setB2bUnitProvince(String b2bUnitProvince) {
            this.b2bUnitProvince = b2bUnitProvince == null ? "" : b2bUnitProvince;
        }

        public String getReceivingPhone() {
            return receivingPhone == null ? "" : receivingPhone;
        }

        public void setReceivingPhone(String receivingPhone) {
            this.receivingPhone = receivingPhone == null ? "" : receivingPhone;
        }

        public String getZYLZD3() {
            return ZYLZD3 == null ? "" : ZYLZD3;
        }

        public void setZYLZD3(String ZYLZD3) {
            this.ZYLZD3 = ZYLZD3 == null ? "" : ZYLZD3;
        }

        public String getConsignee() {
            return consignee == null ? "" : consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee == null ? "" : consignee;
        }

        public String getZYLZD4() {
            return ZYLZD4 == null ? "" : ZYLZD4;
        }

        public void setZYLZD4(String ZYLZD4) {
            this.ZYLZD4 = ZYLZD4 == null ? "" : ZYLZD4;
        }

        public String getTransportEquipment() {
            return transportEquipment == null ? "" : transportEquipment;
        }

        public void setTransportEquipment(String transportEquipment) {
            this.transportEquipment = transportEquipment == null ? "" : transportEquipment;
        }

        public String getZYLZD2() {
            return ZYLZD2 == null ? "" : ZYLZD2;
        }

        public void setZYLZD2(String ZYLZD2) {
            this.ZYLZD2 = ZYLZD2 == null ? "" : ZYLZD2;
        }

        public String getStartAddress() {
            return startAddress == null ? "" : startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress == null ? "" : startAddress;
        }

        public String getConsignmentCode() {
            return consignmentCode == null ? "" : consignmentCode;
        }

        public void setConsignmentCode(String consignmentCode) {
            this.consignmentCode = consignmentCode == null ? "" : consignmentCode;
        }

        public String getReceiveCode() {
            return receiveCode == null ? "" : receiveCode;
        }

        public void setReceiveCode(String receiveCode) {
            this.receiveCode = receiveCode == null ? "" : receiveCode;
        }

        public String getProductWeight() {
            return productWeight == null ? "" : productWeight;
        }

        public void setProductWeight(String productWeight) {
            this.productWeight = productWeight == null ? "" : productWeight;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public String getVolume() {
            return volume == null ? "" : volume;
        }

        public void setVolume(String volume) {
            this.volume = volume == null ? "" : volume;
        }

        public String getLicense() {
            return license == null ? "" : license;
        }

        public void setLicense(String license) {
            this.license = license == null ? "" : license;
        }

        public String getCarrier() {
            return carrier == null ? "" : carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier == null ? "" : carrier;
        }

        public String getTrackMode() {
            return trackMode == null ? "" : trackMode;
        }

        public void setTrackMode(String trackMode) {
            this.trackMode = trackMode == null ? "" : trackMode;
        }

        public String getDriver() {
            return driver == null ? "" : driver;
        }

        public void setDriver(String driver) {
            this.driver = driver == null ? "" : driver;
        }

        public String getOrderCode() {
            return orderCode == null ? "" : orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode == null ? "" : orderCode;
        }

        public String getDriverPhone() {
            return driverPhone == null ? "" : driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone == null ? "" : driverPhone;
        }

        public String getEndAddress() {
            return endAddress == null ? "" : endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress == null ? "" : endAddress;
        }

        public LogisticsTrackInfoDataModel getLogisticsTrackInfoData() {
            // The only ReceiveData getter without a fallback: when no track data was set it
            // returns null, so check before use.
            return logisticsTrackInfoData;
        }

        public void setLogisticsTrackInfoData(LogisticsTrackInfoDataModel logisticsTrackInfoData) {
            this.logisticsTrackInfoData = logisticsTrackInfoData;
        }

        @Override
        public String toString() {
            // Prints every field raw: productNumber appears unquoted as an int, and
            // logisticsTrackInfoData goes through its own toString or shows null.
            return "ReceiveData{" +
                    "orderType='" + orderType + '\'' +
                    ", deliveryTime='" + deliveryTime + '\'' +
                    ", transportStatus='" + transportStatus + '\'' +
                    ", orgnizationName='" + orgnizationName + '\'' +
                    ", expressNumber='" + expressNumber + '\'' +
                    ", orderTime='" + orderTime + '\'' +
                    ", orderPrice='" + orderPrice + '\'' +
                    ", b2bUnitName='" + b2bUnitName + '\'' +
                    ", b2bUnitProvince='" + b2bUnitProvince + '\'' +
                    ", receivingPhone='" + receivingPhone + '\'' +
                    ", ZYLZD3='" + ZYLZD3 + '\'' +
                    ", consignee='" + consignee + '\'' +
                    ", ZYLZD4='" + ZYLZD4 + '\'' +
                    ", transportEquipment='" + transportEquipment + '\'' +
                    ", ZYLZD2='" + ZYLZD2 + '\'' +
                    ", startAddress='" + startAddress + '\'' +
                    ", consignmentCode='" + consignmentCode + '\'' +
                    ", receiveCode='" + receiveCode + '\'' +
                    ", productWeight='" + productWeight + '\'' +
                    ", productNumber=" + productNumber +
                    ", volume='" + volume + '\'' +
                    ", license='" + license + '\'' +
                    ", carrier='" + carrier + '\'' +
                    ", trackMode='" + trackMode + '\'' +
                    ", driver='" + driver + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", driverPhone='" + driverPhone + '\'' +
                    ", endAddress='" + endAddress + '\'' +
                    ", logisticsTrackInfoData=" + logisticsTrackInfoData +
                    '}';
        }
    }

    /**
     * Also an inner class bound to an enclosing TransportDetailModel; it holds nothing but the
     * FileModel list.
     */
    public class ProductTransport {
        private List<FileModel> imageDatas;

        public List<FileModel> getImageDatas() {
            // Same not-stored fallback as the outer list getters: while imageDatas is null, items
            // added to the returned list are dropped.
            return imageDatas == null ? new ArrayList<>() : imageDatas;
        }

        /**
         * The parameter is named imageFiles but lands in imageDatas, the field the getter and
         * toString read.
         */
        public void setImageDatas(List<FileModel> imageFiles) {
            this.imageDatas = imageFiles;
        }

        @Override
        public String toString() {
            return "ProductTransport{" +
                    "imageDatas=" + imageDatas +
                    '}';
        }
    }

    /**
     * Longitude and latitude are primitive doubles, so an unset point reads 0.0, 0.0 rather than
     * empty, and callers cannot tell it from a real coordinate at 0, 0.
     */
    public class Track {
        private String status;
        private double longitude;
        private double latitude;
        private String scanTime;

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getScanTime() {
            return scanTime == null ? "" : scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime == null ? "" : scanTime;
        }

        @Override
        public String toString() {
            // Wraps the numeric coordinates in single quotes as if they were strings, for example
            // longitude='120.5', and prints raw status and scanTime, which show null when unset.
            return "Track{" +
                    "status='" + status + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", scanTime='" + scanTime + '\'' +
                    '}';
        }
    }
}
