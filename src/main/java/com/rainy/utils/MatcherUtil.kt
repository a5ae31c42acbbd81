/*
 * Tests, using one reused regex, whether a whole string is ASCII digits.
 */
package com.rainy.utils

class MatcherUtil {

    companion object {
        private val NUMERIC = Regex("[0-9]+")

        /**
         * 检查字符串是否只由数字组成, 空串不算
         */
        fun isNumeric(str: String): Boolean = NUMERIC.matches(str)
    }
}
