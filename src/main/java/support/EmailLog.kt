/*
 * Email content: recipients, subject, body text in hat, and attachment URIs.
 */
package support

import android.net.Uri
import java.util.ArrayList

data class EmailLog(
    val emailList: List<String>,
    val subject: String,
    val hat: String,
    val attachments: ArrayList<Uri>
)
