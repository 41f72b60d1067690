package app.auth.session;

import java.util.List;

import p.e0.a.i_2;

/**
 * Filled in JwtTokenResolver.parseIdToken from the second dot-separated part of the ID token.
 */
public class UserInfoResponse {

    @i_2(name = "at_hash") public String atHash;
    @i_2(name = "sub") public String sub;
    @i_2(name = "amr") public List<String> amr;
    @i_2(name = "iss") public String iss;
    @i_2(name = "mobile") public String mobile;
    @i_2(name = "youthFederation") public String youthFederation;
    @i_2(name = "groups") public String groups;
    @i_2(name = "scimId") public String scimId;
    @i_2(name = "aud") public String aud;
    /**
     * nbf, exp and iat are ints, unlike the string claims around them; amr is the only list.
     */
    @i_2(name = "nbf") public int nbf;
    @i_2(name = "studentsAssociation") public String studentsAssociation;
    @i_2(name = "azp") public String azp;
    @i_2(name = "name") public String name;
    @i_2(name = "permanentAddress") public String permanentAddress;
    @i_2(name = "exp") public int exp;
    @i_2(name = "streetPermanentAddress") public String streetPermanentAddress;
    @i_2(name = "iat") public int iat;
    @i_2(name = "communistYouthUnion") public String communistYouthUnion;


    /**
     * Every value is wrapped in quotes, numbers included, so exp 100 prints as exp = '100'. A null
     * field prints as 'null', and amr prints through List.toString.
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
