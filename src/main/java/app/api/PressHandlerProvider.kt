package app.api

/**
 * Exposes the controller's PressHandler through the read-only pressHandler property.
 */
interface PressHandlerProvider {
    val pressHandler: PressHandler
}
