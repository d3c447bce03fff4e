/*
 * Defines the database behind the privacy-banner records: one table, `privacy_banner_shown`,
 * holding an app uid and an integer mask of MIME types. The open delegate creates the schema on
 * first open and checks an existing file against it on later opens. The invalidation tracker and
 * clearAllTables both name the same single table. The DAO is built lazily, on the first call to
 * privacyBannerShownDao, and gets this database, a MIME-type converter and an insert adapter that
 * points back at it.
 */
package com.android.contactspicker.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.android.contactspicker.room.converter.MimeTypeConverter
import com.android.contactspicker.room.dao.PrivacyBannerShownDao_Impl
import com.android.contactspicker.room.dao.PrivacyBannerShownInsertAdapter
import com.android.contactspicker.shared.data.model.MimeType

class PrivacyBannerDatabase_Impl : PrivacyBannerDatabase() {
    /**
     * Lazy, so the DAO and its helpers are built once, on first use, and every later call returns
     * that same instance.
     */
    private val _privacyBannerShownDao: Lazy<PrivacyBannerShownDao_Impl> = lazy {
        PrivacyBannerShownDao_Impl().also { dao ->
            dao.__db = this
            // Each type's bit is its ordinal, so stored masks stay stable while entries are added
            // at the end.
            dao.__mimeTypeConverter =
                MimeTypeConverter().apply { mimeTypeToBitPosition = MimeType.entries.associateWith { it.ordinal } }
            // The adapter gets the DAO it belongs to, so inserts run through the DAO's database
            // and converter.
            dao.__insertAdapterOfPrivacyBannerShown = PrivacyBannerShownInsertAdapter().apply { this.dao = dao }
        }
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 with no migrations. The first hash must equal the value that createAllTables
        // writes into room_master_table, or opening the file fails the identity check.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
                "537f90b84b3e26004450b28d509c1344", "20e30d46d9f64757d9c586e69672f186") {
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `privacy_banner_shown` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_uid` INTEGER NOT NULL, `mime_types` INTEGER NOT NULL)"
                )
                // Unique on the pair, so a uid may have several rows, each with a different mask,
                // but inserting the same uid and mask twice breaks the constraint.
                connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_privacy_banner_shown_app_uid_mime_types` ON `privacy_banner_shown` (`app_uid`, `mime_types`)"
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                // Row id 42 is the single fixed row that holds the schema identity hash.
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '537f90b84b3e26004450b28d509c1344')"
                )
            }

            // Drops only the data table. room_master_table stays, and createAllTables rewrites its
            // row with INSERT OR REPLACE.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `privacy_banner_shown`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Registers the tracker's triggers on every open, so changes to the table reach
                // observers.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Runs before any migration, so full-text sync triggers do not get in the way of
                // schema changes.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected shape of the table (columns, empty foreign keys, one index),
            // reads the real one from the file, and rejects the open if they differ.
            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsPrivacyBannerShown: MutableMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(3)
                // true marks the column NOT NULL, and 1 is its place in the primary key. The other
                // columns use 0 because they are not part of the key.
                _columnsPrivacyBannerShown.put("_id", TableInfo.Column("_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPrivacyBannerShown.put("app_uid", TableInfo.Column("app_uid", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPrivacyBannerShown.put("mime_types", TableInfo.Column("mime_types",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPrivacyBannerShown: MutableSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesPrivacyBannerShown: MutableSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(1)
                _indicesPrivacyBannerShown.add(TableInfo.Index("index_privacy_banner_shown_app_uid_mime_types",
                        true, listOf("app_uid", "mime_types"), listOf("ASC", "ASC")))
                val _infoPrivacyBannerShown: TableInfo = TableInfo("privacy_banner_shown",
                        _columnsPrivacyBannerShown, _foreignKeysPrivacyBannerShown,
                        _indicesPrivacyBannerShown)
                val _existingPrivacyBannerShown: TableInfo =
                        read(connection, "privacy_banner_shown")
                // The failure message prints both table descriptions, so a mismatch shows exactly
                // which column or index differs.
                if (!_infoPrivacyBannerShown.equals(_existingPrivacyBannerShown)) {
                    return ValidationResult(false,
                            "privacy_banner_shown(com.android.contactspicker.room.entity.PrivacyBannerShown).\n Expected:\n" +
                                    _infoPrivacyBannerShown + "\n Found:\n" + _existingPrivacyBannerShown)
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // No shadow or view tables, so only writes to privacy_banner_shown invalidate queries.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "privacy_banner_shown")
    }

    public override fun clearAllTables() {
        // false means no foreign-key handling, which matches the empty foreign-key set that
        // validation expects.
        super.performClear(false, "privacy_banner_shown")
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap:
                MutableMap<Class<*>, List<Class<*>>> =
                HashMap<Class<*>, List<Class<*>>>()
        // The DAO is listed with an empty list, so the database supplies no converter to it from
        // outside. The converter is set directly in the lazy block above.
        _typeConvertersMap.put(PrivacyBannerShownDao_Impl::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> =
                HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations:
                MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Reading `.value` triggers the lazy construction on the first call only.
     */
    public override fun privacyBannerShownDao(): PrivacyBannerShownDao_Impl =
            _privacyBannerShownDao.value
}
