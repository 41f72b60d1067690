package app.databinding;

import com.briveren.tnvn.R;

/**
 * Layout ids of the congress screens (the way NavigationIds and StringResources hold theirs), read
 * from the generated R.
 */
public final class LayoutIds {
    public static final int activity_main_congress = R.layout.activity_main_congress;
    public static final int adapter_content = R.layout.adapter_content;
    public static final int adapter_content_pin = R.layout.adapter_content_pin;
    public static final int adapter_day_history = R.layout.adapter_day_history;
    public static final int adapter_document = R.layout.adapter_document;
    public static final int adapter_info_dai_hoi = R.layout.adapter_info_dai_hoi;
    public static final int adapter_member = R.layout.adapter_member;
    public static final int adapter_time_history = R.layout.adapter_time_history;
    public static final int custom_tab_home_congress = R.layout.custom_tab_home_congress;
    public static final int custom_tab_session = R.layout.custom_tab_session;
    public static final int dialog_delete_account = R.layout.dialog_delete_account;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int fragment_chat_bot = R.layout.fragment_chat_bot;
    public static final int fragment_congress = R.layout.fragment_congress;
    public static final int fragment_delete_account = R.layout.fragment_delete_account;
    public static final int fragment_detail_list_dai_bieu = R.layout.fragment_detail_list_dai_bieu;
    public static final int fragment_diary = R.layout.fragment_diary;
    public static final int fragment_document = R.layout.fragment_document;
    public static final int fragment_history_qr = R.layout.fragment_history_qr;
    public static final int fragment_home_congress = R.layout.fragment_home_congress;
    public static final int fragment_list_dai_bieu = R.layout.fragment_list_dai_bieu;
    public static final int fragment_qr = R.layout.fragment_qr;
    public static final int fragment_session_congress = R.layout.fragment_session_congress;
    public static final int fragment_session_detail = R.layout.fragment_session_detail;
    public static final int fragment_survey_congress = R.layout.fragment_survey_congress;
    public static final int item_chat_bot_answer = R.layout.item_chat_bot_answer;
    public static final int item_chat_bot_intro = R.layout.item_chat_bot_intro;
    public static final int item_chat_bot_question = R.layout.item_chat_bot_question;
    public static final int item_chat_bot_suggest = R.layout.item_chat_bot_suggest;
    public static final int item_chat_bot_suggest_search = R.layout.item_chat_bot_suggest_search;
    public static final int item_child_chat_bot_suggset = R.layout.item_child_chat_bot_suggset;
    public static final int transaction_history_fragment_main = R.layout.transaction_history_fragment_main;
}
