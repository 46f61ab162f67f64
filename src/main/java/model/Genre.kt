/*
 * Genre's companion object serves as an empty GenreProvider instance.
 */
package model

import genres.GenreProvider

/** A show genre; its companion provides the genres. */
class Genre {
    companion object : GenreProvider
}
