/*
 * Receives in-app notification data and clear requests; NotificationOpenedHandler calls clear
 * after building an intent from processed data.
 */
package app.notifications

import notification.NotificationData

class InAppDataHandler{

    fun handleInAppData(data: NotificationData){
        return
    }

    fun clear(){}

}
