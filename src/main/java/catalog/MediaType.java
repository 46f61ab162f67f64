/*
 * Maps each media type to the path segment that web requests use for it.
 */
package catalog;

/** Movies or TV shows, by their value in the web API. */
public enum MediaType {
    TV("tv"),
    MOVIE("movie");

    public final String value;

    MediaType(String value) {
        this.value = value;
    }
}
