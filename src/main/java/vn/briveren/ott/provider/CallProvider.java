/*
 * Stores and reads call-log rows through a content provider at the call URI, translating between
 * Call objects and ContentValues or Cursor rows. Every read method queries with the shared column
 * projection and builds its Call objects with the same row parser. Writes go through the list
 * insert, which sorts the list and then, for each call, either folds it into the newest or oldest
 * stored row or inserts a new row, before handing the call to CallDetailProvider. Deletes clear
 * the matching CallDetailProvider rows before removing call rows.
 */
package vn.briveren.ott.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.model.call.SortCall;

public class CallProvider
{

	/**
	 * Merge window, in the same unit as start_time: two calls whose start times differ by more
	 * than zero and less than this can share one row.
	 */
	public static final long MERGE_TIME = 600000L;

	/**
	 * Column names, table name and URI for the call table. Implementing BaseColumns only adds the
	 * _ID and _COUNT constants, and the queries here key rows on "id" rather than _ID.
	 */
	public static class CallProviders implements BaseColumns
	{
		public static final String COL_ID = "id";
		public static final String COL_CALLER_ID = "caller_id";
		public static final String COL_CALLER_NAME = "caller_name";
		public static final String COL_CALLER_AVATAR = "caller_avatar";
		public static final String COL_CALLER_TEL = "caller_tel";
		public static final String COL_CALLEE_ID = "callee_id";
		public static final String COL_CALLEE_NAME = "callee_name";
		public static final String COL_CALLEE_AVATAR = "callee_avatar";
		public static final String COL_CALLEE_TEL = "callee_tel";
		public static final String COL_START_TIME = "start_time";
		public static final String COL_TYPE = "type";
		public static final String COL_DURATION = "duration";
		public static final String COL_SEEN = "seen";
		public static final String COL_TEMP_PHONE = "temp_phone";
		public static final String COL_CALLER_TYPE = "caller_type";
		public static final String COL_CALLEE_TYPE = "callee_type";
		public static final String COL_CALL_FROM_ME = "call_from_me";
		public static final String COL_CALL_END_STATE = "call_end_state";
		public static final String COL_CALL_END_TYPE_LOCAL = "call_end_type_local";
		/**
		 * Count stored on a merged row: on each merge it becomes stored count + incoming count +
		 * 1.
		 */
		public static final String COL_NUMBER_OF_CALL = "number_of_call";
		public static final String COL_MERGE_ID = "merge_id";
		/**
		 * Row key that merge updates match on. The insert path never sets it, so rows get it from
		 * the table itself.
		 */
		public static final String COL_ID_AUTO_INCREASE = "id_auto_increase";
		public static final String COL_CALL_CLASS = "call_class";

		public static final Uri CONTENT_URI;
		public static final String TABLE = "call";
		/**
		 * Follows the Android vnd.android.cursor.dir convention for a MIME type naming a set of
		 * rows.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.call";

		static
		{

			CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("vn.briveren.ott.provider.tnvn.AppContentProvider")
					.appendPath(TABLE).build();
		}
	}

	/**
	 * The parser looks up each column by name, so the order here does not matter. Any column it
	 * reads must appear here, or getColumnIndex gives -1 and the read fails.
	 */
	public static String[] callProjection = new String[] { CallProviders.COL_ID,
			CallProviders.COL_CALLER_ID,
			CallProviders.COL_CALLER_NAME,
			CallProviders.COL_CALLER_AVATAR,
			CallProviders.COL_CALLER_TEL,
			CallProviders.COL_CALLEE_ID,
			CallProviders.COL_CALLEE_NAME,
			CallProviders.COL_CALLEE_AVATAR,
			CallProviders.COL_CALLEE_TEL,
			CallProviders.COL_START_TIME,
			CallProviders.COL_TYPE,
			CallProviders.COL_DURATION,
			CallProviders.COL_SEEN,
			CallProviders.COL_TEMP_PHONE,
			CallProviders.COL_CALLER_TYPE,
			CallProviders.COL_CALLEE_TYPE,
			CallProviders.COL_CALL_FROM_ME,
			CallProviders.COL_CALL_END_STATE,
			CallProviders.COL_CALL_END_TYPE_LOCAL,
			CallProviders.COL_NUMBER_OF_CALL,
			CallProviders.COL_MERGE_ID,
			CallProviders.COL_ID_AUTO_INCREASE,
			CallProviders.COL_CALL_CLASS, };

