/*
 * Gathers what is needed to place an order. The passenger list, the contact details and the select
 * object are plain fields, while aId, HoldId and OrderId are marked for Jackson to ignore. The
 * three-argument constructor leaves those three ids empty; the six-argument constructor also sets
 * them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;

public class CreateOrderInput implements Serializable {
    @JsonIgnore
    public String aId = "";
    @JsonIgnore
    public String HoldId = "";
    @JsonIgnore
    public String OrderId = "";
    public List<GuestInforObject> guestInfor; // danh sách hành khách
    public ContactInfoObject contactInfo; // thông tin liên hệ
    public FnSelectObject fnSelect; // thông tin select object

    /**
     * Leaves guestInfor, contactInfo and fnSelect null and the three ids empty.
     */
    public CreateOrderInput() {
    }

    /**
     * The three ids keep their "" defaults.
     */
    public CreateOrderInput(List<GuestInforObject> guestInfor, ContactInfoObject contactInfo, FnSelectObject fnSelect) {
        this.guestInfor = guestInfor;
        this.contactInfo = contactInfo;
        this.fnSelect = fnSelect;
    }

    /**
     * Parameter order is aId, holdId, orderId, then the three body parts; the ids are all String,
     * so swapping them compiles silently.
     */
    public CreateOrderInput(String aId, String holdId, String orderId, List<GuestInforObject> guestInfor, ContactInfoObject contactInfo, FnSelectObject fnSelect) {
        this.aId = aId;
        HoldId = holdId;
        OrderId = orderId;
        this.guestInfor = guestInfor;
        this.contactInfo = contactInfo;
        this.fnSelect = fnSelect;
    }

    public ContactInfoObject getContactInfo() {
        return contactInfo;
    }

    public FnSelectObject getFnSelect() {
        return fnSelect;
    }

    public List<GuestInforObject> getGuestInfor() {
        return guestInfor;
    }

    public String getHoldId() {
        return HoldId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getaId() {
        return aId;
    }

    public void setContactInfo(ContactInfoObject contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setFnSelect(FnSelectObject fnSelect) {
        this.fnSelect = fnSelect;
    }

    public void setGuestInfor(List<GuestInforObject> guestInfor) {
        this.guestInfor = guestInfor;
    }

    public void setHoldId(String holdId) {
        HoldId = holdId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    /**
     * StringBuilder prints the ids even when they are null, but guestInfor, contactInfo and
     * fnSelect each have toString called on them directly, so all three must be non-null before
     * this runs, or it throws NullPointerException.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreateOrderInput{");
        sb.append("aId='").append(aId).append('\'');
        sb.append(", HoldId='").append(HoldId).append('\'');
        sb.append(", OrderId='").append(OrderId).append('\'');
        sb.append(", guestInfor=").append(guestInfor.toString());
        sb.append(", contactInfo=").append(contactInfo.toString());
        sb.append(", fnSelect=").append(fnSelect.toString());
        sb.append('}');
        return sb.toString();
    }
}
