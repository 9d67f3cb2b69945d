/*
 * Holds one product's data as plain fields with getter and setter pairs, and builds a readable
 * text dump in toString. Most fields are Strings: their getters turn an unset (null) field into ""
 * and their setters store "" in place of null, so no String getter here returns null. The list
 * fields and the ProductTypeModel field are stored exactly as passed, and their getters return a
 * fresh empty object when the field is null, which the model does not keep. The int and boolean
 * fields start at 0 and false, and no method needs another to be called first.
 */
package com.norvefen.b2bm.data.model;

import com.norvefen.b2bm.data.model.cart.Promotion;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so instances come from the implicit no-argument one and every
 * reference field starts as null; those nulls can be seen only through toString and direct field
 * access inside the class, since the getters hide them.
 */
public class ProductDetailModel {

    /**
     * For this and every other String field, a value that was never set, one set to null and one
     * set to "" all read back as "", so a caller cannot tell them apart and should test the result
     * with isEmpty() rather than against null.
     */
    private  String code;
    private  String name;
    private  String url;
    private  String description;
    private  String  purchasable;
    private  String stock;
    private  String futureStocks;
    private  String availableForPickup;
    private  String averageRating;
    private  String numberOfReviews;
    private  String summary;
    private  String manufacturer;
    private  String variantType;
    /**
     * price, salePrice, intpurchasePrice and quotePrice are separate String fields; the class
     * never derives one from another or checks that they agree.
     */
    private  String price;
    private  String baseProduct;
    /**
     * Unlike the String fields, images is not normalized by its setter: setImages(null) leaves it
     * null, and getImages then returns a new empty list on each call.
     */
    private List<ImageModel> images;
    private  String categories;
    private  String reviews;
    private  String classifications;
    private  String variantOptions;
    private  String baseOptions;
    private  String volumePricesFlag;
    private  String volumePrices;
    private  String productReferences;
    private  String variantMatrix;
    private  String firstCategoryNameList;
    private  String multidimensional;
    private  String configurable;
    private  String addToCartDisabled;
    private  String addToCartDisabledMessage;
    private  String keywords;
    /**
     * A primitive, so it has no unset state: a fresh model reports 0, the same as one explicitly
     * given 0, and its accessors do no null handling.
     */
    private  int saleQuantity;
    private  String isCash;
    private  String materialType;
    private  String unit;
    private  String genders;
    private  String volume;
    private  String spacification;
    private  String roughWeight;
    private  String weightOne;
    private  String weightUnit;
    private  String volumeUnit;
    private  String volumeNum;
    private  String volumeOne;
    private  String registrationNum;
    private  String manageTypeCode;
    private  String manageTypeName;
    private  String manageType17Code;
    private  String manageType17Name;
    private  String salePrice;
    private  String specialSale;
    private  String intpurchasePrice;
    private  String quotePrice;
    private  String approveStatus;
    private  String saleAuthority;
    /**
     * Starts false on a fresh model and, being primitive, cannot be null.
     */
    private  boolean isPart;
    private  String isInternal;
    private  String internalDescribe;
    private  String pricingQuantity;
    private  String tiedSales;
    private  String productDetail;
    private  String materialName;
    /**
     * potentialPromotions and promotionList hold different element types, PromotionModel and the
     * cart package's Promotion; nothing here keeps the two lists in step.
     */
    private List<PromotionModel> potentialPromotions;
    /**
     * The only single-object reference field; when it is null its getter substitutes a new
     * ProductTypeModel rather than an empty list.
     */
    private ProductTypeModel medicalType;
    private List<Promotion> promotionList;
    private List<String> promotionDescriptions;
    private List<MyCouponModel> norvefenCouponDatas;
    /**
     * Declared among the list fields but handled like the String fields: null becomes "" both on
     * set and on get.
     */
    private String startMoneySet;
    private List<UpstairsFeeModel> upstairsTemplateDatas;
    private String size;
    private String control;

    /**
     * Example: on new ProductDetailModel(), getCode() returns "" while toString prints
     * code='null', because toString reads the field directly.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    /**
     * Passing null stores "", so after setCode(null) toString prints code='' instead of
     * code='null'; any other value, blank or whitespace included, is stored unchanged with no
     * trimming.
     */
    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getPurchasable() {
        return purchasable == null ? "" : purchasable;
    }

    public void setPurchasable(String purchasable) {
        this.purchasable = purchasable == null ? "" : purchasable;
    }

    public String getStock() {
        return stock == null ? "" : stock;
    }

