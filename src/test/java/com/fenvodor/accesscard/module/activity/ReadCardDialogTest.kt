/*
 * Drives ReadCardDialog under Robolectric with a shadowed NFC adapter. One test hands the dialog a
 * discovered tag and checks three things: NfcUtils records the id at once, nothing starts until a
 * second of main-looper time passes, and ReadCardActivity then opens while the reader finishes.
 * The other test covers the two refusal paths, NFC switched off and no NFC hardware. mockTag
 * builds the tags by reflection, and READ_TIME is the pattern the result's time extra must match.
 */
package com.fenvodor.accesscard.module.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.utils.NfcUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The format GetTime writes. */
val READ_TIME = Regex("""\d{4}-\d\d-\d\d {2}\d\d:\d\d:\d\d""")

/**
 * A tag with [id] as the NFC service hands it over (Tag.createMockTag is hidden): no technologies,
 * or NfcA (sak 0x08) + MIFARE Classic 1K when [mifare1k].
 */
fun mockTag(id: ByteArray, mifare1k: Boolean = false): Tag {
    // With no technologies the tag carries only its id. Each tech code needs its own extras Bundle
    // in the same order, which is why two Bundles are passed below when mifare1k is set.
    val techs = if (mifare1k) intArrayOf(1, 8) else IntArray(0) // TagTechnology.NFC_A, MIFARE_CLASSIC
    // NfcA reads its sak and atqa from this Bundle, and the MIFARE Classic entry gets an empty
    // Bundle.
    val nfcA = Bundle().apply { putShort("sak", 0x08); putByteArray("atqa", byteArrayOf(4, 0)) }
    // createMockTag is not public API, so it is looked up by its parameter types and invoked with
    // a null receiver as a static method. The trailing long is passed as 0L.
    return Tag::class.java.getMethod(
        "createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType
    ).invoke(null, id, techs, if (mifare1k) arrayOf(nfcA, Bundle()) else arrayOf<Bundle>(), 0L) as Tag
}

@RunWith(RobolectricTestRunner::class)
class ReadCardDialogTest {

    @get:Rule
    val rule = AppTestRule()

    /** A phone with NFC hardware, switched on or off. */
    private fun phoneNfc(on: Boolean): ShadowNfcAdapter {
        // The package manager is made to report NFC hardware before the adapter is fetched and
        // shadowed.
        shadowOf(rule.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // setEnabled decides whether the dialog sees NFC as on. The shadow is returned so tests
        // can check foreground dispatch.
        return shadowOf(NfcAdapter.getDefaultAdapter(rule.app)).apply { setEnabled(on) }
    }

    @Test
    fun aTagReadInFrontOpensTheResultASecondLater() {
        val nfc = phoneNfc(on = true)
        val reader = Robolectric.buildActivity(ReadCardDialog::class.java).setup()
        // The dialog itself enabled foreground dispatch, so tags reach it through newIntent while
        // it is in front.
        assertSame(reader.get(), nfc.enabledActivity)

        reader.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, mockTag(byteArrayOf(0x04, 0xA1.toByte(), 0x2B, 0x7F))))
        // The four id bytes 0x04, 0xA1, 0x2B, 0x7F are recorded at once as upper-case hex without
        // separators, with size 4.
        assertEquals("04A12B7F" to 4, NfcUtils.hex to NfcUtils.size)
        assertNull(rule.nextStarted())

        // Advancing the main looper by one second runs the delayed start of the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val result = rule.nextStarted()!!
        assertEquals(ReadCardActivity::class.java.name, result.component!!.className)
        // The extra must have a four-digit year, two-digit fields, and two spaces between the date
        // and the clock.
        assertTrue(result.getStringExtra("time")!!.matches(READ_TIME))
        assertTrue(reader.get().isFinishing)
    }

    @Test
    fun withNfcOffOrWithoutNfcTheReaderCloses() {
        // NFC hardware present but switched off: the dialog toasts, opens the NFC settings screen
        // and finishes.
        phoneNfc(on = false)
        val nfcOff = Robolectric.buildActivity(ReadCardDialog::class.java).setup().get()
        assertEquals("请打开NFC设置", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_NFC_SETTINGS, rule.nextStarted()!!.action)
        assertTrue(nfcOff.isFinishing)

        // Applies to the next dialog built, which now finds no NFC hardware.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val noNfc = Robolectric.buildActivity(ReadCardDialog::class.java).setup().get()
        assertEquals("该手机不支持NFC功能", ShadowToast.getTextOfLatestToast())
        assertTrue(noNfc.isFinishing)
        // Unlike the switched-off case, no settings screen is started.
        assertNull(rule.nextStarted())
    }
}
