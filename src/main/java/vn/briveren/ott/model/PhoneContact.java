package vn.briveren.ott.model;

/**
 * One entry read from the phone book: a name and a phone number.
 */
public class PhoneContact {

    public String name;
    public String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
