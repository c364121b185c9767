/*
 * Turns the rows of a profiles query into ProfileEntity values for ProfileDaoImpl. Each call()
 * runs the held RoomSQLiteQuery through DBUtil.query against dao.database and reads the rows into
 * ProfileEntity objects. The mode fixed at construction picks between a list of every row and the
 * first row or null. It also decides whether the query is released at the end of call() or in
 * finalize(). Every branch closes its cursor in a finally block, so a mapping error does not leave
 * the cursor open.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a ProfileDao query and maps the cursor rows to ProfileEntity objects.
 */
public final class ProfileQueryCallable implements Callable {
    /**
     * Selects the mapping: 0 maps every row and never calls query.release() in call(); 1, 2 and 3 map at
     * most the first row; any other value maps every row. ProfileDaoImpl passes 4 for getAll.
     */
    public final int mode;

    /**
     * Built by ProfileDaoImpl for this callable alone. Modes other than 0 call query.release() at the
     * end of every call(); mode 0 calls it only from finalize().
     */
    public final RoomSQLiteQuery query;
    /**
     * Only dao.database is read from it, as the target of DBUtil.query.
     */
    public final ProfileDaoImpl dao;

    /**
     * The mode must fit the SQL the caller built. A single-row mode on a list query returns only
     * the first row. A list mode on a LIMIT 1 query returns a list of at most one entity.
     */
    public ProfileQueryCallable(ProfileDaoImpl dao_, RoomSQLiteQuery query_, int mode_) {
        this.mode = mode_;
        this.query = query_;
        this.dao = dao_;
    }

    /**
     * Each branch makes one pass over a fresh cursor. No case falls through, because each case
     * returns from inside its try block.
     */
    @Override
    public final Object call() {
        // 0: observeAll (query released in finalize), 1: getActive, 2: getById, 3: getByRemoteId, other: getAll
        switch (this.mode) {
            // Mode 0 backs observeAll's Flow, so createFlow may run call() again on the same query
            // after each change to profiles. The query therefore has to stay unreleased here.
            case 0:
                // false uses the cursor as returned, without copying it first, and null attaches
                // no cancellation signal to this read.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so they hold
                    // for whatever column order SELECT * yields. A missing column throws, and the
                    // finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ageGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageGroup");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int avatarKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarKey");
                    int customPhotoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customPhotoUri");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
                    // The capacity comes from getCount: a query returning 3 rows allocates room
                    // for 3 entities. With no rows the loop never runs, and an empty list is
                    // returned, not null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0, and the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        String ageGroup = cursor.getString(ageGroupIndex);
                        String gender = cursor.getString(genderIndex);
                        // avatarKey, customPhotoUri and remoteId are checked with isNull first and
                        // become Java null for SQL NULL. name, ageGroup and gender are read
                        // without that check.
                        String avatarKey = cursor.isNull(avatarKeyIndex) ? null : cursor.getString(avatarKeyIndex);
                        String customPhotoUri = cursor.isNull(customPhotoUriIndex) ? null : cursor.getString(customPhotoUriIndex);
                        // The flag is stored as an integer: 1 maps to true and 0 to false, and any
                        // other non-zero value, such as 2, also maps to true.
                        boolean isActive = cursor.getInt(isActiveIndex) != 0;
                        long createdAt = cursor.getLong(createdAtIndex);
                        String remoteId = cursor.isNull(remoteIdIndex) ? null : cursor.getString(remoteIdIndex);
                        // The nine values are passed by position, so reordering ProfileEntity's
                        // constructor parameters needs the same change in all five branches.
                        ProfileEntity entity = new ProfileEntity(id, name, ageGroup, gender, avatarKey, customPhotoUri, isActive, createdAt, remoteId);
                        result.add(entity);
                    }
                    return result;
                } finally {
                    cursor.close();
                }

