package model;

/** A movie or TV show. */
public record Show(long id, String title) {
}
