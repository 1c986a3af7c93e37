/*
 * Converts between the Gender and Sexuality enums and their single-letter string codes, and gives
 * a fixed table of which partner gender and sexuality pairs fit a person's own pair. Decoding
 * accepts either letter case, but encoding always yields lowercase, so a decode-then-encode round
 * trip normalizes case. Unknown codes are logged and mapped to a fallback rather than thrown. The
 * sexualities property is the gate that getPartnerCombos checks first: a pair it rejects yields an
 * empty map before the table is read.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.common.domain.SoulLogger

/**
 * Each value has a branch in toSoulGender, in the sexualities getter and in getPartnerCombos. All
 * of these are when expressions without else, so adding a value fails to compile until every one
 * of them is extended.
 */
enum class Gender {
    MALE,
    FEMALE,
    NONBINARY
}

/**
 * Reads a single-letter code in either case; for example, "F" and "f" both give FEMALE. Anything
 * else, such as a longer word like "male", is logged at error level and returns NONBINARY. Callers
 * therefore never get an exception or null, but they also cannot tell a bad code apart from a real
 * "n".
 */
fun String.fromSoulGender(): Gender = when (this) {
    "m", "M" -> Gender.MALE
    "f", "F" -> Gender.FEMALE
    "n", "N" -> Gender.NONBINARY
    else -> run {
        // The tag is Gender's fully qualified class name.
        SoulLogger.e(tag = Gender::class.java.canonicalName, message = "Unknown gender $this")
        Gender.NONBINARY
    }
}

/**
 * Follows the same scheme as fromSoulGender with six letters; an unknown code is logged and
 * becomes HETERO. The result is not checked against any gender's sexualities, so pairing it with a
 * Gender can produce a combination that getPartnerCombos rejects.
 */
fun String.fromSoulSexuality(): Sexuality = when (this) {
    "h", "H" -> Sexuality.HETERO
    "b", "B" -> Sexuality.BISEXUAL
    "l", "L" -> Sexuality.LESBIAN
    "g", "G" -> Sexuality.GAY
    "a", "A" -> Sexuality.ASEXUAL
    "q", "Q" -> Sexuality.QUEER
    else -> run {
        SoulLogger.e(tag = Sexuality::class.java.canonicalName, message = "Unknown sexuality $this")
        Sexuality.HETERO
    }
}

/**
 * Covers every Gender, so each value has exactly one code, and fromSoulGender maps that code back
 * to the same value.
 */
fun Gender.toSoulGender(): String = when (this) {
    Gender.MALE -> "m"
    Gender.FEMALE -> "f"
    Gender.NONBINARY -> "n"
}

/**
 * Gives one lowercase code per Sexuality, so fromSoulSexuality(toSoulSexuality(x)) returns x for
 * every value.
 */
fun Sexuality.toSoulSexuality(): String = when (this) {
    Sexuality.HETERO -> "h"
    Sexuality.BISEXUAL -> "b"
    Sexuality.LESBIAN -> "l"
    Sexuality.GAY -> "g"
    Sexuality.ASEXUAL -> "a"
    Sexuality.QUEER -> "q"
}

/**
 * Lists the sexualities a person of this gender may hold: every Sexuality value except one, in
 * enum declaration order, built as a new list on each read. For example, MALE gets every value but
 * LESBIAN, five of six. getPartnerCombos treats this as its precondition. Every sexuality its
 * tables list for a partner gender also lies within that partner gender's own list here.
 */
val Gender.sexualities: List<Sexuality>
    get() = when (this) {
        Gender.MALE -> Sexuality.values().filter { it != Sexuality.LESBIAN }
        Gender.FEMALE -> Sexuality.values().filter { it != Sexuality.GAY }
        Gender.NONBINARY -> Sexuality.values().filter { it != Sexuality.HETERO }
    }

// Partner genders with their sexualities that fit this gender and the given sexuality
fun Gender.getPartnerCombos(
    mySexuality: Sexuality,
): Map<Gender, List<Sexuality>> {
    // A pair outside sexualities, such as MALE with LESBIAN, logs a warning and returns an empty
    // map. That is the same shape as a pair with no partners, so callers cannot tell the two cases
    // apart.
    if (mySexuality !in sexualities) {
        SoulLogger.w(Gender::class.java.canonicalName, "$this can't be $mySexuality")
        return emptyMap()
    }

    // The outer key is this gender and the inner key is mySexuality. Each result maps a partner
    // gender to the partner sexualities it accepts, and a gender missing from the map means no
    // match with that gender. For example, FEMALE with LESBIAN gives FEMALE to [BISEXUAL, LESBIAN,
    // QUEER, ASEXUAL] and NONBINARY to [LESBIAN, QUEER], with no MALE key.
    val combosMap = when (this) {
        // Having no else, each inner when must name every Sexuality constant, so a new constant
        // needs a branch in all three inner blocks.
        Gender.MALE -> when (mySexuality) {
            Sexuality.HETERO -> mapOf(
                Gender.FEMALE to listOf(Sexuality.HETERO, Sexuality.BISEXUAL, Sexuality.ASEXUAL)
            )
            Sexuality.BISEXUAL -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.HETERO,
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
            Sexuality.LESBIAN -> emptyMap()
            Sexuality.GAY -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY
                )
            )
            Sexuality.ASEXUAL -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL,
                    Sexuality.GAY
                ),
                Gender.FEMALE to listOf(
                    Sexuality.HETERO,
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
            Sexuality.QUEER -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
        }

        Gender.FEMALE -> when (mySexuality) {
            Sexuality.HETERO -> mapOf(
                Gender.MALE to listOf(Sexuality.HETERO, Sexuality.BISEXUAL, Sexuality.ASEXUAL)
            )
            Sexuality.BISEXUAL -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.HETERO,
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
            Sexuality.LESBIAN -> mapOf(
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.LESBIAN,
                    Sexuality.QUEER
                )
            )
            Sexuality.GAY -> emptyMap()
            Sexuality.ASEXUAL -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.HETERO,
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
            Sexuality.QUEER -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
        }
        Gender.NONBINARY -> when (mySexuality) {
            Sexuality.HETERO -> emptyMap()
            Sexuality.BISEXUAL -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
            Sexuality.LESBIAN -> mapOf(
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.LESBIAN,
                    Sexuality.QUEER
                )
            )
            Sexuality.GAY -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.GAY,
                    Sexuality.QUEER
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.GAY,
                    Sexuality.QUEER
                )
            )
            Sexuality.ASEXUAL -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
            // This is the only entry whose NONBINARY list holds five sexualities, which is every
            // one that gender allows.
            Sexuality.QUEER -> mapOf(
                Gender.MALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.FEMALE to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                ),
                Gender.NONBINARY to listOf(
                    Sexuality.BISEXUAL,
                    Sexuality.LESBIAN,
                    Sexuality.GAY,
                    Sexuality.QUEER,
                    Sexuality.ASEXUAL
                )
            )
        }
    }

    // Returned as built; the maps and lists come from mapOf and listOf, so callers receive
    // read-only views.
    return combosMap
}
