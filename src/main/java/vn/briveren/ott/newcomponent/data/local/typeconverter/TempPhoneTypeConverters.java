/*
 * Stores a Tariff as JSON with a new Gson on each call. A null tariff is written as the text null,
 * and null, empty or that text all read back as null.
 */
package vn.briveren.ott.newcomponent.data.local.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import vn.briveren.ott.model.lease.Tariff;

public class TempPhoneTypeConverters {

    @TypeConverter
    public static Tariff fromJsonTariff(String json) {
        return new Gson().fromJson(json, Tariff.class);
    }

    @TypeConverter
    public static String toJsonTariff(Tariff tariff) {
        return new Gson().toJson(tariff);
    }

}
