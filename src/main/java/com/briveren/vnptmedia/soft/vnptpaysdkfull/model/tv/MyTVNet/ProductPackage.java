package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

import com.google.gson.annotations.SerializedName;

public class ProductPackage implements Serializable, Parcelable {
    @SerializedName("PACKAGE_ID")
    public String packageId;
    @SerializedName("PACKAGE_NAME")
    public String packageName;
    @SerializedName("PACKAGE_DAYS")
    public String packageDays;
    @SerializedName("PACKAGE_PRICE")
    public String packagePrice;
    /**
     * Selection state, not one of the annotated payload keys. It is carried through the parcel as
     * a single byte.
     */
    public boolean isSelected;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other misreads every later value.
     */
    public ProductPackage(Parcel in) {
        packageId = in.readString();
        packageName = in.readString();
        packageDays = in.readString();
        packagePrice = in.readString();
        // Any nonzero byte reads as selected; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    /**
     * Đối tượng chứa thông tin gói cứơc dịch vụ MyTVNet
     * @param packageId ID gói cước
     * @param packageName Tên gói cước
     * @param packageDays Số ngày sử dụng
     * @param packagePrice Giá tiền
     */
    public ProductPackage(String packageId, String packageName, String packageDays, String packagePrice) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageDays = packageDays;
        this.packagePrice = packagePrice;
        // A package built from values always starts unselected.
        this.isSelected = false;
    }

    /**
     * Parcelable requires a public static field named CREATOR; the platform looks it up by that
     * name when unparceling.
     */
    public static final Creator<ProductPackage> CREATOR = new Creator<ProductPackage>() {
        @Override
        public ProductPackage createFromParcel(Parcel in) {
            return new ProductPackage(in);
        }

        @Override
        public ProductPackage[] newArray(int size) {
            return new ProductPackage[size];
        }
    };

    /**
     * Kiểm tra nội dung chứa trong package
     * @return Số nguyên
     */
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Get số  ngày sử dụng
     * @return
     */
    public String getPackageDays() {
        return packageDays;
    }

    /**
     * Get mã gói cước
     * @return
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * Get tên gói cước
     * @return
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get số tiền phải thanh toán
     * @return
     */
    public String getPackagePrice() {
        return packagePrice;
    }

    /**
     * Kiểm tra gói cước được chọn để thanh toán
     * @return
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Đặt lại số ngày sử dụng
     * @param packageDays
     */
    public void setPackageDays(String packageDays) {
        this.packageDays = packageDays;
    }

    /**
     * Đặt lại ID gói cước
     * @param packageId
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Đặt lại tên gói cước
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Đặt lại số tiền phải thanh toán
     * @param packagePrice
     */
    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * Đặt lại giá trị package được chọn
     * @param selected
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(packageName);
        dest.writeString(packageDays);
        dest.writeString(packagePrice);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Orders packages by price, ascending, after parsing each price with Integer.parseInt. For
     * example, "50000" against "100000" gives -1, and equal prices give 0. A price that is not a
     * decimal integer within int range throws NumberFormatException. A package whose price is null
     * or empty sorts before one with a price, and two such packages compare equal.
     */
    public static Comparator<ProductPackage> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<ProductPackage>() {
        @Override
        public int compare(ProductPackage one, ProductPackage other) {
            if (one.packagePrice != null && !one.packagePrice.equals("") && other.packagePrice != null && !other.packagePrice.equals("")) {
                int first = Integer.parseInt(one.packagePrice);
                int second = Integer.parseInt(other.packagePrice);
                if (first >= second) {
                    return (first == second) ? 0 : 1;
                } else {
                    return -1;
                }
            } else {
                boolean oneMissing = one.packagePrice == null || one.packagePrice.equals("");
                boolean otherMissing = other.packagePrice == null || other.packagePrice.equals("");
                return (oneMissing == otherMissing) ? 0 : (oneMissing ? -1 : 1);
            }
        }
    };
}
