package migration;

/** Moves data from older databases; no member of it is used. */
public final class DatabaseMigrationHelper {
}
