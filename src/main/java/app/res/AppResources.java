package app.res;

/**
 * Resource ids grouped by kind, under the names the code reads. The numbers come from the generated
 * R, so they always match the resource table (public.xml fixes those that the numeric id tables
 * also hold).
 */
public final class AppResources {

    /** Colour ids. */
    public static final class ColorResources {
        public static final int colorTextGray = R.color.colorTextGray;
        public static final int green = R.color.green;
    }

    /** Layout ids. */
    public static final class LayoutRes {
        public static final int list_bank_wallet_fragment_v2 = R.layout.list_bank_wallet_fragment_v2;
    }

    /** String ids. */
    public static final class StringIds {
        public static final int app_name = R.string.app_name;
        public static final int bus_exceed_choose_accept = R.string.bus_exceed_choose_accept;
        public static final int dialog_ok_button = R.string.dialog_ok_button;
        public static final int error_dialog_title = R.string.error_dialog_title;
        public static final int login_other_session = R.string.login_other_session;
        public static final int phone_ban_dialog_title = R.string.phone_ban_dialog_title;
        public static final int str_network = R.string.str_network;
    }

    /** View ids. */
    public static final class ViewIds {
        public static final int fragment = R.id.fragment;
        public static final int gridview = R.id.gridview;
        public static final int ivBack = R.id.ivBack;
        public static final int ivIntroduce = R.id.ivIntroduce;
        public static final int lnGridView = R.id.lnGridView;
        public static final int lnListBankOther = R.id.lnListBankOther;
        public static final int lnOther = R.id.lnOther;
        public static final int tvFee = R.id.tvFee;
        public static final int tvNoteCashin = R.id.tvNoteCashin;
        public static final int tvTitle = R.id.tvTitle;
    }
}
