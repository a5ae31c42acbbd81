/*
 * Checks how the card and history DAOs page their rows and filter them by card type. Each test
 * takes the shared database instance in setUp. tearDown closes it and clears the static instance
 * field, so the next test gets a fresh, empty database.
 */
package com.fenvodor.accesscard.db

import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryDataBaseTest {

    private lateinit var db: HistoryDataBase

    @Before
    fun setUp() {
        // MyApplication, from the manifest, has started Koin with the application
        db = HistoryDataBase.getDataBase()
    }

    @After
    fun tearDown() {
        db.close()
        // Without clearing this field, getDataBase would hand the next test the closed instance.
        HistoryDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun cardInfoPagesOfTenNewestFirstAndOnlyTheirType() = runBlocking {
        val dao = db.cardInfoDao
        repeat(12) { dao.insert(CardInfoEntity(cardName = "bank$it", cardNum = "$it", cardType = "银行卡")) }
        dao.insert(CardInfoEntity(cardName = "credit", cardType = "信用卡"))
        dao.insert(CardInfoEntity(cardName = "id", cardType = "身份证"))

        val page0 = dao.getBankCardInfoList(0)
        // Newest first, ten per page: bank11 down to bank2 fill page 0, and bank1 and bank0 spill
        // onto page 1.
        assertEquals((11 downTo 2).map { "bank$it" }, page0.map { it.cardName })
        assertEquals(listOf("bank1", "bank0"), dao.getBankCardInfoList(1).map { it.cardName })
        // Credit and ID rows stay out of the bank list and show up only in their own lists.
        assertEquals(listOf("credit"), dao.getCreditCardInfoList(0).map { it.cardName })
        assertEquals(listOf("id"), dao.getIDCardInfoList(0).map { it.cardName })

        dao.delete(page0[0])
        // Deleting bank11 moves bank10 to the top of page 0.
        assertEquals("bank10", dao.getBankCardInfoList(0)[0].cardName)
    }

    @Test
    fun busCardsPagesOfTwentyAndDoorListHoldsOnlyDoorCards() = runBlocking {
        val dao = db.busCardDao
        repeat(21) { dao.insert(BusCardEntity(cardName = "bus$it", cardType = "公交卡")) }
        val doorId = dao.insert(BusCardEntity(cardName = "door", cardType = "门禁卡"))

        val page0 = dao.getBusCardList(0)
        // The bus list holds door cards too, twenty per page. The door card plus bus20 to bus2
        // make 20 rows, so bus1 and bus0 go to page 1.
        assertEquals(listOf("door") + (20 downTo 2).map { "bus$it" }, page0.map { it.cardName })
        assertEquals(listOf("bus1", "bus0"), dao.getBusCardList(1).map { it.cardName })
        // insert returns the new row id; the door list holds only the door card.
        assertEquals(listOf(doorId), dao.getDoorCardList(0).map { it.id })

        dao.delete(page0[0])
        assertEquals(emptyList<BusCardEntity>(), dao.getDoorCardList(0))
    }

    @Test
    fun historyPagesOfFiveLatestReadFirst() = runBlocking {
        val dao = db.cardHistoryDao
        // Seven rows with read times from 2026-12-00 to 2026-12-06; the pages hold five rows each.
        repeat(7) { dao.insert(CardHistoryEntity(cardIcon = 1, readTime = "2026-12-0$it 10:00")) }

        val page0 = dao.getCardHistoryList(0)
        assertEquals((6 downTo 2).map { "2026-12-0$it 10:00" }, page0.map { it.readTime })
        // Page 1 gets the two oldest rows.
        assertEquals(listOf("2026-12-01 10:00", "2026-12-00 10:00"), dao.getCardHistoryList(1).map { it.readTime })

        dao.delete(page0[0])
        // After one of the seven rows is deleted, the two pages together hold six.
        assertEquals(6, dao.getCardHistoryList(0).size + dao.getCardHistoryList(1).size)
    }
}
