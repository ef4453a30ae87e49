/*
 * Posts the app's notifications on three channels: care, evolution and daily gift. Each show
 * method first ensures the channels exist, then builds an expandable notification whose tap
 * reopens MainActivity. Each kind is posted under its own fixed ID, so a new notification of that
 * kind replaces the one already shown. Failures while posting are logged and never reach the
 * caller. The clear method removes the care and evolution notifications together.
 */
package com.ixledor.alienegg.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixledor.alienegg.MainActivity
import com.ixledor.alienegg.R

object AlienNotificationHelper {

    const val CHANNEL_CARE_ID = "channel_alien_care"
    const val CHANNEL_EVOLUTION_ID = "channel_alien_evolution"
    const val CHANNEL_DAILY_ID = "channel_alien_daily"

    const val NOTIFICATION_ID_CARE = 1001
    const val NOTIFICATION_ID_EVOLUTION = 1002
    const val NOTIFICATION_ID_DAILY = 1003

    fun createNotificationChannels(context: Context) {
        // Notification channels exist only from API 26; on older devices the builder's setPriority
        // takes their place. Recreating a channel that already exists only updates its name and
        // description, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val careChannel = NotificationChannel(
                CHANNEL_CARE_ID,
                "Cuidados com o Alien",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Avisos carinhosos quando seu alienígena estiver com fome, sono ou precisando de carinho."
                enableVibration(true)
            }

            // IMPORTANCE_HIGH lets evolution alerts show as heads-up banners, unlike the other two
            // channels.
            val evolutionChannel = NotificationChannel(
                CHANNEL_EVOLUTION_ID,
                "Evolução Galáctica",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Alertas de quando seu alien estiver pronto para chocar ou evoluir de fase."
                enableVibration(true)
            }

            val dailyChannel = NotificationChannel(
                CHANNEL_DAILY_ID,
                "Presente Cósmico Diário",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Lembrete diário de Star Coins gratuitas e bônus cósmicos."
            }

            // These IDs must match the CHANNEL_* constants the builders use, or the notifications
            // are not shown on API 26+.
            notificationManager.createNotificationChannel(careChannel)
            notificationManager.createNotificationChannel(evolutionChannel)
            notificationManager.createNotificationChannel(dailyChannel)
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of stacking a
     * new one. Request code 0 and an identical intent make all three kinds share one
     * PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
     */
    private fun getLaunchIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun showCareNotification(context: Context, title: String, message: String) {
        // Creating the channels here lets posting work even if nothing created them at app start.
        createNotificationChannels(context)

        val builder = NotificationCompat.Builder(context, CHANNEL_CARE_ID)
            .setSmallIcon(R.drawable.ic_notification_alien)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(getLaunchIntent(context))
            .setAutoCancel(true)

        // Catching Throwable means any failure in building or posting is only logged.
        try {
            with(NotificationManagerCompat.from(context)) {
                // The fixed ID replaces any care notification already shown rather than adding a
                // second one.
                notify(NOTIFICATION_ID_CARE, builder.build())
                Log.d("AlienNotification", "Notificação de cuidados exibida: $title")
            }
        } catch (e: Throwable) {
            Log.e("AlienNotification", "Erro ao exibir notificação de cuidados", e)
        }
    }

    fun showEvolutionNotification(context: Context, title: String, message: String) {
        createNotificationChannels(context)

        val builder = NotificationCompat.Builder(context, CHANNEL_EVOLUTION_ID)
            .setSmallIcon(R.drawable.ic_notification_alien)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(getLaunchIntent(context))
            .setAutoCancel(true)

        try {
            with(NotificationManagerCompat.from(context)) {
                notify(NOTIFICATION_ID_EVOLUTION, builder.build())
                Log.d("AlienNotification", "Notificação de evolução exibida: $title")
            }
        } catch (e: Throwable) {
            Log.e("AlienNotification", "Erro ao exibir notificação de evolução", e)
        }
    }

    fun showDailyGiftNotification(context: Context, title: String, message: String) {
        createNotificationChannels(context)

        val builder = NotificationCompat.Builder(context, CHANNEL_DAILY_ID)
            .setSmallIcon(R.drawable.ic_notification_alien)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(getLaunchIntent(context))
            .setAutoCancel(true)

        try {
            with(NotificationManagerCompat.from(context)) {
                notify(NOTIFICATION_ID_DAILY, builder.build())
                Log.d("AlienNotification", "Notificação de presente diário exibida: $title")
            }
        } catch (e: Throwable) {
            Log.e("AlienNotification", "Erro ao exibir notificação diária", e)
        }
    }

    /**
     * Cancels both the care and evolution IDs and leaves the daily notification. Cancelling an ID
     * that is not shown does nothing, and errors are ignored.
     */
    fun clearCareNotifications(context: Context) {
        try {
            with(NotificationManagerCompat.from(context)) {
                cancel(NOTIFICATION_ID_CARE)
                cancel(NOTIFICATION_ID_EVOLUTION)
            }
        } catch (e: Throwable) {
            // Ignorar erro ao limpar notificações
        }
    }
}
