/*
 * Stores and pages BusCardEntity rows in Room's SQLite database through suspend calls. The
 * constructor builds three statement adapters that share bindId and bindEntity, so every write
 * binds columns in one fixed order: id, cardName, cardType, sortNum. Each write wraps its adapter
 * call in its own transaction inside CoroutinesRoom.execute. Both list queries build a paged
 * statement and pass it to query, which maps cursor rows back to entities and then releases the
 * statement.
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

import com.fenvodor.accesscard.db.entity.BusCardEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusCardDao_Impl implements BusCardDao {
    // Shared by all three adapters and by every query below.
    private final RoomDatabase db;

    private final EntityInsertionAdapter<BusCardEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<BusCardEntity> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<BusCardEntity> updateAdapter;

    public BusCardDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<BusCardEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a conflict, such as an id already in the table, fails the
                // statement and the insert throws; bindEntity fills the four placeholders in the
                // column order listed here.
                return "INSERT OR ABORT INTO `BusCardEntity` (`id`,`cardName`,`cardType`,`sortNum`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BusCardEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BusCardEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `BusCardEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BusCardEntity value) {
                // Only the key is bound; a null id binds NULL, and `id` = NULL matches no row, so
                // nothing is deleted.
                bindId(stmt, 1, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BusCardEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, the id included, then finds the row by that same id at
                // placeholder 5; an id that is not in the table leaves the table unchanged.
                return "UPDATE OR ABORT `BusCardEntity` SET `id` = ?,`cardName` = ?,`cardType` = ?,`sortNum` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BusCardEntity value) {
                bindEntity(stmt, value);
                // Placeholder 5 is the WHERE id and gets the entity's own id, so an entity with id
                // 7 rewrites row 7.
                bindId(stmt, 5, value);
            }
        };
    }

    // Binds the nullable id as an integer, or NULL when absent; the index lets one helper fill the
    // first placeholder of insert and delete and the last placeholder of update.
    private static void bindId(SupportSQLiteStatement stmt, int index, BusCardEntity value) {
        if (value.getId() == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.getId());
        }
    }

    // Fills placeholders 1 to 4 in column order; a null field is bound NULL rather than skipped,
    // so an update with that field null clears the stored value.
    private static void bindEntity(SupportSQLiteStatement stmt, BusCardEntity value) {
        bindId(stmt, 1, value);
        if (value.getCardName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getCardName());
        }
        if (value.getCardType() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCardType());
        }
        if (value.getSortNum() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.getSortNum());
        }
    }

    // The Continuation parameter and Object return are how a Kotlin suspend function looks from
    // Java; the true argument tells CoroutinesRoom the block writes.
    @Override
    public Object insert(final BusCardEntity busCardEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is never reached and
                // endTransaction in finally rolls the insert back; on success the result is the
                // new row's rowid.
                db.beginTransaction();
                try {
                    long _result = insertionAdapter.insertAndReturnId(busCardEntity);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final BusCardEntity busCardEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns the changed row count, which is dropped here, so updating a
                    // missing row completes without error.
                    updateAdapter.handle(busCardEntity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final BusCardEntity busCardEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // As with update, deleting an entity whose id matches no row finishes normally
                    // with Unit.
                    deletionAdapter.handle(busCardEntity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getBusCardList(int pageIndex, Continuation<? super List<BusCardEntity>> continuation) {
        // Pages of 20 from page 0, newest (highest id) first.
        final String _sql = "SELECT * FROM BusCardEntity ORDER BY id DESC LIMIT 20 OFFSET ? * 20";
        // acquire takes a pooled statement with one argument slot; query releases it when done, so
        // the statement must not be used after that call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // pageIndex 2 gives OFFSET 40, so rows 41 to 60 in descending id order; a page past the
        // end yields an empty list.
        _statement.bindLong(1, pageIndex);
        return query(_statement, continuation);
    }

    @Override
    public Object getDoorCardList(int pageIndex, Continuation<? super List<BusCardEntity>> continuation) {
        final String _sql = "SELECT * FROM BusCardEntity WHERE cardType = ? ORDER BY id DESC LIMIT 20 OFFSET ? * 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The card type is a fixed literal, so this lists only rows whose cardType equals it,
        // paged the same way as getBusCardList.
        _statement.bindString(1, "门禁卡");
        _statement.bindLong(2, pageIndex);
        return query(_statement, continuation);
    }

    // Shared by both list queries; false marks a read, and the cancellation signal is passed to
    // CoroutinesRoom.execute with the callable.
    private Object query(final RoomSQLiteQuery _statement, Continuation<? super List<BusCardEntity>> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<BusCardEntity>>() {
            @Override
            public List<BusCardEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once before the loop; a missing column
                    // throws rather than reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
                    final List<BusCardEntity> _result = new ArrayList<BusCardEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                        final String _tmpCardName = _cursor.isNull(_cursorIndexOfCardName) ? null : _cursor.getString(_cursorIndexOfCardName);
                        final String _tmpCardType = _cursor.isNull(_cursorIndexOfCardType) ? null : _cursor.getString(_cursorIndexOfCardType);
                        // The constructor takes only id, cardName and cardType, so sortNum is set
                        // on the next line, null when the column is NULL.
                        final BusCardEntity _item = new BusCardEntity(_tmpId, _tmpCardName, _tmpCardType);
                        _item.setSortNum(_cursor.isNull(_cursorIndexOfSortNum) ? null : _cursor.getInt(_cursorIndexOfSortNum));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws: the cursor is closed before the pooled
                    // statement goes back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Empty because none of these queries relies on a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
