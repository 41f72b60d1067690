package vn.briveren.ott.newcomponent.data.local.dao;

import java.util.List;
import vn.briveren.ott.model.message.FileMessage;

/**
 * Queries of the FileMessage table (Room DAO; FileMessageDao_Impl is its generated implementation).
 */
public abstract class FileMessageDao extends BaseDao<FileMessage> {
    public abstract int deleteFileMessage(String id);

    public abstract int deleteAllFileMessageOfChat(String id);

    public abstract void deleteAll();

    public abstract FileMessage getFileMessage(String id);

    public abstract List<FileMessage> getAllFileMessageOfChat(String chatId);
}
