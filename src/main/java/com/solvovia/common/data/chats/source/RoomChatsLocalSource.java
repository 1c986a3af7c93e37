/*
 * Stores chats and their participants in two Room tables, chats and participants, and reads them
 * back as ChatDto and ParticipantDto values for the ChatsLocalSource parent. Writes go through
 * adapters and shared statements built once in the constructor: chats and participants are written
 * with INSERT OR REPLACE, a chat is rewritten by id with UPDATE OR IGNORE, and deletes acquire a
 * compiled statement and release it after each call. Every nullable timestamp goes through the one
 * shared DateConverter, as a Long when written and back to a Date when read. The two observe
 * methods return flows that run again whenever either table changes. Each run reads the chat rows,
 * gathers their ids, and then loads the matching participants with IN queries of at most 999 ids
 * before pairing each list with its chat. The put and replace overrides run the parent's logic
 * inside one Room transaction.
 */
package com.solvovia.common.data.chats.source;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.jvm.functions.Function1;

import chat.ChatDto;
import chat.ChatWithParticipantsDto;
import chat.ParticipantDto;

import com.solvovia.sdk.communication.chats.domain.model.Chat;

import converter.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Each override below does its work with SQL against the chats and participants tables, except put
 * and replace, which hand the work back to the parent class inside a transaction.
 */
public final class RoomChatsLocalSource extends ChatsLocalSource {
  /**
   * Every query, adapter, shared statement and transaction in this class runs against this
   * database; the constructor passes it to each adapter and statement it creates.
   */
  private final RoomDatabase __db;

  /**
   * One instance serves every write, via fromDate from Date to Long, and every read, via toDate
   * from Long to Date. When fromDate returns null, the column is bound as SQL NULL.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Used by insert; its bind method fills the 13 placeholders in the same order as the INSERT
   * lists the chat columns.
   */
  private final EntityInsertionAdapter<ChatDto> __insertionAdapterOfChatDto;

  /**
   * Used by insertDetails; its bind method fills the 7 participant columns in the order the INSERT
   * lists them.
   */
  private final EntityInsertionAdapter<ParticipantDto> __insertionAdapterOfParticipantDto;

  /**
   * Used only by isUnchanged; its handle call returns how many rows the UPDATE changed.
   */
  private final EntityDeletionOrUpdateAdapter<ChatDto> __updateAdapterOfChatDto;

