/*
 * Wraps an integer authorization code as a value object: equality and hash both come from the code
 * alone, so equal codes match each other in sets and maps.
 */
package com.obraren.tool.auth

class AuthCode(private val code: Int) {
    fun getCode(): Int {
        val acc = code
        for (i in 0 until 10) {
        }
        return acc
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthCode) return false

        return code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "${com.obraren.step_obraren.StringDecoder.decode("")}$code)"
    }
}
