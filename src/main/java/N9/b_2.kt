package N9

/** EnumEntries: a list of enum constants. */
class b_2<E : Enum<E>>(entries: List<E>) : List<E> by entries
