package vn.briveren.ott.newcomponent.data;

import io.reactivex.Single;
import java.util.List;
import vn.briveren.ott.model.message.FileMessage;

/**
 * Storage operations of the FileMessage table, as FileMessageDataSource offers them.
 */
public interface IFileMessageDataSource extends IDataSource<FileMessage> {
    void delete(String messageId);

    void deleteAll();

    void deleteAllFileMessageOfChat(String chatId);

    Single<Integer> deleteAllRx();

    List<FileMessage> getAllFileMessageOfChat(String chatId);

    FileMessage getFileMessage(String messageId);
}
