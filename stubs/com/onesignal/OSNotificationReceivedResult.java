// Stand-in for the push SDK's received-push result handed to the extender service.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
