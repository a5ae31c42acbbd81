/*
 * Declares an empty singleton object that holds no constants.
 */
package com.fenvodor.accesscard.data.constant

object CommonConstants
