package com.solvovia.common.arch.redux

/**
 * Redux entity that could be validated
 */
interface ReduxEntity {

    /**
     * Must return whether the entity is valid.
     */
    fun isValid(): Boolean = true

    /**
     * Describes the entity: for example, arguments if they are not printed in toString()
     */
    fun describe(): String = toString()
}
