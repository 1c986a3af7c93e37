/*
 * Implements the message store over Room with hand-written SQL, running each override through
 * CoroutinesRoom. Most overrides are one-shot suspend calls; observeMessages and
 * observeLastMessageFlow are Flows that re-run their query whenever a table in TABLES changes.
 * Reads share acquire, which binds arguments by runtime type, then queryMessages or queryPages to
 * map rows. queryWithInfo wraps a message query and withInfo's three snapshot lookups per message
 * in one transaction. Writes go either through update, which runs one statement in its own
 * transaction and returns the changed-row count, or through the five INSERT OR REPLACE adapters
 * built in the constructor.
 */
package com.solvovia.common.data.messages.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solvovia.sdk.users.domain.model.TakeDownState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import messages.dto.ContactRequestSnapshot;
import messages.dto.ContactSnapshotEntity;
import messages.dto.MessageEntity;
import messages.dto.MessagePageDto;
import messages.dto.MessageWithContactRequestInfoDto;
import messages.dto.SoulNotificationDto;

/**
 * Room access to the messages table and the tables beside it: message_pages, and the
 * contact_request_snapshots, contact_snapshots and soul_notifications rows that hang off a
 * message by its id. Dates are stored as epoch milliseconds, a take-down state by its ordinal.
 * Read receipts: markReadAfter marks userId's own messages up to the date as READ (the other side
 * has read them), markReadBefore the other side's messages up to the date.
 */
