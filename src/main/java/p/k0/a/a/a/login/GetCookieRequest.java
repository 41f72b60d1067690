/*
 * Cookie request body whose three fields Gson maps to the JSON names clientId, otp and secret; the
 * annotations keep those names even if the fields are renamed.
 */
package p.k0.a.a.a.login;

import com.google.gson.annotations.SerializedName;

public class GetCookieRequest {
    @SerializedName("clientId")
    public String clientId;
    @SerializedName("otp")
    public String otp;
    @SerializedName("secret")
    public String secret;

    /**
     * Prints all three fields verbatim, including otp and secret. The label reads
     * DorriNexGetCookieRequest, not the class name.
     */
    @Override
    public String toString() {
        // Null fields are appended as the text null, and values are not escaped, so a quote inside
        // a value is printed as it is.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DorriNexGetCookieRequest{");
        stringBuilder.append("clientId = '");
        stringBuilder.append(this.clientId);
        stringBuilder.append('\'');
        stringBuilder.append(",otp = '");
        stringBuilder.append(this.otp);
        stringBuilder.append('\'');
        stringBuilder.append(",secret = '");
        stringBuilder.append(this.secret);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
