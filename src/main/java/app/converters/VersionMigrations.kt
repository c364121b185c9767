package app.converters

/**
 * HooshyarakDatabase's companion. The migrations themselves are its static MIGRATION_x_y fields,
 * which the database builder is given.
 */
class VersionMigrations
