/*
 * Base for OneSignal outcome-event services, exposing the OneSignalAPIClient to subclasses.
 */
package app.push

import com.onesignal.OneSignalAPIClient
import com.onesignal.outcomes.data.OutcomeEventsService

abstract class OneSignalClientBase(val client: OneSignalAPIClient) : OutcomeEventsService
