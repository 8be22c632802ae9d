/*
 * Maps AudioPlayLog objects to rows of the SQLite table audio_play_log through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * prepared statement, and the two readEntity methods build a new entity or refill an existing one
 * from a cursor row. updateKeyAfterInsert copies the new row id back into the entity. Four things
 * must stay in step: the Properties ordinals, the column order in createTable, the bind indexes
 * and the cursor offsets. Adding or reordering a column means editing all four.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.AudioPlayLog;

public class AudioPlayLogDao extends AbstractDao<AudioPlayLog, Long> {

    /**
     * This name must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "audio_play_log";

    /**
     * Properties of entity AudioPlayLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. Id is the only primary key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartedAt = new Property(1, Long.class, "startedAt", false, "STARTED_AT");
        public final static Property EndedAt = new Property(2, Long.class, "endedAt", false, "ENDED_AT");
        public final static Property PlayOver = new Property(3, Boolean.class, "playOver", false, "PLAY_OVER");
        public final static Property PlayMediaId = new Property(4, String.class, "playMediaId", false, "PLAY_MEDIA_ID");
        public final static Property BreakSecond = new Property(5, Integer.class, "breakSecond", false, "BREAK_SECOND");
        public final static Property AlbumId = new Property(6, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property AudioId = new Property(7, Integer.class, "audioId", false, "AUDIO_ID");
        public final static Property Length = new Property(8, Integer.class, "length", false, "LENGTH");
        public final static Property CloseScreen = new Property(9, Boolean.class, "closeScreen", false, "CLOSE_SCREEN");
        public final static Property Audition = new Property(10, Boolean.class, "audition", false, "AUDITION");
        public final static Property AudioName = new Property(11, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property Sequence = new Property(12, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property PreviousAudioId = new Property(13, Integer.class, "previousAudioId", false, "PREVIOUS_AUDIO_ID");
        public final static Property NextAudioId = new Property(14, Integer.class, "nextAudioId", false, "NEXT_AUDIO_ID");
        public final static Property UserId = new Property(15, Integer.class, "userId", false, "USER_ID");
    }

    /**
     * Builds the DAO with no session attached.
     */
    public AudioPlayLogDao(DaoConfig config) {
        super(config);
    }

    /**
     * Attaches the DAO to a session; AbstractDao keeps the session for later use.
     */
    public AudioPlayLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "audio_play_log"
        // and does nothing if the table is already there; with false, creating an existing table
        // raises an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boolean properties are stored as INTEGER columns. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so inserting with a NULL id lets SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"audio_play_log\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STARTED_AT\" INTEGER," + // 1: startedAt
                "\"ENDED_AT\" INTEGER," + // 2: endedAt
                "\"PLAY_OVER\" INTEGER," + // 3: playOver
                "\"PLAY_MEDIA_ID\" TEXT," + // 4: playMediaId
                "\"BREAK_SECOND\" INTEGER," + // 5: breakSecond
                "\"ALBUM_ID\" INTEGER," + // 6: albumId
                "\"AUDIO_ID\" INTEGER," + // 7: audioId
                "\"LENGTH\" INTEGER," + // 8: length
                "\"CLOSE_SCREEN\" INTEGER," + // 9: closeScreen
                "\"AUDITION\" INTEGER," + // 10: audition
                "\"AUDIO_NAME\" TEXT," + // 11: audioName
                "\"SEQUENCE\" INTEGER," + // 12: sequence
                "\"PREVIOUS_AUDIO_ID\" INTEGER," + // 13: previousAudioId
                "\"NEXT_AUDIO_ID\" INTEGER," + // 14: nextAudioId
                "\"USER_ID\" INTEGER);"); // 15: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "audio_play_log", which does not
        // fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"audio_play_log\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, AudioPlayLog entity) {
        // The statement may still hold values from the previous entity. Null fields below are
        // skipped rather than bound, so clearing first makes them NULL instead of leaving stale
        // values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so the property with ordinal n binds at n+1. A null
            // id is left unbound, which lets AUTOINCREMENT assign one.
            stmt.bindLong(1, id);
        }

        Long startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindLong(2, startedAt);
        }

        Long endedAt = entity.getEndedAt();
        if (endedAt != null) {
            stmt.bindLong(3, endedAt);
        }

        Boolean playOver = entity.getPlayOver();
        if (playOver != null) {
            // Stored as 1 or 0. readEntity turns any nonzero value back into true.
            stmt.bindLong(4, playOver ? 1L : 0L);
        }

        String playMediaId = entity.getPlayMediaId();
        if (playMediaId != null) {
            stmt.bindString(5, playMediaId);
        }

        Integer breakSecond = entity.getBreakSecond();
        if (breakSecond != null) {
            // Integer values are widened to long for bindLong and lose no precision.
            stmt.bindLong(6, breakSecond);
        }

        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(7, albumId);
        }

        Integer audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(8, audioId);
        }

        Integer length = entity.getLength();
        if (length != null) {
            stmt.bindLong(9, length);
        }

        Boolean closeScreen = entity.getCloseScreen();
        if (closeScreen != null) {
            stmt.bindLong(10, closeScreen ? 1L : 0L);
        }

        Boolean audition = entity.getAudition();
        if (audition != null) {
            stmt.bindLong(11, audition ? 1L : 0L);
        }

        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(12, audioName);
        }

        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(13, sequence);
        }

        Integer previousAudioId = entity.getPreviousAudioId();
        if (previousAudioId != null) {
            stmt.bindLong(14, previousAudioId);
        }

        Integer nextAudioId = entity.getNextAudioId();
        if (nextAudioId != null) {
            stmt.bindLong(15, nextAudioId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            // Index 16 is the last one, matching USER_ID at ordinal 15.
            stmt.bindLong(16, userId);
        }
    }

    @Override
    public Long getKey(AudioPlayLog entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. The key is read at
        // offset+0 because Id has ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AudioPlayLog readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, so SQL NULL becomes Java null rather than 0 or false. The
        // argument order must match the AudioPlayLog constructor. Booleans use getShort != 0, so a
        // stored 2 reads as true.
        AudioPlayLog entity = new AudioPlayLog( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startedAt
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endedAt
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // playOver
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // playMediaId
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // breakSecond
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // albumId
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // audioId
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // length
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // closeScreen
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // audition
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // audioName
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // sequence
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // previousAudioId
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // nextAudioId
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // userId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AudioPlayLog entity, int offset) {
        // Overwrites every property of the given instance. Any NULL column sets the property to
        // null, even if it held a value before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartedAt(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEndedAt(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPlayOver(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setPlayMediaId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBreakSecond(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAlbumId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAudioId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLength(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCloseScreen(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAudition(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setAudioName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSequence(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPreviousAudioId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setNextAudioId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(AudioPlayLog entity, long rowId) {
        // The row id returned by the insert becomes the entity's id and is also returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
