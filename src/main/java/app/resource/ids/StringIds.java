/*
 * Names fixed int values the same way DrawableIds does. Most fields are inline compile-time
 * constants, and the rest are blank finals assigned in the static block and read at run time.
 * Values rise strictly in declaration order across both kinds.
 */
package app.resource.ids;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131951628;

    public static final int abc_action_bar_up_description = 2131951629;

    public static final int abc_action_menu_overflow_description = 2131951630;

    public static final int abc_action_mode_done = 2131951631;

    public static final int abc_activity_chooser_view_see_all = 2131951632;

    public static final int abc_activitychooserview_choose_application = 2131951633;

    public static final int abc_capital_off = 2131951634;

    public static final int abc_capital_on = 2131951635;

    public static final int abc_menu_alt_shortcut_label = 2131951636;

    public static final int abc_menu_ctrl_shortcut_label = 2131951637;

    public static final int abc_menu_delete_shortcut_label = 2131951638;

    public static final int abc_menu_enter_shortcut_label = 2131951639;

    public static final int abc_menu_function_shortcut_label = 2131951640;

    public static final int abc_menu_meta_shortcut_label = 2131951641;

    public static final int abc_menu_shift_shortcut_label = 2131951642;

    public static final int abc_menu_space_shortcut_label = 2131951643;

    public static final int abc_menu_sym_shortcut_label = 2131951644;

    public static final int abc_prepend_shortcut_label = 2131951645;

    public static final int abc_search_hint = 2131951646;

    public static final int abc_searchview_description_clear = 2131951647;

    public static final int abc_searchview_description_query = 2131951648;

    public static final int abc_searchview_description_search = 2131951649;

    public static final int abc_searchview_description_submit = 2131951650;

    public static final int abc_searchview_description_voice = 2131951651;

    public static final int abc_shareactionprovider_share_with = 2131951652;

    public static final int abc_shareactionprovider_share_with_application = 2131951653;

    public static final int abc_toolbar_collapse_description = 2131951654;

    /**
     * Blank final, assigned 2131951722 in the static block; like every field here without an
     * inline value, it cannot be used as a switch case label.
     */
    public static final int album_name_all;

    public static final int app_name = 2131951763;

    public static final int button_allow;

    public static final int button_apply;

    public static final int button_apply_default;

    /**
     * Inline constant 2131951835 that sits between two static-block values, button_apply_default
     * (2131951834) and button_deny (2131951836), so both kinds of field share one numbering.
     */
    public static final int button_back = 2131951835;

    public static final int button_deny;

    public static final int button_ok;

    public static final int button_original = 2131951838;

    public static final int button_preview = 2131951839;

    public static final int button_sure = 2131951840;

    public static final int button_sure_default = 2131951841;

    public static final int empty_text = 2131952264;

    public static final int error_file_type;

    public static final int error_no_video_activity;

    /**
     * Shares its name with PluralIds.error_over_count but holds a different value: 2131952304
     * here, 2131820547 there. Both are plain int, so the compiler won't catch a reference to the
     * wrong class.
     */
    public static final int error_over_count;

    /**
     * Inline value 2131952305, one above error_over_count, which is a blank final set to
     * 2131952304 in the static block.
     */
    public static final int error_over_count_default = 2131952305;

    public static final int error_over_original_count;

    public static final int error_over_original_size;

    public static final int error_over_quality = 2131952308;

    public static final int error_type_conflict;

    public static final int error_under_quality = 2131952317;

    public static final int permission_crop_rationale;

    public static final int permission_denied = 2131953062;

    public static final int permission_denied_never_ask_again = 2131953063;

    public static final int permission_pick_rationale = 2131953066;

    public static final int photo_grid_capture = 2131953082;

    public static final int search_menu_title = 2131953290;

    public static final int status_bar_notification_info_overflow = 2131953412;

    static {
        // Runs once on class initialization. Reads of the inline constants above don't trigger it,
        // but a first read of any field assigned here does.
        album_name_all = 2131951722;
        button_allow = 2131951832;
        button_apply = 2131951833;
        button_apply_default = 2131951834;
        button_deny = 2131951836;
        button_ok = 2131951837;
        error_file_type = 2131952292;
        error_no_video_activity = 2131952303;
        error_over_count = 2131952304;
        error_over_original_count = 2131952306;
        error_over_original_size = 2131952307;
        error_type_conflict = 2131952316;
        // Each blank final declared above is assigned once in this block; adding a new blank final
        // without an assignment here fails compilation.
        permission_crop_rationale = 2131953061;
    }
}
