/*
 * Names fixed int values the same way the sibling classes do, mixing inline compile-time constants
 * with blank finals that the static block assigns once at class initialization. Unlike those
 * classes, values here don't rise strictly in declaration order. rlBack, rlEdit and top_toolbar
 * carry larger values than names declared after them, so a field's position in this list says
 * nothing about its value. Several names also appear in StringIds with different values.
 */
package app.resource.ids;

/**
 * Final and all-static, with only the implicit constructor, so it serves purely as a namespace for
 * its fields.
 */
public final class ViewIds {
    /**
     * Inline constant; reading it copies 2131361827 into the caller at compile time and doesn't
     * initialize ViewIds.
     */
    public static final int accessibility_action_clickable_span = 2131361827;

    /**
     * The accessibility_custom_action_ fields numbered 0 to 31 take the contiguous values
     * 2131361828 to 2131361859, assigned in the string order of their names, not in numeric order.
     * _0 is 2131361828 and _1 is 2131361829, then _10 through _19 take 2131361830 to 2131361839
     * before _2 gets 2131361840. So a value can't be computed as the _0 value plus n: 2131361828 +
     * 2 is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131361828;

    public static final int accessibility_custom_action_1 = 2131361829;

    public static final int accessibility_custom_action_10 = 2131361830;

    public static final int accessibility_custom_action_11 = 2131361831;

    public static final int accessibility_custom_action_12 = 2131361832;

    public static final int accessibility_custom_action_13 = 2131361833;

    public static final int accessibility_custom_action_14 = 2131361834;

    public static final int accessibility_custom_action_15 = 2131361835;

    public static final int accessibility_custom_action_16 = 2131361836;

    public static final int accessibility_custom_action_17 = 2131361837;

    public static final int accessibility_custom_action_18 = 2131361838;

    public static final int accessibility_custom_action_19 = 2131361839;

    /**
     * This is the string ordering at work: _2 follows _19 (2131361839) and precedes _20
     * (2131361841).
     */
    public static final int accessibility_custom_action_2 = 2131361840;

    public static final int accessibility_custom_action_20 = 2131361841;

    public static final int accessibility_custom_action_21 = 2131361842;

    public static final int accessibility_custom_action_22 = 2131361843;

    public static final int accessibility_custom_action_23 = 2131361844;

    public static final int accessibility_custom_action_24 = 2131361845;

    public static final int accessibility_custom_action_25 = 2131361846;

    public static final int accessibility_custom_action_26 = 2131361847;

    public static final int accessibility_custom_action_27 = 2131361848;

    public static final int accessibility_custom_action_28 = 2131361849;

    public static final int accessibility_custom_action_29 = 2131361850;

    /**
     * Likewise _3 is 2131361851, after _29 (2131361850), and _30 and _31 take 2131361852 and
     * 2131361853 before _4 gets 2131361854.
     */
    public static final int accessibility_custom_action_3 = 2131361851;

    public static final int accessibility_custom_action_30 = 2131361852;

    public static final int accessibility_custom_action_31 = 2131361853;

    /**
     * From _4 to _9 the suffix and the value rise together again, ending at 2131361859.
     */
    public static final int accessibility_custom_action_4 = 2131361854;

    public static final int accessibility_custom_action_5 = 2131361855;

    public static final int accessibility_custom_action_6 = 2131361856;

    public static final int accessibility_custom_action_7 = 2131361857;

    public static final int accessibility_custom_action_8 = 2131361858;

    public static final int accessibility_custom_action_9 = 2131361859;

    public static final int action0 = 2131361863;

    public static final int action_bar = 2131361869;

    public static final int action_bar_activity_content = 2131361870;

    public static final int action_bar_container = 2131361871;

    public static final int action_bar_root = 2131361872;

    public static final int action_bar_spinner = 2131361873;

    public static final int action_bar_subtitle = 2131361874;

    public static final int action_bar_title = 2131361875;

    public static final int action_container = 2131361877;

    public static final int action_context_bar = 2131361878;

    public static final int action_divider = 2131361879;

    public static final int action_image = 2131361882;

    public static final int action_menu_divider = 2131361883;

    public static final int action_menu_presenter = 2131361884;

    public static final int action_mode_bar = 2131361885;

    public static final int action_mode_bar_stub = 2131361886;

    public static final int action_mode_close_button = 2131361887;

    public static final int action_text = 2131361893;

    public static final int actions = 2131361900;

    public static final int activity_chooser_view_content = 2131361909;

    public static final int add = 2131361911;

    /**
     * Blank final, assigned 2131361936 in the static block. Together with album_media_count and
     * album_name it takes three consecutive values, 2131361936 to 2131361938, just below
     * alertTitle (2131361939).
     */
    public static final int album_cover;

    public static final int album_media_count;

    public static final int album_name;

    public static final int alertTitle = 2131361939;

    public static final int async = 2131362084;

    public static final int blocking = 2131362145;

    public static final int bottom = 2131362167;

    public static final int bottom_toolbar;

