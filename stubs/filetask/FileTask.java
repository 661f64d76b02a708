// Stand-in for the Facebook SDK's on-device model, under an invented name (only the type is used).
package filetask;

public final class FileTask {
    private FileTask() {
    }
}
