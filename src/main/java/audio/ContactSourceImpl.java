/*
 * Stores and reads voice-message audio rows through Room. saveAudio upserts one AudioDto inside a
 * transaction through an insertion adapter built once in the constructor, and getAudio runs a
 * one-argument SELECT and maps the first row back to an AudioDto. Both use the RoomDatabase passed
 * to the constructor. Nullable columns are bound and read as SQL NULL, and the failed flag is kept
 * as 1 or 0.
 */
package audio;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room access to the audios table: audio_id, chat_id, duration, url, local_path and failed.
 */
public final class ContactSourceImpl implements AudioLocalSource {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so saving an audio whose key clashes with a stored row overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<AudioDto> __insertionAdapterOfAudioDto;

  public ContactSourceImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioDto = new EntityInsertionAdapter<AudioDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `audios` (`audio_id`,`chat_id`,`duration`,`url`,`local_path`,`failed`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioDto value) {
        // audio_id is bound with no null check, so every saved audio needs an id; the three
        // nullable text columns bind SQL NULL instead.
        stmt.bindString(1, value.getAudioId());
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatId());
        }
        stmt.bindLong(3, value.getDuration());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        // The boolean is stored as 1 or 0; getAudio turns it back with != 0.
        stmt.bindLong(6, value.isFailed() ? 1 : 0);
      }
    };
  }

  @Override
  public void saveAudio(final AudioDto audio) {
    // Room's guard against running this blocking call inside a suspending transaction; the insert
    // then runs in its own transaction, which rolls back if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioDto.insert(audio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AudioDto getAudio(final String audioId) {
    final String _sql = "SELECT * FROM audios WHERE audio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, audioId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException when the column is missing from the result, so
      // a renamed column fails here rather than reading wrong data.
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
      final AudioDto _result;
      // Only the first row is read, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpChatId = _cursor.isNull(_cursorIndexOfChatId) ? null : _cursor.getString(_cursorIndexOfChatId);
        final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLocalPath = _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath);
        _result = new AudioDto(_cursor.getString(_cursorIndexOfAudioId), _tmpChatId,
            _cursor.getInt(_cursorIndexOfDuration), _tmpUrl, _tmpLocalPath,
            _cursor.getInt(_cursorIndexOfFailed) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The table needs no TypeConverters, because every column maps to a plain SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
