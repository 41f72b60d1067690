/*
 * Converts a protobuf reaction list into a list item that carries a custom data type plus the
 * reactions, each with a Base64 user id and an emoji id.
 */
package vn.briveren.ott.model.message;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseItem2;

import app.download.Base64Util;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class CustomData extends BaseItem2 {
    public int customDataType;
    public List<Reaction> listReaction = new ArrayList<>();


    /**
     * Builds a fresh Reaction for each wire entry, in list order, and stores the type unchanged.
     * An empty list gives an item whose reaction list is empty.
     */
    public static CustomData copy(List<CommModel.Message.Reaction> list, int customDataTy) {
        CustomData mCusData = new CustomData();
        List<Reaction> listMyReation = new ArrayList<>();

        for (CommModel.Message.Reaction mReaction : list) {
            Reaction myReaction = new Reaction();
            // Converts the hex user id from the wire into Base64 form.
            myReaction.setUserId(Base64Util.hexToBase64(mReaction.getUserId()));
            myReaction.setIconEmojiId(mReaction.getEmojiId());
            listMyReation.add(myReaction);
        }
        mCusData.setCustomDataType(customDataTy);
        mCusData.setListReaction(listMyReation);

        return mCusData;
    }


    public int getCustomDataType() {
        return customDataType;
    }

    public void setCustomDataType(int customDataType) {
        this.customDataType = customDataType;
    }

    public List<Reaction> getListReaction() {
        return listReaction;
    }

    public void setListReaction(List<Reaction> listReaction) {
        this.listReaction = listReaction;
    }
}
