// Stand-in for androidx.room's migration types (Google's repository only); the database has no
// migrations, so they appear only in the generated signatures.
package androidx.room.migration

/**
 * Has no versions or migrate method, unlike the library's Migration.
 */
abstract class Migration

interface AutoMigrationSpec
