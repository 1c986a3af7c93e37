/*
 * Holds received and sent reactions with their optional dates.
 */
package users.model

import com.solvovia.common.reaction.Reaction
import java.util.Date

data class UserReactions(
    val received: Reaction,
    val sent: Reaction,
    val receivedDate: Date?,
    val sentDate: Date?,
) {
    /**
     * Prints as "Reactions" instead of the class name; keep this in step with the properties.
     */
    override fun toString(): String =
        "Reactions(received=$received, sent=$sent, receivedDate=$receivedDate, sentDate=$sentDate)"
}
