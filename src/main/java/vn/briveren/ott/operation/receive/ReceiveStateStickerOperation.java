package vn.briveren.ott.operation.receive;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.operation.profile.ListStickerOperation;

/**
 * Handles push 7: the download state of a sticker pack changed (e.g. on another device). The
 * sticker list is loaded again, which refreshes the sticker screens through ListStickerEvent.
 */
public class ReceiveStateStickerOperation extends ReceiveOperation {

    public ReceiveStateStickerOperation(byte[] receiveData) {
        super(receiveData, CommProfile.ReceiveStateSticker.rECEIVESTATESTICKER);
    }

    @Override
    public <T> T execute() {
        if (getReceive() == null || !getReceive().hasExtension(CommProfile.ReceiveStateSticker.rECEIVESTATESTICKER)) {
            AppLog.tagApp().detailError("ReceiveStateSticker had no extension");
            return null;
        }
        CommProfile.ReceiveStateSticker receive = getReceive().getExtension(CommProfile.ReceiveStateSticker.rECEIVESTATESTICKER);
        AppLog.tagApp().d("ReceiveStateSticker sticker " + receive.getStickerId() + " downloaded " + receive.getDownloaded());
        new ListStickerOperation().fire();
        return null;
    }
}
