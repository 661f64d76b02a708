// Stand-in for Firebase Messaging's client event message (no events are sent here).
package messages;

/** A messaging event to be logged; nothing here builds one. */
public class Message {
}
