package app.handlers;

/**
 * The owner of a list of result files, handed to AudioFileAdapter and VideoFileAdapter. The
 * adapters keep no reference to it and call nothing on it; the rows open the players themselves.
 */
public interface ItemActionHandler {
}
