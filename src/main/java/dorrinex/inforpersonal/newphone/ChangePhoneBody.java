/*
 * Request body pairing a one-time code with a phone number; Gson writes each field under its
 * @SerializedName key, so renaming a Java field does not change the JSON keys "otp" and "phone".
 */
package dorrinex.inforpersonal.newphone;

import com.google.gson.annotations.SerializedName;

public class ChangePhoneBody {
    @SerializedName("otp")
    public String otp;

    @SerializedName("phone")
    public String phone;

    public ChangePhoneBody(String otp, String phone){
        this.otp = otp;
        this.phone = phone;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DorriNexChangePassBody{");
        sb.append("newPassword = '").append(otp).append('\'')
                .append(",").append("oldPassword = '")
                .append(phone).append('\'')
                .append("}");
        return sb.toString();
    }

}