    public void setStock(String stock) {
        this.stock = stock == null ? "" : stock;
    }

    public String getFutureStocks() {
        return futureStocks == null ? "" : futureStocks;
    }

    public void setFutureStocks(String futureStocks) {
        this.futureStocks = futureStocks == null ? "" : futureStocks;
    }

    public String getAvailableForPickup() {
        return availableForPickup == null ? "" : availableForPickup;
    }

    public void setAvailableForPickup(String availableForPickup) {
        this.availableForPickup = availableForPickup == null ? "" : availableForPickup;
    }

    public String getAverageRating() {
        return averageRating == null ? "" : averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating == null ? "" : averageRating;
    }

    public String getNumberOfReviews() {
        return numberOfReviews == null ? "" : numberOfReviews;
    }

    public void setNumberOfReviews(String numberOfReviews) {
        this.numberOfReviews = numberOfReviews == null ? "" : numberOfReviews;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary == null ? "" : summary;
    }

    public String getManufacturer() {
        return manufacturer == null ? "" : manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer == null ? "" : manufacturer;
    }

    public String getVariantType() {
        return variantType == null ? "" : variantType;
    }

    public void setVariantType(String variantType) {
        this.variantType = variantType == null ? "" : variantType;
    }

    /**
     * Returned exactly as stored; no parsing or formatting happens here, so any arithmetic is left
     * to the caller, who must handle a "" result before parsing.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getBaseProduct() {
        return baseProduct == null ? "" : baseProduct;
    }

    public void setBaseProduct(String baseProduct) {
        this.baseProduct = baseProduct == null ? "" : baseProduct;
    }

    /**
     * When images is null the result is a new ArrayList that is not stored, so
     * getImages().add(img) followed by getImages().size() gives 0; call setImages with a list
     * first if additions must be kept.
     */
    public List<ImageModel> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show up through getImages and in toString, and changes made through getImages reach the
     * caller's list.
     */
    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public String getCategories() {
        return categories == null ? "" : categories;
    }

    public void setCategories(String categories) {
        this.categories = categories == null ? "" : categories;
    }

    public String getReviews() {
        return reviews == null ? "" : reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews == null ? "" : reviews;
    }

    public String getClassifications() {
        return classifications == null ? "" : classifications;
    }

    public void setClassifications(String classifications) {
        this.classifications = classifications == null ? "" : classifications;
    }

    public String getVariantOptions() {
        return variantOptions == null ? "" : variantOptions;
    }

    public void setVariantOptions(String variantOptions) {
        this.variantOptions = variantOptions == null ? "" : variantOptions;
    }

    public String getBaseOptions() {
        return baseOptions == null ? "" : baseOptions;
    }

    public void setBaseOptions(String baseOptions) {
        this.baseOptions = baseOptions == null ? "" : baseOptions;
    }

    public String getVolumePricesFlag() {
        return volumePricesFlag == null ? "" : volumePricesFlag;
    }

    public void setVolumePricesFlag(String volumePricesFlag) {
        this.volumePricesFlag = volumePricesFlag == null ? "" : volumePricesFlag;
    }

    public String getVolumePrices() {
        return volumePrices == null ? "" : volumePrices;
    }

    public void setVolumePrices(String volumePrices) {
        this.volumePrices = volumePrices == null ? "" : volumePrices;
    }

    public String getProductReferences() {
        return productReferences == null ? "" : productReferences;
    }

    public void setProductReferences(String productReferences) {
        this.productReferences = productReferences == null ? "" : productReferences;
    }

    public String getVariantMatrix() {
        return variantMatrix == null ? "" : variantMatrix;
    }

    public void setVariantMatrix(String variantMatrix) {
        this.variantMatrix = variantMatrix == null ? "" : variantMatrix;
    }

    public String getFirstCategoryNameList() {
        return firstCategoryNameList == null ? "" : firstCategoryNameList;
    }

    public void setFirstCategoryNameList(String firstCategoryNameList) {
        this.firstCategoryNameList = firstCategoryNameList == null ? "" : firstCategoryNameList;
    }

    public String getMultidimensional() {
        return multidimensional == null ? "" : multidimensional;
    }

    public void setMultidimensional(String multidimensional) {
        this.multidimensional = multidimensional == null ? "" : multidimensional;
    }

    public String getConfigurable() {
        return configurable == null ? "" : configurable;
    }

    public void setConfigurable(String configurable) {
        this.configurable = configurable == null ? "" : configurable;
    }

