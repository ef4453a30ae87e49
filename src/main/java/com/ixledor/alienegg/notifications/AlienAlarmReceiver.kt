/*
 * Handles three kinds of broadcast: the periodic care check, the daily gift, and boot or package
 * replacement. The care check reads the pet through the database DAO on an IO coroutine and posts
 * at most one notification, picked by a fixed priority order. It then re-arms the next check
 * through AlienAlarmScheduler even if the read fails, so the chain never stops. The gift posts its
 * notice and re-arms tomorrow's alarm. Boot and update re-create both alarms, since AlarmManager
 * alarms do not survive a reboot.
 */
package com.ixledor.alienegg.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ixledor.alienegg.database.AlienEggDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 🔔 BROADCAST RECEIVER EM SEGUNDO PLANO
 *
 * Opera inteiramente fora do ciclo de vida da Activity.
 * Lê o banco de dados de forma assíncrona via coroutines,
 * calcula o status de necessidade do Alienígena e despacha
 * a notificação correspondente.
 */
class AlienAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        val action = intent.action ?: return
        Log.d("AlienAlarmReceiver", "onReceive executado! Ação: $action")

        when (action) {
            AlienAlarmScheduler.ACTION_CHECK_CARE -> {
                Log.d("AlienAlarmReceiver", "Processando verificação de cuidados em segundo plano...")
                // goAsync keeps the broadcast alive after onReceive returns, so the database read
                // can finish; the finally block guarantees finish is called once.
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        handleCareCheck(context)
                    } finally {
                        // Rescheduling here keeps the four-hour chain going even when
                        // handleCareCheck throws or finds no pet.
                        AlienAlarmScheduler.scheduleCareCheck(context)
                        pendingResult.finish()
                    }
                }
            }
            AlienAlarmScheduler.ACTION_DAILY_GIFT -> {
                Log.d("AlienAlarmReceiver", "Processando disparo de presente diário...")
                // This runs on the calling thread, because it touches no database.
                handleDailyGift(context)
                AlienAlarmScheduler.scheduleDailyGift(context)
            }
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                Log.d("AlienAlarmReceiver", "Dispositivo reiniciado/atualizado. Reagendando alarmes...")
                // Fixed request codes with FLAG_UPDATE_CURRENT make re-registration replace
                // pending alarms instead of adding duplicates.
                AlienAlarmScheduler.scheduleAllReminders(context)
            }
        }
    }

    private suspend fun handleCareCheck(context: Context) {
        val database = AlienEggDatabase.getInstance(context)
        val dao = database.dao()
        // With no stored pet nothing is shown, but the caller still reschedules.
        val pet = dao.getPetOnce() ?: return

        // 1. Prioridade A: Eclosão do Ovo esgotada (100%)
        if (pet.evolutionStageName == "EGG" && pet.eggCareProgress >= 100) {
            // The hatch check comes first, so a ready egg suppresses every stat alert.
            AlienNotificationHelper.showEvolutionNotification(
                context = context,
                title = "O Ovo Alienígena está rachando! 🐣✨",
                message = "${pet.name} está quebrando a casca e pronto para nascer! Venha recebê-lo no console!"
            )
            return
        }

        // 2. Prioridade B: Fome Critical (< 35%)
        if (pet.hunger < 35) {
            // Early returns allow one notification per check; hunger 20 with hygiene 10 reports
            // only hunger.
            AlienNotificationHelper.showCareNotification(
                context = context,
                title = "${pet.name} está com fome! 🍔👾",
                message = "Glup glup... Seu alienígena está mordiscando a incubadora! Venha dar um lanchinho cósmico."
            )
            return
        }

        // 3. Prioridade C: Higiene Crítica (< 30%)
        if (pet.hygiene < 30) {
            AlienNotificationHelper.showCareNotification(
                context = context,
                title = "Hora do Banho Quântico! 🧼✨",
                message = "${pet.name} ficou coberto de gosma estelar. Venha dar um banho relaxante nele!"
            )
            return
        }

        // 4. Prioridade D: Energia/Sonolência (< 25% e não está dormindo)
        if (pet.energy < 25 && !pet.isSleeping) {
            // A sleeping pet with low energy falls through to the affection check.
            AlienNotificationHelper.showCareNotification(
                context = context,
                title = "${pet.name} está exausto... 😴🛸",
                message = "As antenas do seu alienígena se apagaram de cansaço. Venha colocá-lo para repousar nas estrelas."
            )
            return
        }

        // 5. Prioridade E: Falta de Carinho / Solidão esgotada (< 35%)
        if (pet.affection < 35 || pet.happiness < 35) {
            // Either stat alone triggers this; affection 80 with happiness 30 still notifies.
            AlienNotificationHelper.showCareNotification(
                context = context,
                title = "${pet.name} está com saudades! 🥺💜",
                message = "Seu bichinho deu tapinhas no visor chamando por você... Venha fazer um carinho nele!"
            )
            return
        }
    }

    private fun handleDailyGift(context: Context) {
        AlienNotificationHelper.showDailyGiftNotification(
            context = context,
            title = "Presente Estelar do Dia! 🌟🎁",
            message = "Seu alienígena acordou saltitando e encontrou um baú cósmico com Star Coins grátis! Venha resgatar."
        )
    }
}
