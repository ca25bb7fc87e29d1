/*
 * A menu entry's title and icon resources and its optional input handler.
 */
package app.device.electric.menu

interface MenuItem {
    val action: OnToolClickListener?

    val titleRes: Int

    val iconRes: Int
}
