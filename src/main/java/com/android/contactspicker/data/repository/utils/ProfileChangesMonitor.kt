package com.android.contactspicker.data.repository.utils

import android.content.Context

/**
 * Profile Change Monitor registers against, processes and responds to profile change
 * notifications, especially with the work profile.
 */
class ProfileChangesMonitor {
    /**
     * Must be assigned before the profile change producer runs; reading it earlier throws.
     */
    lateinit var context: Context
}
