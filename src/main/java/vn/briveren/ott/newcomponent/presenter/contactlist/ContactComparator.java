/*
 * Tells a RecyclerView DiffUtil pass whether an old and a new Contact are the same row and whether
 * that row's shown data changed, so paged list updates rebind only rows that differ. Row identity
 * goes by id alone, while content equality is a field-by-field check in equalContact, with some
 * fields compared by == and the rest by equals.
 */
package vn.briveren.ott.newcomponent.presenter.contactlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import vn.briveren.ott.model.Contact;

public class ContactComparator extends DiffUtil.ItemCallback<Contact> {
    @Override
    public boolean areItemsTheSame(@NonNull Contact oldItem, @NonNull Contact newItem) {
        // Two contacts are the same row when their ids are equal, even if every other field
        // differs; the old item's id must be non-null because equals is called on it.
        return oldItem.getId().equals(newItem.getId());
    }
    @Override
    public boolean areContentsTheSame(@NonNull Contact oldItem, @NonNull Contact newItem) {
        // DiffUtil only asks this after areItemsTheSame returned true; a false result makes the
        // adapter rebind that row in place.
        return equalContact(oldItem, newItem);
    }
    private boolean equalContact(Contact oldItem, Contact newItem) {
        // The same instance on both sides short-circuits to equal without touching any field.
        if (oldItem == newItem) return true;
        // A different runtime class on either side counts as changed content, so a subclass
        // instance never matches a plain Contact.
        if (oldItem == null || newItem == null || oldItem.getClass() != newItem.getClass()) return false;

        // Field-by-field comparison
        return  oldItem.getDob() == newItem.getDob() &&
                oldItem.getActiveTime() == newItem.getActiveTime() &&
                oldItem.isBlocked() == newItem.isBlocked() &&
                oldItem.getBlock() == newItem.getBlock() &&
                oldItem.getHidden_timeline() == newItem.getHidden_timeline() &&
                oldItem.isDeleted() == newItem.isDeleted() &&
                oldItem.getTypeView() == newItem.getTypeView() &&
                oldItem.isMember() == newItem.isMember() &&
                oldItem.isCheck() == newItem.isCheck() &&
                oldItem.getType() == newItem.getType() &&
                oldItem.getName().equals(newItem.getName()) &&
                oldItem.getAvatar().equals(newItem.getAvatar()) &&
                oldItem.getTel().equals(newItem.getTel()) &&
                oldItem.getAddress().equals(newItem.getAddress()) &&
                oldItem.getGender() == newItem.getGender() &&
                oldItem.getChatId().equals(newItem.getChatId()) &&
                oldItem.getDescription().equals(newItem.getDescription()) &&
                oldItem.getUppercaseName().equals(newItem.getUppercaseName()) &&
                oldItem.getFirstChar().equals(newItem.getFirstChar()) &&
                oldItem.getRelationship() == newItem.getRelationship() &&
                oldItem.getCover().equals(newItem.getCover()) &&
                oldItem.getContact_description().equals(newItem.getContact_description());
    }
}