    /**
     * button16_9 through button9_16 are blank finals whose static-block values, 2131362311,
     * 2131362312, 2131362314, 2131362315 and 2131362316, rise in the same order as these
     * declarations, so button16_9 has the lowest.
     */
    public static final int button16_9;

    public static final int button1_1;

    public static final int button3_4;

    public static final int button4_3;

    public static final int button9_16;

    public static final int buttonCircle;

    public static final int buttonCustom;

    public static final int buttonDone;

    public static final int buttonFitImage;

    public static final int buttonFree;

    /**
     * buttonPanel is inline (2131362325) yet falls between the static-block values of buttonFree
     * (2131362324) and buttonPickImage (2131362326), so inline and blank-final fields interleave
     * in one numbering.
     */
    public static final int buttonPanel = 2131362325;

    public static final int buttonPickImage;

    public static final int buttonRotateLeft;

    public static final int buttonRotateRight;

    public static final int buttonShowCircleButCropAsSquare;

    /**
     * Same name as StringIds.button_apply, but the value is 2131362333 here and 2131951833 there.
     * Both are int, so referring to the wrong class compiles and yields a different value.
     * button_back and button_preview below differ from their StringIds namesakes in the same way.
     */
    public static final int button_apply;

    public static final int button_back;

    public static final int button_preview;

    public static final int cancel_action = 2131362404;

    /**
     * check_view (2131362481) sits right below checkbox (2131362482), even though one is a blank
     * final and the other is inline.
     */
    public static final int check_view;

    public static final int checkbox = 2131362482;

    public static final int checked = 2131362484;

    public static final int chronometer = 2131362506;

    public static final int circle = 2131362509;

    public static final int circle_square = 2131362512;

    public static final int container;

    public static final int content = 2131362603;

    public static final int contentPanel = 2131362611;

    /**
     * Blank final assigned 2131362644. As with every field set in the static block, reading it
     * initializes ViewIds if that hasn't happened yet, and it cannot be a switch case label.
     */
    public static final int cropImageView;

    public static final int custom = 2131362664;

    public static final int customPanel = 2131362665;

    public static final int decor_content_parent = 2131362699;

    public static final int default_activity_button = 2131362701;

    public static final int dialog_button = 2131362856;

    public static final int edit_query = 2131362978;

    public static final int empty_view;

    /**
     * Inline 2131363040, one above empty_view, a blank final set to 2131363039 in the static
     * block.
     */
    public static final int empty_view_content = 2131363040;

    public static final int end = 2131363041;

    public static final int end_padder = 2131363048;

    public static final int expand_activities_button = 2131363093;

    public static final int expanded_menu = 2131363102;

    public static final int fit_image = 2131363179;

    public static final int forever = 2131363225;

    public static final int free = 2131363276;

    public static final int gif;

    public static final int group_divider = 2131363398;

    public static final int hint;

    public static final int home = 2131363466;

    public static final int icon = 2131363493;

    public static final int icon_group = 2131363502;

    public static final int image = 2131363517;

    public static final int image_view;

    public static final int imgEditProfile = 2131363701;

    public static final int info = 2131363895;

    public static final int italic = 2131363973;

    public static final int item_touch_helper_previous_elevation = 2131364013;

    public static final int layout_root = 2131364231;

    public static final int left = 2131364309;

    public static final int line1 = 2131364319;

    public static final int line3 = 2131364321;

    public static final int listMode = 2131364366;

    public static final int list_item = 2131364374;

    /**
     * Inline 2131365154, one below media_thumbnail, whose value 2131365155 comes from the static
     * block.
     */
    public static final int media_actions = 2131365154;

    public static final int media_thumbnail;

    public static final int message = 2131365165;

    public static final int multiply = 2131365254;

    public static final int none = 2131365363;

    public static final int normal = 2131365365;

    public static final int not_show = 2131365367;

    public static final int notification_background = 2131365377;

    public static final int notification_main_column = 2131365380;

    public static final int notification_main_column_container = 2131365381;

    public static final int off = 2131365392;

    public static final int on = 2131365396;

    /**
     * original and originalLayout get consecutive static-block values, 2131365410 and 2131365411.
     */
    public static final int original;

    public static final int originalLayout;

    public static final int pager;

    public static final int parentPanel = 2131365446;

    public static final int progress;

    public static final int progress_circular = 2131365576;

    public static final int progress_horizontal = 2131365578;

    public static final int radio = 2131365622;

    /**
     * ratio_16_9 through ratio_9_16 are inline and take consecutive values 2131365638 to
     * 2131365641 in declaration order.
     */
    public static final int ratio_16_9 = 2131365638;

    public static final int ratio_3_4 = 2131365639;

    public static final int ratio_4_3 = 2131365640;

    public static final int ratio_9_16 = 2131365641;

    public static final int recyclerview;

    /**
     * rlBack (2131365822) and rlEdit (2131365834) are declared before right (2131365800) yet have
     * larger values, one of the places where declaration order and value order disagree.
     */
    public static final int rlBack;

    public static final int rlEdit;

