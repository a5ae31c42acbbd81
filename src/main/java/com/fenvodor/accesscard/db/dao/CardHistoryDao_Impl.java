/*
 * Stores and pages CardHistoryEntity rows, which hold an id, a cardIcon integer and a readTime
 * string, through suspend calls on Room. The constructor creates insert, delete and update
 * adapters that all bind through bindId and bindEntity, keeping the column order id, cardIcon,
 * readTime. Each write runs its adapter inside its own transaction via CoroutinesRoom.execute.
 * getCardHistoryList binds a page number into a LIMIT/OFFSET query and maps each cursor row back
 * into an entity.
 */
package com.fenvodor.accesscard.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvodor.accesscard.db.entity.CardHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardHistoryDao_Impl implements CardHistoryDao {
    // The one database that the adapters and the list query all use.
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CardHistoryEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CardHistoryEntity> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<CardHistoryEntity> updateAdapter;

    public CardHistoryDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CardHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row, for example a repeated id, fail the statement
                // so insert throws; bindEntity fills the three placeholders in this column order.
                return "INSERT OR ABORT INTO `CardHistoryEntity` (`id`,`cardIcon`,`readTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardHistoryEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CardHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CardHistoryEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardHistoryEntity value) {
                // Deletes by key only; a null id binds NULL, which matches no row, so nothing is
                // removed.
                bindId(stmt, 1, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CardHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // Rewrites all three columns and locates the row by the id bound at placeholder 4.
                return "UPDATE OR ABORT `CardHistoryEntity` SET `id` = ?,`cardIcon` = ?,`readTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardHistoryEntity value) {
                bindEntity(stmt, value);
                // Placeholder 4 is the WHERE id, taken from the same entity, so the row that is
                // rewritten is the one with the entity's own id.
                bindId(stmt, 4, value);
            }
        };
    }

    // Binds the id as an integer or as NULL; the index argument lets the same helper serve
    // placeholder 1 for insert and delete and placeholder 4 for update.
    private static void bindId(SupportSQLiteStatement stmt, int index, CardHistoryEntity value) {
        if (value.getId() == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.getId());
        }
    }

    // cardIcon is stored as an integer and readTime as text; a null field is bound NULL, so an
    // update with a null field clears the stored value.
    private static void bindEntity(SupportSQLiteStatement stmt, CardHistoryEntity value) {
        bindId(stmt, 1, value);
        if (value.getCardIcon() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.getCardIcon());
        }
        if (value.getReadTime() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getReadTime());
        }
    }

    @Override
    public Object insert(final CardHistoryEntity cardHistoryEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // An exception from insertAndReturnId skips setTransactionSuccessful, and
                // endTransaction then rolls back; otherwise the new rowid is returned.
                db.beginTransaction();
                try {
                    long _result = insertionAdapter.insertAndReturnId(cardHistoryEntity);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CardHistoryEntity cardHistoryEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // The changed row count from handle is ignored, so an entity missing from the
                    // table updates nothing and still returns Unit.
                    updateAdapter.handle(cardHistoryEntity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final CardHistoryEntity cardHistoryEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // A delete that matches no row also completes normally.
                    deletionAdapter.handle(cardHistoryEntity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCardHistoryList(int pageIndex, Continuation<? super List<CardHistoryEntity>> continuation) {
        // Pages of 5 from page 0, latest readTime first.
        final String _sql = "SELECT * FROM CardHistoryEntity ORDER BY readTime DESC LIMIT 5 OFFSET ? * 5";
        // The pooled statement has one slot and is released in the finally below once the cursor
        // is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Page size is 5, so pageIndex 3 gives OFFSET 15 and returns rows 16 to 20; readTime is
        // text, so DESC orders it as strings, and only a format whose text order matches time
        // order puts the latest first.
        _statement.bindLong(1, pageIndex);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a read; the callable runs on CoroutinesRoom's executor and its list
        // resumes the caller.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<CardHistoryEntity>>() {
            @Override
            public List<CardHistoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are resolved by column name before the loop; a missing column throws
                    // instead of reading a wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCardIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "cardIcon");
                    final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                    final List<CardHistoryEntity> _result = new ArrayList<CardHistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        // cardIcon is read back as an Int, or null when the column is NULL.
                        final Integer _tmpCardIcon = _cursor.isNull(_cursorIndexOfCardIcon) ? null : _cursor.getInt(_cursorIndexOfCardIcon);
                        final String _tmpReadTime = _cursor.isNull(_cursorIndexOfReadTime) ? null : _cursor.getString(_cursorIndexOfReadTime);
                        _result.add(new CardHistoryEntity(_tmpId, _tmpCardIcon, _tmpReadTime));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement happen even when a row fails
                    // to map.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // No type converter is needed by any query in this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
