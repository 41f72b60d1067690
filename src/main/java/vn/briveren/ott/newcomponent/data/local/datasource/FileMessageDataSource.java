/*
 * Stores file messages through FileMessageDao. Each method here forwards to one DAO call keyed by
 * message id or chat id, and the entity-based insert, update and delete methods come from
 * BaseDataSource.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import java.util.List;

import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.newcomponent.data.IFileMessageDataSource;
import vn.briveren.ott.newcomponent.data.local.dao.FileMessageDao;

import io.reactivex.Single;

public class FileMessageDataSource extends BaseDataSource<FileMessage, FileMessageDao> implements IFileMessageDataSource {
    public FileMessageDataSource(FileMessageDao dao) {
        super(dao);
    }

    @Override
    public void delete(String messageId) {
        // Removes by message id through deleteFileMessage, while the inherited delete(FileMessage)
        // removes by entity.
        mDao.deleteFileMessage(messageId);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void deleteAllFileMessageOfChat(String chatId) {
        mDao.deleteAllFileMessageOfChat(chatId);
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return null;
    }

    @Override
    public List<FileMessage> getAllFileMessageOfChat(String chatId) {
        return mDao.getAllFileMessageOfChat(chatId);
    }

    @Override
    public FileMessage getFileMessage(String messageId) {
        return mDao.getFileMessage(messageId);
    }
}
