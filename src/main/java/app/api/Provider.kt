package app.api

/**
 * Exposes a single ElectricShelf through the read-only value property.
 */
interface Provider {
    val value: ShelfDriver
}
