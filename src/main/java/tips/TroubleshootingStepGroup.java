/*
 * Immutable value set once in the constructor, with a boxed title and subtitle that may be null.
 */
package tips;

import java.util.List;

/** A group of a step's lines (string resource ids), numbered or not, with an optional title and subtitle. */
public final class TroubleshootingStepGroup {
    public final Integer title;
    public final Integer subtitle;
    public final boolean numbered;
    /**
     * Raw list of Integer resource ids; CoreTest reads element 4 and resolves it with getString.
     */
    public final List lines;

    /** The last argument is the Kotlin default mask of the call; the values given are used as they are. */
    public TroubleshootingStepGroup(Integer title, Integer subtitle, boolean numbered, List lines, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.numbered = numbered;
        this.lines = lines;
    }
}
