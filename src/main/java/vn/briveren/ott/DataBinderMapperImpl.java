/*
 * Turns Android layout resource ids into data binding objects for this app's layouts, and turns
 * tag strings and binding-variable ids back into ids and names. INTERNAL_LAYOUT_ID_LOOKUP maps
 * each R.layout id to a local index from 1 to 79. getDataBinder uses that index to pick one of two
 * dispatch methods, in blocks of 50. The chosen method checks the root view's tag against the
 * exact "layout/<name>_0" string before building the matching binding class. LayoutTagLookup
 * serves the reverse path from tag to resource id for getLayoutId, and BrIdNameLookup serves
 * convertBrIdToString. All tables are filled once in static initializers and are only read
 * afterwards by the code here.
 */
package vn.briveren.ott;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

import app.util.AppHelper;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.briveren.ott.databinding.AppChatDialogPinnedMessageBottomSheetBindingImpl;
import vn.briveren.ott.databinding.AppChatItemForwardPreviewContactBindingImpl;
import vn.briveren.ott.databinding.AppChatItemForwardPreviewContactFriendBindingImpl;
import vn.briveren.ott.databinding.AppChatItemForwardPreviewFileBindingImpl;
import vn.briveren.ott.databinding.AppChatItemForwardPreviewFileFriendBindingImpl;
import vn.briveren.ott.databinding.AppChatItemFriendContactBindingImpl;
import vn.briveren.ott.databinding.AppChatItemFriendFileBindingImpl;
import vn.briveren.ott.databinding.AppChatItemJoinGroupLinkFriendBindingImpl;
import vn.briveren.ott.databinding.AppChatItemJoinGroupLinkMeBindingImpl;
import vn.briveren.ott.databinding.AppChatItemLinkFriendBindingImpl;
import vn.briveren.ott.databinding.AppChatItemLinkMeBindingImpl;
import vn.briveren.ott.databinding.AppChatItemMeContactBindingImpl;
import vn.briveren.ott.databinding.AppChatItemMeFileBindingImpl;
import vn.briveren.ott.databinding.AppChatItemQuoteNewBindingImpl;
import vn.briveren.ott.databinding.AppChatItemQuoteNewFriendBindingImpl;
import vn.briveren.ott.databinding.AppChatListReactionBindingImpl;
import vn.briveren.ott.databinding.AppChatQuoteOldPhotoContentBindingImpl;
import vn.briveren.ott.databinding.AppChatQuoteOldTextContentBindingImpl;
import vn.briveren.ott.databinding.AppChatQuoteOldTextContentFriendBindingImpl;
import vn.briveren.ott.databinding.AppChatQuoteOldVoiceContentBindingImpl;
import vn.briveren.ott.databinding.AppChatQuoteOldVoiceContentFriendBindingImpl;
import vn.briveren.ott.databinding.CallHistoryListMyvnptItemBindingImpl;
import vn.briveren.ott.databinding.CallListNewBindingImpl;
import vn.briveren.ott.databinding.ChatListBindingImpl;
import vn.briveren.ott.databinding.ChatListItemBindingImpl;
import vn.briveren.ott.databinding.ChatListNewBindingImpl;
import vn.briveren.ott.databinding.ContactListMyvnptHeaderItemBindingImpl;
import vn.briveren.ott.databinding.ContactListMyvnptItemBindingImpl;
import vn.briveren.ott.databinding.ContactListMyvnptNovtItemBindingImpl;
import vn.briveren.ott.databinding.ContactMessageFriendBindingImpl;
import vn.briveren.ott.databinding.ContactMessageMeBindingImpl;
import vn.briveren.ott.databinding.ContactMyvnptListNewBindingImpl;
import vn.briveren.ott.databinding.CreateCallContactItemBindingImpl;
import vn.briveren.ott.databinding.CreateCallNovtContactItemBindingImpl;
import vn.briveren.ott.databinding.CreateConverstationNovtItemBindingImpl;
import vn.briveren.ott.databinding.CustomHeaderDataBindingBindingImpl;
import vn.briveren.ott.databinding.CustomHeaderMyvnptBindingImpl;
import vn.briveren.ott.databinding.DialogReactMessageBindingImpl;
import vn.briveren.ott.databinding.FileMessageFriendBindingImpl;
import vn.briveren.ott.databinding.FileMessageMeBindingImpl;
import vn.briveren.ott.databinding.ForwardChatListItemBindingImpl;
import vn.briveren.ott.databinding.ForwardMessageContactItemBindingImpl;
import vn.briveren.ott.databinding.ForwardMessageFriendBindingImpl;
import vn.briveren.ott.databinding.ForwardMessageMeBindingImpl;
import vn.briveren.ott.databinding.ForwardViewFriendBindingImpl;
import vn.briveren.ott.databinding.ForwardViewMeBindingImpl;
import vn.briveren.ott.databinding.ForwardViewPhotoContentBindingImpl;
import vn.briveren.ott.databinding.FragmentCreateCallBindingImpl;
import vn.briveren.ott.databinding.FragmentCreateConversationBindingImpl;
import vn.briveren.ott.databinding.FragmentForwardMessageBindingImpl;
import vn.briveren.ott.databinding.FragmentJoinGroupViaLinkBindingImpl;
import vn.briveren.ott.databinding.FragmentLinkJoinGroupBindingImpl;
import vn.briveren.ott.databinding.FragmentPinnedMessageListBindingImpl;
import vn.briveren.ott.databinding.FragmentShareLinkJoinGroupBindingImpl;
import vn.briveren.ott.databinding.LayoutActionLongTabMessageBindingImpl;
import vn.briveren.ott.databinding.LayoutReactionIconBindingImpl;
import vn.briveren.ott.databinding.LayoutReactionMessageNumberBindingImpl;
import vn.briveren.ott.databinding.LinkMessageFriendBindingImpl;
import vn.briveren.ott.databinding.LinkMessageMeBindingImpl;
import vn.briveren.ott.databinding.LoadMoreMsgBindingImpl;
import vn.briveren.ott.databinding.LongTabMessageBindingImpl;
import vn.briveren.ott.databinding.MediaFileItemBindingImpl;
import vn.briveren.ott.databinding.MediaLinkItemBindingImpl;
import vn.briveren.ott.databinding.PhotoMessageFriendBindingImpl;
import vn.briveren.ott.databinding.PhotoMessageMeBindingImpl;
import vn.briveren.ott.databinding.ProgressDownLoadFileBindingImpl;
import vn.briveren.ott.databinding.QuoteMessageFriendBindingImpl;
import vn.briveren.ott.databinding.QuoteMessageMeBindingImpl;
import vn.briveren.ott.databinding.ReactionMemberItemBindingImpl;
import vn.briveren.ott.databinding.StickerMessageFriendBindingImpl;
import vn.briveren.ott.databinding.StickerMessageMeBindingImpl;
import vn.briveren.ott.databinding.SystemMessageBothBindingImpl;
import vn.briveren.ott.databinding.SystemPinMessageBothBindingImpl;
import vn.briveren.ott.databinding.TextMessageFriendBindingImpl;
import vn.briveren.ott.databinding.TextMessageMeBindingImpl;
import vn.briveren.ott.databinding.ViewPinnedMessageBindingImpl;
import vn.briveren.ott.databinding.ViewReactCountTabBindingImpl;
import vn.briveren.ott.databinding.VoiceMessageFriendBindingImpl;
import vn.briveren.ott.databinding.VoiceMessageMeBindingImpl;

