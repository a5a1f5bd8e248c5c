package com.game.unlockit

class queue(list: MutableList<Any>) {
    /**
     * Holds the passed list itself, so changes made through either reference show up in both.
     */
    private var items: MutableList<Any> = list

    fun getItems(): MutableList<Any> {
        return items
    }

    fun setItems(items: MutableList<Any>) {
        this.items = items
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun size(): Int {
        return items.size
    }

    override fun toString(): String {
        return items.toString()
    }

    // Enqueue: Add an element to the end of the queue
    fun enqueue(element: Any) {
        items.add(element)
    }

    // Dequeue: Remove an element from the front of the queue
    fun dequeue(): Any? {
        // Returns null on an empty queue instead of throwing, so extra dequeues from the timer
        // cannot crash.
        return if (isEmpty()) {
            null // Return null if the queue is empty
        } else {
            // Removing index 0 shifts every remaining element, fine for five entries.
            items.removeAt(0)
        }

    }
}
