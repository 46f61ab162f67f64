package t5

/** mutableStateOf. */
object e_2 {
    @JvmStatic fun c(value: Any?) = xa.t_2(value)
}
