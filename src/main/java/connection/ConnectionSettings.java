package connection;

/** The TV connection's settings; no member of it is used. */
public final class ConnectionSettings {
}
