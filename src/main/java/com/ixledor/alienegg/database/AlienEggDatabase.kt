/*
 * Builds the Room database over the five entity tables and hands out their shared DAO through one
 * instance per process.
 */
package com.ixledor.alienegg.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        PetEntity::class,
        InventoryEntity::class,
        AchievementEntity::class,
        AlienpediaEntity::class,
        MinigameScoreEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class AlienEggDatabase : RoomDatabase() {

    abstract fun dao(): AlienEggDao

    companion object {
        @Volatile
        private var INSTANCE: AlienEggDatabase? = null

        fun getInstance(context: Context): AlienEggDatabase {
            // Once the instance is built, the volatile read skips the lock. The second check
            // inside synchronized stops two threads from building two instances.
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity. The
                // destructive fallback drops and recreates the tables when no migration reaches
                // version 3, which erases the stored data.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AlienEggDatabase::class.java,
                    "alien_egg_db"
                )
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
