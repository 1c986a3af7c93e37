package app.semver

/**
 * An immutable semantic version.
 *
 * Two versions are treated as equal if they represent the same value.
 *
 * Supports natural ordering (implements [Comparable]).
 *
 * @param major A major component version.
 * @param minor A minor component version.
 * @param patch A patch component version.
 */
class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<Version> {

    /**
     * Computed once here, and used for equality, hashing and ordering.
     */
    private val packedCode: Int = pack(major, minor, patch)

    private fun pack(
        major: Int,
        minor: Int,
        patch: Int
    ): Int {
        val majorRange = IntRange(0, 255)
        val minorRange = IntRange(0, 255)
        val patchRange = IntRange(0, 255)

        // One byte per component, so 1.7.20 packs to 65536 + 1792 + 20 = 67348.
        return require(majorRange.contains(major) && minorRange.contains(minor) && patchRange.contains(
            patch
        )) {
            "Version components are out of range: $major.$minor.$patch"
        }.let {
            (major shl 16) + (minor shl 8) + patch
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? Version)?.let { it.packedCode == packedCode } ?: false
    }

    override fun compareTo(other: Version): Int {
        // If every component is within 0..255, codes stay below 2^24 and this subtraction cannot
        // overflow.
        return packedCode - other.packedCode
    }

    override fun hashCode(): Int {
        return packedCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        /**
         * The current version.
         */
        @JvmField
        val CURRENT: Version = CurrentVersionHolder.create()
    }
}
