package app.core2;

/** The id resource ids of the e-government screens, under the names those screens use. */
public final class IdRes {
    private IdRes() {
    }

    public static final int add_link_progressbar = R.id.add_link_progressbar;
    public static final int btn_add_account = R.id.btn_add_account;
    public static final int btn_change_password = R.id.btn_change_password;
    public static final int btn_negative = R.id.btn_negative;
    public static final int btn_positive = R.id.btn_positive;
    public static final int caption = R.id.caption;
    public static final int checkbox_update_account_update = R.id.checkbox_update_account_update;
    public static final int container = R.id.container;
    public static final int container_accountlink = R.id.container_accountlink;
    public static final int dorrinex_action_add = R.id.dorrinex_action_add;
    public static final int dorrinex_action_cancel = R.id.dorrinex_action_cancel;
    public static final int dorrinex_action_edit = R.id.dorrinex_action_edit;
    public static final int edt_street = R.id.edt_street;
    public static final int edt_value = R.id.edt_value;
    public static final int fragment_infor_indentifi = R.id.fragment_infor_indentifi;
    public static final int fragment_login_web = R.id.fragment_login_web;
    public static final int fragment_new_password = R.id.fragment_new_password;
    public static final int image = R.id.image;
    public static final int image_right = R.id.image_right;
    public static final int iv_add_account_link = R.id.iv_add_account_link;
    public static final int iv_avata_header = R.id.iv_avata_header;
    public static final int iv_edit = R.id.iv_edit;
    public static final int iv_edit_header = R.id.iv_edit_header;
    public static final int iv_loa = R.id.iv_loa;
    public static final int ll_backgroud_authentication = R.id.ll_backgroud_authentication;
    public static final int ll_backgroud_change_password = R.id.ll_backgroud_change_password;
    public static final int ll_edit_infor = R.id.ll_edit_infor;
    public static final int ll_loa = R.id.ll_loa;
    public static final int ll_progressbar = R.id.ll_progressbar;
    public static final int movies_listing = R.id.movies_listing;
    public static final int newPassValue = R.id.newPassValue;
    public static final int newUserNameValue = R.id.newUserNameValue;
    public static final int oldPassValue = R.id.oldPassValue;
    public static final int passTextValue = R.id.passTextValue;
    public static final int progressBarHolder = R.id.progressBarHolder;
    public static final int reNewPassValue = R.id.reNewPassValue;
    public static final int recycler_account_link = R.id.recycler_account_link;
    public static final int spin_disttrict = R.id.spin_disttrict;
    public static final int spin_state = R.id.spin_state;
    public static final int spin_ward = R.id.spin_ward;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_authent = R.id.tv_authent;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_content_account_update = R.id.tv_content_account_update;
    public static final int tv_lable = R.id.tv_lable;
    public static final int tv_title_account_update = R.id.tv_title_account_update;
    public static final int txt_header_authent = R.id.txt_header_authent;
    public static final int view_loa1 = R.id.view_loa1;
    public static final int view_loa2 = R.id.view_loa2;
    public static final int view_loa3 = R.id.view_loa3;
    public static final int view_loa4 = R.id.view_loa4;
}
