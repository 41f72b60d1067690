/*
 * Resolves layout ids and layout tag strings to data binding objects for Android views. A layout
 * id is first turned into a small index through layoutIdsByBrId. getDataBinder then checks the
 * root view's tag against the one tag expected for that index and builds the matching binding
 * class. getLayoutId goes the other way, from a tag string to a layout id through LayoutTagMap,
 * and convertBrIdToString maps binding variable ids to names through BrIdNames. The tables and the
 * switch must be kept in step: adding a layout needs an index entry, a switch case and a tag
 * entry.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.bindings.AdapterContentBindingImpl;
import app.databinding.bindings.AdapterContentPinBindingImpl;
import app.ui.binding.DateHistoryItemBinding;
import app.ui.binding.DocumentItemBindingImpl;
import app.ui.binding.InfoHistoryItemBindingImpl;
import app.ui.binding.MemberItemBindingImpl;
import app.ui.binding.AthleteItemBinding;
import app.ui.binding.DeleteDialogBinding;
import app.ui.binding.LoadingDialogBinding;
import app.ui.binding.QuestionListBinding;
import app.ui.binding.TabLayoutBinding;
import app.ui.binding.DeleteAlertBinding;
import app.databinding.bindings.FragmentDetailListDaiBieuBindingImpl;
import app.databinding.bindings.FragmentDiaryBindingImpl;
import app.databinding.bindings.FragmentDocumentBindingImpl;
import app.ui.binding.DistanceHistoryBinding;
import app.ui.binding.FragmentHomeCongressBindingImpl;
import app.ui.binding.FragmentListDaiBieuBindingImpl;
import app.ui.binding.FragmentParentBinding;
import app.ui.binding.FragmentQrBindingImpl;
import app.ui.binding.FragmentTabsBinding;
import app.ui.binding.WebDetailBinding;
import app.ui.binding.ToolbarDistanceBinding;

import vn.briveren.ott.DataBinderMapperImpl;

/**
 * Indexes run from 1 to 23, so 0 is never an index. SparseIntArray.get returns 0 for a missing
 * key, which lets 0 mean that a layout is not handled here.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the index used by getDataBinder.
    public static final SparseIntArray layoutIdsByBrId;

    static {
        // The initial capacity of 23 equals the number of entries put below, so the array need not
        // grow while this block runs.
        final SparseIntArray tmpMap = new SparseIntArray(23);
        layoutIdsByBrId = tmpMap;
        // Each index must be unique and above zero, and it must equal a case label in
        // getDataBinder(View). Renumbering an entry without changing its case would build the
        // wrong binding class or throw for a correct tag.
        tmpMap.put(LayoutIds.activity_main_congress, 1);
        tmpMap.put(LayoutIds.adapter_content, 2);
        tmpMap.put(LayoutIds.adapter_content_pin, 3);
        tmpMap.put(LayoutIds.adapter_day_history, 4);
        tmpMap.put(LayoutIds.adapter_document, 5);
        tmpMap.put(LayoutIds.adapter_info_dai_hoi, 6);
        tmpMap.put(LayoutIds.adapter_member, 7);
        tmpMap.put(LayoutIds.adapter_time_history, 8);
        tmpMap.put(LayoutIds.dialog_delete_account, 9);
        tmpMap.put(LayoutIds.dialog_loading, 10);
        tmpMap.put(LayoutIds.fragment_chat_bot, 11);
        tmpMap.put(LayoutIds.fragment_congress, 12);
        tmpMap.put(LayoutIds.fragment_delete_account, 13);
        tmpMap.put(LayoutIds.fragment_detail_list_dai_bieu, 14);
        tmpMap.put(LayoutIds.fragment_diary, 15);
        tmpMap.put(LayoutIds.fragment_document, 16);
        tmpMap.put(LayoutIds.fragment_history_qr, 17);
        tmpMap.put(LayoutIds.fragment_home_congress, 18);
        tmpMap.put(LayoutIds.fragment_list_dai_bieu, 19);
        tmpMap.put(LayoutIds.fragment_qr, 20);
        tmpMap.put(LayoutIds.fragment_session_congress, 21);
        tmpMap.put(LayoutIds.fragment_session_detail, 22);
        tmpMap.put(LayoutIds.fragment_survey_congress, 23);
    }

    /**
     * Lists two further mappers for the data binding library to consult alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added below, and they appear in the returned list in the
        // order they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This mapper comes with the data binding library's base adapters.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a layout id and its inflated root view into a new binding object. It returns null for
     * a layout id not in layoutIdsByBrId, and throws for a handled layout whose tag is missing or
     * does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // An id that is not in the table yields 0, so that layout skips every branch and reaches
        // the final return null.
        int localizedLayoutId = layoutIdsByBrId.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be handled here, so views of
            // foreign layouts are never checked.
            final Object tag = view.getTag();
            // For a handled layout a null tag is an error rather than a miss, so it throws instead
            // of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, the _0 variant of its layout. For example,
            // layoutId fragment_qr gives index 20, and the tag "layout/fragment_qr_0" builds
            // FragmentQrBindingImpl. Any other tag, such as "layout/fragment_qr_1", throws
            // IllegalArgumentException with the layout name and the tag received.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_main_congress_0".equals(tag)) {
                        // Binding class names do not follow the layout names. Here
                        // activity_main_congress builds FragmentParentBinding, so check this
                        // switch rather than guessing a class from a layout name.
                        return new FragmentParentBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for activity_main_congress is invalid. Received: ") + tag);
                }
                case  2: {
                    if("layout/adapter_content_0".equals(tag)) {
                        return new AdapterContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_content is invalid. Received: ") + tag);
                }
                case  3: {
                    if("layout/adapter_content_pin_0".equals(tag)) {
                        return new AdapterContentPinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_content_pin is invalid. Received: ") + tag);
                }
                case  4: {
                    if("layout/adapter_day_history_0".equals(tag)) {
                        return new DateHistoryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_day_history is invalid. Received: ") + tag);
                }
                case  5: {
                    if("layout/adapter_document_0".equals(tag)) {
                        return new DocumentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_document is invalid. Received: ") + tag);
                }
                case  6: {
                    if("layout/adapter_info_dai_hoi_0".equals(tag)) {
                        return new InfoHistoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_info_dai_hoi is invalid. Received: ") + tag);
                }
                case  7: {
                    if("layout/adapter_member_0".equals(tag)) {
                        return new MemberItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_member is invalid. Received: ") + tag);
                }
                case  8: {
                    if("layout/adapter_time_history_0".equals(tag)) {
                        return new AthleteItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for adapter_time_history is invalid. Received: ") + tag);
                }
                case  9: {
                    if("layout/dialog_delete_account_0".equals(tag)) {
                        return new DeleteDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for dialog_delete_account is invalid. Received: ") + tag);
                }
                case  10: {
                    if("layout/dialog_loading_0".equals(tag)) {
                        return new LoadingDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for dialog_loading is invalid. Received: ") + tag);
                }
                case  11: {
                    if("layout/fragment_chat_bot_0".equals(tag)) {
                        return new QuestionListBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_chat_bot is invalid. Received: ") + tag);
                }
                case  12: {
                    if("layout/fragment_congress_0".equals(tag)) {
                        // fragment_congress builds TabLayoutBinding, another case where the class
                        // name does not match the layout name.
                        return new TabLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_congress is invalid. Received: ") + tag);
                }
                case  13: {
                    if("layout/fragment_delete_account_0".equals(tag)) {
                        return new DeleteAlertBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_delete_account is invalid. Received: ") + tag);
                }
                case  14: {
                    if("layout/fragment_detail_list_dai_bieu_0".equals(tag)) {
                        return new FragmentDetailListDaiBieuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_detail_list_dai_bieu is invalid. Received: ") + tag);
                }
                case  15: {
                    if("layout/fragment_diary_0".equals(tag)) {
                        return new FragmentDiaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_diary is invalid. Received: ") + tag);
                }
                case  16: {
                    if("layout/fragment_document_0".equals(tag)) {
                        return new FragmentDocumentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_document is invalid. Received: ") + tag);
                }
                case  17: {
                    if("layout/fragment_history_qr_0".equals(tag)) {
                        return new DistanceHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_history_qr is invalid. Received: ") + tag);
                }
                case  18: {
                    if("layout/fragment_home_congress_0".equals(tag)) {
                        return new FragmentHomeCongressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_home_congress is invalid. Received: ") + tag);
                }
                case  19: {
                    if("layout/fragment_list_dai_bieu_0".equals(tag)) {
                        return new FragmentListDaiBieuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_list_dai_bieu is invalid. Received: ") + tag);
                }
                case  20: {
                    if("layout/fragment_qr_0".equals(tag)) {
                        return new FragmentQrBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_qr is invalid. Received: ") + tag);
                }
                case  21: {
                    if("layout/fragment_session_congress_0".equals(tag)) {
                        return new FragmentTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_session_congress is invalid. Received: ") + tag);
                }
                case  22: {
                    if("layout/fragment_session_detail_0".equals(tag)) {
                        return new WebDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_session_detail is invalid. Received: ") + tag);
                }
                case  23: {
                    if("layout/fragment_survey_congress_0".equals(tag)) {
                        return new ToolbarDistanceBinding(component, view);
                    }
                    throw new IllegalArgumentException(String.valueOf("The tag for fragment_survey_congress is invalid. Received: ") + tag);
                }
            }
        }
        // This is reached only when layoutId has no index in layoutIdsByBrId, because every case
        // in the switch returns or throws.
        return null;
    }

    /**
     * This variant takes several root views. It rejects empty input and then checks that the first
     * view has a tag, but it never builds a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdsByBrId.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read, and it is checked only for presence, not compared
            // with any expected string.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here. This variant therefore returns null for all
        // layouts, including the 23 that the single-view form handles.
        return null;
    }

    /**
     * Looks up the layout id for a root-view tag string.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without a lookup. Unknown tags also give 0, so a caller cannot tell
        // the two cases apart.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
        // The null check comes before unboxing, because unboxing a null Integer would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id outside 0 to 6, so an unknown id gives the
        // caller null rather than an exception.
        return BrIdNames.brNames.get(id);
    }

    /**
     * Holds the names of binding variable ids, keyed by id, for convertBrIdToString.
     */
    public static class BrIdNames {

        /**
         * The initial capacity of 8 holds the seven entries below without growing.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(8);
        static {
            // Id 0, "_all", is the data binding library's id for every property at once. The other
            // ids are variable names that layouts declare.
            brNames.put(0, "_all");
            brNames.put(1, "chat");
            brNames.put(2, "vm");
            brNames.put(3, "viewModel");
            brNames.put(4, "unUse");
            brNames.put(5, "title");
            brNames.put(6, "url");
        }
    }

    /**
     * The inverse of the tag checks in getDataBinder. Each key is the exact tag string that one
     * case accepts, mapped back to that case's layout id, so a tag changed in one place must be
     * changed in the other.
     */
    public static class LayoutTagMap {

        /**
         * Lookups need an exact, case-sensitive match of the whole tag string.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(23);
        static {
            layoutIdsByTag.put("layout/activity_main_congress_0", LayoutIds.activity_main_congress);
            layoutIdsByTag.put("layout/adapter_content_0", LayoutIds.adapter_content);
            layoutIdsByTag.put("layout/adapter_content_pin_0", LayoutIds.adapter_content_pin);
            layoutIdsByTag.put("layout/adapter_day_history_0", LayoutIds.adapter_day_history);
            layoutIdsByTag.put("layout/adapter_document_0", LayoutIds.adapter_document);
            layoutIdsByTag.put("layout/adapter_info_dai_hoi_0", LayoutIds.adapter_info_dai_hoi);
            layoutIdsByTag.put("layout/adapter_member_0", LayoutIds.adapter_member);
            layoutIdsByTag.put("layout/adapter_time_history_0", LayoutIds.adapter_time_history);
            layoutIdsByTag.put("layout/dialog_delete_account_0", LayoutIds.dialog_delete_account);
            layoutIdsByTag.put("layout/dialog_loading_0", LayoutIds.dialog_loading);
            layoutIdsByTag.put("layout/fragment_chat_bot_0", LayoutIds.fragment_chat_bot);
            layoutIdsByTag.put("layout/fragment_congress_0", LayoutIds.fragment_congress);
            layoutIdsByTag.put("layout/fragment_delete_account_0", LayoutIds.fragment_delete_account);
            layoutIdsByTag.put("layout/fragment_detail_list_dai_bieu_0", LayoutIds.fragment_detail_list_dai_bieu);
            layoutIdsByTag.put("layout/fragment_diary_0", LayoutIds.fragment_diary);
            layoutIdsByTag.put("layout/fragment_document_0", LayoutIds.fragment_document);
            layoutIdsByTag.put("layout/fragment_history_qr_0", LayoutIds.fragment_history_qr);
            layoutIdsByTag.put("layout/fragment_home_congress_0", LayoutIds.fragment_home_congress);
            layoutIdsByTag.put("layout/fragment_list_dai_bieu_0", LayoutIds.fragment_list_dai_bieu);
            layoutIdsByTag.put("layout/fragment_qr_0", LayoutIds.fragment_qr);
            layoutIdsByTag.put("layout/fragment_session_congress_0", LayoutIds.fragment_session_congress);
            layoutIdsByTag.put("layout/fragment_session_detail_0", LayoutIds.fragment_session_detail);
            layoutIdsByTag.put("layout/fragment_survey_congress_0", LayoutIds.fragment_survey_congress);
        }
    }
}
