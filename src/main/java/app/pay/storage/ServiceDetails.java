/*
 * Holder for one service entry whose accessors cross fields. setName and getName use value,
 * setValue and getValue use value2, and setCode fills name.
 */
package app.pay.storage;

public class ServiceDetails {
    public String provider;
    public String type;
    public String note;
    public String value;
    public String value2;
    /**
     * Holds what setCode stores, not what getName returns.
     */
    public String name;
    public String label;

    public String getValue() {
        return value2;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getName() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setValue(String value) {
        this.value2 = value;
    }

    public void setCode(String name) {
        this.name = name;
    }

    public void setName(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
