/*
 * Descriptor that builds its real descriptor from the factory on first use, then forwards the
 * name, kind, element count and every element query to it.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class LazySerialDescriptor(val elementFactory: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * Built at most once, on the first forwarded call; default lazy is synchronized, so concurrent
     * first calls still build a single descriptor.
     */
    private val lazyDescriptor by lazy(elementFactory)
    override val serialName: String
        get() = getDelegate().serialName
    /**
     * Fixed at false regardless of the built descriptor, and reading it never runs the factory;
     * the same holds for isInline.
     */
    override val isNullable: Boolean
        get() = false
    override val kind: SerialKind
        get() = getDelegate().kind
    override val isInline: Boolean
        get() = false
    override val elementsCount: Int
        get() = getDelegate().elementsCount

    fun getDelegate() = lazyDescriptor

    override fun getElementAnnotations(index: Int): List<Annotation> = getDelegate().getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = getDelegate().getElementDescriptor(index)

    override fun getElementIndex(name: String): Int = getDelegate().getElementIndex(name)

    override fun getElementName(index: Int): String = getDelegate().getElementName(index)

    override fun isElementOptional(index: Int): Boolean = getDelegate().isElementOptional(index)
}
