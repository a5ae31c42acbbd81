/*
 * Maps rows of table tb_bank_card_info to CardInfoEntity objects and back, as suspending Room
 * operations. Three statement adapters are built once in the constructor over the shared
 * RoomDatabase. They bind an entity's fields into an INSERT, a DELETE by id and an UPDATE by id,
 * and insert, delete and update each run their adapter inside an explicit transaction through
 * CoroutinesRoom.execute. The three list queries differ only in the cardType literal they filter
 * on: each binds a page number, reads up to ten rows with the highest id first, and builds one
 * entity per row with null-aware column reads.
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

import com.fenvodor.accesscard.db.entity.CardInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The suppressions cover the unchecked generic adapter and callable types and any deprecated Room
 * helpers called below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardInfoDao_Impl implements CardInfoDao {
    // The single database handle shared by all adapters and queries; every transaction and cursor
    // below is opened on it.
    private final RoomDatabase db;

    // Holds one reusable compiled INSERT, so repeated inserts do not re-parse the SQL.
    private final EntityInsertionAdapter<CardInfoEntity> insertionAdapter;

    // Binds only the id, so deletion matches on the primary key and ignores every other field of
    // the entity passed in.
    private final EntityDeletionOrUpdateAdapter<CardInfoEntity> deletionAdapter;

    // Rewrites all five columns of the row whose id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter<CardInfoEntity> updateAdapter;

    // Builds all three adapters up front. Each adapter supplies its SQL through createQuery and
    // fills placeholders through bind, and Room calls bind once per entity before executing the
    // statement.
    public CardInfoDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CardInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict such as a duplicate id throws and undoes
                // this statement instead of replacing the existing row. Placeholder positions 1 to
                // 5 follow the column order listed here, and bind must keep that same order.
                return "INSERT OR ABORT INTO `tb_bank_card_info` (`id`,`imgId`,`cardName`,`cardNum`,`cardType`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardInfoEntity value) {
                // Each nullable field is bound as SQL NULL explicitly, since bindLong and
                // bindString take no null. A null id lets the database choose the key, provided id
                // is the table's integer primary key.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // imgId is an Integer but is bound with bindLong; the value widens to long without
                // loss.
                if (value.getImgId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getImgId());
                }
                if (value.getCardName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCardName());
                }
                if (value.getCardNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCardNum());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCardType());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CardInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and in SQL `id = NULL` is never true, so deleting an
                // entity without an id removes no row and raises no error.
                return "DELETE FROM `tb_bank_card_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardInfoEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CardInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Six placeholders: 1 to 5 are the new column values and 6 is the WHERE key.
                // Because the same id fills both position 1 and position 6, the row keeps its id,
                // and an entity with a null id updates nothing.
                return "UPDATE OR ABORT `tb_bank_card_info` SET `id` = ?,`imgId` = ?,`cardName` = ?,`cardNum` = ?,`cardType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardInfoEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getImgId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getImgId());
                }
                if (value.getCardName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCardName());
                }
                if (value.getCardNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCardNum());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCardType());
                }
                // This extra binding of the id fills the WHERE placeholder; dropping it would
                // leave position 6 unbound, so the WHERE clause would compare id against NULL and
                // match nothing.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
    }

    // Passing true asks CoroutinesRoom to run the callable on Room's transaction executor. The
    // Object return follows the Kotlin suspend convention: either the result or a suspension
    // marker, with the Long later delivered through the continuation.
    @Override
    public Object insert(final CardInfoEntity data, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(
                db, true, new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        // begin, setTransactionSuccessful, then endTransaction in finally is the
                        // commit pattern. If the insert throws, for example on an ABORT conflict,
                        // the success flag is never set and endTransaction rolls back.
                        db.beginTransaction();
                        try {
                            // Returns the SQLite row id of the new row. When the database assigns
                            // the id, this is the only way the caller learns it, because the
                            // entity passed in is not changed.
                            long _result = insertionAdapter.insertAndReturnId(data);
                            db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            // Runs on both success and failure so the transaction is always closed
                            // and the connection is never left inside an open transaction.
                            db.endTransaction();
                        }
                    }
                }, continuation);
    }

    // Suspends until the delete commits. The row count that handle reports is discarded, so the
    // caller cannot tell whether any row matched.
    @Override
    public Object delete(final CardInfoEntity data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        db.beginTransaction();
                        try {
                            // Executes the DELETE once for this entity; zero matching rows is not
                            // an error.
                            deletionAdapter.handle(data);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                }, continuation);
    }

    // Same transaction wrapping as insert and delete. A missing row leaves the table unchanged and
    // is not reported.
    @Override
    public Object update(final CardInfoEntity data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        db.beginTransaction();
                        try {
                            // handle binds all six placeholders and runs the UPDATE; a uniqueness
                            // conflict under OR ABORT throws, which skips setTransactionSuccessful
                            // and rolls back.
                            updateAdapter.handle(data);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                }, continuation);
    }

    // Returns one page of rows whose cardType equals the literal in the SQL, ordered by id
    // descending. The result is an empty list, never null, when the page is past the end.
    @Override
    public Object getBankCardInfoList(int pageNum, Continuation<? super List<CardInfoEntity>> continuation) {
        // Pages are ten rows wide and zero-based: pageNum 0 gives offset 0 (the ten highest ids)
        // and pageNum 2 gives offset 2*10 = 20, rows 21 to 30. SQLite treats a negative offset as
        // zero, so a negative page returns the first page.
        final String _sql = "select * from tb_bank_card_info where cardType='银行卡' order by id desc limit 10 offset ?*10";
                // Takes a query object from Room's shared pool sized for one argument; it must go
                // back through release, which the finally block below does after the cursor is
                // closed.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageNum);
        // The signal is handed to CoroutinesRoom so that cancelling the calling coroutine can
        // cancel the pending read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(
                        db, false, _cancellationSignal, new Callable<List<CardInfoEntity>>() {
                            @Override
                            public List<CardInfoEntity> call() throws Exception {
                                // Runs on a background executor because the inTransaction flag is
                                // false; reads need no explicit transaction here.
                                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                                try {
                                    // Column positions are looked up once by name before the loop
                                    // rather than per row; OrThrow makes a missing column fail
                                    // fast with an exception instead of reading a wrong index.
                                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                                    final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "imgId");
                                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                                    final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
                                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                                    // The cursor's row count, at most ten because of LIMIT,
                                    // pre-sizes the list so it never grows during the loop.
                                    final List<CardInfoEntity> _result = new ArrayList<CardInfoEntity>(_cursor.getCount());
                                    while (_cursor.moveToNext()) {
                                        final CardInfoEntity _item;
                                        final Long _tmpId;
                                        // isNull is checked before each getter because numeric
                                        // getters on a NULL cell do not give null; this keeps a
                                        // NULL column as a null field in the entity.
                                        if (_cursor.isNull(_cursorIndexOfId)) {
                                            _tmpId = null;
                                        } else {
                                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                                        }
                                        final Integer _tmpImgId;
                                        if (_cursor.isNull(_cursorIndexOfImgId)) {
                                            _tmpImgId = null;
                                        } else {
                                            // imgId is read as an int, matching the Integer field;
                                            // a stored value outside int range would not survive
                                            // this read.
                                            _tmpImgId = _cursor.getInt(_cursorIndexOfImgId);
                                        }
                                        final String _tmpCardName;
                                        if (_cursor.isNull(_cursorIndexOfCardName)) {
                                            _tmpCardName = null;
                                        } else {
                                            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
                                        }
                                        final String _tmpCardNum;
                                        if (_cursor.isNull(_cursorIndexOfCardNum)) {
                                            _tmpCardNum = null;
                                        } else {
                                            _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                                        }
                                        final String _tmpCardType;
                                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                                            _tmpCardType = null;
                                        } else {
                                            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                                        }
                                        // Arguments follow the entity constructor's order, id,
                                        // imgId, cardName, cardNum, cardType, which matches the
                                        // column order used by the insert adapter.
                                        _item = new CardInfoEntity(_tmpId, _tmpImgId, _tmpCardName, _tmpCardNum, _tmpCardType);
                                        _result.add(_item);
                                    }
                                    return _result;
                                } finally {
                                    // Closing the cursor before releasing the statement frees the
                                    // native cursor first, then returns the query object to the
                                    // pool; both happen even if mapping a row throws.
                                    _cursor.close();
                                    _statement.release();
                                }
                            }
                        }, continuation);
    }

    // Identical to the list query above except for the cardType literal it filters on; a change to
    // paging or column mapping has to be repeated in all three list methods.
    @Override
    public Object getCreditCardInfoList(int pageNum, Continuation<? super List<CardInfoEntity>> continuation) {
        // Same ten-row, zero-based paging: pageNum 1 skips the first 10 matching rows and returns
        // rows 11 to 20.
        final String _sql = "select * from tb_bank_card_info where cardType='信用卡' order by id desc limit 10 offset ?*10";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageNum);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(
                        db, false, _cancellationSignal, new Callable<List<CardInfoEntity>>() {
                            @Override
                            public List<CardInfoEntity> call() throws Exception {
                                // The cursor is read on a background executor, and the finally
                                // block below closes it and releases the pooled statement.
                                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                                try {
                                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                                    final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "imgId");
                                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                                    final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
                                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                                    final List<CardInfoEntity> _result = new ArrayList<CardInfoEntity>(_cursor.getCount());
                                    while (_cursor.moveToNext()) {
                                        final CardInfoEntity _item;
                                        final Long _tmpId;
                                        if (_cursor.isNull(_cursorIndexOfId)) {
                                            _tmpId = null;
                                        } else {
                                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                                        }
                                        final Integer _tmpImgId;
                                        if (_cursor.isNull(_cursorIndexOfImgId)) {
                                            _tmpImgId = null;
                                        } else {
                                            _tmpImgId = _cursor.getInt(_cursorIndexOfImgId);
                                        }
                                        final String _tmpCardName;
                                        if (_cursor.isNull(_cursorIndexOfCardName)) {
                                            _tmpCardName = null;
                                        } else {
                                            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
                                        }
                                        final String _tmpCardNum;
                                        if (_cursor.isNull(_cursorIndexOfCardNum)) {
                                            _tmpCardNum = null;
                                        } else {
                                            _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                                        }
                                        final String _tmpCardType;
                                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                                            _tmpCardType = null;
                                        } else {
                                            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                                        }
                                        _item = new CardInfoEntity(_tmpId, _tmpImgId, _tmpCardName, _tmpCardNum, _tmpCardType);
                                        _result.add(_item);
                                    }
                                    return _result;
                                } finally {
                                    _cursor.close();
                                    _statement.release();
                                }
                            }
                        }, continuation);
    }

    // The third filtered page query; apart from the cardType literal it repeats the binding,
    // cursor walk and cleanup of the other two.
    @Override
    public Object getIDCardInfoList(int pageNum, Continuation<? super List<CardInfoEntity>> continuation) {
        // Only rows whose cardType matches this literal exactly are returned; rows stored with any
        // other spelling or a NULL cardType never appear in any of the three lists.
        final String _sql = "select * from tb_bank_card_info where cardType='身份证' order by id desc limit 10 offset ?*10";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageNum);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(
                        db, false, _cancellationSignal, new Callable<List<CardInfoEntity>>() {
                            @Override
                            public List<CardInfoEntity> call() throws Exception {
                                // The column lookups and null-aware reads that follow mirror the
                                // other two queries, so all three lists build entities the same
                                // way.
                                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                                try {
                                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                                    final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "imgId");
                                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                                    final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
                                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                                    final List<CardInfoEntity> _result = new ArrayList<CardInfoEntity>(_cursor.getCount());
                                    while (_cursor.moveToNext()) {
                                        final CardInfoEntity _item;
                                        final Long _tmpId;
                                        if (_cursor.isNull(_cursorIndexOfId)) {
                                            _tmpId = null;
                                        } else {
                                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                                        }
                                        final Integer _tmpImgId;
                                        if (_cursor.isNull(_cursorIndexOfImgId)) {
                                            _tmpImgId = null;
                                        } else {
                                            _tmpImgId = _cursor.getInt(_cursorIndexOfImgId);
                                        }
                                        final String _tmpCardName;
                                        if (_cursor.isNull(_cursorIndexOfCardName)) {
                                            _tmpCardName = null;
                                        } else {
                                            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
                                        }
                                        final String _tmpCardNum;
                                        if (_cursor.isNull(_cursorIndexOfCardNum)) {
                                            _tmpCardNum = null;
                                        } else {
                                            _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                                        }
                                        final String _tmpCardType;
                                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                                            _tmpCardType = null;
                                        } else {
                                            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                                        }
                                        _item = new CardInfoEntity(_tmpId, _tmpImgId, _tmpCardName, _tmpCardNum, _tmpCardType);
                                        _result.add(_item);
                                    }
                                    return _result;
                                } finally {
                                    _cursor.close();
                                    _statement.release();
                                }
                            }
                        }, continuation);
    }

    // Reports an empty list because every column maps directly to a Long, Integer or String and
    // needs no type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
