package H9;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The empty list. */
public final class v_2 {
    public static final List C = CollectionsKt.emptyList();
}
