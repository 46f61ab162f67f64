/*
 * Finds a media type by its web API value with a linear scan of the values.
 */
package catalog;

/** Reads a media type from its value. */
public final class MediaTypeParser {
    /** The media type with that value; null for an unknown one. */
    public static MediaType fromValue(String value) {
        for (MediaType type : MediaType.values()) {
            // Exact, case-sensitive match; a null value matches nothing, so it yields null.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
