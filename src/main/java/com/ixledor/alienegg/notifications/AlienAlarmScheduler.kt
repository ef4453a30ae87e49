package com.ixledor.alienegg.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

/**
 * ⏱️ GERENCIADOR DE AGENDAMENTO DE ALARMES
 *
 * Centraliza a configuração dos alarmes inexatos de cuidados e do presente diário.
 */
object AlienAlarmScheduler {

    const val ACTION_CHECK_CARE = "com.ixledor.alienegg.notifications.ACTION_CHECK_CARE"
    const val ACTION_DAILY_GIFT = "com.ixledor.alienegg.notifications.ACTION_DAILY_GIFT"

    /**
     * Scheduling again with the same request code and action replaces the pending alarm instead of
     * adding a second one.
     */
    private const val REQUEST_CODE_CARE = 2001
    private const val REQUEST_CODE_DAILY = 2002

    /**
     * Valor temporal base: 4 Horas (4h * 60min * 60s * 1000ms = 14.400.000 ms)
     */
    const val DEFAULT_CARE_DELAY_MS = 4L * 60 * 60 * 1000L

    /**
     * Agenda o alarme de verificação de necessidades e higiene dos cuidados.
     */
    fun scheduleCareCheck(context: Context, delayMs: Long = DEFAULT_CARE_DELAY_MS) {
        // Without an AlarmManager, nothing is scheduled and no error is raised.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val intent = Intent(context, AlienAlarmReceiver::class.java).apply {
            action = ACTION_CHECK_CARE
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE_CARE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Wall-clock time, matching RTC_WAKEUP; with the default delay this is now + 14,400,000
        // ms.
        val triggerTimeMs = System.currentTimeMillis() + delayMs

        // setAndAllowWhileIdle: alarme inexato que também pode disparar com o sistema ocioso
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerTimeMs,
            pendingIntent
        )
    }

    /**
     * Agenda o alarme diário de entrega do presente estelar para as 09:00 AM.
     */
    fun scheduleDailyGift(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val intent = Intent(context, AlienAlarmReceiver::class.java).apply {
            action = ACTION_DAILY_GIFT
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE_DAILY,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Today at 09:00:00.000 in the device's default time zone.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Se as 9:00 AM de hoje já passaram, agendar para amanhã
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }

    /**
     * Executa e garante a sincronização de todos os avisos na inicialização ou atualização.
     */
    fun scheduleAllReminders(context: Context) {
        // Each call replaces any pending alarm of the same kind, so repeating this does not create
        // duplicates.
        scheduleCareCheck(context)
        scheduleDailyGift(context)
    }
}
