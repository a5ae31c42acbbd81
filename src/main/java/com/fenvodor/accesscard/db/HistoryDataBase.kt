/*
 * Defines the Room database holding three card tables and exposes one DAO per table through a
 * single shared instance. Callers get the database from getDataBase, then read a DAO property;
 * Room generates the implementations. The database file is named database_card_history at schema
 * version 1.
 */
package com.fenvodor.accesscard.db

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenvodor.accesscard.db.dao.BusCardDao
import com.fenvodor.accesscard.db.dao.CardHistoryDao
import com.fenvodor.accesscard.db.dao.CardInfoDao
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.db.entity.CardInfoEntity

import org.koin.java.KoinJavaComponent

@Database(
    entities = [CardInfoEntity::class, BusCardEntity::class, CardHistoryEntity::class],
    version = 1
)
abstract class HistoryDataBase : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: HistoryDataBase? = null

        /**
         * Lazily builds one shared database instance. The check inside the lock stops two threads
         * from each building one; volatile lets the unlocked read see only a built instance.
         */
        fun getDataBase(): HistoryDataBase {
            if (instance == null) {
                synchronized(HistoryDataBase::class.java) {
                    if (instance == null) {
                        // The Application comes from Koin, so Koin must already hold it before the
                        // first call or resolving it throws. allowMainThreadQueries lets queries
                        // run on the main thread without Room's check throwing.
                        instance = Room.databaseBuilder(
                            KoinJavaComponent.inject<Application>(Application::class.java).value,
                            HistoryDataBase::class.java, "database_card_history"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            return instance!!
        }

    }

    abstract val cardInfoDao: CardInfoDao
    abstract val busCardDao: BusCardDao
    abstract val cardHistoryDao: CardHistoryDao

}
