package com.ixledor.alienegg

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.ixledor.alienegg.notifications.AlienAlarmScheduler
import com.ixledor.alienegg.notifications.AlienNotificationHelper
import com.ixledor.alienegg.ui.navigation.AlienEggAppRoot
import com.ixledor.alienegg.ui.theme.AlienEggTheme
import com.ixledor.alienegg.viewmodel.AlienEggViewModel

class MainActivity : ComponentActivity() {

    private val viewModel: AlienEggViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configura bordas de ponta a ponta em dispositivos modernos (Edge-to-Edge)
        enableEdgeToEdge()

        // 1. Cria canais de notificação e solicita permissões em tempo de execução (Android 13+)
        AlienNotificationHelper.createNotificationChannels(this)
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions need no
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasPermission = checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                // The request is asynchronous. Reminders below are scheduled without waiting for
                // the answer. 101 is the request code passed back to onRequestPermissionsResult.
                requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 101)
            }
        }

        // 2. Agenda os lembretes
        AlienAlarmScheduler.scheduleAllReminders(this)

        setContent {
            AlienEggTheme {
                AlienEggAppRoot(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Audio follows the foreground: resumed here, paused in onPause.
        viewModel.audioManager.onResume()
        // O usuário abriu o app, então limpamos as notificações de cuidado
        AlienNotificationHelper.clearCareNotifications(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.audioManager.onPause()
    }

    override fun onStop() {
        // onStop runs every time the activity leaves the screen, so the care check is rescheduled
        // on each stop, not only when the app closes.
        super.onStop()
        // O usuário fechou o app ou saiu. Agendamos a checagem de cuidados
        AlienAlarmScheduler.scheduleCareCheck(this)
    }
}
