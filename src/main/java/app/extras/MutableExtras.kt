/*
 * Creates a mutable extras holder by copying every value entry from another holder.
 */
package app.extras

public class MutableExtras(initialExtras: BaseExtras = BaseExtras.Empty) : BaseExtras() {
    init {
        values.putAll(initialExtras.values)
    }
}
