/*
 * Immutable value set once in the constructor; CoreTest resolves title with getString and reads
 * groups as TroubleshootingStepGroup elements.
 */
package tips;

import java.util.List;

/** A troubleshooting step: string resource ids of its title and description, and its groups of lines. */
public final class TroubleshootingStep {
    public final int id;
    public final int title;
    public final boolean expanded;
    public final boolean completed;
    public final int description;
    /**
     * Raw list, so the element type is not checked when it is read.
     */
    public final List groups;

    /** The last argument is the Kotlin default mask of the call; the values given are used as they are. */
    public TroubleshootingStep(int id, int title, boolean expanded, boolean completed, int description, List groups,
            int defaults) {
        this.id = id;
        this.title = title;
        this.expanded = expanded;
        this.completed = completed;
        this.description = description;
        this.groups = groups;
    }
}