	/**
	 * Detail rows for the session go first, then the call rows whose id equals sessionID. The
	 * return value counts only call rows. A null sessionID becomes the text "null" in the
	 * selection.
	 */
	public static int delete(final Context ctx, final String sessionID)
	{

		CallDetailProvider.delete(ctx, sessionID);

		final String selection = CallProviders.COL_ID + " = ?";
		final String[] selectionArgs = new String[] { String.valueOf(sessionID) };

		final ContentResolver contentResolver = ctx.getContentResolver();

		return contentResolver.delete(CallProviders.CONTENT_URI, selection, selectionArgs);
	}

	/**
	 * Passing null selection and args deletes every call row, after every detail row.
	 */
	public static int deleteAll(final Context ctx)
	{

		CallDetailProvider.deleteAll(ctx);

		final ContentResolver contentResolver = ctx.getContentResolver();

		return contentResolver.delete(CallProviders.CONTENT_URI, null, null);
	}

	/**
	 * Returns an id-keyed map in query order. A later row with a duplicate id replaces the earlier
	 * value but keeps the earlier position. A row that fails to parse is skipped. If the query
	 * itself fails, the error is logged and the map built so far is returned, possibly empty.
	 */
	public static Map<String, Call> getAllCalls(final Context ctx)
	{

		final Map<String, Call> list = new LinkedHashMap<String, Call>();
		try
		{

			final ContentResolver contentResolver = ctx.getContentResolver();

			final Cursor cursor = contentResolver.query(CallProviders.CONTENT_URI, callProjection, null, null, null);

			if (cursor != null)
			{

				Call call;

				// On an empty cursor, moveToFirst leaves it after the last row, so the loop body
				// never runs.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
				{

					try
					{

						call = parseFromCursor(cursor);
						list.put(call.getId(), call);
					}
					catch (final Exception ignored)
					{

					}
				}

				cursor.close();
			}
		}
		catch (final Exception e)
		{

			AppLog.tagDatabase().detailError("Call - get calls fail: " + e.getMessage());
		}

		return list;
	}

	/**
	 * Returns the first row whose id matches, or null when none does. The finally block closes the
	 * cursor even after the return inside it. A parse exception is not caught here, so it reaches
	 * the caller.
	 */
	public static Call getCall(final Context ctx, final String id)
	{

		final String selection = CallProviders.COL_ID + " = ?";
		final String[] selectionArgs = new String[] { String.valueOf(id) };

		final ContentResolver contentResolver = ctx.getContentResolver();

		final Cursor cursor = contentResolver.query(CallProviders.CONTENT_URI, callProjection, selection, selectionArgs, null);

		if (cursor != null)
		{

			try
			{

				if (cursor.getCount() > 0)
				{

					cursor.moveToFirst();

					return parseFromCursor(cursor);
				}

			}
			finally
			{

				cursor.close();
			}
		}

		return null;
	}

	/**
	 * Returns the call with the largest start_time. "LIMIT 1" is appended to the sort order, so
	 * this relies on the provider putting that text into the SQL ORDER BY clause. On an empty
	 * table, reading the unpositioned cursor throws, the exception is swallowed, and null is
	 * returned.
	 */
	public static Call getNewestCall(final Context ctx)
	{

		final ContentResolver contentResolver = ctx.getContentResolver();

		final Cursor cursor = contentResolver.query(CallProviders.CONTENT_URI, callProjection, null, null, CallProviders.COL_START_TIME + " "
				+ "DESC LIMIT 1");

		if (cursor != null)
		{

			try
			{

				cursor.moveToFirst();

				return parseFromCursor(cursor);

			}
			catch (final Exception ignored)
			{

			}
			finally
			{

				cursor.close();
			}
		}

		return null;
	}

	/**
	 * Same as the newest-call lookup but sorted ascending, so it returns the call with the
	 * smallest start_time, or null when the table is empty.
	 */
	public static Call getOlderCall(final Context ctx)
	{

		final ContentResolver contentResolver = ctx.getContentResolver();

		final Cursor cursor = contentResolver.query(CallProviders.CONTENT_URI, callProjection, null, null, CallProviders.COL_START_TIME + " " + "ASC "
				+ "LIMIT 1");

		if (cursor != null)
		{

			try
			{

				cursor.moveToFirst();

				return parseFromCursor(cursor);
			}
			catch (final Exception ignored)
			{

			}
			finally
			{

				cursor.close();
			}
		}

		return null;
	}

