/*
 * Drives an expandable help guide in which each header string is a group with exactly one child
 * row. The child row's text is not read from the map. It is built from one of eight string
 * resources chosen by group position, formatted with an HTML link snippet and rendered as
 * clickable rich text. Header rows swap their text appearance and rotate a shared arrow drawable
 * according to the expanded state. Group and child ids are plain positions and are declared
 * unstable.
 */
package app.help.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;

import java.util.HashMap;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class HelpGuideAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> headers; // header titles
    // child data in format of header title, child title
    public HashMap<String,String> childrenByHeader;

    /**
     * Stores both collections by reference, so later changes to them show up on the next redraw.
     */
    public HelpGuideAdapter(Context context, List<String> listDataHeader, HashMap<String, String> listChildrenHeader) {
        this.context = context;
        this.headers = listDataHeader;
        this.childrenByHeader = listChildrenHeader;
    }



    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Ignores childPosition, since each group has one child. The value is the map entry keyed
        // by the group's header string, or null when the map has no such key.
        return this.childrenByHeader.get(this.headers.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = childrenByHeader.get(this.headers.get(groupPosition));
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this .context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent with attachToRoot false, so the parent's layout
            // parameters apply while the list still owns attaching the row.
            convertView = infalInflater.inflate(LayoutRes.help_guide_child, parent, false);
        }
        TextView helpChild = (CustomTextView) convertView.findViewById(ViewIds.help_child);
        String txtChild = "";

        // Group positions 0 to 7 each map to their own resource, a format string whose placeholder
        // receives the anchor markup. Any other position leaves txtChild empty, so the row shows
        // no text.
        switch (groupPosition) {
            case 0:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item1), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=GzeFkSD22Ds'>tại đây</font>");
                break;
            case 1:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item2), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=J1NpHe15HF8'>tại đây</font>");
                break;
            case 2:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item3), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=OFTWHGiEHq4'>tại đây</font>");
                break;
            case 3:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item4), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=__XGH3ggxg8'>tại đây</font>");
                break;
            case 4:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item5), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=_o-3Y0Xjikk'>tại đây</font>");
                break;
            case 5:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item6), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=f_LqnENlRwc'>tại đây</font>");
                break;
            case 6:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item7), "<font color=#057aff><a href='walletapp://www.youtube.com/watch?v=-lQaQh18n8c'>tại đây</font>");
                break;
            case 7:
                txtChild = String.format(context.getResources().getString(StringIds.guide_array_item8), "<font color=#057aff><a href='walletapp://wallet.example/bill/help/quanlytk_wallet'>tại đây</font>");
                break;
        }
        // Newlines are turned into <br/> because HTML parsing collapses plain line breaks; for
        // example, "Step 1\nStep 2" then renders on two lines. From Android N the call with the
        // legacy flag is used in place of the deprecated one-argument form, and both parse the
        // same way. LinkMovementMethod makes the parsed anchor respond to taps.
        Spanned result = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            helpChild.setMovementMethod(LinkMovementMethod.getInstance());
            result = Html.fromHtml(txtChild.replace("\n","<br/>"), Html.FROM_HTML_MODE_LEGACY);
        }else{
            helpChild.setMovementMethod(LinkMovementMethod.getInstance());
            result = Html.fromHtml(txtChild.replace("\n","<br/>"));
        }

        helpChild.setText(result);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, matching the single formatted text built per group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.headers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count follows the header list, so headers past index 7 expand to an empty
        // child.
        return this.headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(LayoutRes.help_guide_header, parent, false);
        }

        CustomTextView txtHeader = (CustomTextView) convertView.findViewById(ViewIds.header);
        ImageView arrow = (ImageView) convertView.findViewById(ViewIds.arrow);
        txtHeader.setText(headerTitle);



        // Both branches set the same arrow drawable and differ only in rotation and text style.
        // The collapsed branch must reset the rotation to 0 because a recycled header view may
        // still carry the 180-degree turn.
        if (isExpanded) { // The Group is expanded

            txtHeader.setTextAppearance(context, StyleRes.TextAppearance_BusDate);
            arrow.setImageResource(DrawableResources.arrow_down);
            arrow.setRotation(180);

        } else { // The Group is collapsed

            txtHeader.setTextAppearance(context, StyleRes.TextAppearance_TvServiceItem);
            arrow.setImageResource(DrawableResources.arrow_down);
            arrow.setRotation(0);

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list dispatches child click events for them.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift whenever the header list changes, so they are not
        // declared stable.
        return false;
    }
}
