package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The preset amounts the amount pickers offer (in VND): card face values, data packages, cash-in,
 * transfer and auto-pay amounts. Each call returns a new list.
 */
public class CardsValue implements Serializable {

    public static List<CardValue> of(int... amounts) {
        List<CardValue> list = new ArrayList<>();
        for (int amount : amounts) {
            list.add(new CardValue(amount));
        }
        return list;
    }

    public static List<CardValue> getValues() {
        return of(10000, 20000, 30000, 50000, 100000, 200000, 300000, 500000);
    }

    /** The data packages the data screens offer: name, price and package id (myData). */
    public static List<CardValue> getMyData() {
        String[] names = {"1GB - 1 ngày", "3GB - 3 ngày", "7GB - 7 ngày", "15GB - 30 ngày", "30GB - 30 ngày", "60GB - 30 ngày"};
        List<CardValue> list = of(10000, 25000, 50000, 90000, 120000, 200000);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setName(names[i]);
            list.get(i).myData = i + 1;
        }
        return list;
    }

    public static List<CardValue> getCashInValues() {
        return of(50000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000);
    }

    public static List<CardValue> getCashInValuesFirst() {
        return of(100000, 200000, 500000, 1000000, 2000000, 5000000);
    }

    public static List<CardValue> getCashInValuesFirstNews() {
        return of(100000, 200000, 500000);
    }

    public static List<CardValue> getTransferValuesFirst() {
        return of(50000, 100000, 200000, 500000, 1000000, 2000000);
    }

    public static List<CardValue> getValuesAutoPay() {
        return of(10000, 20000, 30000, 50000, 100000, 200000, 300000, 500000);
    }

    public static List<CardValue> getLowBalanceAutoPay() {
        return of(10000, 20000, 50000, 100000);
    }
}