	/**
	 * Merge decisions depend on which rows are already stored, so the SortCall order sets which
	 * calls merge with which. Any exception ends the whole loop, so later calls in the list are
	 * not written.
	 */
	public static void insertCallList(final Context ctx, final CallList callList)
	{

		callList.sortByType(new SortCall());

		try
		{

			for (int i = 0; i < callList.mapSize(); i++)
			{

				final ContentValues values = new ContentValues();
				final Call call = callList.get(i);
				// These checks only log. A null call still reaches getId and throws into the outer
				// catch.
				if (call == null)
				{

					AppLog.tagApp().detailError("object null");
				}

				if (StringUtils.isEmpty(call.getId()))
				{

					AppLog.tagApp().detailError("id null");
				}
				values.put(CallProviders.COL_ID, call.getId());
				values.put(CallProviders.COL_CALLER_ID, call.getCallerId());
				values.put(CallProviders.COL_CALLER_NAME, call.getCallerName());
				values.put(CallProviders.COL_CALLER_AVATAR, call.getCallerAvatar());
				values.put(CallProviders.COL_CALLER_TEL, call.getCallerTel());
				values.put(CallProviders.COL_CALLEE_ID, call.getCalleeId());
				values.put(CallProviders.COL_CALLEE_NAME, call.getCalleeName());
				values.put(CallProviders.COL_CALLEE_AVATAR, call.getCalleeAvatar());
				values.put(CallProviders.COL_CALLEE_TEL, call.getCalleeTel());
				values.put(CallProviders.COL_START_TIME, call.getStartTime());
				values.put(CallProviders.COL_TYPE, call.getType().name());
				values.put(CallProviders.COL_DURATION, call.getDuration());
				values.put(CallProviders.COL_SEEN, call.isSeen() ? 1 : 0);
				values.put(CallProviders.COL_TEMP_PHONE, call.getTempPhone());
				values.put(CallProviders.COL_CALLER_TYPE, call.getCallerType());
				values.put(CallProviders.COL_CALLEE_TYPE, call.getCalleeType());
				values.put(CallProviders.COL_CALL_FROM_ME, call.isCallFromMe() ? 1 : 0);
				values.put(CallProviders.COL_CALL_END_STATE, call.getCallEndState());
				values.put(CallProviders.COL_CALL_END_TYPE_LOCAL, call.getCallEndTypeLocal());
				values.put(CallProviders.COL_NUMBER_OF_CALL, call.getNumberOfCall());
				values.put(CallProviders.COL_MERGE_ID, call.getMergeId());
				values.put(CallProviders.COL_CALL_CLASS, call.getCallClass().name());

				// Both lookups are repeated for every element, so each one sees rows written for
				// earlier elements of the same list.
				final Call newestCall = getNewestCall(ctx);

				final Call oldestCall = getOlderCall(ctx);

				final String telAnother;

				// Picks the other party's number: the callee for an outgoing call, the caller for
				// an incoming one.
				if (call.isCallFromMe())
				{

					telAnother = call.getCalleeTel();
				}
				else
				{

					telAnother = call.getCallerTel();
				}

				if (!StringUtils.isEmpty(telAnother))
				{

					// A call with the same number within MERGE_TIME of the newest or oldest stored call is merged into that row
					if (newestCall != null && call.getStartTime() - newestCall.getStartTime() > 0
							&& call.getStartTime() - newestCall.getStartTime() < MERGE_TIME && telAnother.equals(newestCall
							.isCallFromMe() ? newestCall.getCalleeTel() : newestCall.getCallerTel()))
					{

						// Targets the stored row by id_auto_increase. The values also carry the
						// incoming id and start_time, so the row takes them. Example: stored start
						// 1,000,000 and count 0, incoming start 1,300,000 and count 0; the
						// difference 300,000 is below 600,000, so the row is updated with start
						// 1,300,000 and count 1.
						final String args = CallProviders.COL_ID_AUTO_INCREASE + " = " + newestCall.getIdAutoIncrease();

						values.put(CallProviders.COL_NUMBER_OF_CALL, newestCall.getNumberOfCall() + call.getNumberOfCall() + 1);

						values.put(CallProviders.COL_MERGE_ID, newestCall.getMergeId());

						call.setMergeId(newestCall.getMergeId());

						ctx.getContentResolver().update(CallProviders.CONTENT_URI, values, args, null);

					}
					else if (oldestCall != null && oldestCall.getStartTime() - call.getStartTime() > 0
							&& oldestCall.getStartTime() - call.getStartTime() < MERGE_TIME && telAnother.equals(oldestCall
							.isCallFromMe() ? oldestCall.getCalleeTel() : oldestCall.getCallerTel()))
					{

						// The incoming call starts earlier than the oldest stored call, within the
						// window. The row keeps the stored start_time, end type and merge id, but
						// takes the incoming call's other fields.
						final String args = CallProviders.COL_ID_AUTO_INCREASE + " = " + oldestCall.getIdAutoIncrease();

						values.put(CallProviders.COL_NUMBER_OF_CALL, oldestCall.getNumberOfCall() + call.getNumberOfCall() + 1);

						values.put(CallProviders.COL_MERGE_ID, oldestCall.getMergeId());

						call.setMergeId(oldestCall.getMergeId());

						values.put(CallProviders.COL_CALL_END_TYPE_LOCAL, oldestCall.getCallEndTypeLocal());
						values.put(CallProviders.COL_START_TIME, oldestCall.getStartTime());

						ctx.getContentResolver().update(CallProviders.CONTENT_URI, values, args, null);

					}
					else
					{

						// Used when neither neighbour qualifies, including equal start times,
						// since a difference of zero fails the "> 0" test.
						ctx.getContentResolver().insert(CallProviders.CONTENT_URI, values);
					}
				}
				else
				{

					// With no other-party number there is nothing to match on, so the call is
					// always inserted as a new row.
					AppLog.tagApp().detailError("telAnother not good");
					ctx.getContentResolver().insert(CallProviders.CONTENT_URI, values);
				}

				// Runs after the row is written. The call passed on already carries the merged
				// row's merge id when a merge happened.
				CallDetailProvider.insertOrUpdateCall(ctx, call);
			}
		}
		catch (final Exception e)
		{

			AppLog.tagDatabase().detailError("Call - insert calls fail: " + e.getMessage());
		}
	}

