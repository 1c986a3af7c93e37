/*
 * Implements the HoleDatabase Room database on SQLite: it defines nine tables for chats,
 * participants, drafts, audio clips, messages, message pages, notifications and contact snapshots,
 * and exposes four lazily built data-access objects over them. Room obtains the SQLite helper
 * through createOpenHelper, whose delegate creates the tables on first use, turns on foreign keys
 * and starts invalidation tracking on every open, and checks a found schema against the expected
 * one. The data-access getters share this instance's monitor and each builds its object at most
 * once. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.solvovia.hole.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solvovia.common.data.chats.source.ChatsLocalSource;
import com.solvovia.common.data.chats.source.DraftsLocalSource;
import com.solvovia.common.data.chats.source.DraftDaoImpl;
import com.solvovia.common.data.chats.source.RoomChatsLocalSource;
import com.solvovia.common.data.messages.source.MessagesLocalSource;
import com.solvovia.common.data.messages.source.RoomMessagesLocalSource;

import audio.AudioLocalSource;
import audio.ContactSourceImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room instantiates for HoleDatabase; all schema knowledge lives in the
 * nested delegate, while the outer class wires the helper, the invalidation tracker and the
 * data-access objects.
 */
public final class HoleDatabase_Impl extends HoleDatabase {

    /**
     * Cached audio data-access object, built on first call to getUserDao; volatile so the unlocked
     * null check in that getter sees a fully published instance.
     */
    private volatile AudioLocalSource audioLocalSource;

    /**
     * Cached chats data-access object, filled once by getChatsLocalSource under the same
     * double-checked pattern.
     */
    private volatile ChatsLocalSource chatsLocalSource;

    /**
     * Cached drafts data-access object, filled once by getChatsCache.
     */
    private volatile DraftsLocalSource chatsCache;

    /**
     * Cached messages data-access object, filled once by getMessagesLocalSource.
     */
    private volatile MessagesLocalSource messagesLocalSource;

