/*
 * Provides the privacy banner Room database from the application context, stored as
 * privacy_banner.db. Every get() builds a new database instance, and appProvider must be set
 * first.
 */
package com.android.contactspicker.inject

import androidx.room.Room
import com.android.contactspicker.room.database.PrivacyBannerDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Provider

class AppModule_ProvidePrivacyBannerDatabaseFactory : Provider<PrivacyBannerDatabase> {
    lateinit var appProvider: ApplicationContextModule_ProvideApplicationFactory

    override fun get(): PrivacyBannerDatabase =
        Room.databaseBuilder(appProvider.get(), PrivacyBannerDatabase::class.java, "privacy_banner.db")
            .build()
}
