/*
 * Gson model of the claims that JwtTokenResolver decodes from the ID token payload, mixing
 * standard JWT and OpenID Connect claims with service-specific strings.
 */
package app.auth.session;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

    /**
     * at_hash binds the access token to this ID token. Absent claims leave strings null and ints
     * 0, as Gson only sets the keys it finds.
     */
    @SerializedName("at_hash") public String atHash;
    /**
     * sub identifies the user at the issuer named in iss; aud is the audience the token is meant
     * for, and azp is the party it was issued to.
     */
    @SerializedName("sub") public String sub;
    /**
     * amr lists the authentication methods used, as strings.
     */
    @SerializedName("amr") public List<String> amr;
    @SerializedName("iss") public String iss;
    @SerializedName("mobile") public String mobile;
    @SerializedName("youthFederation") public String youthFederation;
    @SerializedName("groups") public String groups;
    @SerializedName("scimId") public String scimId;
    @SerializedName("aud") public String aud;
    /**
     * nbf, exp and iat are NumericDate seconds since the Unix epoch; an int holds values up to
     * 2147483647, and a larger JSON number makes Gson fail the parse.
     */
    @SerializedName("nbf") public int nbf;
    @SerializedName("studentsAssociation") public String studentsAssociation;
    @SerializedName("azp") public String azp;
    @SerializedName("name") public String name;
    @SerializedName("permanentAddress") public String permanentAddress;
    @SerializedName("exp") public int exp;
    @SerializedName("streetPermanentAddress") public String streetPermanentAddress;
    @SerializedName("iat") public int iat;
    @SerializedName("communistYouthUnion") public String communistYouthUnion;


    /**
     * The amr list prints through List.toString, for example amr = '[pwd, otp]'.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DorriNexUserInforResponse" + "{");
        sb.append("at_hash = '").append(this.atHash).append('\'');
        sb.append(",sub = '").append(this.sub).append('\'');
        sb.append(",amr = '").append(this.amr).append('\'');
        sb.append(",iss = '").append(this.iss).append('\'');
        sb.append(",mobile = '").append(this.mobile).append('\'');
        sb.append(",youthFederation = '").append(this.youthFederation).append('\'');
        sb.append(",groups = '").append(this.groups).append('\'');
        sb.append(",scimId = '").append(this.scimId).append('\'');
        sb.append(",aud = '").append(this.aud).append('\'');
        sb.append(",nbf = '").append(this.nbf).append('\'');
        sb.append(",studentsAssociation = '").append(this.studentsAssociation).append('\'');
        sb.append(",azp = '").append(this.azp).append('\'');
        sb.append(",name = '").append(this.name).append('\'');
        sb.append(",permanentAddress = '").append(this.permanentAddress).append('\'');
        sb.append(",exp = '").append(this.exp).append('\'');
        sb.append(",streetPermanentAddress = '").append(this.streetPermanentAddress).append('\'');
        sb.append(",iat = '").append(this.iat).append('\'');
        sb.append(",communistYouthUnion = '").append(this.communistYouthUnion).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
