/*
 * Holds the parameters of a province-list request, all as Strings: action, version, partner id,
 * status, creation date and secure code. Field and accessor names use snake_case and carry no
 * mapping annotations, so a default Gson or Jackson mapping keys each value by these same names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class ProvinceRequest implements Serializable {

    public String action;

    public String version;

    public String partner_id;

    public String status;

    public String create_date;

    /**
     * Stored exactly as passed; nothing in this class computes or checks it against the other
     * fields.
     */
    public String secure_code;

    /**
     * All arguments are Strings in field order, so swapping two of them, such as status and
     * create_date, compiles without complaint.
     */
    public ProvinceRequest(String action, String version, String partner_id, String status, String create_date, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.status = status;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
