package tmdb;

/** The TMDB data; no member of it is used. */
public final class TmdbRepository {
}
