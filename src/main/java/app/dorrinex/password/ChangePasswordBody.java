package app.dorrinex.password;

import app.util.AppHelper;

import p.e0.a.i_2;

public class ChangePasswordBody {

    @i_2(name = "newPassword")
    public String newPassword;

    @i_2(name = "oldPassword")
    public String oldPassword;

    /**
     * The first argument is the new password and the second the old one. Swapping them would send
     * each value under the wrong JSON key.
     */
    public ChangePasswordBody(String password1, String password2) {
        this.newPassword = password1;
        this.oldPassword = password2;
    }

    @Override
    public String toString() {
        // Fields are printed in the order newPassword, then oldPassword.
        StringBuilder sb = AppHelper.newBuilderFromString("DorriNexChangePassBody{newPassword = '");
        AppHelper.appendObjectCharString(sb, this.newPassword, '\'', ",oldPassword = '");
        return sb.append(this.oldPassword).append('\'').append("}").toString();
    }
}
