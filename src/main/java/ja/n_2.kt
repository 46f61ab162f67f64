package ja

import kotlinx.coroutines.flow.Flow

/** The flow that transformLatest returns. */
class n_2<T>(source: Flow<T>) : ia.l_2<T>, Flow<T> by source
