/*
 * FAQ topics, listed in a fixed declaration order.
 */
package com.solvovia.settings.faq

enum class Faq {
    General, Email, Code, NoSoul, GotBanned
}
