package androidx.lifecycle

/** viewModelScope (j) and LiveData.asFlow (a). */
object b0_2 {
    @JvmStatic fun j(viewModel: ViewModel) = g2.a(viewModel.viewModelScope)

    @JvmStatic fun a(liveData: LiveData<*>) = ia.d0_2(liveData.asFlow())
}