    /**
     * Values resume rising from here: right 2131365800, right_icon 2131365805, right_side
     * 2131365806, root 2131366029.
     */
    public static final int right = 2131365800;

    public static final int right_icon = 2131365805;

    public static final int right_side = 2131365806;

    public static final int root = 2131366029;

    public static final int screen = 2131366098;

    public static final int scrollIndicatorDown = 2131366102;

    public static final int scrollIndicatorUp = 2131366103;

    public static final int scrollView = 2131366105;

    public static final int search_badge = 2131366122;

    public static final int search_bar = 2131366123;

    public static final int search_button = 2131366124;

    public static final int search_close_btn = 2131366125;

    public static final int search_edit_frame = 2131366126;

    public static final int search_go_btn = 2131366128;

    public static final int search_mag_icon = 2131366129;

    public static final int search_plate = 2131366130;

    public static final int search_src_text = 2131366131;

    public static final int search_voice_btn = 2131366133;

    public static final int select_dialog_listview = 2131366148;

    public static final int selected_album;

    public static final int shortcut = 2131366223;

    public static final int show_always = 2131366228;

    public static final int show_on_touch = 2131366232;

    public static final int size;

    public static final int spacer = 2131366293;

    public static final int split_action_bar = 2131366324;

    public static final int square = 2131366341;

    public static final int src_atop = 2131366342;

    public static final int src_in = 2131366343;

    public static final int src_over = 2131366344;

    public static final int start = 2131366352;

    public static final int status_bar_latest_event_content = 2131366370;

    public static final int submenuarrow = 2131366391;

    public static final int submit_area = 2131366394;

    public static final int tabMode = 2131366468;

    public static final int tab_bar = 2131366470;

    public static final int tab_layout = 2131366483;

    public static final int tag_accessibility_actions = 2131366504;

    public static final int tag_accessibility_clickable_spans = 2131366505;

    public static final int tag_accessibility_heading = 2131366506;

    public static final int tag_accessibility_pane_title = 2131366507;

    public static final int tag_screen_reader_focusable = 2131366511;

    public static final int tag_transition_group = 2131366515;

    public static final int tag_unhandled_key_event_manager = 2131366516;

    public static final int tag_unhandled_key_listeners = 2131366517;

    public static final int text = 2131366532;

    public static final int text2 = 2131366536;

    public static final int textSpacerNoButtons = 2131366587;

    public static final int textSpacerNoTitle = 2131366588;

    public static final int time = 2131366933;

    public static final int title = 2131366947;

    public static final int titleDividerNoCustom = 2131366953;

    public static final int title_template = 2131366959;

    public static final int toolbar;

    public static final int top = 2131366999;

    /**
     * top_toolbar gets 2131367006 in the static block, higher than topPanel (2131367001) declared
     * after it; top (2131366999) is below both.
     */
    public static final int top_toolbar;

    public static final int topPanel = 2131367001;

    public static final int unchecked = 2131368174;

    public static final int uniform = 2131368175;

    public static final int up = 2131368182;

    /**
     * video_duration and video_play_button get consecutive static-block values, 2131368299 and
     * 2131368300.
     */
    public static final int video_duration;

    public static final int video_play_button;

    /**
     * Inline and the highest value in the class, 2131368458.
     */
    public static final int wrap_content = 2131368458;

    static {
        // Runs once when ViewIds is initialized. Reading an inline constant above doesn't trigger
        // it, since javac substitutes those values at the use site. Each blank final declared
        // above must be assigned here exactly once, or compilation fails.
        album_cover = 2131361936;
        album_media_count = 2131361937;
        album_name = 2131361938;
        bottom_toolbar = 2131362190;
        button16_9 = 2131362311;
        button1_1 = 2131362312;
        button3_4 = 2131362314;
        button4_3 = 2131362315;
        button9_16 = 2131362316;
        buttonCircle = 2131362320;
        buttonCustom = 2131362321;
        buttonDone = 2131362322;
        buttonFitImage = 2131362323;
        buttonFree = 2131362324;
        buttonPickImage = 2131362326;
        buttonRotateLeft = 2131362327;
        buttonRotateRight = 2131362328;
        buttonShowCircleButCropAsSquare = 2131362329;
        button_apply = 2131362333;
        button_back = 2131362334;
        button_preview = 2131362359;
        check_view = 2131362481;
        container = 2131362594;
        cropImageView = 2131362644;
        empty_view = 2131363039;
        gif = 2131363356;
        hint = 2131363462;
        image_view = 2131363659;
        media_thumbnail = 2131365155;
        original = 2131365410;
        originalLayout = 2131365411;
        pager = 2131365439;
        progress = 2131365552;
        recyclerview = 2131365721;
        rlBack = 2131365822;
        rlEdit = 2131365834;
        selected_album = 2131366150;
        size = 2131366242;
        toolbar = 2131366993;
        top_toolbar = 2131367006;
        video_duration = 2131368299;
        // Values set in this block aren't copied into callers, so changing one here reaches every
        // reader once this class alone is recompiled.
        video_play_button = 2131368300;
    }
}
