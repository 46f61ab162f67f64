/*
 * Lists the show categories, each with the path segment used in web API requests and the title
 * shown on its tab.
 */
package catalog;

import java.util.List;

/** The show categories: key in the web API, title on the tab. */
public enum CategoryType {
    TRENDING("trending", "Trending"),
    POPULAR("popular", "Popular"),
    TOP_RATED("top_rated", "Top rated"),
    UPCOMING("upcoming", "Upcoming"),
    ON_THE_AIR("on_the_air", "On the air");

    /**
     * Immutable list in declaration order, so the tabs run from trending to on the air.
     */
    public static final List<CategoryType> ALL = List.of(values());

    public final String key;
    public final String title;

    CategoryType(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
