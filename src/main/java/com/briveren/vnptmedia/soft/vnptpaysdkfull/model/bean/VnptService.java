/*
 * Mutable record of one service entry with a getter and setter per field. It holds a numeric id,
 * service and customer identifiers, a long total, a list of BillDetail rows, and province and type
 * strings. An instance starts either empty or from one of two positional constructors. The long
 * total is stored as given, and the code here never derives it from the BillDetail list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.io.Serializable;
import java.util.List;

public class VnptService implements Serializable {
    public int id;
    public String serviceName;
    public String customerId;
    public long sumAmount;
    public List<BillDetail> listBillDetail;
    public String provinceName;
    public String reliefAll;
    public String provinceId;
    public String serviceType;

    /**
     * Leaves id and sumAmount at 0 and every reference field null, so callers fill them through
     * the setters or the public fields.
     */
    public VnptService() {
    }


    /**
     * The eight-argument form leaves serviceType null. Arguments are positional and five of them
     * are Strings, so swapping customerId and provinceName, for example, still compiles and puts
     * each value in the other field.
     */
    public VnptService(int id, String serviceName, String customerId, long sumAmount, List<BillDetail> listBillDetail, String provinceName, String reliefAll, String provinceId) {
        this.id = id;
        this.serviceName = serviceName;
        this.customerId = customerId;
        this.sumAmount = sumAmount;
        this.listBillDetail = listBillDetail;
        this.provinceName = provinceName;
        this.reliefAll = reliefAll;
        this.provinceId = provinceId;
    }

    /**
     * Same as the eight-argument constructor, with serviceType taken as the last argument.
     */
    public VnptService(int id, String serviceName, String customerId, long sumAmount, List<BillDetail> listBillDetail, String provinceName, String reliefAll, String provinceId, String serviceType) {
        this.id = id;
        this.serviceName = serviceName;
        this.customerId = customerId;
        this.sumAmount = sumAmount;
        this.listBillDetail = listBillDetail;
        this.provinceName = provinceName;
        this.reliefAll = reliefAll;
        this.provinceId = provinceId;
        this.serviceType = serviceType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(long sumAmount) {
        this.sumAmount = sumAmount;
    }

    public List<BillDetail> getListBillDetail() {
        return listBillDetail;
    }

    /**
     * Keeps the given list reference, so later edits to that list are visible here, and sumAmount
     * is not changed to match it.
     */
    public void setListBillDetail(List<BillDetail> listBillDetail) {
        this.listBillDetail = listBillDetail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getReliefAll() {
        return reliefAll;
    }

    public void setReliefAll(String reliefAll) {
        this.reliefAll = reliefAll;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
