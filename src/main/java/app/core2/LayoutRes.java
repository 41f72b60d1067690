package app.core2;

/** The layout resource ids of the e-government screens, under the names those screens use. */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int dorrinex_account_link_activity = R.layout.dorrinex_account_link_activity;
    public static final int dorrinex_activity_infor_indentifi = R.layout.dorrinex_activity_infor_indentifi;
    public static final int dorrinex_activity_login_web = R.layout.dorrinex_activity_login_web;
    public static final int dorrinex_activity_manger_login = R.layout.dorrinex_activity_manger_login;
    public static final int dorrinex_activity_new_password = R.layout.dorrinex_activity_new_password;
    public static final int dorrinex_dialog_select_province = R.layout.dorrinex_dialog_select_province;
    public static final int dorrinex_fragment_account_link_add = R.layout.dorrinex_fragment_account_link_add;
    public static final int dorrinex_fragment_account_link_list = R.layout.dorrinex_fragment_account_link_list;
    public static final int dorrinex_fragment_infor_indentifi = R.layout.dorrinex_fragment_infor_indentifi;
    public static final int dorrinex_fragment_newpassword = R.layout.dorrinex_fragment_newpassword;
    public static final int dorrinex_infor_indentifi_item = R.layout.dorrinex_infor_indentifi_item;
    public static final int dorrinex_item_account_link_update = R.layout.dorrinex_item_account_link_update;
    public static final int dorrinex_item_authentication = R.layout.dorrinex_item_authentication;
    public static final int dorrinex_item_authentication_header = R.layout.dorrinex_item_authentication_header;
    public static final int dorrinex_item_infor_account_view = R.layout.dorrinex_item_infor_account_view;
}
