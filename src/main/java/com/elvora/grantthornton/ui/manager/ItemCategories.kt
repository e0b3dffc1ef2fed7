/*
 * Gives each content kind a fixed integer id from 0 to 2.
 */
package com.elvora.grantthornton.ui.manager

enum class ItemCategories(val id: Int) {
    GUIDE(0),
    SOLUTION(1),
    STARTUP(2)
}
