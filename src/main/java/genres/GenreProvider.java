package genres;

/** Provides the show genres; no member of it is used. */
public interface GenreProvider {
}
