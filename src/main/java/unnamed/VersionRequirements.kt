/*
 * Wraps a list of version requirements taken from a metadata table. create returns the shared
 * EMPTY instance when the table has zero requirements, and otherwise wraps the table's list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable

class VersionRequirements private constructor(private val requirements: List<VersionRequirement>) {
    companion object {
        val EMPTY = VersionRequirements(emptyList())

        fun create(table: VersionRequirementTable): VersionRequirements {
            return if (table.requirementCount == 0) EMPTY
            else VersionRequirements(table.requirementList)
        }
    }
}
