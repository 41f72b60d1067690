package app.personinfo.pvi;

import java.io.Serializable;

/**
 * One person of a PVI policy form (accident and hospital insurance): the contract owner or a
 * participant. The list goes to checkout as the Serializable "personInfor" extra and, from the
 * third step, as JSON.
 */
public class PersonInfo implements Serializable {
    public String name;
    /** dd/MM/yyyy */
    public String birthday;
    public long birthdayMillis;
    /** 1 Nam, 2 Nữ, 0 none chosen. */
    public int gender;
    /** CMND/CCCD or passport number. */
    public String idNumber;
    public String address;
    public String email;
    public String phone;
    /** The contract owner (main insured person). */
    public boolean owner;
    public boolean enabled;
    /** Set once the form's data was collected. */
    public boolean completed;

    /**
     * Called right before a newly picked birthday is stored; the picked value itself is written
     * by the caller, so nothing is kept from the previous one.
     */
    public void updateBirthday() {
        birthdayMillis = 0L;
    }
}