    /**
     * Callbacks RoomOpenHelper invokes while opening, creating or migrating the file; it reads and
     * writes the outer instance's callbacks list and database handle.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version passed here is the schema version RoomOpenHelper compares with the file's
         * stored version to decide between create, open and migrate.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Runs on a brand-new file; every statement uses IF NOT EXISTS so a rerun after a partial
         * or destructive reset does not fail on tables that already exist.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` TEXT NOT NULL, `my_status` TEXT NOT NULL, `my_open` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `expires` INTEGER NOT NULL, `freeze` INTEGER, `cleared` INTEGER, `end` INTEGER, `channel` TEXT NOT NULL, `creator` TEXT NOT NULL, `flags` INTEGER NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Composite key (chat_id, user_id) allows one row per user per chat; deleting a chat
            // cascades to its participants once foreign keys are enabled in onOpen.
            db.execSQL("CREATE TABLE IF NOT EXISTS `participants` (`chat_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` TEXT NOT NULL, `open` INTEGER NOT NULL, `contact_name` TEXT, `is_online` INTEGER, `last_seen` INTEGER, PRIMARY KEY(`chat_id`, `user_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`chat_id` TEXT NOT NULL, `draft` TEXT, PRIMARY KEY(`chat_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("CREATE TABLE IF NOT EXISTS `audios` (`audio_id` TEXT NOT NULL, `chat_id` TEXT, `duration` INTEGER NOT NULL, `url` TEXT, `local_path` TEXT, `failed` INTEGER NOT NULL, PRIMARY KEY(`audio_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // Non-unique index on audios.chat_id; onValidateSchema expects exactly this name and
            // ascending order, so renaming it here alone would fail validation.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_audios_chat_id` ON `audios` (`chat_id`)");
            // messages has no foreign key to chats, so deleting a chat leaves its messages in
            // place; the four snapshot and notification tables below hang off messages instead.
            db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `sender_id` TEXT NOT NULL, `status` TEXT NOT NULL, `reply` TEXT, `text` TEXT NOT NULL, `photo_id` TEXT, `album_name` TEXT, `photo_local_path` TEXT, `photo_source` TEXT, `audio_id` TEXT, `audio_local_path` TEXT, `duration` INTEGER, `latitude` REAL, `longitude` REAL, `pack` TEXT, `sticker` TEXT, `custom_type` TEXT, `custom_data` TEXT, `product_type` INTEGER, `product_sku` TEXT, `product_base_sku` TEXT, `title` TEXT, `self_destructive` INTEGER NOT NULL, `caller` TEXT, `callee` TEXT, `call_duration` INTEGER, `call_status` TEXT, `take_down` INTEGER, `take_down_user_id` TEXT, `history_clear_user_id` TEXT, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // AUTOINCREMENT makes SQLite never reuse a page id, even after the highest row is
            // deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `message_pages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL)");
            // Each notification is keyed by, and cascades with, the message it belongs to, so at
            // most one notification exists per message.
            db.execSQL("CREATE TABLE IF NOT EXISTS `soul_notifications` (`notification_message_id` TEXT NOT NULL, `highlight_message_id` TEXT NOT NULL, `highlight_text` TEXT NOT NULL, `avatar` TEXT NOT NULL, `notification_text` TEXT NOT NULL, `notification_event` TEXT NOT NULL, PRIMARY KEY(`notification_message_id`), FOREIGN KEY(`notification_message_id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // The key is (message_id, chat_id) rather than id, so two rows may share an id but not
            // a message and chat pair.
            db.execSQL("CREATE TABLE IF NOT EXISTS `contact_request_snapshots` (`id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `from_user` TEXT NOT NULL, `to_user` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`message_id`, `chat_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("CREATE TABLE IF NOT EXISTS `contact_snapshots` (`message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `nickname` TEXT NOT NULL, PRIMARY KEY(`message_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // Single-row table holding the schema identity hash; RoomOpenHelper reads it on later
            // opens to decide whether the file matches this code's schema.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps exactly one row even when this runs again; the hash here
            // must equal the first hash passed to RoomOpenHelper in createOpenHelper.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61024ff1857f179525c8de5cdeebf028')");
        }

        /**
         * Called by Room when it falls back to destructive migration; the callers then expect
         * createAllTables to rebuild the schema, so every table created above must also be dropped
         * here.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `chats`");
            db.execSQL("DROP TABLE IF EXISTS `participants`");
            db.execSQL("DROP TABLE IF EXISTS `drafts`");
            db.execSQL("DROP TABLE IF EXISTS `audios`");
            db.execSQL("DROP TABLE IF EXISTS `messages`");
            db.execSQL("DROP TABLE IF EXISTS `message_pages`");
            db.execSQL("DROP TABLE IF EXISTS `soul_notifications`");
            db.execSQL("DROP TABLE IF EXISTS `contact_request_snapshots`");
            db.execSQL("DROP TABLE IF EXISTS `contact_snapshots`");
            // Registered callbacks are told after the drops so they can react to the lost data; a
            // null list means no callbacks were registered with the builder.
            if (HoleDatabase_Impl.this.mCallbacks != null) {
                int size = HoleDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    HoleDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                }
            }
        }

        /**
         * Runs after createAllTables on a new file, letting each registered callback seed or
         * inspect the fresh database.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        protected void onCreate(SupportSQLiteDatabase db) {
            if (HoleDatabase_Impl.this.mCallbacks != null) {
                int size = HoleDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    HoleDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                }
            }
        }

        /**
         * Runs on every open, after any create or migration, before the database is handed out.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase db) {
            // Stores the live handle on the outer instance so later Room calls operate on this
            // connection.
            HoleDatabase_Impl.this.mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            // Sets up change tracking for the tables listed in createInvalidationTracker; it must
            // follow the assignment above and precede the callbacks so observers are ready when
            // callbacks run.
            HoleDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (HoleDatabase_Impl.this.mCallbacks != null) {
                int size = HoleDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    HoleDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        /**
         * Nothing to prepare before migrations run; onPostMigrate does the only post-migration
         * work.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase db) {
        }

        /**
         * Drops any FTS content-sync triggers Room left in the file after migrations; the schema
         * created here declares no FTS tables.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Builds the expected layout of each table and compares it with the one read from the
         * file, returning at the first mismatch; result true comes only after all nine tables
         * match.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Column map for chats; the capacity matches its 13 columns.
            final HashMap hashMap = new HashMap(13);
            // The fourth argument is the column's position in the primary key, with 0 meaning not
            // part of it; here id is the sole key column.
            hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            hashMap.put("my_status", new TableInfo.Column("my_status", "TEXT", true, 0, null, 1));
            hashMap.put("my_open", new TableInfo.Column("my_open", "INTEGER", true, 0, null, 1));
            hashMap.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
            hashMap.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
            hashMap.put("expires", new TableInfo.Column("expires", "INTEGER", true, 0, null, 1));
            hashMap.put("freeze", new TableInfo.Column("freeze", "INTEGER", false, 0, null, 1));
            hashMap.put("cleared", new TableInfo.Column("cleared", "INTEGER", false, 0, null, 1));
            hashMap.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
            hashMap.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, 1));
            hashMap.put("creator", new TableInfo.Column("creator", "TEXT", true, 0, null, 1));
            hashMap.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
            hashMap.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
            // Empty foreign-key and index sets mean chats must have none of either, or the
            // comparison fails.
            TableInfo chatsInfo = new TableInfo("chats", hashMap, new HashSet(0), new HashSet(0));
            // Reads the table's actual columns, foreign keys and indices from the open file.
            TableInfo chatsFound = TableInfo.read(db, "chats");
            // On mismatch the message names the table and its entity class and prints both
            // layouts, which surfaces when Room rejects the schema.
            if (!chatsInfo.equals(chatsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "chats(com.solvovia.common.data.chats.dto.ChatDto).\n Expected:\n" + chatsInfo + "\n Found:\n" + chatsFound);
            }
            final HashMap hashMap2 = new HashMap(7);
            // chat_id has key position 1 and user_id position 2, matching the PRIMARY KEY(chat_id,
            // user_id) order in createAllTables.
            hashMap2.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
            hashMap2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, 1));
            hashMap2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            hashMap2.put("open", new TableInfo.Column("open", "INTEGER", true, 0, null, 1));
            hashMap2.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0, null, 1));
            hashMap2.put("is_online", new TableInfo.Column("is_online", "INTEGER", false, 0, null, 1));
            hashMap2.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, 1));
            final HashSet hashSet = new HashSet(1);
            // Arguments are parent table, on-delete action, on-update action, child columns and
            // parent columns, so this mirrors ON DELETE CASCADE ON UPDATE NO ACTION on chat_id.
            hashSet.add(new TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION", Arrays.asList("chat_id"), Arrays.asList("id")));
            TableInfo participantsInfo = new TableInfo("participants", hashMap2, hashSet, new HashSet(0));
            TableInfo participantsFound = TableInfo.read(db, "participants");
            if (!participantsInfo.equals(participantsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "participants(com.solvovia.common.data.chats.dto.ParticipantDto).\n Expected:\n" + participantsInfo + "\n Found:\n" + participantsFound);
            }
            final HashMap hashMap3 = new HashMap(2);
            hashMap3.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
            hashMap3.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, 1));
            final HashSet hashSet2 = new HashSet(1);
            hashSet2.add(new TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION", Arrays.asList("chat_id"), Arrays.asList("id")));
            TableInfo draftsInfo = new TableInfo("drafts", hashMap3, hashSet2, new HashSet(0));
            TableInfo draftsFound = TableInfo.read(db, "drafts");
            if (!draftsInfo.equals(draftsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "drafts(com.solvovia.common.data.chats.dto.DraftDto).\n Expected:\n" + draftsInfo + "\n Found:\n" + draftsFound);
            }
            final HashMap hashMap4 = new HashMap(6);
            hashMap4.put("audio_id", new TableInfo.Column("audio_id", "TEXT", true, 1, null, 1));
            // chat_id is nullable in audios, so a clip may exist without a chat; such rows are not
            // subject to the cascade.
            hashMap4.put("chat_id", new TableInfo.Column("chat_id", "TEXT", false, 0, null, 1));
            hashMap4.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            hashMap4.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
            hashMap4.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
            hashMap4.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, 1));
            final HashSet hashSet3 = new HashSet(1);
            hashSet3.add(new TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION", Arrays.asList("chat_id"), Arrays.asList("id")));
            final HashSet hashSet4 = new HashSet(1);
            hashSet4.add(new TableInfo.Index("index_audios_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
            TableInfo audiosInfo = new TableInfo("audios", hashMap4, hashSet3, hashSet4);
            TableInfo audiosFound = TableInfo.read(db, "audios");
            if (!audiosInfo.equals(audiosFound)) {
                return new RoomOpenHelper.ValidationResult(false, "audios(com.solvovia.common.data.audio.dto.AudioDto).\n Expected:\n" + audiosInfo + "\n Found:\n" + audiosFound);
            }
            // Column map for all 33 message columns; only id, chat_id, date, sender_id, status,
            // text, self_destructive and deleted are NOT NULL.
            final HashMap hashMap5 = new HashMap(33);
            hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            hashMap5.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
            hashMap5.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
            hashMap5.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0, null, 1));
            hashMap5.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            hashMap5.put("reply", new TableInfo.Column("reply", "TEXT", false, 0, null, 1));
            hashMap5.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
            hashMap5.put("photo_id", new TableInfo.Column("photo_id", "TEXT", false, 0, null, 1));
            hashMap5.put("album_name", new TableInfo.Column("album_name", "TEXT", false, 0, null, 1));
            hashMap5.put("photo_local_path", new TableInfo.Column("photo_local_path", "TEXT", false, 0, null, 1));
            hashMap5.put("photo_source", new TableInfo.Column("photo_source", "TEXT", false, 0, null, 1));
            hashMap5.put("audio_id", new TableInfo.Column("audio_id", "TEXT", false, 0, null, 1));
            hashMap5.put("audio_local_path", new TableInfo.Column("audio_local_path", "TEXT", false, 0, null, 1));
            hashMap5.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
            hashMap5.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
            hashMap5.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
            hashMap5.put("pack", new TableInfo.Column("pack", "TEXT", false, 0, null, 1));
            hashMap5.put("sticker", new TableInfo.Column("sticker", "TEXT", false, 0, null, 1));
            hashMap5.put("custom_type", new TableInfo.Column("custom_type", "TEXT", false, 0, null, 1));
            hashMap5.put("custom_data", new TableInfo.Column("custom_data", "TEXT", false, 0, null, 1));
            hashMap5.put("product_type", new TableInfo.Column("product_type", "INTEGER", false, 0, null, 1));
            hashMap5.put("product_sku", new TableInfo.Column("product_sku", "TEXT", false, 0, null, 1));
            hashMap5.put("product_base_sku", new TableInfo.Column("product_base_sku", "TEXT", false, 0, null, 1));
            hashMap5.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            hashMap5.put("self_destructive", new TableInfo.Column("self_destructive", "INTEGER", true, 0, null, 1));
            hashMap5.put("caller", new TableInfo.Column("caller", "TEXT", false, 0, null, 1));
            hashMap5.put("callee", new TableInfo.Column("callee", "TEXT", false, 0, null, 1));
            hashMap5.put("call_duration", new TableInfo.Column("call_duration", "INTEGER", false, 0, null, 1));
            hashMap5.put("call_status", new TableInfo.Column("call_status", "TEXT", false, 0, null, 1));
            hashMap5.put("take_down", new TableInfo.Column("take_down", "INTEGER", false, 0, null, 1));
            hashMap5.put("take_down_user_id", new TableInfo.Column("take_down_user_id", "TEXT", false, 0, null, 1));
            hashMap5.put("history_clear_user_id", new TableInfo.Column("history_clear_user_id", "TEXT", false, 0, null, 1));
            hashMap5.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
            TableInfo messagesInfo = new TableInfo("messages", hashMap5, new HashSet(0), new HashSet(0));
            TableInfo messagesFound = TableInfo.read(db, "messages");
            if (!messagesInfo.equals(messagesFound)) {
                return new RoomOpenHelper.ValidationResult(false, "messages(com.solvovia.common.data.messages.dto.MessageDto).\n Expected:\n" + messagesInfo + "\n Found:\n" + messagesFound);
            }
            final HashMap hashMap6 = new HashMap(4);
            // The integer id is the sole primary key; the AUTOINCREMENT keyword itself is not part
            // of the compared column data.
            hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap6.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
            hashMap6.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
            hashMap6.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
            TableInfo messagePagesInfo = new TableInfo("message_pages", hashMap6, new HashSet(0), new HashSet(0));
            TableInfo messagePagesFound = TableInfo.read(db, "message_pages");
            if (!messagePagesInfo.equals(messagePagesFound)) {
                return new RoomOpenHelper.ValidationResult(false, "message_pages(com.solvovia.common.data.messages.dto.MessagePageDto).\n Expected:\n" + messagePagesInfo + "\n Found:\n" + messagePagesFound);
            }
            final HashMap hashMap7 = new HashMap(6);
            hashMap7.put("notification_message_id", new TableInfo.Column("notification_message_id", "TEXT", true, 1, null, 1));
            hashMap7.put("highlight_message_id", new TableInfo.Column("highlight_message_id", "TEXT", true, 0, null, 1));
            hashMap7.put("highlight_text", new TableInfo.Column("highlight_text", "TEXT", true, 0, null, 1));
            hashMap7.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
            hashMap7.put("notification_text", new TableInfo.Column("notification_text", "TEXT", true, 0, null, 1));
            hashMap7.put("notification_event", new TableInfo.Column("notification_event", "TEXT", true, 0, null, 1));
            final HashSet hashSet5 = new HashSet(1);
            hashSet5.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("notification_message_id"), Arrays.asList("id")));
            TableInfo notificationsInfo = new TableInfo("soul_notifications", hashMap7, hashSet5, new HashSet(0));
            TableInfo notificationsFound = TableInfo.read(db, "soul_notifications");
            if (!notificationsInfo.equals(notificationsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "soul_notifications(com.solvovia.common.data.messages.dto.SoulNotificationDto).\n Expected:\n" + notificationsInfo + "\n Found:\n" + notificationsFound);
            }
            final HashMap hashMap8 = new HashMap(7);
            // id is NOT NULL but has key position 0, because the key is message_id at 1 and
            // chat_id at 2.
            hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
            hashMap8.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
            hashMap8.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 2, null, 1));
            hashMap8.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
            hashMap8.put("from_user", new TableInfo.Column("from_user", "TEXT", true, 0, null, 1));
            hashMap8.put("to_user", new TableInfo.Column("to_user", "TEXT", true, 0, null, 1));
            hashMap8.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            final HashSet hashSet6 = new HashSet(1);
            hashSet6.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("message_id"), Arrays.asList("id")));
            TableInfo contactRequestsInfo = new TableInfo("contact_request_snapshots", hashMap8, hashSet6, new HashSet(0));
            TableInfo contactRequestsFound = TableInfo.read(db, "contact_request_snapshots");
            if (!contactRequestsInfo.equals(contactRequestsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "contact_request_snapshots(com.solvovia.common.data.messages.dto.ContactRequestSnapshotDto).\n Expected:\n" + contactRequestsInfo + "\n Found:\n" + contactRequestsFound);
            }
            final HashMap hashMap9 = new HashMap(3);
            hashMap9.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
            hashMap9.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
            hashMap9.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
            final HashSet hashSet7 = new HashSet(1);
            hashSet7.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("message_id"), Arrays.asList("id")));
            TableInfo contactsInfo = new TableInfo("contact_snapshots", hashMap9, hashSet7, new HashSet(0));
            TableInfo contactsFound = TableInfo.read(db, "contact_snapshots");
            if (!contactsInfo.equals(contactsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "contact_snapshots(com.solvovia.common.data.messages.dto.ContactSnapshotDto).\n Expected:\n" + contactsInfo + "\n Found:\n" + contactsFound);
            }
            // All nine tables matched, so no error message is needed.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    /**
     * Maps each data-access interface to the converter classes its implementation declares it
     * needs; Room checks that the builder supplied them.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(MessagesLocalSource.class, RoomMessagesLocalSource.getRequiredConverters());
        map.put(ChatsLocalSource.class, RoomChatsLocalSource.getRequiredConverters());
        map.put(DraftsLocalSource.class, DraftDaoImpl.getRequiredConverters());
        map.put(AudioLocalSource.class, ContactSourceImpl.getRequiredConverters());
        return map;
    }

    /**
     * No auto-migration specs are required because no auto-migrations exist.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Empty list: any upgrade must come from migrations given to the builder or from destructive
     * fallback.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Room calls this once while building the database to get the helper that opens the SQLite
     * file.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Wraps the delegate at schema version 1; the first hash must match the one
        // createAllTables stores, and the second is an alternative hash RoomOpenHelper also
        // accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "61024ff1857f179525c8de5cdeebf028", "d7a47fd75a24ace0a18886f6709fbf3b");
        // Carries over only the context and the file name from the configuration.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name);
        // Registering RoomOpenHelper as the callback routes SQLite's create, upgrade and open
        // events into the delegate above.
        builder.callback(openHelper);
        // The configured factory builds the concrete helper, so the storage engine can be swapped
        // through the configuration.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Tracks all nine tables with no shadow tables or views; a table created above but missing
     * here would never notify observers of changes.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "chats", "participants", "drafts", "audios", "messages", "message_pages", "soul_notifications", "contact_request_snapshots", "contact_snapshots");
    }

    /**
     * Empties every table while keeping the schema, then compacts the file.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room's check rejects calls from the main thread unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        // Takes the writable handle before the transaction so the finally block can use it even if
        // the deletes fail.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction makes the deletes all-or-nothing: if any fails, nothing is removed.
            super.beginTransaction();
            // Foreign keys are checked at commit, so the tables can be emptied in any order.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Deletes row by row with DELETE rather than dropping, so tables, indices and the
            // schema hash stay intact.
            for (String table : new String[] {"chats", "participants", "drafts", "audios", "messages", "message_pages", "soul_notifications", "contact_request_snapshots", "contact_snapshots"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // Without this mark, endTransaction rolls back every delete above.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, releasing the transaction before any
            // maintenance.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file; the returned cursor is
            // only closed, as the side effect is all that matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // on this connection is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read is the fast path, and the locked re-check
     * prevents two threads from each building a ContactSourceImpl.
     */
    @Override // com.solvovia.hole.app.HoleDatabase
    public AudioLocalSource getUserDao() {
        AudioLocalSource result;
        if (this.audioLocalSource != null) {
            return this.audioLocalSource;
        }
        // Locks on the database instance, the same monitor the other three getters use, so at most
        // one of them builds its object at a time.
        synchronized (this) {
            if (this.audioLocalSource == null) {
                this.audioLocalSource = new ContactSourceImpl(this);
            }
            // Reads the field once into a local so the method returns the instance seen under the
            // lock.
            result = this.audioLocalSource;
        }
        return result;
    }

