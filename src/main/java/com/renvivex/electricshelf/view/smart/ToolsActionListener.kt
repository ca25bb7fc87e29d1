package com.renvivex.electricshelf.view.smart

/**
 * Callbacks for choosing, swapping and moving tools.
 */
interface ToolsActionListener {
    fun onSelect(keyCode: Int)
    fun onSwap(from: Int, to: Int)
    /**
     * Movement is given as a vertical step and a horizontal step.
     */
    fun onMove(upDown: Int, leftRight: Int)
}
