/*
 * Gson request body for a password change, serialized under the keys newPassword and oldPassword.
 */
package app.dorrinex.password;


import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody {

    @SerializedName("newPassword")
    public String newPassword;

    @SerializedName("oldPassword")
    public String oldPassword;

    /**
     * Order matters: the first argument is the new password and the second the old one, matching
     * how PasswordInteractorImpl.changePassword passes them.
     */
    public ChangePasswordBody(String password1, String password2) {
        this.newPassword = password1;
        this.oldPassword = password2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DorriNexChangePassBody{newPassword = '");
        sb.append(this.newPassword).append('\'').append(",oldPassword = '");
        return sb.append(this.oldPassword).append('\'').append("}").toString();
    }
}