    /**
     * Returned as a String, not a boolean; the class does no conversion, so any check for a
     * particular text value is made by the caller.
     */
    public String getAddToCartDisabled() {
        return addToCartDisabled == null ? "" : addToCartDisabled;
    }

    public void setAddToCartDisabled(String addToCartDisabled) {
        this.addToCartDisabled = addToCartDisabled == null ? "" : addToCartDisabled;
    }

    public String getAddToCartDisabledMessage() {
        return addToCartDisabledMessage == null ? "" : addToCartDisabledMessage;
    }

    public void setAddToCartDisabledMessage(String addToCartDisabledMessage) {
        this.addToCartDisabledMessage = addToCartDisabledMessage == null ? "" : addToCartDisabledMessage;
    }

    public String getKeywords() {
        return keywords == null ? "" : keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords == null ? "" : keywords;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    /**
     * Accepts any int, including negatives; no range check is made here.
     */
    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getIsCash() {
        return isCash == null ? "" : isCash;
    }

    public void setIsCash(String isCash) {
        this.isCash = isCash == null ? "" : isCash;
    }

    public String getMaterialType() {
        return materialType == null ? "" : materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType == null ? "" : materialType;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public String getGenders() {
        return genders == null ? "" : genders;
    }

    public void setGenders(String genders) {
        this.genders = genders == null ? "" : genders;
    }

    public String getVolume() {
        return volume == null ? "" : volume;
    }

    public void setVolume(String volume) {
        this.volume = volume == null ? "" : volume;
    }

    public String getSpacification() {
        return spacification == null ? "" : spacification;
    }

    public void setSpacification(String spacification) {
        this.spacification = spacification == null ? "" : spacification;
    }

    public String getRoughWeight() {
        return roughWeight == null ? "" : roughWeight;
    }

    public void setRoughWeight(String roughWeight) {
        this.roughWeight = roughWeight == null ? "" : roughWeight;
    }

    public String getWeightOne() {
        return weightOne == null ? "" : weightOne;
    }

    public void setWeightOne(String weightOne) {
        this.weightOne = weightOne == null ? "" : weightOne;
    }

    public String getWeightUnit() {
        return weightUnit == null ? "" : weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit == null ? "" : weightUnit;
    }

    public String getVolumeUnit() {
        return volumeUnit == null ? "" : volumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = volumeUnit == null ? "" : volumeUnit;
    }

    public String getVolumeNum() {
        return volumeNum == null ? "" : volumeNum;
    }

    public void setVolumeNum(String volumeNum) {
        this.volumeNum = volumeNum == null ? "" : volumeNum;
    }

    public String getVolumeOne() {
        return volumeOne == null ? "" : volumeOne;
    }

    public void setVolumeOne(String volumeOne) {
        this.volumeOne = volumeOne == null ? "" : volumeOne;
    }

    public String getRegistrationNum() {
        return registrationNum == null ? "" : registrationNum;
    }

    public void setRegistrationNum(String registrationNum) {
        this.registrationNum = registrationNum == null ? "" : registrationNum;
    }

    public String getManageTypeCode() {
        return manageTypeCode == null ? "" : manageTypeCode;
    }

    public void setManageTypeCode(String manageTypeCode) {
        this.manageTypeCode = manageTypeCode == null ? "" : manageTypeCode;
    }

    public String getManageTypeName() {
        return manageTypeName == null ? "" : manageTypeName;
    }

    public void setManageTypeName(String manageTypeName) {
        this.manageTypeName = manageTypeName == null ? "" : manageTypeName;
    }

    public String getManageType17Code() {
        return manageType17Code == null ? "" : manageType17Code;
    }

    public void setManageType17Code(String manageType17Code) {
        this.manageType17Code = manageType17Code == null ? "" : manageType17Code;
    }

    public String getManageType17Name() {
        return manageType17Name == null ? "" : manageType17Name;
    }

    public void setManageType17Name(String manageType17Name) {
        this.manageType17Name = manageType17Name == null ? "" : manageType17Name;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice == null ? "" : salePrice;
    }

    public String getSpecialSale() {
        return specialSale == null ? "" : specialSale;
    }

    public void setSpecialSale(String specialSale) {
        this.specialSale = specialSale == null ? "" : specialSale;
    }

    public String getIntpurchasePrice() {
        return intpurchasePrice == null ? "" : intpurchasePrice;
    }

    public void setIntpurchasePrice(String intpurchasePrice) {
        this.intpurchasePrice = intpurchasePrice == null ? "" : intpurchasePrice;
    }

    public String getQuotePrice() {
        return quotePrice == null ? "" : quotePrice;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = quotePrice == null ? "" : quotePrice;
    }

    public String getApproveStatus() {
        return approveStatus == null ? "" : approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus == null ? "" : approveStatus;
    }

    public String getSaleAuthority() {
        return saleAuthority == null ? "" : saleAuthority;
    }

    public void setSaleAuthority(String saleAuthority) {
        this.saleAuthority = saleAuthority == null ? "" : saleAuthority;
    }

    /**
     * Because the field is a primitive boolean the getter is isPart() and the setter is setPart,
     * so by JavaBeans naming the property is called part although the field is named isPart;
     * anything that maps by accessor names sees part, while anything that maps by field names sees
     * isPart.
     */
    public boolean isPart() {
        return isPart;
    }

    /**
     * Writes the isPart field; the parameter is named part, so no this. qualifier is needed.
     */
    public void setPart(boolean part) {
        isPart = part;
    }

    public String getIsInternal() {
        return isInternal == null ? "" : isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal == null ? "" : isInternal;
    }

    public String getInternalDescribe() {
        return internalDescribe == null ? "" : internalDescribe;
    }

    public void setInternalDescribe(String internalDescribe) {
        this.internalDescribe = internalDescribe == null ? "" : internalDescribe;
    }

    public String getPricingQuantity() {
        return pricingQuantity == null ? "" : pricingQuantity;
    }

    public void setPricingQuantity(String pricingQuantity) {
        this.pricingQuantity = pricingQuantity == null ? "" : pricingQuantity;
    }

    public String getTiedSales() {
        return tiedSales == null ? "" : tiedSales;
    }

    public void setTiedSales(String tiedSales) {
        this.tiedSales = tiedSales == null ? "" : tiedSales;
    }

    public String getProductDetail() {
        return productDetail == null ? "" : productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail == null ? "" : productDetail;
    }

    public String getMaterialName() {
        return materialName == null ? "" : materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName == null ? "" : materialName;
    }

    /**
     * When the field is set, the stored list itself is returned, so adding to or clearing the
     * result changes this model; only the null case yields a detached empty list.
     */
    public List<PromotionModel> getPotentialPromotions() {
        return potentialPromotions == null ? new ArrayList<>() : potentialPromotions;
    }

    public void setPotentialPromotions(List<PromotionModel> potentialPromotions) {
        this.potentialPromotions = potentialPromotions;
    }

    /**
     * When medicalType is null, each call builds a new ProductTypeModel, so changes made to the
     * returned object are lost and two calls return different objects; use setMedicalType to
     * attach one that persists.
     */
    public ProductTypeModel getMedicalType() {
        return medicalType == null ? new ProductTypeModel() : medicalType;
    }

    /**
     * Stores the argument as given; null is accepted and makes the getter go back to returning
     * fresh default objects.
     */
    public void setMedicalType(ProductTypeModel medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * Same null handling as getImages: a fresh, unkept empty list when promotionList is null,
     * otherwise the stored list.
     */
    public List<Promotion> getPromotionList() {
        return promotionList == null ? new ArrayList<>() : promotionList;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    /**
     * Nothing here filters the list, so any null elements the caller put in it are returned as
     * they are.
     */
    public List<String> getPromotionDescriptions() {
        return promotionDescriptions == null ? new ArrayList<>() : promotionDescriptions;
    }

    public void setPromotionDescriptions(List<String> promotionDescriptions) {
        this.promotionDescriptions = promotionDescriptions;
    }

    /**
     * When norvefenCouponDatas is null, the empty list returned here is a new object each time and
     * is not kept.
     */
    public List<MyCouponModel> getNorvefenCouponDatas() {
        return norvefenCouponDatas == null ? new ArrayList<>() : norvefenCouponDatas;
    }

    /**
     * Stores the given list reference directly, and null is allowed.
     */
    public void setNorvefenCouponDatas(List<MyCouponModel> norvefenCouponDatas) {
        this.norvefenCouponDatas = norvefenCouponDatas;
    }

    public String getStartMoneySet() {
        return startMoneySet == null ? "" : startMoneySet;
    }

    public void setStartMoneySet(String startMoneySet) {
        this.startMoneySet = startMoneySet == null ? "" : startMoneySet;
    }

    /**
     * Returns the stored list when it is set, so changes to the result reach this model; when it
     * is null, the result is a new empty list that is not kept.
     */
    public List<UpstairsFeeModel> getUpstairsTemplateDatas() {
        return upstairsTemplateDatas == null ? new ArrayList<>() : upstairsTemplateDatas;
    }

    public void setUpstairsTemplateDatas(List<UpstairsFeeModel> upstairsTemplateDatas) {
        this.upstairsTemplateDatas = upstairsTemplateDatas;
    }

    /**
     * Returns the size field, a String; it is not a count of any collection in this class.
     */
    public String getSize() {
        return size == null ? "" : size;
    }

    public void setSize(String size) {
        this.size = size == null ? "" : size;
    }

    public String getControl() {
        return control == null ? "" : control;
    }

    public void setControl(String control) {
        this.control = control == null ? "" : control;
    }

    /**
     * Reads every field directly instead of through the getters, so unset Strings and unset lists
     * print as null rather than '' or []; lists and medicalType are printed through their own
     * toString.
     */
    @Override
    public String toString() {
        // Fields appear in declaration order except startMoneySet, which is printed before
        // potentialPromotions; String values are wrapped in single quotes, while the lists,
        // medicalType, saleQuantity and isPart are not.
        return "ProductDetailModel{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", purchasable='" + purchasable + '\'' +
                ", stock='" + stock + '\'' +
                ", futureStocks='" + futureStocks + '\'' +
                ", availableForPickup='" + availableForPickup + '\'' +
                ", averageRating='" + averageRating + '\'' +
                ", numberOfReviews='" + numberOfReviews + '\'' +
                ", summary='" + summary + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", variantType='" + variantType + '\'' +
                ", price='" + price + '\'' +
                ", baseProduct='" + baseProduct + '\'' +
                ", images=" + images +
                ", categories='" + categories + '\'' +
                ", reviews='" + reviews + '\'' +
                ", classifications='" + classifications + '\'' +
                ", variantOptions='" + variantOptions + '\'' +
                ", baseOptions='" + baseOptions + '\'' +
                ", volumePricesFlag='" + volumePricesFlag + '\'' +
                ", volumePrices='" + volumePrices + '\'' +
                ", productReferences='" + productReferences + '\'' +
                ", variantMatrix='" + variantMatrix + '\'' +
                ", firstCategoryNameList='" + firstCategoryNameList + '\'' +
                ", multidimensional='" + multidimensional + '\'' +
                ", configurable='" + configurable + '\'' +
                ", addToCartDisabled='" + addToCartDisabled + '\'' +
                ", addToCartDisabledMessage='" + addToCartDisabledMessage + '\'' +
                ", keywords='" + keywords + '\'' +
                ", saleQuantity=" + saleQuantity +
                ", isCash='" + isCash + '\'' +
                ", materialType='" + materialType + '\'' +
                ", unit='" + unit + '\'' +
                ", genders='" + genders + '\'' +
                ", volume='" + volume + '\'' +
                ", spacification='" + spacification + '\'' +
                ", roughWeight='" + roughWeight + '\'' +
                ", weightOne='" + weightOne + '\'' +
                ", weightUnit='" + weightUnit + '\'' +
                ", volumeUnit='" + volumeUnit + '\'' +
                ", volumeNum='" + volumeNum + '\'' +
                ", volumeOne='" + volumeOne + '\'' +
                ", registrationNum='" + registrationNum + '\'' +
                ", manageTypeCode='" + manageTypeCode + '\'' +
                ", manageTypeName='" + manageTypeName + '\'' +
                ", manageType17Code='" + manageType17Code + '\'' +
                ", manageType17Name='" + manageType17Name + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", specialSale='" + specialSale + '\'' +
                ", intpurchasePrice='" + intpurchasePrice + '\'' +
                ", quotePrice='" + quotePrice + '\'' +
                ", approveStatus='" + approveStatus + '\'' +
                ", saleAuthority='" + saleAuthority + '\'' +
                ", isPart=" + isPart +
                ", isInternal='" + isInternal + '\'' +
                ", internalDescribe='" + internalDescribe + '\'' +
                ", pricingQuantity='" + pricingQuantity + '\'' +
                ", tiedSales='" + tiedSales + '\'' +
                ", productDetail='" + productDetail + '\'' +
                ", materialName='" + materialName + '\'' +
                ", startMoneySet='" + startMoneySet + '\'' +
                ", potentialPromotions=" + potentialPromotions +
                ", medicalType=" + medicalType +
                ", promotionList=" + promotionList +
                ", promotionDescriptions=" + promotionDescriptions +
                ", norvefenCouponDatas=" + norvefenCouponDatas +
                ", upstairsTemplateDatas=" + upstairsTemplateDatas +
                ", size='" + size + '\'' +
                ", control='" + control + '\'' +
                '}';
    }
}
