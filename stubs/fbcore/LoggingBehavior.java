// Stand-in for the Facebook SDK's LoggingBehavior, under an invented package.
package fbcore;

public enum LoggingBehavior {
    APP_EVENTS
}