public final class RoomMessagesLocalSource extends MessagesLocalSource {
  /**
   * These are the tables the two Flows watch: a write to any of them re-runs the query and emits
   * again. message_pages is not listed, so saving or deleting pages alone causes no emission.
   */
  private static final String[] TABLES = new String[]{"messages", "contact_request_snapshots", "contact_snapshots", "soul_notifications"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final EntityInsertionAdapter<ContactRequestSnapshot> __insertionAdapterOfContactRequestSnapshot;

  private final EntityInsertionAdapter<ContactSnapshotEntity> __insertionAdapterOfContactSnapshotEntity;

  private final EntityInsertionAdapter<SoulNotificationDto> __insertionAdapterOfSoulNotificationDto;

  private final EntityInsertionAdapter<MessagePageDto> __insertionAdapterOfMessagePageDto;

  public RoomMessagesLocalSource(RoomDatabase __db) {
    this.__db = __db;
    // The column list in this INSERT and the bind indexes 1 to 33 below must stay in step, because
    // a shifted index writes a value into the wrong column.
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messages` (`id`,`chat_id`,`date`,`sender_id`,`status`,`reply`,`text`,`photo_id`,`album_name`,`photo_local_path`,`photo_source`,`audio_id`,`audio_local_path`,`duration`,`latitude`,`longitude`,`pack`,`sticker`,`custom_type`,`custom_data`,`product_type`,`product_sku`,`product_base_sku`,`title`,`self_destructive`,`caller`,`callee`,`call_duration`,`call_status`,`take_down`,`take_down_user_id`,`history_clear_user_id`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Required columns go straight to bindString or bindLong, while optional ones go through
        // bindText, bindInt or bindReal, which bind SQL NULL for null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getChatId());
        stmt.bindLong(3, value.getDate().getTime());
        stmt.bindString(4, value.getSenderId());
        stmt.bindString(5, value.getStatus());
        bindText(stmt, 6, value.getReply());
        stmt.bindString(7, value.getText());
        bindText(stmt, 8, value.getPhotoId());
        bindText(stmt, 9, value.getAlbumName());
        bindText(stmt, 10, value.getPhotoFilePath());
        bindText(stmt, 11, value.getPhotoSource());
        bindText(stmt, 12, value.getAudioId());
        bindText(stmt, 13, value.getAudioFilePath());
        bindInt(stmt, 14, value.getAudioDuration());
        bindReal(stmt, 15, value.getLat());
        bindReal(stmt, 16, value.getLng());
        bindText(stmt, 17, value.getPack());
        bindText(stmt, 18, value.getSticker());
        bindText(stmt, 19, value.getType());
        bindText(stmt, 20, value.getJson());
        bindInt(stmt, 21, value.getProductType());
        bindText(stmt, 22, value.getSku());
        bindText(stmt, 23, value.getBaseSku());
        bindText(stmt, 24, value.getTitle());
        // Booleans are stored as 1 or 0 and read back in readMessage with != 0.
        stmt.bindLong(25, value.getSelfDestructed() ? 1 : 0);
        bindText(stmt, 26, value.getCaller());
        bindText(stmt, 27, value.getCallee());
        bindInt(stmt, 28, value.getDuration());
        bindText(stmt, 29, value.getCallStatus());
        // The take-down state is stored as its enum ordinal. Reordering or inserting TakeDownState
        // constants therefore changes how rows already on disk decode.
        bindInt(stmt, 30, value.getTakeDownState() == null ? null : value.getTakeDownState().ordinal());
        bindText(stmt, 31, value.getTakeDownStatus());
        bindText(stmt, 32, value.getUserId());
        stmt.bindLong(33, value.isDeleted() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfContactRequestSnapshot = new EntityInsertionAdapter<ContactRequestSnapshot>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contact_request_snapshots` (`id`,`message_id`,`chat_id`,`date_created`,`from_user`,`to_user`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactRequestSnapshot value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getMessageId());
        stmt.bindString(3, value.getChatId());
        stmt.bindLong(4, value.getDateCreated().getTime());
        stmt.bindString(5, value.getFromUser());
        stmt.bindString(6, value.getToUser());
        stmt.bindString(7, value.getStatus());
      }
    };
    this.__insertionAdapterOfContactSnapshotEntity = new EntityInsertionAdapter<ContactSnapshotEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contact_snapshots` (`message_id`,`user_id`,`nickname`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSnapshotEntity value) {
        stmt.bindString(1, value.getMessageId());
        stmt.bindString(2, value.getUserId());
        stmt.bindString(3, value.getNickname());
      }
    };
    this.__insertionAdapterOfSoulNotificationDto = new EntityInsertionAdapter<SoulNotificationDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `soul_notifications` (`notification_message_id`,`highlight_message_id`,`highlight_text`,`avatar`,`notification_text`,`notification_event`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoulNotificationDto value) {
        stmt.bindString(1, value.getMessageId());
        stmt.bindString(2, value.getHighlightMessageId());
        stmt.bindString(3, value.getHighlightText());
        stmt.bindString(4, value.getAvatar());
        stmt.bindString(5, value.getText());
        stmt.bindString(6, value.getEvent());
      }
    };
    this.__insertionAdapterOfMessagePageDto = new EntityInsertionAdapter<MessagePageDto>(__db) {
      @Override
      public String createQuery() {
        // A page with id 0 gets a new id from AUTOINCREMENT.
        return "INSERT OR REPLACE INTO `message_pages` (`id`,`chat_id`,`start_date`,`end_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessagePageDto value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getChatId());
        stmt.bindLong(3, value.getStartDate().getTime());
        stmt.bindLong(4, value.getEndDate().getTime());
      }
    };
  }

  /**
   * Shared null handling for optional columns: null binds SQL NULL, and any other value binds as
   * text. bindInt widens an Integer to long, and bindReal binds a Double.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindInt(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindReal(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  /**
   * The column lookup throws IllegalArgumentException when the column is absent, and a NULL cell
   * reads as null; integer and real follow the same rule.
   */
  private static String text(Cursor c, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(index) ? null : c.getString(index);
  }

  private static Integer integer(Cursor c, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(index) ? null : c.getInt(index);
  }

  private static Double real(Cursor c, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(index) ? null : c.getDouble(index);
  }

  /**
   * Reads the epoch-millisecond long straight into a Date with no null check. Every insert binds
   * these date columns with bindLong.
   */
  private static Date date(Cursor c, String column) {
    return new Date(c.getLong(CursorUtil.getColumnIndexOrThrow(c, column)));
  }

  /**
   * Maps the cursor's current row and never moves the cursor, so callers do the iteration.
   * take_down maps back by ordinal through TakeDownState.values(): a stored 2 gives the third
   * constant, and a value past the last constant throws ArrayIndexOutOfBoundsException.
   */
  private static MessageEntity readMessage(Cursor c) {
    final Integer takeDown = integer(c, "take_down");
    return new MessageEntity(text(c, "id"), text(c, "chat_id"), date(c, "date"),
        text(c, "sender_id"), text(c, "status"), text(c, "text"), text(c, "reply"),
        text(c, "photo_id"), text(c, "album_name"), text(c, "photo_local_path"),
        text(c, "photo_source"), text(c, "audio_id"), text(c, "audio_local_path"),
        integer(c, "duration"), real(c, "latitude"), real(c, "longitude"), text(c, "pack"),
        text(c, "sticker"), text(c, "custom_type"), text(c, "custom_data"),
        integer(c, "product_type"), text(c, "product_sku"), text(c, "product_base_sku"),
        text(c, "title"), integer(c, "self_destructive") != 0, text(c, "caller"),
        text(c, "callee"), integer(c, "call_duration"), text(c, "call_status"),
        takeDown == null ? null : TakeDownState.values()[takeDown],
        text(c, "take_down_user_id"), text(c, "history_clear_user_id"),
        integer(c, "deleted") != 0);
  }

  private static MessagePageDto readPage(Cursor c) {
    return new MessagePageDto(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")),
        text(c, "chat_id"), date(c, "start_date"), date(c, "end_date"));
  }

  /**
   * Takes a pooled RoomSQLiteQuery sized to the argument count and binds by runtime type. A Date
   * binds as epoch milliseconds, any Number as a long (so an int count can fill LIMIT ?), and
   * anything else is cast to String. For example, acquire(sql, "c1", date, 20) binds "c1", the
   * millis and 20L. The caller must release the statement.
   */
  private RoomSQLiteQuery acquire(String sql, Object... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg instanceof Date) {
        statement.bindLong(i + 1, ((Date) arg).getTime());
      } else if (arg instanceof Number) {
        statement.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        statement.bindString(i + 1, (String) arg);
      }
    }
    return statement;
  }

  /**
   * Maps every row in SQL order and returns an empty list when nothing matches. The cursor and
   * statement are released even if mapping throws; queryPages below works the same way for pages.
   */
  private List<MessageEntity> queryMessages(String sql, Object... args) {
    final RoomSQLiteQuery statement = acquire(sql, args);
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final List<MessageEntity> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(readMessage(cursor));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  private List<MessagePageDto> queryPages(String sql, Object... args) {
    final RoomSQLiteQuery statement = acquire(sql, args);
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final List<MessagePageDto> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(readPage(cursor));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * Compiles a write statement, binds it by the same rules as acquire, and runs it in its own
   * transaction, which can nest inside the one the caller's CoroutinesRoom.execute opened.
   */
  private int update(String sql, Object... args) {
    final SupportSQLiteStatement statement = __db.compileStatement(sql);
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg instanceof Date) {
        statement.bindLong(i + 1, ((Date) arg).getTime());
      } else if (arg instanceof Number) {
        statement.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        statement.bindString(i + 1, (String) arg);
      }
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, for example 3 when a DELETE matches three rows, or 0
      // when nothing matches.
      final int changed = statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return changed;
    } finally {
      __db.endTransaction();
      // An IOException on close is swallowed, so that it cannot replace the returned count or an
      // exception already thrown.
      try {
        statement.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Joins each message with the snapshots stored under its id; each is null when absent.
   */
  private MessageWithContactRequestInfoDto withInfo(MessageEntity message) {
    final String id = message.getId();
    // Three separate lookups keyed by this message's id, each reading only the first matching row.
    // The statement and cursor variables are reused, and each pair is released before the next
    // query.
    ContactRequestSnapshot request = null;
    RoomSQLiteQuery statement = acquire("SELECT * FROM contact_request_snapshots WHERE message_id = ?", id);
    Cursor c = DBUtil.query(__db, statement, false, null);
    try {
      if (c.moveToFirst()) {
        request = new ContactRequestSnapshot(text(c, "id"), text(c, "message_id"), text(c, "chat_id"),
            date(c, "date_created"), text(c, "from_user"), text(c, "to_user"), text(c, "status"));
      }
    } finally {
      c.close();
      statement.release();
    }
    ContactSnapshotEntity contact = null;
    statement = acquire("SELECT * FROM contact_snapshots WHERE message_id = ?", id);
    c = DBUtil.query(__db, statement, false, null);
    try {
      if (c.moveToFirst()) {
        contact = new ContactSnapshotEntity(text(c, "message_id"), text(c, "user_id"), text(c, "nickname"));
      }
    } finally {
      c.close();
      statement.release();
    }
    SoulNotificationDto notification = null;
    statement = acquire("SELECT * FROM soul_notifications WHERE notification_message_id = ?", id);
    c = DBUtil.query(__db, statement, false, null);
    try {
      if (c.moveToFirst()) {
        notification = new SoulNotificationDto(text(c, "notification_message_id"),
            text(c, "highlight_message_id"), text(c, "highlight_text"), text(c, "avatar"),
            text(c, "notification_text"), text(c, "notification_event"));
      }
    } finally {
      c.close();
      statement.release();
    }
    return new MessageWithContactRequestInfoDto(message, request, contact, notification);
  }

  /**
   * One transaction covers the message query and every snapshot lookup, so they all read the same
   * state. n messages cost 1 + 3n queries, for example 61 for 20 messages.
   */
  private List<MessageWithContactRequestInfoDto> queryWithInfo(String sql, Object... args) {
    __db.beginTransaction();
    try {
      final List<MessageWithContactRequestInfoDto> result = new ArrayList<>();
      for (MessageEntity message : queryMessages(sql, args)) {
        result.add(withInfo(message));
      }
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Produces count comma-separated placeholders to splice into IN (...), for example 3 gives
   * "?,?,?". The argument array must supply the same number of values in the same order.
   */
  private static String inClause(int count) {
    final StringBuilder builder = StringUtil.newStringBuilder();
    StringUtil.appendPlaceholders(builder, count);
    return builder.toString();
  }

  /**
   * Puts the fixed arguments before the list, for example {chatId} and ["m1","m2"] give
   * {chatId,"m1","m2"}. This matches "chat_id = ? AND id IN (?,?)".
   */
  private static Object[] concat(Object[] head, List<?> tail) {
    final Object[] result = new Object[head.length + tail.size()];
    System.arraycopy(head, 0, result, 0, head.length);
    for (int i = 0; i < tail.size(); i++) {
      result[head.length + i] = tail.get(i);
    }
    return result;
  }

  /**
   * Single-row lookups report "not found" as null through this.
   */
  private static <T> T first(List<T> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  protected Flow<List<MessageWithContactRequestInfoDto>> observeMessages(final String userId) {
    // inTransaction is true, so each re-run reads one consistent state.
    return CoroutinesRoom.createFlow(__db, true, TABLES, new Callable<List<MessageWithContactRequestInfoDto>>() {
      @Override
      public List<MessageWithContactRequestInfoDto> call() {
        // Across all chats, selects messages whose sender is not userId, whose status is not READ
        // and that are not flagged deleted, oldest first.
        return queryWithInfo("SELECT * FROM messages WHERE sender_id != ? AND status != 'READ' AND deleted = 0 ORDER BY date", userId);
      }
    });
  }

  @Override
  protected Flow<MessageWithContactRequestInfoDto> observeLastMessageFlow(final String chatId) {
    return CoroutinesRoom.createFlow(__db, true, TABLES, new Callable<MessageWithContactRequestInfoDto>() {
      @Override
      public MessageWithContactRequestInfoDto call() {
        // Emits the chat's newest message with its snapshots, or null while the chat has no
        // messages.
        return first(queryWithInfo("SELECT * FROM messages WHERE chat_id = ? ORDER BY date DESC LIMIT 1", chatId));
      }
    });
  }

  @Override
  protected Object getNewestMessage(final String chatId, Continuation<? super MessageEntity> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() {
        // This is the same row that observeLastMessageFlow gives, but read once and without the
        // snapshot lookups.
        return first(queryMessages("SELECT * FROM messages WHERE chat_id = ? ORDER BY date DESC LIMIT 1", chatId));
      }
    }, continuation);
  }

  @Override
  protected Object getOldestMessage(final String chatId, Continuation<? super MessageEntity> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() {
        return first(queryMessages("SELECT * FROM messages WHERE chat_id = ? ORDER BY date ASC LIMIT 1", chatId));
      }
    }, continuation);
  }

  @Override
  protected Object findLastMessageByStatuses(final String chatId, final List<String> statuses,
      Continuation<? super MessageEntity> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() {
        // One placeholder per status; chatId binds first, then the statuses in list order.
        final String sql = "SELECT * FROM messages WHERE chat_id = ? AND status IN (" + inClause(statuses.size()) + ") ORDER BY date DESC LIMIT 1";
        return first(queryMessages(sql, concat(new Object[]{chatId}, statuses)));
      }
    }, continuation);
  }

  @Override
  protected Object getSelfDestructiveMessages(final String chatId, final String userId,
      Continuation<? super List<MessageEntity>> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() {
        // Only userId's own self-destructive messages in the chat, oldest first. Rows already
        // flagged deleted are included.
        return queryMessages("SELECT * FROM messages WHERE chat_id = ? AND sender_id = ? AND self_destructive = 1 ORDER BY date", chatId, userId);
      }
    }, continuation);
  }

  @Override
  protected Object markReadAfter(final String chatId, final Date date, final String userId,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Sets READ on the chat's messages from senders other than userId that are dated at or
        // before date and not yet READ. Returns how many changed, which is 0 when all of them were
        // already read.
        return update("UPDATE messages SET status = 'READ' WHERE chat_id = ? AND sender_id != ? AND date <= ? AND status != 'READ'", chatId, userId, date);
      }
    }, continuation);
  }

  @Override
  protected Object markReadBefore(final String chatId, final Date date, final String userId,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Moves userId's own messages dated at or before date from SENT or DELIVERED to READ; rows
        // with any other status keep it. Returns the number changed.
        return update("UPDATE messages SET status = 'READ' WHERE chat_id = ? AND sender_id = ? AND date <= ? AND status IN ('SENT', 'DELIVERED')", chatId, userId, date);
      }
    }, continuation);
  }

  @Override
  protected Object markSelfDestructiveViewed(final String chatId, final String messageId,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // A soft delete: the row stays, with its deleted flag set, and observeMessages filters
        // such rows out. The deleted = 0 condition makes a repeat call change nothing and return
        // 0.
        return update("UPDATE messages SET deleted = 1 WHERE chat_id = ? AND id = ? AND self_destructive = 1 AND deleted = 0", chatId, messageId);
      }
    }, continuation);
  }

  @Override
  protected Object updateDeliveryStatus(final String chatId, final String messageId,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Only SENT becomes DELIVERED, so a DELIVERED or READ message is never moved back; the
        // call then returns 0.
        return update("UPDATE messages SET status = 'DELIVERED' WHERE chat_id = ? AND id = ? AND status = 'SENT'", chatId, messageId);
      }
    }, continuation);
  }

  @Override
  protected Object findMessageById(final String chatId, final String messageId,
      Continuation<? super MessageWithContactRequestInfoDto> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessageWithContactRequestInfoDto>() {
      @Override
      public MessageWithContactRequestInfoDto call() {
        // Null when the chat holds no message with this id.
        return first(queryWithInfo("SELECT * FROM messages WHERE chat_id = ? AND id = ?", chatId, messageId));
      }
    }, continuation);
  }

  @Override
  protected Object findMessageDate(final String chatId, final String messageId,
      Continuation<? super Date> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Date>() {
      @Override
      public Date call() {
        // Loads the whole row to return its date; null when absent.
        final MessageEntity message = first(queryMessages("SELECT * FROM messages WHERE chat_id = ? AND id = ?", chatId, messageId));
        return message == null ? null : message.getDate();
      }
    }, continuation);
  }

  @Override
  protected Object findMessageRecord(final String chatId, final String messageId,
      Continuation<? super MessageEntity> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() {
        // The same lookup as findMessageById, without the snapshot queries.
        return first(queryMessages("SELECT * FROM messages WHERE chat_id = ? AND id = ?", chatId, messageId));
      }
    }, continuation);
  }

  @Override
  protected Object getMessagesAfter(final String chatId, final Date refDate, final int count,
      Continuation<? super List<MessageWithContactRequestInfoDto>> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageWithContactRequestInfoDto>>() {
      @Override
      public List<MessageWithContactRequestInfoDto> call() {
        // "After" walks toward older messages (MessagesLocalSource counts them from the page's start
        // up to the anchor): at most count messages ending with the anchor, oldest first.
        final List<MessageWithContactRequestInfoDto> newestFirst = queryWithInfo("SELECT * FROM messages WHERE chat_id = ? AND date <= ? ORDER BY date DESC LIMIT ?", chatId, refDate, count);
        // Reverses in place so the list ends with the newest match. For example, rows at t1 < t2 <
        // t3 <= refDate with count 2 come back as t3, t2 and are returned as t2, t3.
        Collections.reverse(newestFirst);
        return newestFirst;
      }
    }, continuation);
  }

  @Override
  protected Object getMessagesBefore(final String chatId, final Date refDate, final int count,
      Continuation<? super List<MessageWithContactRequestInfoDto>> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageWithContactRequestInfoDto>>() {
      @Override
      public List<MessageWithContactRequestInfoDto> call() {
        // At most count messages starting with the anchor, oldest first.
        return queryWithInfo("SELECT * FROM messages WHERE chat_id = ? AND date >= ? ORDER BY date ASC LIMIT ?", chatId, refDate, count);
      }
    }, continuation);
  }

  @Override
  protected Object countMessagesBetween(final String chatId, final Date start, final Date end,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Both bounds are inclusive, so a message dated exactly at start or end is counted.
        // COUNT(*) returns one row, and the 0 fallback covers only an empty cursor.
        final RoomSQLiteQuery statement = acquire("SELECT COUNT(*) FROM messages WHERE chat_id = ? AND date >= ? AND date <= ?", chatId, start, end);
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
          return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
          cursor.close();
          statement.release();
        }
      }
    }, continuation);
  }

  @Override
  protected Object findMessagesByIds(final String chatId, final List<String> messageIds,
      Continuation<? super List<MessageWithContactRequestInfoDto>> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageWithContactRequestInfoDto>>() {
      @Override
      public List<MessageWithContactRequestInfoDto> call() {
        final String sql = "SELECT * FROM messages WHERE chat_id = ? AND id IN (" + inClause(messageIds.size()) + ")";
        // The result follows the database's row order, not the order of messageIds, and ids not
        // found in the chat are simply left out.
        return queryWithInfo(sql, concat(new Object[]{chatId}, messageIds));
      }
    }, continuation);
  }

  @Override
  protected Object saveMessageEntities(final List<MessageEntity> entities, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure partway rolls back every
          // row. A row whose key clashes is replaced, and the save methods below follow the same
          // pattern.
          __insertionAdapterOfMessageEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object saveAttachments(final List<ContactRequestSnapshot> attachments, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // These contact_request_snapshots rows are read back by withInfo through their
          // message_id.
          __insertionAdapterOfContactRequestSnapshot.insert(attachments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object saveReactions(final List<ContactSnapshotEntity> reactions, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // These contact_snapshots rows are read back by withInfo through their message_id.
          __insertionAdapterOfContactSnapshotEntity.insert(reactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object saveNotifications(final List<SoulNotificationDto> notifications, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // These soul_notifications rows are read back by withInfo through
          // notification_message_id.
          __insertionAdapterOfSoulNotificationDto.insert(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object deleteAllMessages(final String chatId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Only messages rows go; the chat's pages and the snapshot tables are left as they are.
        update("DELETE FROM messages WHERE chat_id = ?", chatId);
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  /**
   * Deletes the chat's loaded pages with these ids.
   */
  @Override
  protected Object deleteMessagesByIds(final String chatId, final List<Long> messageIds, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The ids are matched against message_pages.id, so they are page ids and no messages row
        // is touched.
        update("DELETE FROM message_pages WHERE chat_id = ? AND id IN (" + inClause(messageIds.size()) + ")",
            concat(new Object[]{chatId}, messageIds));
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  @Override
  protected Object deleteMessagesBefore(final String chatId, final Date date, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Inclusive, so a message dated exactly at date is deleted too. Returns the number
        // deleted.
        return update("DELETE FROM messages WHERE chat_id = ? AND date <= ?", chatId, date);
      }
    }, continuation);
  }

  @Override
  protected Object removeMessages(final String chatId, final List<String> ids, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Message ids are matched only within this chat, so the same id in another chat survives.
        update("DELETE FROM messages WHERE chat_id = ? AND id IN (" + inClause(ids.size()) + ")",
            concat(new Object[]{chatId}, ids));
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  @Override
  protected Object getLoadedRanges(final String chatId, Continuation<? super List<MessagePageDto>> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessagePageDto>>() {
      @Override
      public List<MessagePageDto> call() {
        // All of the chat's pages, earliest start first; an empty list when none are stored.
        return queryPages("SELECT * FROM message_pages WHERE chat_id = ? ORDER BY start_date", chatId);
      }
    }, continuation);
  }

  /**
   * The page that holds the newest loaded messages.
   */
  @Override
  protected Object getLoadedRange(final String chatId, Continuation<? super MessagePageDto> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessagePageDto>() {
      @Override
      public MessagePageDto call() {
        // Orders by end_date, not start_date, so the page reaching furthest forward wins; null
        // when the chat has no pages.
        return first(queryPages("SELECT * FROM message_pages WHERE chat_id = ? ORDER BY end_date DESC LIMIT 1", chatId));
      }
    }, continuation);
  }

  @Override
  protected Object getOldestLoadedRange(final String chatId, Continuation<? super MessagePageDto> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<MessagePageDto>() {
      @Override
      public MessagePageDto call() {
        // The page with the earliest start_date, or null when none are stored.
        return first(queryPages("SELECT * FROM message_pages WHERE chat_id = ? ORDER BY start_date ASC LIMIT 1", chatId));
      }
    }, continuation);
  }

  @Override
  protected Object savePages(final List<MessagePageDto> pages, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // A page with a nonzero id replaces the stored page with that id.
          __insertionAdapterOfMessagePageDto.insert(pages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object deletePages(final String chatId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Removes every page of the chat; messages are left as they are.
        update("DELETE FROM message_pages WHERE chat_id = ?", chatId);
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  @Override
  protected Object setTakeDownState(final String chatId, final TakeDownState state, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Writes the same ordinal into every message of the chat, and readMessage decodes it back
        // through TakeDownState.values().
        update("UPDATE messages SET take_down = ? WHERE chat_id = ?", state.ordinal(), chatId);
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  /**
   * No TypeConverters are needed, because Date and TakeDownState are converted by hand in the bind
   * and read helpers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
