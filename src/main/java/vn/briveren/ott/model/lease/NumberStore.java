/*
 * Pairs a phone number with its Tariff, built from the protobuf CommModel.NumberStore message.
 */
package vn.briveren.ott.model.lease;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class NumberStore {
    public String number;
    public Tariff tariff;

    public static NumberStore copy(CommModel.NumberStore numStore) {
        NumberStore result = new NumberStore();
        result.setNumber(numStore.getNumber());
        // The tariff makes a JSON round trip: Tariff.copy converts the message, toJson serializes
        // the result, and setTariff parses the JSON text back into a new Tariff.
        result.setTariff(Tariff.copy(numStore.getTariff()).toJson());

        return result;
    }

    public String getNumber() {
        return number;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTariff(String tariff) {
        this.tariff = Tariff.createFromJson(tariff);
    }
}