	/**
	 * Wraps a single call in a CallList so that it follows the same merge-or-insert path. A null
	 * call is only logged.
	 */
	public static void insertOrUpdateCall(final Context ctx, final Call call)
	{

		if (call != null)
		{

			final CallList list = new CallList();
			list.add(call);
			insertCallList(ctx, list);
		}
		else
		{

			AppLog.tagApp().detailError("call null");
		}
	}

	/**
	 * Reads the row the cursor is currently on, and the caller must position it first. Booleans
	 * are true only for a stored 1.
	 */
	public static Call parseFromCursor(final Cursor cursor)
	{

		final Call call = new Call(cursor.getString(cursor.getColumnIndex(CallProviders.COL_ID)));
		call.setCallerId(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLER_ID)));
		call.setCallerName(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLER_NAME)));
		call.setCallerAvatar(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLER_AVATAR)));
		call.setCallerTel(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLER_TEL)));
		call.setCalleeId(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLEE_ID)));
		call.setCalleeName(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLEE_NAME)));
		call.setCalleeAvatar(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLEE_AVATAR)));
		call.setCalleeTel(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALLEE_TEL)));
		call.setStartTime(cursor.getLong(cursor.getColumnIndex(CallProviders.COL_START_TIME)));
		// The stored text comes from Type.name() on insert. An unknown or null value makes valueOf
		// throw, and the whole row fails to parse.
		call.setType(Call.Type.valueOf(cursor.getString(cursor.getColumnIndex(CallProviders.COL_TYPE))));
		call.setDuration(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_DURATION)));
		call.setSeen(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_SEEN)) == 1);
		call.setTempPhone(cursor.getString(cursor.getColumnIndex(CallProviders.COL_TEMP_PHONE)));
		call.setCallerType(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_CALLER_TYPE)));
		call.setCalleeType(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_CALLEE_TYPE)));
		call.setCallFromMe(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_CALL_FROM_ME)) == 1);
		call.setCallEndState(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_CALL_END_STATE)));
		call.setCallEndTypeLocal(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_CALL_END_TYPE_LOCAL)));
		call.setNumberOfCall(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_NUMBER_OF_CALL)));
		call.setMergeId(cursor.getString(cursor.getColumnIndex(CallProviders.COL_MERGE_ID)));
		call.setIdAutoIncrease(cursor.getInt(cursor.getColumnIndex(CallProviders.COL_ID_AUTO_INCREASE)));
		// Round-trips CallClass.name() in the same way, with the same failure on an unknown or
		// null value.
		call.setCallClass(Call.CallClass.valueOf(cursor.getString(cursor.getColumnIndex(CallProviders.COL_CALL_CLASS))));

		return call;
	}
}
