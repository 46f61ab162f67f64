package remote;

/** The remotes' data; no member of it is used. */
public final class RemoteRepository {
}