    /**
     * Same lazy pattern as getUserDao; every call on this instance returns the same
     * RoomChatsLocalSource.
     */
    @Override // com.solvovia.hole.app.HoleDatabase
    public ChatsLocalSource getChatsLocalSource() {
        ChatsLocalSource result;
        if (this.chatsLocalSource != null) {
            return this.chatsLocalSource;
        }
        synchronized (this) {
            if (this.chatsLocalSource == null) {
                this.chatsLocalSource = new RoomChatsLocalSource(this);
            }
            result = this.chatsLocalSource;
        }
        return result;
    }

    /**
     * Same lazy pattern, returning the single DraftDaoImpl built against this database.
     */
    @Override // com.solvovia.hole.app.HoleDatabase
    public DraftsLocalSource getChatsCache() {
        DraftsLocalSource result;
        if (this.chatsCache != null) {
            return this.chatsCache;
        }
        synchronized (this) {
            if (this.chatsCache == null) {
                this.chatsCache = new DraftDaoImpl(this);
            }
            result = this.chatsCache;
        }
        return result;
    }

    /**
     * Same lazy pattern, returning the single RoomMessagesLocalSource built against this database.
     */
    @Override // com.solvovia.hole.app.HoleDatabase
    public MessagesLocalSource getMessagesLocalSource() {
        MessagesLocalSource result;
        if (this.messagesLocalSource != null) {
            return this.messagesLocalSource;
        }
        synchronized (this) {
            if (this.messagesLocalSource == null) {
                this.messagesLocalSource = new RoomMessagesLocalSource(this);
            }
            result = this.messagesLocalSource;
        }
        return result;
    }
}
