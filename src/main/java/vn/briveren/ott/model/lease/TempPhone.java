/*
 * Represents a temporary number the user holds, with its linked phone, alias, tariff, status,
 * default flag, and create and expire times. Instances are built from the protobuf
 * CommModel.MyNumber message. It extends BaseItem2 and reports its number as its id.
 */
package vn.briveren.ott.model.lease;

import app.list.BaseItem2;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class TempPhone extends BaseItem2 {
    /**
     * These string fields start as empty strings rather than null.
     */
    public String number = "";
    public String phone = "";
    public String alias = "";
    public Tariff tariff;
    public int status;
    public long createDate;
    public long expireDate;
    public boolean isDefault = false;

    public static TempPhone copy(CommModel.MyNumber item) {
        TempPhone tempPhone = new TempPhone();

        tempPhone.setNumber(item.getNumber());
        tempPhone.setPhone(item.getPhone());
        // The alias is copied only when the message has one; otherwise the empty default stays.
        if (item.hasAlias()) tempPhone.setAlias(item.getAlias());
        tempPhone.setStatus(item.getStatus());
        // As in NumberStore, the tariff is converted, serialized to JSON and parsed back, so the
        // stored Tariff is a new object.
        tempPhone.setTariff(Tariff.copy(item.getTariff()).toJson());
        tempPhone.setDefault(item.getIsDefault());
        tempPhone.setCreateDate(item.getCreateDate());
        tempPhone.setExpireDate(item.getExpireDate());

        return tempPhone;
    }


    /**
     * Uses number, not phone, as the item id.
     */
    @Override
    public String getId() {
        return number;
    }

    public String getAlias() {
        return alias;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Takes JSON text and parses it with Tariff.createFromJson, while the other overload stores
     * the given Tariff as it is.
     */
    public void setTariff(String tariff) {
        this.tariff = Tariff.createFromJson(tariff);
    }

    public void setTariff(Tariff tariff) {
        this.tariff = tariff;
    }
}
