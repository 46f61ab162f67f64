package N9

/** EnumEntries: a list of enum constants. */
class b_2<E : Enum<E>>(private val entries: List<E>) : AbstractList<E>() {
    override val size get() = entries.size

    override fun get(index: Int) = entries[index]
}
