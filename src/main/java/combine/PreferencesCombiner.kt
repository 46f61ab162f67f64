/*
 * Packs four combined values into one list in argument order, whatever their types.
 */
package combine

/** The four premium preferences as one list. */
class PreferencesCombiner(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?) = listOf(first, second, third, fourth)
}
