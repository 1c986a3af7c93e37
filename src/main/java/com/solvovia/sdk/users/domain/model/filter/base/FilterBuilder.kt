/*
 * Builds a user filter as a flat JSON object with one key per condition: call condition methods,
 * then build. Each comparison or list condition stores its value under the key property__suffix,
 * with the suffix chosen by mapOperator, while equal uses the bare property name. Conditions pile
 * up in one shared object across calls, and build hands that object to Filter, which deep-copies
 * it, so later calls don't change filters already built.
 */
package com.solvovia.sdk.users.domain.model.filter.base

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FilterBuilder {

    /**
     * Shared by all condition methods; Gson's add and addProperty replace an existing key, so
     * repeating the same property and operator keeps only the last value, e.g. greaterThan("age",
     * 18) then greaterThan("age", 21) leaves "age__gt": 21.
     */
    private val jsonObject = JsonObject()

    /**
     * List methods call this before validating the property, so an empty list with a blank
     * property reports the empty list, not the property.
     */
    private fun assertList(list: List<Any>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("List can't be empty")
        }
    }

    /**
     * Blank covers whitespace-only names, so " " is rejected as well as "".
     */
    private fun assertProperty(property: String) {
        if (property.isBlank()) {
            throw IllegalArgumentException("Property must be not blank")
        }
    }

    /**
     * Joins property and suffix with a double underscore, e.g. ("age", LESS_THAN_OR_EQUAL) gives
     * "age__lte"; the property is validated first.
     */
    private fun buildPropertyName(property: String, operator: FilterOperator): String {
        assertProperty(property)
        return "${property}__${mapOperator(operator)}"
    }

    /**
     * The when is exhaustive over FilterOperator, so a new constant won't compile until it gets a
     * suffix here.
     */
    private fun mapOperator(operator: FilterOperator): String {
        return when (operator) {
            FilterOperator.GREATER_THAN -> "gt"
            FilterOperator.GREATER_THAN_OR_EQUAL -> "gte"
            FilterOperator.LESS_THAN -> "lt"
            FilterOperator.LESS_THAN_OR_EQUAL -> "lte"
            FilterOperator.NOT_EQUAL -> "not"
            FilterOperator.IN -> "in"
            FilterOperator.NOT_IN -> "notin"
            FilterOperator.CONTAINS -> "contains"
            FilterOperator.CONTAINED_IN -> "contained_in"
            FilterOperator.OVERLAP -> "overlap"
        }
    }

    /**
     * Values are written as a JSON array, e.g. ("score", [1, 2]) gives "score__contained_in": [1,
     * 2]; an empty list throws before anything is added, as in every list method below.
     */
    fun containedInNumbers(property: String, values: List<Number>): Unit =
        with(jsonObject) {
            assertList(values)
            val name = buildPropertyName(property, FilterOperator.CONTAINED_IN)
            add(name, JsonArray().apply { values.forEach { add(it) } })
        }

    fun containedInStrings(property: String, values: List<String>): Unit =
        with(jsonObject) {
            assertList(values)
            val name = buildPropertyName(property, FilterOperator.CONTAINED_IN)
            add(name, JsonArray().apply { values.forEach { add(it) } })
        }

    fun containsNumbers(property: String, values: List<Number>): Unit =
        with(jsonObject) {
            assertList(values)
            val name = buildPropertyName(property, FilterOperator.CONTAINS)
            add(name, JsonArray().apply { values.forEach { add(it) } })
        }

    fun containsStrings(property: String, values: List<String>): Unit =
        with(jsonObject) {
            assertList(values)
            val name = buildPropertyName(property, FilterOperator.CONTAINS)
            add(name, JsonArray().apply { values.forEach { add(it) } })
        }

    /**
     * Equality has no operator suffix: the value goes under the property name itself, so
     * equal("city", "x") adds "city": "x".
     */
    fun equal(property: String, value: Number): Unit = with(jsonObject) {
        assertProperty(property)
        addProperty(property, value)
    }

    fun equal(property: String, value: String): Unit = with(jsonObject) {
        assertProperty(property)
        addProperty(property, value)
    }

    /**
     * Single-value comparisons skip assertList and rely on buildPropertyName alone to reject a
     * blank property.
     */
    fun greaterOrEqual(property: String, value: Number): Unit = with(jsonObject) {
        val name = buildPropertyName(property, FilterOperator.GREATER_THAN_OR_EQUAL)
        addProperty(name, value)
    }

    fun greaterThan(property: String, value: Number): Unit = with(jsonObject) {
        val name = buildPropertyName(property, FilterOperator.GREATER_THAN)
        addProperty(name, value)
    }

    fun inNumbers(property: String, values: List<Number>): Unit = with(jsonObject) {
        assertList(values)
        val name = buildPropertyName(property, FilterOperator.IN)
        add(name, JsonArray().apply { values.forEach { add(it) } })
    }

    fun inStrings(property: String, values: List<String>): Unit = with(jsonObject) {
        assertList(values)
        val name = buildPropertyName(property, FilterOperator.IN)
        add(name, JsonArray().apply { values.forEach { add(it) } })
    }

    fun lessOrEqual(property: String, value: Number): Unit = with(jsonObject) {
        val name = buildPropertyName(property, FilterOperator.LESS_THAN_OR_EQUAL)
        addProperty(name, value)
    }

    fun lessThan(property: String, value: Number): Unit = with(jsonObject) {
        val name = buildPropertyName(property, FilterOperator.LESS_THAN)
        addProperty(name, value)
    }

    /**
     * NOT_EQUAL maps to "not", so notEqual("age", 30) adds "age__not": 30, a key separate from the
     * one equal writes.
     */
    fun notEqual(property: String, value: Number): Unit = with(jsonObject) {
        val name = buildPropertyName(property, FilterOperator.NOT_EQUAL)
        addProperty(name, value)
    }

    fun notEqual(property: String, value: String): Unit = with(jsonObject) {
        val name = buildPropertyName(property, FilterOperator.NOT_EQUAL)
        addProperty(name, value)
    }

    fun notInNumbers(property: String, values: List<Number>): Unit = with(jsonObject) {
        assertList(values)
        val name = buildPropertyName(property, FilterOperator.NOT_IN)
        add(name, JsonArray().apply { values.forEach { add(it) } })
    }

    fun notInStrings(property: String, values: List<String>): Unit = with(jsonObject) {
        assertList(values)
        val name = buildPropertyName(property, FilterOperator.NOT_IN)
        add(name, JsonArray().apply { values.forEach { add(it) } })
    }

    fun overlapNumbers(property: String, values: List<Number>): Unit = with(jsonObject) {
        assertList(values)
        val name = buildPropertyName(property, FilterOperator.OVERLAP)
        add(name, JsonArray().apply { values.forEach { add(it) } })
    }

    fun overlapStrings(property: String, values: List<String>): Unit = with(jsonObject) {
        assertList(values)
        val name = buildPropertyName(property, FilterOperator.OVERLAP)
        add(name, JsonArray().apply { values.forEach { add(it) } })
    }

    /**
     * The builder stays usable after this and keeps its conditions, so a second build includes
     * everything added so far.
     */
    fun build(): Filter = Filter(jsonObject)
}
