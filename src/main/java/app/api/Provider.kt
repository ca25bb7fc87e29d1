package app.api

/**
 * Exposes the controller's ShelfDriver through the read-only pressHandler property.
 */
interface Provider {
    val pressHandler: ShelfDriver
}
