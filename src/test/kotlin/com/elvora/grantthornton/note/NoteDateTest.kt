/*
 * Checks that getDate returns the current instant and that value() writes it day first, down to
 * milliseconds, in a form the same pattern parses back exactly.
 */
package com.elvora.grantthornton.note

import com.elvora.grantthornton.ui.manager.getDate
import com.elvora.grantthornton.ui.manager.value
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A note's date: taken to the millisecond, written day first, and read back unchanged. */
class NoteDateTest {
    @Test
    fun dateIsNowAndItsValueReadsBackToTheSameInstant() {
        val before = System.currentTimeMillis()
        val date = getDate()
        assertTrue(date.time in before..System.currentTimeMillis())
        assertEquals(date, SimpleDateFormat("dd/MM/yyyy HH-mm-ss-SSS", Locale.US).parse(date.value()))
        // GregorianCalendar months start at zero, so 1 is February, and the default time zone is
        // used both to build and to write the date.
        assertEquals("05/02/2020 09-07-03-000", GregorianCalendar(2020, 1, 5, 9, 7, 3).time.value())
    }
}
