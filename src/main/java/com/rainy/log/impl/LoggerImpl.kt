/*
 * Six-level logging facade whose one- and two-argument shortcuts all funnel into one abstract
 * tag-plus-format method per level, which implementers supply.
 */
package com.rainy.log.impl

interface LoggerImpl {
    /**
     * A null tag cannot match the String overload, so this resolves to the format method with msg
     * as format and no arguments.
     */
    fun v(msg: String) = v(null, msg)
    /**
     * Passing null as the vararg gives a one-element array holding null, not an empty array.
     */
    fun v(tag: String, msg: String) = v(tag, msg, null)
    fun v(tag: String?, format: String, vararg obj: Any?)

    fun d(msg: String) = d(null, msg)
    fun d(tag: String, msg: String) = d(tag, msg, null)
    fun d(tag: String?, format: String, vararg obj: Any?)

    fun i(msg: String) = i(null, msg)
    fun i(tag: String, msg: String) = i(tag, msg, null)
    fun i(tag: String?, format: String, vararg obj: Any?)

    fun w(msg: String) = w(null, msg)
    fun w(tag: String, msg: String) = w(tag, msg, null)
    fun w(tag: String?, format: String, vararg obj: Any?)

    fun e(msg: String) = e(null, msg)
    fun e(tag: String, msg: String) = e(tag, msg, null)
    fun e(tag: String?, format: String, vararg obj: Any?)

    fun f(msg: String) = f(null, msg)
    fun f(tag: String, msg: String) = f(tag, msg, null)
    fun f(tag: String?, format: String, vararg obj: Any?)

}
