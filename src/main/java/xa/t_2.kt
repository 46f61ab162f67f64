package xa

/** A mutable state holder. */
class t_2(var value: Any?)
