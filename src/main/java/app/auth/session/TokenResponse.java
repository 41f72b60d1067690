/*
 * OAuth token reply, read from JSON by Gson under snake_case keys and made Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds
 * instances from a parcel.
 */
package app.auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TokenResponse implements Parcelable {
    /**
     * Required by the Parcelable contract; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<TokenResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new TokenResponse(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new TokenResponse[size];
        }
    };
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("scope")
    public String scope;
    @SerializedName("id_token")
    public String idToken;
    @SerializedName("token_type")
    public String tokenType;
    /**
     * Lifetime in seconds, as in the OAuth token reply; it is 0 when absent from the JSON or
     * unset.
     */
    @SerializedName("expires_in")
    public int expiresIn;

    /**
     * Order must match writeToParcel: access, refresh, scope, ID token, type, then the int;
     * reordering only one side puts values in the wrong fields.
     */
    public TokenResponse(Parcel in) {
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.scope = in.readString();
        this.idToken = in.readString();
        this.tokenType = in.readString();
        this.expiresIn = in.readInt();
    }

    /**
     * Leaves access token, scope and type null and expiresIn 0.
     */
    public TokenResponse(String refreshToken, String idToken) {
        this.refreshToken = refreshToken;
        this.idToken = idToken;
    }


    public String getRefreshToken(){
        return refreshToken;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.scope);
        dest.writeString(this.idToken);
        dest.writeString(this.tokenType);
        dest.writeInt(this.expiresIn);
    }


    /**
     * Output looks like DorriNexTokenResponse{access_token = 'a',...,expires_in = '3600'}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DorriNexTokenResponse" + "{");
        sb.append("access_token = '").append(this.accessToken).append('\'');
        sb.append(",refresh_token = '").append(this.refreshToken).append('\'');
        sb.append(",scope = '").append(this.scope).append('\'');
        sb.append(",id_token = '").append(this.idToken).append('\'');
        sb.append(",token_type = '").append(this.tokenType).append('\'');
        sb.append(",expires_in = '").append(this.expiresIn).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
