/*
 * Room data access for the drafts table, queried by chat_id, implementing DraftsLocalSource. The
 * constructor prepares an upsert adapter and a shared delete statement bound to one RoomDatabase;
 * saveDrafts writes a batch inside a suspend transaction, and observeDraftEntity returns a Flow
 * that re-reads one chat's draft whenever the drafts table changes.
 */
package com.solvovia.common.data.chats.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import chat.DraftDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DraftDaoImpl implements DraftsLocalSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DraftDto> __insertionAdapterOfDraftDto;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DraftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftDto = new EntityInsertionAdapter<DraftDto>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row colliding on a unique or primary key is overwritten rather
        // than raising a constraint error.
        return "INSERT OR REPLACE INTO `drafts` (`chat_id`,`draft`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftDto value) {
        // Null fields are bound as SQL NULL, since bindString does not accept null.
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDraft());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drafts";
        return _query;
      }
    };
  }

  @Override
  public Object saveDrafts(final DraftDto[] drafts, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDraftDto.insert(drafts);
          // Reached only when every row is inserted; if insert throws, endTransaction in finally
          // rolls back, so a failing batch keeps none of its rows.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Flow<DraftDto> observeDraftEntity(String chatId) {
    final String _sql = "SELECT * from drafts WHERE chat_id=?";
    // Acquired and bound once, then reused for every re-query the Flow runs, which is why it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatId makes the query compare chat_id=NULL, which is never true in SQL, so the Flow
    // emits null.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // Listing "drafts" makes Room re-run the query and emit again after any write to that table,
    // including writes for other chats.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"drafts"}, new Callable<DraftDto>() {
      @Override
      public DraftDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final DraftDto _result;
          // Only the first matching row is read; no match emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            _result = new DraftDto(_tmpChatId,_tmpDraft);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
