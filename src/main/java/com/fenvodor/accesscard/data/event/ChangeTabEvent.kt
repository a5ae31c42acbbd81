/*
 * Event carrying one tab position; data-class equality compares only tabPosition.
 */
package com.fenvodor.accesscard.data.event

data class ChangeTabEvent(val tabPosition: Int)
