/*
 * Obtains the RoomDB instance for the given context once, at construction, and keeps its
 * ebookLogDao() in a public final field.
 */
package app.data.local;

import android.content.Context;

import com.briveren.tnvn.repository.local.RoomDB;

import app.data.local.ebooklog.EbookLogDao;

/**
 * Repository for ebook play log data.
 */
public class EbookLogRepository {
    public final EbookLogDao ebookLogDao;

    public EbookLogRepository(Context context) {
        ebookLogDao = RoomDB.getInstance(context).ebookLogDao();
    }
}