            case 1:
                // Modes 1, 2 and 3 repeat one first-row mapping. They differ only in the query
                // ProfileDaoImpl passes: getActive, getById or getByRemoteId, each with LIMIT 1.
                Cursor cursor2 = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int ageGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "ageGroup");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "gender");
                    int avatarKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "avatarKey");
                    int customPhotoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "customPhotoUri");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isActive");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "createdAt");
                    int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "remoteId");
                    ProfileEntity result2 = null;
                    // moveToFirst returns false on an empty cursor, so when no row matches,
                    // result2 stays null and the caller receives null.
                    if (cursor2.moveToFirst()) {
                        long id = cursor2.getLong(idIndex);
                        String name = cursor2.getString(nameIndex);
                        String ageGroup = cursor2.getString(ageGroupIndex);
                        String gender = cursor2.getString(genderIndex);
                        String avatarKey = cursor2.isNull(avatarKeyIndex) ? null : cursor2.getString(avatarKeyIndex);
                        String customPhotoUri = cursor2.isNull(customPhotoUriIndex) ? null : cursor2.getString(customPhotoUriIndex);
                        boolean isActive = cursor2.getInt(isActiveIndex) != 0;
                        long createdAt = cursor2.getLong(createdAtIndex);
                        String remoteId = cursor2.isNull(remoteIdIndex) ? null : cursor2.getString(remoteIdIndex);
                        result2 = new ProfileEntity(id, name, ageGroup, gender, avatarKey, customPhotoUri, isActive, createdAt, remoteId);
                    }
                    return result2;
                } finally {
                    cursor2.close();
                    // query.release() runs after the cursor is closed. Because it sits in the finally
                    // block, it also runs when mapping throws.
                    query.release();
                }

            case 2:
                Cursor cursor3 = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "name");
                    int ageGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "ageGroup");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "gender");
                    int avatarKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "avatarKey");
                    int customPhotoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "customPhotoUri");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "isActive");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "createdAt");
                    int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "remoteId");
                    // For getById with id 42 bound at position 1, this yields the row whose id is
                    // 42, or null if there is none.
                    ProfileEntity result3 = null;
                    if (cursor3.moveToFirst()) {
                        long id = cursor3.getLong(idIndex);
                        String name = cursor3.getString(nameIndex);
                        String ageGroup = cursor3.getString(ageGroupIndex);
                        String gender = cursor3.getString(genderIndex);
                        String avatarKey = cursor3.isNull(avatarKeyIndex) ? null : cursor3.getString(avatarKeyIndex);
                        String customPhotoUri = cursor3.isNull(customPhotoUriIndex) ? null : cursor3.getString(customPhotoUriIndex);
                        boolean isActive = cursor3.getInt(isActiveIndex) != 0;
                        long createdAt = cursor3.getLong(createdAtIndex);
                        String remoteId = cursor3.isNull(remoteIdIndex) ? null : cursor3.getString(remoteIdIndex);
                        result3 = new ProfileEntity(id, name, ageGroup, gender, avatarKey, customPhotoUri, isActive, createdAt, remoteId);
                    }
                    return result3;
                } finally {
                    cursor3.close();
                    // Release hands the RoomSQLiteQuery back to Room's shared pool, where a later
                    // acquire may rebind it, so it must not be run again after this.
                    query.release();
                }

            case 3:
                Cursor cursor4 = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "name");
                    int ageGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "ageGroup");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "gender");
                    int avatarKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "avatarKey");
                    int customPhotoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "customPhotoUri");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "isActive");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "createdAt");
                    int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "remoteId");
                    ProfileEntity result4 = null;
                    // The same first-row mapping as modes 1 and 2; a remoteId that matches no row
                    // gives null.
                    if (cursor4.moveToFirst()) {
                        long id = cursor4.getLong(idIndex);
                        String name = cursor4.getString(nameIndex);
                        String ageGroup = cursor4.getString(ageGroupIndex);
                        String gender = cursor4.getString(genderIndex);
                        String avatarKey = cursor4.isNull(avatarKeyIndex) ? null : cursor4.getString(avatarKeyIndex);
                        String customPhotoUri = cursor4.isNull(customPhotoUriIndex) ? null : cursor4.getString(customPhotoUriIndex);
                        boolean isActive = cursor4.getInt(isActiveIndex) != 0;
                        long createdAt = cursor4.getLong(createdAtIndex);
                        String remoteId = cursor4.isNull(remoteIdIndex) ? null : cursor4.getString(remoteIdIndex);
                        result4 = new ProfileEntity(id, name, ageGroup, gender, avatarKey, customPhotoUri, isActive, createdAt, remoteId);
                    }
                    return result4;
                } finally {
                    cursor4.close();
                    query.release();
                }

            default:
                // The default branch serves getAll, which passes 4, and any mode outside 0 to 3.
                // It maps every row like mode 0 but releases the query at the end.
                Cursor cursor5 = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "name");
                    int ageGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "ageGroup");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "gender");
                    int avatarKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "avatarKey");
                    int customPhotoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "customPhotoUri");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "isActive");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "createdAt");
                    int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "remoteId");
                    ArrayList result5 = new ArrayList(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        long id = cursor5.getLong(idIndex);
                        String name = cursor5.getString(nameIndex);
                        String ageGroup = cursor5.getString(ageGroupIndex);
                        String gender = cursor5.getString(genderIndex);
                        String avatarKey = cursor5.isNull(avatarKeyIndex) ? null : cursor5.getString(avatarKeyIndex);
                        String customPhotoUri = cursor5.isNull(customPhotoUriIndex) ? null : cursor5.getString(customPhotoUriIndex);
                        boolean isActive = cursor5.getInt(isActiveIndex) != 0;
                        long createdAt = cursor5.getLong(createdAtIndex);
                        String remoteId = cursor5.isNull(remoteIdIndex) ? null : cursor5.getString(remoteIdIndex);
                        ProfileEntity entity5 = new ProfileEntity(id, name, ageGroup, gender, avatarKey, customPhotoUri, isActive, createdAt, remoteId);
                        result5.add(entity5);
                    }
                    // The list keeps cursor order, which for getAll is createdAt ascending from
                    // the SQL.
                    return result5;
                } finally {
                    cursor5.close();
                    // Unlike mode 0, the query is released after its single run, because getAll
                    // acquires a new query on each call.
                    query.release();
                }
        }
    }

    /**
     * finalize runs when the garbage collector finalizes this object, at a time the JVM chooses.
     * In mode 0 that is when the query goes back to the pool.
     */
    @Override
    public void finalize() throws Throwable {
        // Mode 0 calls query.release() at finalization and skips super.finalize(). Every other mode
        // calls query.release() at the end of call() and falls through to super.finalize().
        switch (mode) {
            case 0:
                query.release();
                break;

            default:
                super.finalize();
                break;
        }
    }
}
