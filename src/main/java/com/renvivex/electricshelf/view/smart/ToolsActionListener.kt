package com.renvivex.electricshelf.view.smart

/**
 * What the smart tools report to the user: the countdown, a warning and a message.
 */
interface ToolsActionListener {
    fun onCountdown(time: Int)
    fun onWarning(iconRes: Int, messageRes: Int)
    /**
     * A title and a message, both string resources.
     */
    fun onMessage(titleRes: Int, messageRes: Int)
}
