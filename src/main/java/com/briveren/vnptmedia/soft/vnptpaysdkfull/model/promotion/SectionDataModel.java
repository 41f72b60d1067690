/*
 * Groups a header title with the list of VoucherConfigDetail items listed under it; unlike the
 * other models it is not Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.util.ArrayList;

public class SectionDataModel {
    public String headerTitle;
    public ArrayList<VoucherConfigDetail> allItemsInSection;

    public SectionDataModel() {

    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list, or to the
     * one getAllItemsInSection returns, show up in this section.
     */
    public SectionDataModel(String headerTitle, ArrayList<VoucherConfigDetail> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public ArrayList<VoucherConfigDetail> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setAllItemsInSection(ArrayList<VoucherConfigDetail> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
