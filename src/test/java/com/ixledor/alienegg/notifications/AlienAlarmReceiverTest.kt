/*
 * Exercises the alarm receiver as the system reaches it, under Robolectric. A broadcast for the
 * app's package arrives, the receiver reads the pet from the app's singleton database, posts at
 * most one notification and re-arms its alarms. send clears all notifications and alarms first, so
 * whatever exists afterwards comes from that one broadcast. The care check finishes off the main
 * thread, so careCheck polls for the re-armed care alarm before it reads what was posted.
 */
package com.ixledor.alienegg.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixledor.alienegg.database.AlienEggDatabase
import com.ixledor.alienegg.database.PetEntity
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The receiver as the manifest registers it, reached by broadcasts, on the app's database. */
@RunWith(RobolectricTestRunner::class)
class AlienAlarmReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private fun alarms(action: String) =
        shadowOf(alarmManager).scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action == action }

    private fun send(action: String) {
        notifications.cancelAll()
        // Cancelled alarms leave the shadow's list, so any alarm found afterwards was armed by
        // this broadcast.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }
        // setPackage makes the broadcast explicit to this app, which is how the
        // manifest-registered receiver gets it.
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        // Runs the work queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun posted() = notifications.activeNotifications.map {
        it.id to it.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    }

    /** One care check on [pet]; it is done when it has armed the next check. */
    private fun careCheck(pet: PetEntity): List<Pair<Int, String>> {
        runBlocking { AlienEggDatabase.getInstance(app).dao().savePet(pet) }
        send(AlienAlarmScheduler.ACTION_CHECK_CARE)
        // Up to 2000 tries, each 5 ms plus an idle.
        repeat(2000) {
            if (alarms(AlienAlarmScheduler.ACTION_CHECK_CARE).isNotEmpty()) return posted()
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("the care check did not finish")
    }

    @Test
    fun careCheckPostsOnlyTheMostUrgentNeed() {
        val care = AlienNotificationHelper.NOTIFICATION_ID_CARE
        val baby = PetEntity(evolutionStageName = "BABY", name = "Zib")
        // An egg at full care progress gets the hatching notice instead of a hunger warning, even
        // with hunger at 10.
        assertEquals(
            listOf(AlienNotificationHelper.NOTIFICATION_ID_EVOLUTION to "O Ovo Alienígena está rachando! 🐣✨"),
            careCheck(PetEntity(evolutionStageName = "EGG", eggCareProgress = 100, hunger = 10))
        )
        // Hunger at 34 is posted instead of hygiene at 10. Needs are checked in a fixed order and
        // only the first that applies is posted. The same order places hygiene before energy, and
        // energy before affection.
        assertEquals(listOf(care to "Zib está com fome! 🍔👾"), careCheck(baby.copy(hunger = 34, hygiene = 10)))
        assertEquals(listOf(care to "Hora do Banho Quântico! 🧼✨"), careCheck(baby.copy(hygiene = 29, energy = 10)))
        assertEquals(listOf(care to "Zib está exausto... 😴🛸"), careCheck(baby.copy(energy = 24, affection = 10)))
        // A sleeping pet is not called tired.
        assertEquals(listOf(care to "Zib está com saudades! 🥺💜"), careCheck(baby.copy(energy = 10, isSleeping = true, happiness = 34)))
        // Default needs post nothing, but the next check is armed all the same.
        assertEquals(emptyList<Pair<Int, String>>(), careCheck(baby))
        // The next check is four hours ahead, with a minute allowed for the time the test took.
        val next = alarms(AlienAlarmScheduler.ACTION_CHECK_CARE).single().triggerAtTime - System.currentTimeMillis()
        assertTrue(next in 4 * hour - 60_000..4 * hour)
    }

    @Test
    fun dailyGiftNotifiesAndArmsTheNextNineOClockGift() {
        send(AlienAlarmScheduler.ACTION_DAILY_GIFT)
        assertEquals(listOf(AlienNotificationHelper.NOTIFICATION_ID_DAILY to "Presente Estelar do Dia! 🌟🎁"), posted())
        assertNineOClockWithinADay(alarms(AlienAlarmScheduler.ACTION_DAILY_GIFT).single().triggerAtTime)
    }

    @Test
    fun bootSchedulesBothReminders() {
        // Boot only schedules: exactly one alarm of each kind, and no notification.
        send(Intent.ACTION_BOOT_COMPLETED)
        val care = alarms(AlienAlarmScheduler.ACTION_CHECK_CARE).single()
        assertTrue(care.triggerAtTime - System.currentTimeMillis() in 4 * hour - 60_000..4 * hour)
        assertNineOClockWithinADay(alarms(AlienAlarmScheduler.ACTION_DAILY_GIFT).single().triggerAtTime)
        assertEquals(2, shadowOf(alarmManager).scheduledAlarms.size)
        assertTrue(posted().isEmpty())
    }

    /**
     * The trigger must be 9:00:00 local time and fall within the next 24 hours.
     */
    private fun assertNineOClockWithinADay(at: Long) {
        val time = Calendar.getInstance().apply { timeInMillis = at }
        assertEquals(listOf(9, 0, 0), listOf(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND)))
        assertTrue(at - System.currentTimeMillis() in 1..24 * hour)
    }
}
