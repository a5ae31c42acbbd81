/*
 * Event carrying a double-clicked tab position; equality compares only tabPosition.
 */
package com.fenvodor.accesscard.data.event

data class TabDoubleClickEvent(val tabPosition: Int)