  /**
   * Each SharedSQLiteStatement holds one compiled statement. It can be used again after release,
   * so repeated deletes don't compile the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllParticipants;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChats;

  /**
   * Only builds the adapter and statement objects. The SQL that each createQuery returns is
   * compiled and run only when a method below uses that object.
   */
  public RoomChatsLocalSource(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatDto = new EntityInsertionAdapter<ChatDto>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces an existing row that conflicts on a key, so inserting a chat
        // with a known id overwrites it. The 13 columns here must stay in the same order as the
        // bind indices 1..13 in bind below; moving one shifts every value after it into the wrong
        // column.
        return "INSERT OR REPLACE INTO `chats` (`id`,`my_status`,`my_open`,`created`,`updated`,`expires`,`freeze`,`cleared`,`end`,`channel`,`creator`,`flags`,`label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatDto entity) {
        // Nullable strings are bound with bindNull rather than passed to bindString. Booleans are
        // stored as integers: myOpen true is stored as 1 and false as 0.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMyStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMyStatus());
        }
        statement.bindLong(3, entity.getMyOpen() ? 1L : 0L);
        final Long _tmp;
        // fromDate turns the Date into a Long. A null result is bound as NULL, so a chat without a
        // created time keeps that column empty instead of failing.
        _tmp = __dateConverter.fromDate(entity.getCreatedTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromDate(entity.getUpdatedTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.fromDate(entity.getExpiresTime());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dateConverter.fromDate(entity.getFreezeTime());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __dateConverter.fromDate(entity.getClearedTime());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = __dateConverter.fromDate(entity.getEndTime());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        if (entity.getChannelName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChannelName());
        }
        if (entity.getCreator() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreator());
        }
        // flags is a primitive int, so it is bound directly and never as NULL.
        statement.bindLong(12, entity.getFlags());
        if (entity.getLabel() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLabel());
        }
      }
    };
    this.__insertionAdapterOfParticipantDto = new EntityInsertionAdapter<ParticipantDto>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as for chats: inserting a participant that conflicts on a
        // key of the participants table overwrites the stored row.
        return "INSERT OR REPLACE INTO `participants` (`chat_id`,`user_id`,`status`,`open`,`contact_name`,`is_online`,`last_seen`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ParticipantDto entity) {
        if (entity.getChatId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        final int _tmp;
        // open is a primitive boolean, so column 4 always gets 1 or 0, never NULL.
        _tmp = entity.getOpen() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getContactName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContactName());
        }
        final Integer _tmp_1;
        // online has three states. null is bound as NULL, true as 1 and false as 0, and the read
        // in loadParticipantsByChatIds maps each state back, so all three survive a round trip.
        if (entity.getOnline() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getOnline() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.fromDate(entity.getLastSeen());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfChatDto = new EntityDeletionOrUpdateAdapter<ChatDto>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 13 columns of the row whose id matches the 14th placeholder. Under OR
        // IGNORE, a row whose new values would break a constraint is skipped instead of aborting
        // the statement, and it then counts as zero changed rows.
        return "UPDATE OR IGNORE `chats` SET `id` = ?,`my_status` = ?,`my_open` = ?,`created` = ?,`updated` = ?,`expires` = ?,`freeze` = ?,`cleared` = ?,`end` = ?,`channel` = ?,`creator` = ?,`flags` = ?,`label` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatDto entity) {
        // Indices 1 to 13 must mirror the chat insertion adapter's bind, since the SET list names
        // the columns in the same order.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMyStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMyStatus());
        }
        statement.bindLong(3, entity.getMyOpen() ? 1L : 0L);
        final Long _tmp;
        _tmp = __dateConverter.fromDate(entity.getCreatedTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromDate(entity.getUpdatedTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.fromDate(entity.getExpiresTime());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dateConverter.fromDate(entity.getFreezeTime());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __dateConverter.fromDate(entity.getClearedTime());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = __dateConverter.fromDate(entity.getEndTime());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        if (entity.getChannelName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChannelName());
        }
        if (entity.getCreator() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreator());
        }
        statement.bindLong(12, entity.getFlags());
        if (entity.getLabel() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLabel());
        }
        // The 14th value is the WHERE key. The same id is also bound to SET id, so a matched row
        // keeps its id. A null id gives WHERE id = NULL, which matches no row, so handle returns
        // 0.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getId());
        }
      }
    };
    // Removes every participant row; clear runs this statement.
    this.__preparedStmtOfDeleteAllParticipants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM participants";
        return _query;
      }
    };
    // Removes the chat whose id matches the single placeholder; deleteById runs this statement.
    this.__preparedStmtOfDeleteChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats";
        return _query;
      }
    };
  }

  /**
   * Fills the map in place. Each key is a chat id, and its value is the list that receives that
   * chat's participants. Both observe methods call this inside their own transaction, after
   * putting an empty list under every chat id they read, so all the lists are filled before any
   * result is built.
   */
  private void loadParticipantsByChatIds(
      final androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and no query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: load in batches of 999.
    if (_map.size() > 999) {
      // Copies entries into maps of up to 999. The value lists are the same ArrayList objects held
      // by _map, so rows loaded by each recursive call land in the caller's lists. For example,
      // 2500 keys run as batches of 999, 999 and 502, and each batch takes the query branch below
      // because it is not larger than 999.
      androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadParticipantsByChatIds(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partly filled batch, such as the 502 keys in the 2500-key example.
      if(_tmpIndex > 0) {
        loadParticipantsByChatIds(_tmpInnerMap);
      }
      // Returns so the full map isn't also queried in one statement after its batches.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of this column list fixes the positions 0 to 6 that the reads below use.
    _stringBuilder.append("SELECT `chat_id`,`user_id`,`status`,`open`,`contact_name`,`is_online`,`last_seen` FROM `participants` WHERE `chat_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated placeholder per key; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keySet order, starting at index 1. A null key is bound as NULL, but chat_id IN
    // (NULL) never matches in SQL, so a chat with a null id keeps an empty list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The finally block below closes the cursor on both the normal and the early-return path.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds chat_id by name. A result of -1 means the column is absent; the method then returns
      // and leaves every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "chat_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions rely on the explicit SELECT column order above, unlike the chat
      // reads, which look columns up by name.
      final int _cursorIndexOfChatId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfOpen = 3;
      final int _cursorIndexOfContactName = 4;
      final int _cursorIndexOfOnline = 5;
      final int _cursorIndexOfLastSeen = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The row's chat_id picks the list to add to. A row whose key isn't in the map is skipped.
        final ArrayList<ParticipantDto> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ParticipantDto _item_1;
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final boolean _tmpOpen;
          final int _tmp;
          // Any nonzero stored value reads as true, so a stored 1 gives open = true.
          _tmp = _cursor.getInt(_cursorIndexOfOpen);
          _tmpOpen = _tmp != 0;
          final String _tmpContactName;
          if (_cursor.isNull(_cursorIndexOfContactName)) {
            _tmpContactName = null;
          } else {
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
          }
          final Boolean _tmpOnline;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOnline)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
          }
          // NULL stays null, 0 becomes false and any other value becomes true. This reverses the
          // three-state bind in the participant insertion adapter.
          _tmpOnline = _tmp_1 == null ? null : _tmp_1 != 0;
          final Date _tmpLastSeen;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLastSeen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLastSeen);
          }
          _tmpLastSeen = __dateConverter.toDate(_tmp_2);
          // The constructor arguments follow the same order as the columns in the SELECT and the
          // INSERT.
          _item_1 = new ParticipantDto(_tmpChatId,_tmpUserId,_tmpStatus,_tmpOpen,_tmpContactName,_tmpOnline,_tmpLastSeen);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Finds a chat by channel. CoroutinesRoom.execute runs the Callable off the caller's thread with
   * a cancellation signal, and false means no transaction is opened. The continuation receives the
   * first matching ChatDto or null.
   */
  @Override
  protected Object findChat(final String channelName,
      final Continuation<? super ChatDto> continuation) {
    final String _sql = "SELECT * from chats WHERE channel=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channel binds NULL, and channel = NULL matches no row, so the result is null.
    if (channelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatDto>() {
      @Override
      public ChatDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * leaves column positions to the table definition, so each index is looked up
          // by name. A missing column throws instead of returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "my_status");
          final int _cursorIndexOfMyOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "my_open");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfExpiresTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfFreezeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfClearedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final ChatDto _result;
          // Only the first matching row is mapped. If several chats share a channel, the rest are
          // ignored, and an empty result gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMyStatus;
            if (_cursor.isNull(_cursorIndexOfMyStatus)) {
              _tmpMyStatus = null;
            } else {
              _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
            }
            final boolean _tmpMyOpen;
            final int _tmp;
            // my_open is read as an integer; any nonzero value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfMyOpen);
            _tmpMyOpen = _tmp != 0;
            final Date _tmpCreatedTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            _tmpCreatedTime = __dateConverter.toDate(_tmp_1);
            final Date _tmpUpdatedTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedTime);
            }
            _tmpUpdatedTime = __dateConverter.toDate(_tmp_2);
            final Date _tmpExpiresTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiresTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfExpiresTime);
            }
            _tmpExpiresTime = __dateConverter.toDate(_tmp_3);
            final Date _tmpFreezeTime;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFreezeTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFreezeTime);
            }
            _tmpFreezeTime = __dateConverter.toDate(_tmp_4);
            final Date _tmpClearedTime;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfClearedTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfClearedTime);
            }
            _tmpClearedTime = __dateConverter.toDate(_tmp_5);
            final Date _tmpEndTime;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __dateConverter.toDate(_tmp_6);
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            // The ChatDto constructor takes its 13 values in the same order as the insert adapter
            // binds them.
            _result = new ChatDto(_tmpId,_tmpMyStatus,_tmpMyOpen,_tmpCreatedTime,_tmpUpdatedTime,_tmpExpiresTime,_tmpFreezeTime,_tmpClearedTime,_tmpEndTime,_tmpChannelName,_tmpCreator,_tmpFlags,_tmpLabel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so a
          // failed read doesn't keep the statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  protected List<String> getIds() {
    final String _sql = "SELECT id from chats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking call isn't made from inside a suspending transaction started
    // on another coroutine context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count. A row with a NULL id adds a null entry rather than being skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column, because the query selects just id.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Flow<ChatWithParticipantsDto> observeEntity(final String id) {
    final String _sql = "SELECT * from chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The true argument runs each query inside a transaction. The two table names make the flow
    // run call again after either table changes. The statement is bound once, outside call, and
    // reused on every run, which is why it is released in finalize rather than after each call.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"participants","chats"}, new Callable<ChatWithParticipantsDto>() {
      @Override
      public ChatWithParticipantsDto call() throws Exception {
        // The chat read and the participant read run in one transaction, so both see the same data
        // and no write can come between the two queries.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "my_status");
            final int _cursorIndexOfMyOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "my_open");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfExpiresTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfFreezeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
            final int _cursorIndexOfClearedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>> _collectionParticipants = new androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>>();
            // First pass: puts an empty list under each chat id. A repeated id keeps its single
            // list, because put only runs while get returns null.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionParticipants.get(_tmpKey) == null) {
                _collectionParticipants.put(_tmpKey, new ArrayList<ParticipantDto>());
              }
            }
            // Rewinds to before the first row, so the mapping step below can read the rows again
            // after the first pass moved past them.
            _cursor.moveToPosition(-1);
            // Must run before mapping, because the lists placed in the map are the ones handed to
            // the results.
            loadParticipantsByChatIds(_collectionParticipants);
            final ChatWithParticipantsDto _result;
            if(_cursor.moveToFirst()) {
              final ChatDto _tmpChat;
              // A ChatDto is built unless all 13 columns are NULL. When all are NULL, the result
              // still wraps a null chat rather than being null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfMyOpen) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfExpiresTime) && _cursor.isNull(_cursorIndexOfFreezeTime) && _cursor.isNull(_cursorIndexOfClearedTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfChannelName) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfLabel))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMyStatus;
                if (_cursor.isNull(_cursorIndexOfMyStatus)) {
                  _tmpMyStatus = null;
                } else {
                  _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
                }
                final boolean _tmpMyOpen;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMyOpen);
                _tmpMyOpen = _tmp != 0;
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = __dateConverter.toDate(_tmp_1);
                final Date _tmpUpdatedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedTime);
                }
                _tmpUpdatedTime = __dateConverter.toDate(_tmp_2);
                final Date _tmpExpiresTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfExpiresTime)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfExpiresTime);
                }
                _tmpExpiresTime = __dateConverter.toDate(_tmp_3);
                final Date _tmpFreezeTime;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFreezeTime)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfFreezeTime);
                }
                _tmpFreezeTime = __dateConverter.toDate(_tmp_4);
                final Date _tmpClearedTime;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfClearedTime)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfClearedTime);
                }
                _tmpClearedTime = __dateConverter.toDate(_tmp_5);
                final Date _tmpEndTime;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfEndTime);
                }
                _tmpEndTime = __dateConverter.toDate(_tmp_6);
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                  _tmpChannelName = null;
                } else {
                  _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                  _tmpCreator = null;
                } else {
                  _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpChat = new ChatDto(_tmpId,_tmpMyStatus,_tmpMyOpen,_tmpCreatedTime,_tmpUpdatedTime,_tmpExpiresTime,_tmpFreezeTime,_tmpClearedTime,_tmpEndTime,_tmpChannelName,_tmpCreator,_tmpFlags,_tmpLabel);
              } else {
                _tmpChat = null;
              }
              ArrayList<ParticipantDto> _tmpParticipantsCollection;
              final String _tmpKey_1;
              // The id is read again to find this row's list. If the lookup returns nothing, a new
              // empty list is used, so participants is never null.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey_1);
              if (_tmpParticipantsCollection == null) {
                _tmpParticipantsCollection = new ArrayList<ParticipantDto>();
              }
              _result = new ChatWithParticipantsDto(_tmpChat);
              _result.setParticipants(_tmpParticipantsCollection);
            } else {
              // With no matching row the flow emits null rather than an empty wrapper.
              _result = null;
            }
            // This line is reached only when the read finishes without throwing; the outer finally
            // runs __db.endTransaction() in every case.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query only when the Callable is garbage collected, because every run
        // of the flow uses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  protected Flow<List<ChatWithParticipantsDto>> observeAllEntities() {
    final String _sql = "SELECT * from chats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"participants","chats"}, new Callable<List<ChatWithParticipantsDto>>() {
      @Override
      public List<ChatWithParticipantsDto> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "my_status");
            final int _cursorIndexOfMyOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "my_open");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfExpiresTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfFreezeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
            final int _cursorIndexOfClearedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>> _collectionParticipants = new androidx.collection.ArrayMap<String, ArrayList<ParticipantDto>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionParticipants.get(_tmpKey) == null) {
                _collectionParticipants.put(_tmpKey, new ArrayList<ParticipantDto>());
              }
            }
            _cursor.moveToPosition(-1);
            loadParticipantsByChatIds(_collectionParticipants);
            // Rows are added in cursor order. The SELECT has no ORDER BY, so the list follows
            // whatever order SQLite returns.
            final List<ChatWithParticipantsDto> _result = new ArrayList<ChatWithParticipantsDto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChatWithParticipantsDto _item;
              final ChatDto _tmpChat;
              // Same rule as in observeEntity: a row with all 13 columns NULL yields an entry
              // whose chat is null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfMyOpen) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfExpiresTime) && _cursor.isNull(_cursorIndexOfFreezeTime) && _cursor.isNull(_cursorIndexOfClearedTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfChannelName) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfLabel))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMyStatus;
                if (_cursor.isNull(_cursorIndexOfMyStatus)) {
                  _tmpMyStatus = null;
                } else {
                  _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
                }
                final boolean _tmpMyOpen;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMyOpen);
                _tmpMyOpen = _tmp != 0;
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = __dateConverter.toDate(_tmp_1);
                final Date _tmpUpdatedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedTime);
                }
                _tmpUpdatedTime = __dateConverter.toDate(_tmp_2);
                final Date _tmpExpiresTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfExpiresTime)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfExpiresTime);
                }
                _tmpExpiresTime = __dateConverter.toDate(_tmp_3);
                final Date _tmpFreezeTime;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFreezeTime)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfFreezeTime);
                }
                _tmpFreezeTime = __dateConverter.toDate(_tmp_4);
                final Date _tmpClearedTime;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfClearedTime)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfClearedTime);
                }
                _tmpClearedTime = __dateConverter.toDate(_tmp_5);
                final Date _tmpEndTime;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfEndTime);
                }
                _tmpEndTime = __dateConverter.toDate(_tmp_6);
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                  _tmpChannelName = null;
                } else {
                  _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                  _tmpCreator = null;
                } else {
                  _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpChat = new ChatDto(_tmpId,_tmpMyStatus,_tmpMyOpen,_tmpCreatedTime,_tmpUpdatedTime,_tmpExpiresTime,_tmpFreezeTime,_tmpClearedTime,_tmpEndTime,_tmpChannelName,_tmpCreator,_tmpFlags,_tmpLabel);
              } else {
                _tmpChat = null;
              }
              ArrayList<ParticipantDto> _tmpParticipantsCollection;
              final String _tmpKey_1;
              // A chat whose id has no list, such as one with a null id, gets an empty participant
              // list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey_1);
              if (_tmpParticipantsCollection == null) {
                _tmpParticipantsCollection = new ArrayList<ParticipantDto>();
              }
              _item = new ChatWithParticipantsDto(_tmpChat);
              _item.setParticipants(_tmpParticipantsCollection);
              _result.add(_item);
            }
            // Marks the read successful so that endTransaction in the outer finally commits it
            // instead of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: no converter class has to be supplied from outside, and the
   * DateConverter is created here as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. The finally block releases it, so the next
        // deleteById can use it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChat.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChat.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  protected Object deleteByIds(final List<String> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM chats WHERE id IN (");
        final int _inputSize = ids.size();
        // One placeholder per id: ["a","b","c"] gives DELETE FROM chats WHERE id IN (?,?,?). An
        // empty list gives IN (), which SQLite accepts and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  protected Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParticipants.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllParticipants.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  protected Object insert(final ChatDto chatDto, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatDto.insert(chatDto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object insertDetails(final List<ParticipantDto> participantsDto,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written inside one block that reaches __db.setTransactionSuccessful() only if every row is
          // written without throwing.
          __insertionAdapterOfParticipantDto.insert(participantsDto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * withTransaction suspends until the block finishes. If the block throws, the transaction is not
   * marked successful and the writes made through this database inside it are rolled back.
   */
  @Override
  public Object put(final Chat chat, Continuation<? super Unit> continuation) {
    // The behavior stays in ChatsLocalSource.put; this override only passes that call to
    // RoomDatabaseKt.withTransaction together with __db.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // RoomChatsLocalSource.super calls the parent's put, not this override, so the call
        // doesn't loop back into withTransaction.
        return RoomChatsLocalSource.super.put(chat, __cont);
      }
    }, continuation);
  }

  @Override
  public Object put(final List<Chat> chats, Continuation<? super Unit> continuation) {
    // Same as put: the inherited put of a list runs inside the lambda given to RoomDatabaseKt.withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Calls the parent's put for the list, again skipping this override so the transaction
        // isn't opened a second time.
        return RoomChatsLocalSource.super.put(chats, __cont);
      }
    }, continuation);
  }

  @Override
  public Object replace(final List<Chat> chats, Continuation<? super Unit> continuation) {
    // Same as put: the inherited replace runs inside the lambda given to RoomDatabaseKt.withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The parent's replace runs inside the single transaction, so either all of its writes
        // commit or none do.
        return RoomChatsLocalSource.super.replace(chats, __cont);
      }
    }, continuation);
  }

  @Override
  protected Object isUnchanged(final ChatDto chatDto, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 14 values and runs the update inside the transaction opened just
          // above.
          int _result = 0 + __updateAdapterOfChatDto.handle(chatDto);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