/**
 * Subclass of the androidx DataBinderMapper, the hook the data binding runtime calls to create a
 * binding for an inflated layout. The four tables and the two dispatch switches must stay in step:
 * a layout needs a constant, a lookup entry, a case in the right dispatch method and a tag entry,
 * or some path returns null or throws for it.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local indices start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as "not one of ours". Each value must be unique and contiguous,
   * because the block arithmetic in getDataBinder assumes indices 1 to 50 live in the first
   * dispatch method and 51 onward in the second.
   */
  public static final int LAYOUT_APPCHATDIALOGPINNEDMESSAGEBOTTOMSHEET = 1;
  public static final int LAYOUT_APPCHATITEMFORWARDPREVIEWCONTACT = 2;
  public static final int LAYOUT_APPCHATITEMFORWARDPREVIEWCONTACTFRIEND = 3;
  public static final int LAYOUT_APPCHATITEMFORWARDPREVIEWFILE = 4;
  public static final int LAYOUT_APPCHATITEMFORWARDPREVIEWFILEFRIEND = 5;
  public static final int LAYOUT_APPCHATITEMFRIENDCONTACT = 6;
  public static final int LAYOUT_APPCHATITEMFRIENDFILE = 7;
  public static final int LAYOUT_APPCHATITEMJOINGROUPLINKFRIEND = 8;
  public static final int LAYOUT_APPCHATITEMJOINGROUPLINKME = 9;
  public static final int LAYOUT_APPCHATITEMLINKFRIEND = 10;
  public static final int LAYOUT_APPCHATITEMLINKME = 11;
  public static final int LAYOUT_APPCHATITEMMECONTACT = 12;
  public static final int LAYOUT_APPCHATITEMMEFILE = 13;
  public static final int LAYOUT_APPCHATITEMQUOTENEW = 14;
  public static final int LAYOUT_APPCHATITEMQUOTENEWFRIEND = 15;
  public static final int LAYOUT_APPCHATLISTREACTION = 16;
  public static final int LAYOUT_APPCHATQUOTEOLDPHOTOCONTENT = 17;
  public static final int LAYOUT_APPCHATQUOTEOLDTEXTCONTENT = 18;
  public static final int LAYOUT_APPCHATQUOTEOLDTEXTCONTENTFRIEND = 19;
  public static final int LAYOUT_APPCHATQUOTEOLDVOICECONTENT = 20;
  public static final int LAYOUT_APPCHATQUOTEOLDVOICECONTENTFRIEND = 21;
  /**
   * Indices keep counting across layout families. Inserting a new layout in the middle of this
   * list shifts every later index and can move a layout across the 50 boundary into the other
   * dispatch method, so constants, lookup entries and cases have to move together.
   */
  public static final int LAYOUT_CALLHISTORYLISTMYVNPTITEM = 22;
  public static final int LAYOUT_CALLLISTNEW = 23;
  public static final int LAYOUT_CHATLIST = 24;
  public static final int LAYOUT_CHATLISTITEM = 25;
  public static final int LAYOUT_CHATLISTNEW = 26;
  public static final int LAYOUT_CONTACTLISTMYVNPTHEADERITEM = 27;
  public static final int LAYOUT_CONTACTLISTMYVNPTITEM = 28;
  public static final int LAYOUT_CONTACTLISTMYVNPTNOVTITEM = 29;
  public static final int LAYOUT_CONTACTMESSAGEFRIEND = 30;
  public static final int LAYOUT_CONTACTMESSAGEME = 31;
  public static final int LAYOUT_CONTACTMYVNPTLISTNEW = 32;
  public static final int LAYOUT_CREATECALLCONTACTITEM = 33;
  public static final int LAYOUT_CREATECALLNOVTCONTACTITEM = 34;
  public static final int LAYOUT_CREATECONVERSTATIONNOVTITEM = 35;
  public static final int LAYOUT_CUSTOMHEADERDATABINDING = 36;
  public static final int LAYOUT_CUSTOMHEADERMYVNPT = 37;
  public static final int LAYOUT_DIALOGREACTMESSAGE = 38;
  public static final int LAYOUT_FILEMESSAGEFRIEND = 39;
  public static final int LAYOUT_FILEMESSAGEME = 40;
  public static final int LAYOUT_FORWARDCHATLISTITEM = 41;
  public static final int LAYOUT_FORWARDMESSAGECONTACTITEM = 42;
  public static final int LAYOUT_FORWARDMESSAGEFRIEND = 43;
  public static final int LAYOUT_FORWARDMESSAGEME = 44;
  public static final int LAYOUT_FORWARDVIEWFRIEND = 45;
  public static final int LAYOUT_FORWARDVIEWME = 46;
  public static final int LAYOUT_FORWARDVIEWPHOTOCONTENT = 47;
  public static final int LAYOUT_FRAGMENTCREATECALL = 48;
  public static final int LAYOUT_FRAGMENTCREATECONVERSATION = 49;
  /**
   * Index 50 is the last one routed to internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  public static final int LAYOUT_FRAGMENTFORWARDMESSAGE = 50;
  /**
   * Index 51 is the first one routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  public static final int LAYOUT_FRAGMENTJOINGROUPVIALINK = 51;
  public static final int LAYOUT_FRAGMENTLINKJOINGROUP = 52;
  public static final int LAYOUT_FRAGMENTPINNEDMESSAGELIST = 53;
  public static final int LAYOUT_FRAGMENTSHARELINKJOINGROUP = 54;
  public static final int LAYOUT_LAYOUTACTIONLONGTABMESSAGE = 55;
  public static final int LAYOUT_LAYOUTREACTIONICON = 56;
  public static final int LAYOUT_LAYOUTREACTIONMESSAGENUMBER = 57;
  public static final int LAYOUT_LINKMESSAGEFRIEND = 58;
  public static final int LAYOUT_LINKMESSAGEME = 59;
  public static final int LAYOUT_LOADMOREMSG = 60;
  public static final int LAYOUT_LONGTABMESSAGE = 61;
  public static final int LAYOUT_MEDIAFILEITEM = 62;
  public static final int LAYOUT_MEDIALINKITEM = 63;
  public static final int LAYOUT_PHOTOMESSAGEFRIEND = 64;
  public static final int LAYOUT_PHOTOMESSAGEME = 65;
  public static final int LAYOUT_PROGRESSDOWNLOADFILE = 66;
  public static final int LAYOUT_QUOTEMESSAGEFRIEND = 67;
  public static final int LAYOUT_QUOTEMESSAGEME = 68;
  public static final int LAYOUT_REACTIONMEMBERITEM = 69;
  public static final int LAYOUT_STICKERMESSAGEFRIEND = 70;
  public static final int LAYOUT_STICKERMESSAGEME = 71;
  public static final int LAYOUT_SYSTEMMESSAGEBOTH = 72;
  public static final int LAYOUT_SYSTEMPINMESSAGEBOTH = 73;
  public static final int LAYOUT_TEXTMESSAGEFRIEND = 74;
  public static final int LAYOUT_TEXTMESSAGEME = 75;
  public static final int LAYOUT_VIEWPINNEDMESSAGE = 76;
  public static final int LAYOUT_VIEWREACTCOUNTTAB = 77;
  public static final int LAYOUT_VOICEMESSAGEFRIEND = 78;
  /**
   * 79 is the highest index. Values up to 100 would still route to the second dispatch method, but
   * 101 or more would give method index 2, which getDataBinder has no case for, so it would return
   * null.
   */
  public static final int LAYOUT_VOICEMESSAGEME = 79;
  /**
   * Keyed by R.layout resource id, valued by the local index above. The initial capacity of 79
   * matches the number of layouts, so the puts below fill it without growing; more entries would
   * make the array grow rather than fail.
   */
  public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(79);
  static {
    // Each put pairs one layout resource with its local index. A layout left out here is reported
    // as unknown, because get returns 0 and getDataBinder returns null, even if a dispatch case
    // exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_dialog_pinned_message_bottom_sheet, LAYOUT_APPCHATDIALOGPINNEDMESSAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_forward_preview_contact, LAYOUT_APPCHATITEMFORWARDPREVIEWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_forward_preview_contact_friend, LAYOUT_APPCHATITEMFORWARDPREVIEWCONTACTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_forward_preview_file, LAYOUT_APPCHATITEMFORWARDPREVIEWFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_forward_preview_file_friend, LAYOUT_APPCHATITEMFORWARDPREVIEWFILEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_friend_contact, LAYOUT_APPCHATITEMFRIENDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_friend_file, LAYOUT_APPCHATITEMFRIENDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_join_group_link_friend, LAYOUT_APPCHATITEMJOINGROUPLINKFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_join_group_link_me, LAYOUT_APPCHATITEMJOINGROUPLINKME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_link_friend, LAYOUT_APPCHATITEMLINKFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_link_me, LAYOUT_APPCHATITEMLINKME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_me_contact, LAYOUT_APPCHATITEMMECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_me_file, LAYOUT_APPCHATITEMMEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_quote_new, LAYOUT_APPCHATITEMQUOTENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_item_quote_new_friend, LAYOUT_APPCHATITEMQUOTENEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_list_reaction, LAYOUT_APPCHATLISTREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_quote_old_photo_content, LAYOUT_APPCHATQUOTEOLDPHOTOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_quote_old_text_content, LAYOUT_APPCHATQUOTEOLDTEXTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_quote_old_text_content_friend, LAYOUT_APPCHATQUOTEOLDTEXTCONTENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_quote_old_voice_content, LAYOUT_APPCHATQUOTEOLDVOICECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.app_chat_quote_old_voice_content_friend, LAYOUT_APPCHATQUOTEOLDVOICECONTENTFRIEND);
    // The order of these puts does not matter for lookups, since SparseIntArray keeps its keys
    // sorted by resource id whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.call_history_list_myvnpt_item, LAYOUT_CALLHISTORYLISTMYVNPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.call_list_new, LAYOUT_CALLLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.chat_list, LAYOUT_CHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.chat_list_item, LAYOUT_CHATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.chat_list_new, LAYOUT_CHATLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.contact_list_myvnpt_header_item, LAYOUT_CONTACTLISTMYVNPTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.contact_list_myvnpt_item, LAYOUT_CONTACTLISTMYVNPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.contact_list_myvnpt_novt_item, LAYOUT_CONTACTLISTMYVNPTNOVTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.contact_message_friend, LAYOUT_CONTACTMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.contact_message_me, LAYOUT_CONTACTMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.contact_myvnpt_list_new, LAYOUT_CONTACTMYVNPTLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.create_call_contact_item, LAYOUT_CREATECALLCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.create_call_novt_contact_item, LAYOUT_CREATECALLNOVTCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.create_converstation_novt_item, LAYOUT_CREATECONVERSTATIONNOVTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.custom_header_data_binding, LAYOUT_CUSTOMHEADERDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.custom_header_myvnpt, LAYOUT_CUSTOMHEADERMYVNPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.dialog_react_message, LAYOUT_DIALOGREACTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.file_message_friend, LAYOUT_FILEMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.file_message_me, LAYOUT_FILEMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_chat_list_item, LAYOUT_FORWARDCHATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_message_contact_item, LAYOUT_FORWARDMESSAGECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_message_friend, LAYOUT_FORWARDMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_message_me, LAYOUT_FORWARDMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_view_friend, LAYOUT_FORWARDVIEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_view_me, LAYOUT_FORWARDVIEWME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.forward_view_photo_content, LAYOUT_FORWARDVIEWPHOTOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_create_call, LAYOUT_FRAGMENTCREATECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_create_conversation, LAYOUT_FRAGMENTCREATECONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_forward_message, LAYOUT_FRAGMENTFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_join_group_via_link, LAYOUT_FRAGMENTJOINGROUPVIALINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_link_join_group, LAYOUT_FRAGMENTLINKJOINGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_pinned_message_list, LAYOUT_FRAGMENTPINNEDMESSAGELIST);
    // This entry is the last layout that maps into the second block's front half. The key is the
    // resource id from R, and the value is the constant used as the switch label in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.fragment_share_link_join_group, LAYOUT_FRAGMENTSHARELINKJOINGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.layout_action_long_tab_message, LAYOUT_LAYOUTACTIONLONGTABMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.layout_reaction_icon, LAYOUT_LAYOUTREACTIONICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.layout_reaction_message_number, LAYOUT_LAYOUTREACTIONMESSAGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.link_message_friend, LAYOUT_LINKMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.link_message_me, LAYOUT_LINKMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.load_more_msg, LAYOUT_LOADMOREMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.long_tab_message, LAYOUT_LONGTABMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.media_file_item, LAYOUT_MEDIAFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.media_link_item, LAYOUT_MEDIALINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.photo_message_friend, LAYOUT_PHOTOMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.photo_message_me, LAYOUT_PHOTOMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.progress_down_load_file, LAYOUT_PROGRESSDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.quote_message_friend, LAYOUT_QUOTEMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.quote_message_me, LAYOUT_QUOTEMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.reaction_member_item, LAYOUT_REACTIONMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.sticker_message_friend, LAYOUT_STICKERMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.sticker_message_me, LAYOUT_STICKERMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.system_message_both, LAYOUT_SYSTEMMESSAGEBOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.system_pin_message_both, LAYOUT_SYSTEMPINMESSAGEBOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.text_message_friend, LAYOUT_TEXTMESSAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.text_message_me, LAYOUT_TEXTMESSAGEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.view_pinned_message, LAYOUT_VIEWPINNEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.view_react_count_tab, LAYOUT_VIEWREACTCOUNTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.voice_message_friend, LAYOUT_VOICEMESSAGEFRIEND);
    // Final entry, mapping the last layout to index 79. After this block the lookup holds exactly
    // one entry per constant declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.ott.R.layout.voice_message_me, LAYOUT_VOICEMESSAGEME);
  }
  /**
   * Creates the binding for a single root view inflated from layoutId. It first maps the resource
   * id to a local index, then requires a tag on the view, then sends the call to the dispatch
   * method that owns the index's block of 50. That method checks the tag and constructs the
   * binding. Layouts not in the lookup yield null, which the runtime can take as "not handled by
   * this mapper".
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // An unknown resource id comes back as 0 here, because that is SparseIntArray's default for
    // missing keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices are handled, so a 0 from an unknown layout skips straight to the null
    // return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the dispatch method, which compares it with the exact
      // string expected for the layout. A binding is only built when both the resource id and the
      // tag agree.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched against the expected layout string, so this fails
      // with a RuntimeException instead of quietly returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only method indices 0 and 1 have cases. Any other value falls out of the switch to the
      // null return, which limits this mapper to indices 1 to 100.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, or for a method index with no case. A known layout with a wrong
    // tag never gets here, because the dispatch method throws first.
    return null;
  }

  /**
   * Builds bindings for local indices 1 to 50. Each case compares the tag with its literal
   * "layout/<name>_0" string. On a match it constructs the binding from the component and root
   * view; otherwise it throws IllegalArgumentException naming the layout. Calling equals on the
   * literal means a null or non-String tag simply fails to match.
   */
  private final ViewDataBinding internalGetViewDataBinding0(androidx.databinding.DataBindingComponent component,
      android.view.View view, int localizedLayoutId, Object tag) {
    // With the current constants every index from 1 to 50 has exactly one case here, in ascending
    // order.
    switch(localizedLayoutId) {
      case  LAYOUT_APPCHATDIALOGPINNEDMESSAGEBOTTOMSHEET: {
        // The literal must equal, character for character, the key stored for this layout in
        // LayoutTagLookup. getLayoutId returns a resource id only for those keys, and this check
        // accepts only the same strings.
        if ("layout/app_chat_dialog_pinned_message_bottom_sheet_0".equals(tag)) {
          // The binding is created fresh on every call. This mapper caches nothing, so two calls
          // for the same view produce two binding objects.
          return new AppChatDialogPinnedMessageBottomSheetBindingImpl(component, view);
        }
        // A recognised layout with a different tag is treated as a hard error. The exception
        // message is built by AppHelper.concatObject from the fixed text and the received tag.
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_dialog_pinned_message_bottom_sheet is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMFORWARDPREVIEWCONTACT: {
        if ("layout/app_chat_item_forward_preview_contact_0".equals(tag)) {
          return new AppChatItemForwardPreviewContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_forward_preview_contact is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMFORWARDPREVIEWCONTACTFRIEND: {
        if ("layout/app_chat_item_forward_preview_contact_friend_0".equals(tag)) {
          return new AppChatItemForwardPreviewContactFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_forward_preview_contact_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMFORWARDPREVIEWFILE: {
        if ("layout/app_chat_item_forward_preview_file_0".equals(tag)) {
          return new AppChatItemForwardPreviewFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_forward_preview_file is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMFORWARDPREVIEWFILEFRIEND: {
        if ("layout/app_chat_item_forward_preview_file_friend_0".equals(tag)) {
          return new AppChatItemForwardPreviewFileFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_forward_preview_file_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMFRIENDCONTACT: {
        if ("layout/app_chat_item_friend_contact_0".equals(tag)) {
          return new AppChatItemFriendContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_friend_contact is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMFRIENDFILE: {
        if ("layout/app_chat_item_friend_file_0".equals(tag)) {
          return new AppChatItemFriendFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_friend_file is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMJOINGROUPLINKFRIEND: {
        if ("layout/app_chat_item_join_group_link_friend_0".equals(tag)) {
          return new AppChatItemJoinGroupLinkFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_join_group_link_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMJOINGROUPLINKME: {
        if ("layout/app_chat_item_join_group_link_me_0".equals(tag)) {
          return new AppChatItemJoinGroupLinkMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_join_group_link_me is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMLINKFRIEND: {
        if ("layout/app_chat_item_link_friend_0".equals(tag)) {
          return new AppChatItemLinkFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_link_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMLINKME: {
        if ("layout/app_chat_item_link_me_0".equals(tag)) {
          return new AppChatItemLinkMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_link_me is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMMECONTACT: {
        if ("layout/app_chat_item_me_contact_0".equals(tag)) {
          return new AppChatItemMeContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_me_contact is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMMEFILE: {
        if ("layout/app_chat_item_me_file_0".equals(tag)) {
          return new AppChatItemMeFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_me_file is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMQUOTENEW: {
        if ("layout/app_chat_item_quote_new_0".equals(tag)) {
          return new AppChatItemQuoteNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_quote_new is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATITEMQUOTENEWFRIEND: {
        if ("layout/app_chat_item_quote_new_friend_0".equals(tag)) {
          return new AppChatItemQuoteNewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_item_quote_new_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATLISTREACTION: {
        if ("layout/app_chat_list_reaction_0".equals(tag)) {
          return new AppChatListReactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_list_reaction is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATQUOTEOLDPHOTOCONTENT: {
        if ("layout/app_chat_quote_old_photo_content_0".equals(tag)) {
          return new AppChatQuoteOldPhotoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_quote_old_photo_content is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATQUOTEOLDTEXTCONTENT: {
        if ("layout/app_chat_quote_old_text_content_0".equals(tag)) {
          return new AppChatQuoteOldTextContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_quote_old_text_content is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATQUOTEOLDTEXTCONTENTFRIEND: {
        if ("layout/app_chat_quote_old_text_content_friend_0".equals(tag)) {
          return new AppChatQuoteOldTextContentFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_quote_old_text_content_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATQUOTEOLDVOICECONTENT: {
        if ("layout/app_chat_quote_old_voice_content_0".equals(tag)) {
          return new AppChatQuoteOldVoiceContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_quote_old_voice_content is invalid. Received: ", tag));
      }
      case  LAYOUT_APPCHATQUOTEOLDVOICECONTENTFRIEND: {
        if ("layout/app_chat_quote_old_voice_content_friend_0".equals(tag)) {
          return new AppChatQuoteOldVoiceContentFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for app_chat_quote_old_voice_content_friend is invalid. Received: ", tag));
      }
      // Same pattern as every other case: index 22 is looked up, and the tag must be
      // "layout/call_history_list_myvnpt_item_0" before the binding is constructed.
      case  LAYOUT_CALLHISTORYLISTMYVNPTITEM: {
        if ("layout/call_history_list_myvnpt_item_0".equals(tag)) {
          return new CallHistoryListMyvnptItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for call_history_list_myvnpt_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CALLLISTNEW: {
        if ("layout/call_list_new_0".equals(tag)) {
          return new CallListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for call_list_new is invalid. Received: ", tag));
      }
      case  LAYOUT_CHATLIST: {
        if ("layout/chat_list_0".equals(tag)) {
          return new ChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for chat_list is invalid. Received: ", tag));
      }
      case  LAYOUT_CHATLISTITEM: {
        if ("layout/chat_list_item_0".equals(tag)) {
          return new ChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for chat_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CHATLISTNEW: {
        if ("layout/chat_list_new_0".equals(tag)) {
          return new ChatListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for chat_list_new is invalid. Received: ", tag));
      }
      case  LAYOUT_CONTACTLISTMYVNPTHEADERITEM: {
        if ("layout/contact_list_myvnpt_header_item_0".equals(tag)) {
          return new ContactListMyvnptHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for contact_list_myvnpt_header_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CONTACTLISTMYVNPTITEM: {
        if ("layout/contact_list_myvnpt_item_0".equals(tag)) {
          return new ContactListMyvnptItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for contact_list_myvnpt_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CONTACTLISTMYVNPTNOVTITEM: {
        if ("layout/contact_list_myvnpt_novt_item_0".equals(tag)) {
          return new ContactListMyvnptNovtItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for contact_list_myvnpt_novt_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CONTACTMESSAGEFRIEND: {
        if ("layout/contact_message_friend_0".equals(tag)) {
          return new ContactMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for contact_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_CONTACTMESSAGEME: {
        if ("layout/contact_message_me_0".equals(tag)) {
          return new ContactMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for contact_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_CONTACTMYVNPTLISTNEW: {
        if ("layout/contact_myvnpt_list_new_0".equals(tag)) {
          return new ContactMyvnptListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for contact_myvnpt_list_new is invalid. Received: ", tag));
      }
      case  LAYOUT_CREATECALLCONTACTITEM: {
        if ("layout/create_call_contact_item_0".equals(tag)) {
          return new CreateCallContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for create_call_contact_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CREATECALLNOVTCONTACTITEM: {
        if ("layout/create_call_novt_contact_item_0".equals(tag)) {
          return new CreateCallNovtContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for create_call_novt_contact_item is invalid. Received: ", tag));
      }
      // The layout name here is used exactly as spelled in the resource, in the constant, in the
      // tag literal and in the binding class name. Changing the spelling in one place only would
      // break the match.
      case  LAYOUT_CREATECONVERSTATIONNOVTITEM: {
        if ("layout/create_converstation_novt_item_0".equals(tag)) {
          return new CreateConverstationNovtItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for create_converstation_novt_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CUSTOMHEADERDATABINDING: {
        if ("layout/custom_header_data_binding_0".equals(tag)) {
          return new CustomHeaderDataBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for custom_header_data_binding is invalid. Received: ", tag));
      }
      case  LAYOUT_CUSTOMHEADERMYVNPT: {
        if ("layout/custom_header_myvnpt_0".equals(tag)) {
          return new CustomHeaderMyvnptBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for custom_header_myvnpt is invalid. Received: ", tag));
      }
      case  LAYOUT_DIALOGREACTMESSAGE: {
        if ("layout/dialog_react_message_0".equals(tag)) {
          return new DialogReactMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_react_message is invalid. Received: ", tag));
      }
      case  LAYOUT_FILEMESSAGEFRIEND: {
        if ("layout/file_message_friend_0".equals(tag)) {
          return new FileMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for file_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_FILEMESSAGEME: {
        if ("layout/file_message_me_0".equals(tag)) {
          return new FileMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for file_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDCHATLISTITEM: {
        if ("layout/forward_chat_list_item_0".equals(tag)) {
          return new ForwardChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_chat_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDMESSAGECONTACTITEM: {
        if ("layout/forward_message_contact_item_0".equals(tag)) {
          return new ForwardMessageContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_message_contact_item is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDMESSAGEFRIEND: {
        if ("layout/forward_message_friend_0".equals(tag)) {
          return new ForwardMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDMESSAGEME: {
        if ("layout/forward_message_me_0".equals(tag)) {
          return new ForwardMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDVIEWFRIEND: {
        if ("layout/forward_view_friend_0".equals(tag)) {
          return new ForwardViewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_view_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDVIEWME: {
        if ("layout/forward_view_me_0".equals(tag)) {
          return new ForwardViewMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_view_me is invalid. Received: ", tag));
      }
      case  LAYOUT_FORWARDVIEWPHOTOCONTENT: {
        if ("layout/forward_view_photo_content_0".equals(tag)) {
          return new ForwardViewPhotoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for forward_view_photo_content is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCREATECALL: {
        if ("layout/fragment_create_call_0".equals(tag)) {
          return new FragmentCreateCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_create_call is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCREATECONVERSATION: {
        if ("layout/fragment_create_conversation_0".equals(tag)) {
          return new FragmentCreateConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_create_conversation is invalid. Received: ", tag));
      }
      // Index 50 is the upper edge of this method's block. A layout with index 51 or above must be
      // handled in internalGetViewDataBinding1 instead, or getDataBinder would reach that method
      // and find no case.
      case  LAYOUT_FRAGMENTFORWARDMESSAGE: {
        if ("layout/fragment_forward_message_0".equals(tag)) {
          return new FragmentForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_forward_message is invalid. Received: ", tag));
      }
    }
    // Reached only if an index from 1 to 50 arrives without a matching case, which the current
    // constants never produce.
    return null;
  }

  /**
   * Builds bindings for local indices 51 to 79, using the same tag check and the same exception as
   * internalGetViewDataBinding0. There are 29 cases, one for each index in that range.
   */
  private final ViewDataBinding internalGetViewDataBinding1(androidx.databinding.DataBindingComponent component,
      android.view.View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the second block, index 51, matching the routing (51 - 1) / 50 = 1 in
      // getDataBinder.
      case  LAYOUT_FRAGMENTJOINGROUPVIALINK: {
        if ("layout/fragment_join_group_via_link_0".equals(tag)) {
          return new FragmentJoinGroupViaLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_join_group_via_link is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLINKJOINGROUP: {
        if ("layout/fragment_link_join_group_0".equals(tag)) {
          return new FragmentLinkJoinGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_link_join_group is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPINNEDMESSAGELIST: {
        if ("layout/fragment_pinned_message_list_0".equals(tag)) {
          return new FragmentPinnedMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_pinned_message_list is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTSHARELINKJOINGROUP: {
        if ("layout/fragment_share_link_join_group_0".equals(tag)) {
          return new FragmentShareLinkJoinGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_share_link_join_group is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTACTIONLONGTABMESSAGE: {
        if ("layout/layout_action_long_tab_message_0".equals(tag)) {
          return new LayoutActionLongTabMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for layout_action_long_tab_message is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTREACTIONICON: {
        if ("layout/layout_reaction_icon_0".equals(tag)) {
          return new LayoutReactionIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for layout_reaction_icon is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTREACTIONMESSAGENUMBER: {
        if ("layout/layout_reaction_message_number_0".equals(tag)) {
          return new LayoutReactionMessageNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for layout_reaction_message_number is invalid. Received: ", tag));
      }
      case  LAYOUT_LINKMESSAGEFRIEND: {
        if ("layout/link_message_friend_0".equals(tag)) {
          return new LinkMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for link_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_LINKMESSAGEME: {
        if ("layout/link_message_me_0".equals(tag)) {
          return new LinkMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for link_message_me is invalid. Received: ", tag));
      }
      // Index 60. Like every case, it throws rather than returning null when the tag differs, so a
      // view with a stale or foreign tag fails loudly at binding time.
      case  LAYOUT_LOADMOREMSG: {
        if ("layout/load_more_msg_0".equals(tag)) {
          return new LoadMoreMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for load_more_msg is invalid. Received: ", tag));
      }
      case  LAYOUT_LONGTABMESSAGE: {
        if ("layout/long_tab_message_0".equals(tag)) {
          return new LongTabMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for long_tab_message is invalid. Received: ", tag));
      }
      case  LAYOUT_MEDIAFILEITEM: {
        if ("layout/media_file_item_0".equals(tag)) {
          return new MediaFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for media_file_item is invalid. Received: ", tag));
      }
      case  LAYOUT_MEDIALINKITEM: {
        if ("layout/media_link_item_0".equals(tag)) {
          return new MediaLinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for media_link_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PHOTOMESSAGEFRIEND: {
        if ("layout/photo_message_friend_0".equals(tag)) {
          return new PhotoMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for photo_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_PHOTOMESSAGEME: {
        if ("layout/photo_message_me_0".equals(tag)) {
          return new PhotoMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for photo_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_PROGRESSDOWNLOADFILE: {
        if ("layout/progress_down_load_file_0".equals(tag)) {
          return new ProgressDownLoadFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for progress_down_load_file is invalid. Received: ", tag));
      }
      case  LAYOUT_QUOTEMESSAGEFRIEND: {
        if ("layout/quote_message_friend_0".equals(tag)) {
          return new QuoteMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for quote_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_QUOTEMESSAGEME: {
        if ("layout/quote_message_me_0".equals(tag)) {
          return new QuoteMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for quote_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_REACTIONMEMBERITEM: {
        if ("layout/reaction_member_item_0".equals(tag)) {
          return new ReactionMemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for reaction_member_item is invalid. Received: ", tag));
      }
      case  LAYOUT_STICKERMESSAGEFRIEND: {
        if ("layout/sticker_message_friend_0".equals(tag)) {
          return new StickerMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for sticker_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_STICKERMESSAGEME: {
        if ("layout/sticker_message_me_0".equals(tag)) {
          return new StickerMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for sticker_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_SYSTEMMESSAGEBOTH: {
        if ("layout/system_message_both_0".equals(tag)) {
          return new SystemMessageBothBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for system_message_both is invalid. Received: ", tag));
      }
      // The tag literal includes the "_0" suffix used by every entry in this mapper.
      // LayoutTagLookup stores the same suffixed key, so the two lookups stay consistent.
      case  LAYOUT_SYSTEMPINMESSAGEBOTH: {
        if ("layout/system_pin_message_both_0".equals(tag)) {
          return new SystemPinMessageBothBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for system_pin_message_both is invalid. Received: ", tag));
      }
      case  LAYOUT_TEXTMESSAGEFRIEND: {
        if ("layout/text_message_friend_0".equals(tag)) {
          return new TextMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for text_message_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_TEXTMESSAGEME: {
        if ("layout/text_message_me_0".equals(tag)) {
          return new TextMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for text_message_me is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWPINNEDMESSAGE: {
        if ("layout/view_pinned_message_0".equals(tag)) {
          return new ViewPinnedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for view_pinned_message is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWREACTCOUNTTAB: {
        if ("layout/view_react_count_tab_0".equals(tag)) {
          return new ViewReactCountTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for view_react_count_tab is invalid. Received: ", tag));
      }
      case  LAYOUT_VOICEMESSAGEFRIEND: {
        if ("layout/voice_message_friend_0".equals(tag)) {
          return new VoiceMessageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for voice_message_friend is invalid. Received: ", tag));
      }
      // Last case, index 79, the highest value in INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_VOICEMESSAGEME: {
        if ("layout/voice_message_me_0".equals(tag)) {
          return new VoiceMessageMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(AppHelper.concatObject("The tag for voice_message_me is invalid. Received: ", tag));
      }
    }
    // Reached only for an index from 51 to 100 that has no case. Today that means 80 to 100, which
    // the lookup never produces.
    return null;
  }

  /**
   * Overload for layouts with several root views. It returns null for a null or empty array and
   * for unknown layouts. For a known layout it requires a tag on the first view and throws if that
   * tag is missing. Once those checks pass, it returns null for every layout in this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views,
      int layoutId) {
    // Guards the views[0] access below, so an empty array cannot cause an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-index translation as the single-view overload, where 0 means "not one of
    // ours".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; the other views in the array are not examined
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Resolves a view's tag string back to its R.layout resource id using LayoutTagLookup. It
   * returns 0 for a null tag and for any tag not in the map, so callers can treat 0 as "unknown".
   * Example: "layout/chat_list_0" yields R.layout.chat_list, while "layout/chat_list_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return is what makes a null tag give 0 rather than
    // a lookup for the null key.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer objects, so a miss comes back as null rather than a number.
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for unknown tags and turns
    // them into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id, for example 3 gives "viewModel" and 6
   * gives "url". SparseArray.get returns null for a missing key, so any id outside 0 to 6, such as
   * 7 or -1, yields null and callers must allow for that.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdNameLookup.brNameById.get(id);
    return tmpVal;
  }

  /**
   * Lists other mappers the runtime should also consult, so that layouts and variable ids defined
   * in the androidx base adapters module can be resolved alongside this app's own. The list has
   * exactly one element, which matches its initial capacity of 1, and a new instance is created on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from numeric binding-variable id to its name, read only by convertBrIdToString.
   * The ids run from 0 to 6 with no gaps. The capacity of 8 is only an initial size and does not
   * limit how many ids can be stored.
   */
  public static class BrIdNameLookup {
    /**
     * The SparseArray is public, static and mutable. Anything that writes to it changes the names
     * returned by convertBrIdToString for every caller.
     */
    public static final SparseArray<String> brNameById = new SparseArray<String>(8);
    static {
      // Id 0 is the androidx data binding convention for "all properties", which the binding
      // library uses when a whole observable object changes.
      brNameById.put(0, "_all");
      brNameById.put(1, "chat");
      // Ids 2 and 3 map to "vm" and "viewModel", two separate variable names that layouts can
      // declare independently.
      brNameById.put(2, "vm");
      brNameById.put(3, "viewModel");
      // Names are stored exactly as declared in the layouts, including "unUse". The lookup is by
      // id only, so a name is never parsed or validated here.
      brNameById.put(4, "unUse");
      brNameById.put(5, "title");
      brNameById.put(6, "url");
    }
  }

  /**
   * Reverse table from tag string to R.layout resource id, used by getLayoutId. Every key equals a
   * tag literal checked in one of the dispatch methods. That way a tag that resolves here is also
   * accepted when the binding is built, and a new layout needs its key added here as well as its
   * case.
   */
  public static class LayoutTagLookup {
    /**
     * An initial capacity of 79 is rounded by HashMap up to 128 buckets. With the default load
     * factor of 0.75 that allows 96 entries before resizing, so all 79 puts below fit without a
     * rehash.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(79);
    static {
      // Keys keep the "layout/" prefix and the "_0" suffix exactly as in the dispatch cases. For
      // example, "layout/app_chat_dialog_pinned_message_bottom_sheet_0" resolves to the same
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to index 1.
      layoutIdByTag.put("layout/app_chat_dialog_pinned_message_bottom_sheet_0", vn.briveren.ott.R.layout.app_chat_dialog_pinned_message_bottom_sheet);
      layoutIdByTag.put("layout/app_chat_item_forward_preview_contact_0", vn.briveren.ott.R.layout.app_chat_item_forward_preview_contact);
      layoutIdByTag.put("layout/app_chat_item_forward_preview_contact_friend_0", vn.briveren.ott.R.layout.app_chat_item_forward_preview_contact_friend);
      layoutIdByTag.put("layout/app_chat_item_forward_preview_file_0", vn.briveren.ott.R.layout.app_chat_item_forward_preview_file);
      layoutIdByTag.put("layout/app_chat_item_forward_preview_file_friend_0", vn.briveren.ott.R.layout.app_chat_item_forward_preview_file_friend);
      layoutIdByTag.put("layout/app_chat_item_friend_contact_0", vn.briveren.ott.R.layout.app_chat_item_friend_contact);
      layoutIdByTag.put("layout/app_chat_item_friend_file_0", vn.briveren.ott.R.layout.app_chat_item_friend_file);
      layoutIdByTag.put("layout/app_chat_item_join_group_link_friend_0", vn.briveren.ott.R.layout.app_chat_item_join_group_link_friend);
      layoutIdByTag.put("layout/app_chat_item_join_group_link_me_0", vn.briveren.ott.R.layout.app_chat_item_join_group_link_me);
      layoutIdByTag.put("layout/app_chat_item_link_friend_0", vn.briveren.ott.R.layout.app_chat_item_link_friend);
      layoutIdByTag.put("layout/app_chat_item_link_me_0", vn.briveren.ott.R.layout.app_chat_item_link_me);
      layoutIdByTag.put("layout/app_chat_item_me_contact_0", vn.briveren.ott.R.layout.app_chat_item_me_contact);
      layoutIdByTag.put("layout/app_chat_item_me_file_0", vn.briveren.ott.R.layout.app_chat_item_me_file);
      layoutIdByTag.put("layout/app_chat_item_quote_new_0", vn.briveren.ott.R.layout.app_chat_item_quote_new);
      layoutIdByTag.put("layout/app_chat_item_quote_new_friend_0", vn.briveren.ott.R.layout.app_chat_item_quote_new_friend);
      layoutIdByTag.put("layout/app_chat_list_reaction_0", vn.briveren.ott.R.layout.app_chat_list_reaction);
      layoutIdByTag.put("layout/app_chat_quote_old_photo_content_0", vn.briveren.ott.R.layout.app_chat_quote_old_photo_content);
      layoutIdByTag.put("layout/app_chat_quote_old_text_content_0", vn.briveren.ott.R.layout.app_chat_quote_old_text_content);
      layoutIdByTag.put("layout/app_chat_quote_old_text_content_friend_0", vn.briveren.ott.R.layout.app_chat_quote_old_text_content_friend);
      layoutIdByTag.put("layout/app_chat_quote_old_voice_content_0", vn.briveren.ott.R.layout.app_chat_quote_old_voice_content);
      layoutIdByTag.put("layout/app_chat_quote_old_voice_content_friend_0", vn.briveren.ott.R.layout.app_chat_quote_old_voice_content_friend);
      layoutIdByTag.put("layout/call_history_list_myvnpt_item_0", vn.briveren.ott.R.layout.call_history_list_myvnpt_item);
      layoutIdByTag.put("layout/call_list_new_0", vn.briveren.ott.R.layout.call_list_new);
      layoutIdByTag.put("layout/chat_list_0", vn.briveren.ott.R.layout.chat_list);
      layoutIdByTag.put("layout/chat_list_item_0", vn.briveren.ott.R.layout.chat_list_item);
      layoutIdByTag.put("layout/chat_list_new_0", vn.briveren.ott.R.layout.chat_list_new);
      layoutIdByTag.put("layout/contact_list_myvnpt_header_item_0", vn.briveren.ott.R.layout.contact_list_myvnpt_header_item);
      layoutIdByTag.put("layout/contact_list_myvnpt_item_0", vn.briveren.ott.R.layout.contact_list_myvnpt_item);
      layoutIdByTag.put("layout/contact_list_myvnpt_novt_item_0", vn.briveren.ott.R.layout.contact_list_myvnpt_novt_item);
      layoutIdByTag.put("layout/contact_message_friend_0", vn.briveren.ott.R.layout.contact_message_friend);
      layoutIdByTag.put("layout/contact_message_me_0", vn.briveren.ott.R.layout.contact_message_me);
      layoutIdByTag.put("layout/contact_myvnpt_list_new_0", vn.briveren.ott.R.layout.contact_myvnpt_list_new);
      layoutIdByTag.put("layout/create_call_contact_item_0", vn.briveren.ott.R.layout.create_call_contact_item);
      layoutIdByTag.put("layout/create_call_novt_contact_item_0", vn.briveren.ott.R.layout.create_call_novt_contact_item);
      layoutIdByTag.put("layout/create_converstation_novt_item_0", vn.briveren.ott.R.layout.create_converstation_novt_item);
      layoutIdByTag.put("layout/custom_header_data_binding_0", vn.briveren.ott.R.layout.custom_header_data_binding);
      layoutIdByTag.put("layout/custom_header_myvnpt_0", vn.briveren.ott.R.layout.custom_header_myvnpt);
      layoutIdByTag.put("layout/dialog_react_message_0", vn.briveren.ott.R.layout.dialog_react_message);
      layoutIdByTag.put("layout/file_message_friend_0", vn.briveren.ott.R.layout.file_message_friend);
      layoutIdByTag.put("layout/file_message_me_0", vn.briveren.ott.R.layout.file_message_me);
      layoutIdByTag.put("layout/forward_chat_list_item_0", vn.briveren.ott.R.layout.forward_chat_list_item);
      layoutIdByTag.put("layout/forward_message_contact_item_0", vn.briveren.ott.R.layout.forward_message_contact_item);
      layoutIdByTag.put("layout/forward_message_friend_0", vn.briveren.ott.R.layout.forward_message_friend);
      layoutIdByTag.put("layout/forward_message_me_0", vn.briveren.ott.R.layout.forward_message_me);
      layoutIdByTag.put("layout/forward_view_friend_0", vn.briveren.ott.R.layout.forward_view_friend);
      layoutIdByTag.put("layout/forward_view_me_0", vn.briveren.ott.R.layout.forward_view_me);
      layoutIdByTag.put("layout/forward_view_photo_content_0", vn.briveren.ott.R.layout.forward_view_photo_content);
      layoutIdByTag.put("layout/fragment_create_call_0", vn.briveren.ott.R.layout.fragment_create_call);
      layoutIdByTag.put("layout/fragment_create_conversation_0", vn.briveren.ott.R.layout.fragment_create_conversation);
      // Last tag of the first dispatch block, index 50. Its key is the same string accepted by the
      // final case in internalGetViewDataBinding0.
      layoutIdByTag.put("layout/fragment_forward_message_0", vn.briveren.ott.R.layout.fragment_forward_message);
      // First tag of the second dispatch block, index 51. The map itself has no blocks; the split
      // only matters after the resource id is translated to a local index.
      layoutIdByTag.put("layout/fragment_join_group_via_link_0", vn.briveren.ott.R.layout.fragment_join_group_via_link);
      layoutIdByTag.put("layout/fragment_link_join_group_0", vn.briveren.ott.R.layout.fragment_link_join_group);
      layoutIdByTag.put("layout/fragment_pinned_message_list_0", vn.briveren.ott.R.layout.fragment_pinned_message_list);
      layoutIdByTag.put("layout/fragment_share_link_join_group_0", vn.briveren.ott.R.layout.fragment_share_link_join_group);
      layoutIdByTag.put("layout/layout_action_long_tab_message_0", vn.briveren.ott.R.layout.layout_action_long_tab_message);
      layoutIdByTag.put("layout/layout_reaction_icon_0", vn.briveren.ott.R.layout.layout_reaction_icon);
      layoutIdByTag.put("layout/layout_reaction_message_number_0", vn.briveren.ott.R.layout.layout_reaction_message_number);
      layoutIdByTag.put("layout/link_message_friend_0", vn.briveren.ott.R.layout.link_message_friend);
      layoutIdByTag.put("layout/link_message_me_0", vn.briveren.ott.R.layout.link_message_me);
      layoutIdByTag.put("layout/load_more_msg_0", vn.briveren.ott.R.layout.load_more_msg);
      layoutIdByTag.put("layout/long_tab_message_0", vn.briveren.ott.R.layout.long_tab_message);
      layoutIdByTag.put("layout/media_file_item_0", vn.briveren.ott.R.layout.media_file_item);
      layoutIdByTag.put("layout/media_link_item_0", vn.briveren.ott.R.layout.media_link_item);
      layoutIdByTag.put("layout/photo_message_friend_0", vn.briveren.ott.R.layout.photo_message_friend);
      layoutIdByTag.put("layout/photo_message_me_0", vn.briveren.ott.R.layout.photo_message_me);
      layoutIdByTag.put("layout/progress_down_load_file_0", vn.briveren.ott.R.layout.progress_down_load_file);
      layoutIdByTag.put("layout/quote_message_friend_0", vn.briveren.ott.R.layout.quote_message_friend);
      layoutIdByTag.put("layout/quote_message_me_0", vn.briveren.ott.R.layout.quote_message_me);
      layoutIdByTag.put("layout/reaction_member_item_0", vn.briveren.ott.R.layout.reaction_member_item);
      layoutIdByTag.put("layout/sticker_message_friend_0", vn.briveren.ott.R.layout.sticker_message_friend);
      layoutIdByTag.put("layout/sticker_message_me_0", vn.briveren.ott.R.layout.sticker_message_me);
      layoutIdByTag.put("layout/system_message_both_0", vn.briveren.ott.R.layout.system_message_both);
      layoutIdByTag.put("layout/system_pin_message_both_0", vn.briveren.ott.R.layout.system_pin_message_both);
      layoutIdByTag.put("layout/text_message_friend_0", vn.briveren.ott.R.layout.text_message_friend);
      layoutIdByTag.put("layout/text_message_me_0", vn.briveren.ott.R.layout.text_message_me);
      layoutIdByTag.put("layout/view_pinned_message_0", vn.briveren.ott.R.layout.view_pinned_message);
      layoutIdByTag.put("layout/view_react_count_tab_0", vn.briveren.ott.R.layout.view_react_count_tab);
      layoutIdByTag.put("layout/voice_message_friend_0", vn.briveren.ott.R.layout.voice_message_friend);
      // Final entry, giving 79 keys, one for each layout constant. A put with a duplicate key
      // would replace the earlier value, since HashMap keeps only the last put for a key.
      layoutIdByTag.put("layout/voice_message_me_0", vn.briveren.ott.R.layout.voice_message_me);
    }
  }
}
