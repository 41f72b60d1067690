/*
 * Pairs a member with an int action code. The nested Action enum names add, remove and edit, while
 * the action field itself is stored as a plain int.
 */
package vn.briveren.ott.model;

public class MemberAction {
    public enum Action {
        ACTION_ADD,
        ACTION_REMOVE,
        ACTION_EDIT
    }
    public int action;
    public Member member;

    public MemberAction(int action, Member member) {
        this.action = action;
        this.member = member;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
