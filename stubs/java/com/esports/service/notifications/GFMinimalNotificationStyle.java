/*
 * Stand-in for the maker's library com.esports.service (not published), which carries the style
 * enum of the GFMinimalNotification banner: the colour Utils.makeNotification gives a message.
 */
package com.esports.service.notifications;

public enum GFMinimalNotificationStyle {
    ERROR,
    SUCCESS
}
