package unnamed

/**
 * The wardrobe's undo history: the change pushed last comes back first. peek and pop throw
 * NoSuchElementException when it is empty.
 */
class OperationStack<T> {
    private val items = ArrayDeque<T>()

    fun push(item: T) {
        items.addLast(item)
    }

    fun peek(): T = items.last()

    fun pop(): T = items.removeLast()
}
