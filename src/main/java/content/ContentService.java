/*
 * Fetches the first page of shows from the web API and maps each result to a Show of id and title.
 * The request path depends on whether a category is given, and the base address can be overridden
 * through a system property.
 */
package content;

import catalog.CategoryType;
import catalog.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.Show;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The client of the TMDB-style web API; its base URL is the setting content.base.url. */
public final class ContentService {
    public static final String BASE_URL_SETTING = "content.base.url";

    /** The first page of a category's shows, or with a null category of a genre's; a genre filters either. */
    public List<Show> shows(MediaType mediaType, CategoryType category, Integer genre) throws IOException {
        // With a category, movies and POPULAR give /movie/popular; without one the path is
        // /discover/movie.
        String path = category == null ? "/discover/" + mediaType.value : "/" + mediaType.value + "/" + category.key;
        // A genre of 12 adds &with_genres=12; a null genre adds nothing, and the page is always 1.
        URL url = new URL(System.getProperty(BASE_URL_SETTING, "https://api.themoviedb.org/3") + path + "?page=1"
                + (genre == null ? "" : "&with_genres=" + genre));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream body = connection.getInputStream()) {
            // Reads the whole body as UTF-8; a missing results array or malformed JSON throws
            // JSONException, which the catch below turns into IOException.
            JSONArray results = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            List<Show> shows = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject show = results.getJSONObject(i);
                // Uses title when present, otherwise name; a result with neither field, or with no
                // id, throws JSONException.
                shows.add(new Show(show.getLong("id"), show.has("title") ? show.getString("title") : show.getString("name")));
            }
            return shows;
        } catch (JSONException e) {
            throw new IOException("Unreadable answer from " + url, e);
        } finally {
            // Disconnects after success and after failure alike; an HTTP error status makes
            // getInputStream throw IOException, which goes straight to the caller.
            connection.disconnect();
        }
    }
}
