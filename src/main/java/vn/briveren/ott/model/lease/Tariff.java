/*
 * Describes a price plan with an id, a price, a length in days held in date, and a description.
 * Instances come from CommModel.Tariff through copy or from JSON through createFromJson, and
 * toJson writes all four public fields back with Gson.
 */
package vn.briveren.ott.model.lease;

import java.lang.reflect.Type;
import java.text.DecimalFormat;

import app.util.AppHelper;
import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class Tariff {
    public int date;
    public String desc;
    public int id;
    public long price;

    public static Tariff createFromJson(String json) {
        Object parsed = new Gson().fromJson(json, (Type) Tariff.class);
        // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast of
        // Gson's result to Tariff.
        return Primitives.wrap(Tariff.class).cast(parsed);
    }

    public static Tariff copy(CommModel.Tariff tariff) {
        Tariff result = new Tariff();
        result.setId(tariff.getId());
        result.setPrice(tariff.getPrice());
        // The message's duration field is stored as date.
        result.setDate(tariff.getDuration());
        result.setDesc(tariff.getDescription());

        return result;
    }

    public int getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public String getPricePerDate() {
        // The pattern groups digits in threes with the default locale's separator; for example,
        // 1500000 becomes "1,500,000" in an English locale. AppHelper then builds the returned
        // text from the price, the date and the two label pieces.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        StringBuilder sb = new StringBuilder();
        AppHelper.appendFormattedNumber(formatter, price, sb, " VNĐ / ");
        return AppHelper.appendToString(sb, date, " ngày");
    }

    /**
     * Builds the same text as getPricePerDate.
     */
    public String getPricePerDateCommit() {
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        StringBuilder sb = new StringBuilder();
        AppHelper.appendFormattedNumber(formatter, price, sb, " VNĐ / ");
        return AppHelper.appendToString(sb, date, " ngày");
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    private String getPricePerdateWithMoneyFormat() {
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        // Integer division truncates the result; for example, a price of 100000 over a date of 30
        // gives 3333. A date of 0 throws ArithmeticException.
        return formatter.format(price / date);
    }

    private String getPriceWithMoneyFormat() {
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        return formatter.format(price);
    }

    private String moneyFormat(long number) {
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        return formatter.format(number);
    }
}
