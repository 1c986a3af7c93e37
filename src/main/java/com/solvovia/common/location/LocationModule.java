/*
 * Declares an empty final class with no members or behavior.
 */
package com.solvovia.common.location;

public final class LocationModule {}
