package G9

/** An iterator over a list; the int is a default mask. */
class t_2<E>(list: List<E>, mask: Int) : Iterator<E> by list.iterator()
