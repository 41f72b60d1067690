/*
 * Plain record of a string value stored under a key within a module, with update and creation
 * timestamps. It holds no logic, so callers read and set either the public fields or the
 * accessors.
 */
package vn.briveren.ott.newcomponent.data.model;

public class KeyValue {
    public String key;
    public String module;
    public String value;
    public long updated_date;
    public long created_date;

    /**
     * Leaves created_date at 0, so a caller that needs a creation time must set it afterwards or
     * use the five-argument form.
     */
    public KeyValue(String key, String value, String module, long updated_date) {
        this.key = key;
        this.value = value;
        this.module = module;
        this.updated_date = updated_date;
    }

    public KeyValue(String key, String value, String module, long updated_date, long created_date) {
        this.key = key;
        this.value = value;
        this.module = module;
        this.updated_date = updated_date;
        this.created_date = created_date;
    }

    /**
     * Leaves key, module and value null and both timestamps 0 until the setters or the public
     * fields fill them.
     */
    public KeyValue() {

    }

    /**
     * getCreatedDate and getCreated_date read the same field, as do the two updated-date getters
     * and the paired setters below, so either naming can be used and the two never diverge.
     */
    public long getCreatedDate() {
        return created_date;
    }

    public long getCreated_date() {
        return created_date;
    }

    public String getKey() {
        return key;
    }

    public String getModule() {
        return module;
    }

    public long getUpdatedDate() {
        return updated_date;
    }

    public long getUpdated_date() {
        return updated_date;
    }

    public String getValue() {
        return value;
    }

    public void setCreatedDate(long created_date) {
        this.created_date = created_date;
    }

    public void setCreated_date(long created_date) {
        this.created_date = created_date;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setUpdatedDate(long updated_date) {
        this.updated_date = updated_date;
    }

    public void setUpdated_date(long updated_date) {
        this.updated_date = updated_date;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
